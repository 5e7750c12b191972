/*
 * Stores and reads String values in one private SharedPreferences file, looked up again on each
 * call.
 */
package com.synerio.wohenhao.emoji.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static String preferences.
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = "preference_helper";

    private static SharedPreferences preferences(Context context) {
        // Going through the application context gives the same file whichever Context is passed.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but a getString right after it already sees the
        // new value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }
}
