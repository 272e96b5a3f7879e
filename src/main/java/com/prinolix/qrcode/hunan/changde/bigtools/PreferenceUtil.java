/*
 * Reads and writes boolean flags in the private "config" preferences file, with a caller-given
 * default for keys never written.
 */
package com.prinolix.qrcode.hunan.changde.bigtools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept across launches, such as isHaveAgreedPrivacy.
 */
public class PreferenceUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value at once.
        sp(context).edit().putBoolean(key, value).apply();
    }
}
