/*
 * Reads and writes strings and ints in the private preferences file phoneclean. Each
 * getSharedPreferences call builds a new wrapper over that same file, so a value written through
 * one wrapper is seen through all of them.
 */
package com.example.phoneclean.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用唯一的 SharedPreferences 文件的读写
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "phoneclean";

    private final SharedPreferences sharedPreferences;

    private SharedPreferencesUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getSharedPreferences(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply saves to disk in the background, while the new value is visible to readers at
        // once.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
