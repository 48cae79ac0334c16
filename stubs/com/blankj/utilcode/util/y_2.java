package com.blankj.utilcode.util;

/** Stand-in for utilcode's obfuscated toast text helper: the text as it is shown. */
public final class y_2 {
    public static CharSequence b(String text) { return text; }
}
