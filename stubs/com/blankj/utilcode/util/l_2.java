package com.blankj.utilcode.util;

/** Stand-in for utilcode's obfuscated GsonUtils.toJson. */
public final class l_2 {
    public static String d(Object object) { return GsonUtils.toJson(object); }
}
