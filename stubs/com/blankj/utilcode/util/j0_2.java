package com.blankj.utilcode.util;

/** Stand-in for utilcode's obfuscated SDCardUtils.isSDCardEnableByEnvironment(). */
public final class j0_2 {
    public static boolean e() { return SDCardUtils.isSDCardEnableByEnvironment(); }
}
