/*
 * Joins two strings, the first directly followed by the second.
 */
package android.support.v4.media;

public final class f_2 {
    public static String q(String first, String second) {
        return first + second;
    }
}
