/*
 * Stores values in SharedPreferences named "mmkv"; defaultMMKV needs no prior MMKV.initialize
 * call, unlike MMKV.
 */
package com.tencent.mmkv;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Stand-in for MMKV (its native library loads only on Android): keeps the values in SharedPreferences. */
public class MMKV {
    private final SharedPreferences prefs = Utils.getApp().getSharedPreferences("mmkv", 0);

    public static MMKV defaultMMKV() { return new MMKV(); }

    public boolean encode(String key, boolean value) { return prefs.edit().putBoolean(key, value).commit(); }

    public boolean encode(String key, String value) { return prefs.edit().putString(key, value).commit(); }

    public boolean decodeBool(String key, boolean defaultValue) { return prefs.getBoolean(key, defaultValue); }

    public String decodeString(String key) { return prefs.getString(key, null); }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) editor.remove(key);
        editor.commit();
    }
}
