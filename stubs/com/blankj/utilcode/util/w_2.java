package com.blankj.utilcode.util;

/** Stand-in for utilcode's obfuscated ScreenUtils.getScreenWidth(). */
public final class w_2 {
    public static int a() { return ScreenUtils.getScreenWidth(); }
}
