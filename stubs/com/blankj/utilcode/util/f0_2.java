package com.blankj.utilcode.util;

import android.app.Application;

/** Stand-in for utilcode's obfuscated Utils.getApp(). */
public final class f0_2 {
    public static Application a() { return Utils.getApp(); }
}
