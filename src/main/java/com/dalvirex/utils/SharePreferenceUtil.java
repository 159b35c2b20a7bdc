/*
 * Reads a string from the private "config" preferences and falls back to "" when the key is unset.
 */
package com.dalvirex.utils;

import android.content.Context;

public class SharePreferenceUtil {
    public static String getSharedStringData(Context context, String key) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, "");
    }
}
