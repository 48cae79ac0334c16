package com.blankj.utilcode.util;

import android.content.Intent;

/** Stand-in for utilcode's obfuscated ActivityUtils.startActivity(Intent). */
public final class a_2 {
    public static void b(Intent intent) { ActivityUtils.startActivity(intent); }
}
