/*
 * Reads and writes single values in one private preferences file, always opened through the
 * application context so no caller context is kept. Writes use apply, so later reads see them at
 * once while the disk write happens in the background.
 */
package com.lantarix.theframs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具，Context 为最后一个参数
 */
public class SPUtils {

    private static final String FILE_NAME = "theframs";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(String key, int value, Context context) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return sp(context).getInt(key, defValue);
    }

    /**
     * 值为 null 时删除该键
     */
    public static void putString(String key, String value, Context context) {
        if (value == null) {
            // Removing the key instead of storing null means getString then returns defValue.
            sp(context).edit().remove(key).apply();
        } else {
            sp(context).edit().putString(key, value).apply();
        }
    }

    public static String getString(String key, String defValue, Context context) {
        return sp(context).getString(key, defValue);
    }
}
