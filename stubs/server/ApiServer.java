package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server (it can't be had): a JDK HTTP server on 127.0.0.1 that answers
 * SmsApi and MarketApi, each answer worked out from the request.
 */
public final class ApiServer {

    /** Starts on a free port; baseUrl gives the address for AppConfig.baseApiUrl. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/sms/send", ApiServer::sendSmsCode);
        server.createContext("/api/market/list", ApiServer::marketList);
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** phone, areaCode, captcha and tabToken from the form; each one missing is an error (400). */
    private static void sendSmsCode(HttpExchange exchange) throws IOException {
        Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        for (String name : new String[]{"phone", "areaCode", "captcha", "tabToken"}) {
            if (form.getOrDefault(name, "").isEmpty()) {
                answer(exchange, 400, "{\"code\":1,\"msg\":\"" + name + " is required\"}");
                return;
            }
        }
        answer(exchange, 200, "{\"code\":0,\"msg\":\"Code sent to +" + form.get("areaCode") + " " + form.get("phone") + "\"}");
    }

    /**
     * Products 1 to 30: type 3 (a box) for every third, else 1; price (id * 37) % 100 + 1. type and
     * filter keep one type, keyword a part of the name; sort 3 is by price up, 4 down, else newest.
     */
    private static void marketList(HttpExchange exchange) throws IOException {
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        List<int[]> products = new ArrayList<>();
        for (int id = 1; id <= 30; id++) {
            int type = id % 3 == 0 ? 3 : 1;
            if (isType(query.get("type"), type) && isType(query.get("filter"), type)
                    && ("NFT #" + id).contains(query.getOrDefault("keyword", ""))) {
                products.add(new int[]{id, type, id * 37 % 100 + 1});
            }
        }
        String sort = query.getOrDefault("sort", "");
        Comparator<int[]> order = sort.equals("3") ? Comparator.comparingInt(p -> p[2])
                : sort.equals("4") ? Comparator.comparingInt(p -> -p[2]) : Comparator.comparingInt(p -> -p[0]);
        products.sort(order);
        StringBuilder json = new StringBuilder("{\"rows\":[");
        for (int[] p : products) {
            json.append(json.length() > 9 ? "," : "").append(String.format(
                    "{\"productId\":\"%d\",\"type\":%d,\"name\":\"NFT #%d\",\"price\":%d}", p[0], p[1], p[0], p[2]));
        }
        answer(exchange, 200, json.append("]}").toString());
    }

    private static boolean isType(String wanted, int type) {
        return wanted == null || wanted.isEmpty() || wanted.equals(String.valueOf(type));
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null) return params;
        for (String pair : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
