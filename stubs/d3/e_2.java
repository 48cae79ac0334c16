package d3;

/** Stand-in for an obfuscated hex parser of a media library. */
public final class e_2 {
    /** The four hex digits of s at offset as a number, or -1 when one of them is not a hex digit. */
    public static int Y(int offset, String s) {
        int value = 0;
        for (int i = offset; i < offset + 4; i++) {
            int digit = "0123456789abcdef".indexOf(Character.toLowerCase(s.charAt(i)));
            if (digit < 0) return -1;
            value = value << 4 | digit;
        }
        return value;
    }
}
