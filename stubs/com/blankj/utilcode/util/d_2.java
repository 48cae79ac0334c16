package com.blankj.utilcode.util;

/** Stand-in for utilcode's obfuscated app helper: the app's version name (AppUtils). */
public final class d_2 {
    public static String b() { return AppUtils.getAppVersionName(); }
}
