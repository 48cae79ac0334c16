package com.blankj.utilcode.util;

/** Stand-in for utilcode's obfuscated log helper: hands on to LogUtils. */
public final class p_2 {
    public static void a(String tag, String msg) { LogUtils.dTag(tag, msg); }

    public static void b(Object msg) { LogUtils.d(msg); }
}
