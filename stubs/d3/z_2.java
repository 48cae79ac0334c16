package d3;

/** Stand-in for an obfuscated byte reader of a media library: b is the position, c the limit. */
public final class z_2 {
    public final byte[] a;
    public int b;
    public int c;

    public z_2(byte[] data) {
        a = data;
        c = data.length;
    }

    public void B(int position) { b = position; }

    /** An unsigned byte. */
    public int r() { return a[b++] & 0xFF; }

    /** A big-endian int. */
    public int c() { return r() << 24 | r() << 16 | r() << 8 | r(); }

    /** length bytes into dest from offset. */
    public void b(int offset, int length, byte[] dest) {
        System.arraycopy(a, b, dest, offset, length);
        b += length;
    }
}
