package com.blankj.utilcode.util;

import android.graphics.Bitmap;

/** Stand-in for utilcode's obfuscated ImageUtils.save. */
public final class m {
    public static boolean a(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return ImageUtils.save(bitmap, path, format);
    }
}
