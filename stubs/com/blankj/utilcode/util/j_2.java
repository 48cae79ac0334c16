package com.blankj.utilcode.util;

/** Stand-in for utilcode's obfuscated MD5 helper: EncryptUtils.encryptMD5ToString. */
public final class j_2 {
    public static String a(String data) { return EncryptUtils.encryptMD5ToString(data); }
}
