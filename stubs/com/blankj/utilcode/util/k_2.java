package com.blankj.utilcode.util;

import java.io.File;

/** Stand-in for utilcode's obfuscated file helpers: hands on to FileUtils. */
public final class k_2 {
    public static File e(String path) { return FileUtils.getFileByPath(path); }

    public static boolean f(String path) { return FileUtils.isFileExists(path); }
}
