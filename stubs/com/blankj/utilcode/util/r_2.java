package com.blankj.utilcode.util;

/** Stand-in for utilcode's obfuscated album folder: PathUtils.getExternalDcimPath(). */
public final class r_2 {
    public static String a() { return PathUtils.getExternalDcimPath(); }
}
