/*
 * Reads and writes keys in the private preferences file FILE_NAME. The String pair uses the
 * context saved by init(), while the boolean methods take a Context on each call. Both routes
 * reach the same file through the application context.
 */
package com.callevex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences in one SharedPreferences file. The String accessors take no Context, so
 * the application context is kept by init(), which BCApplication calls on start.
 */
public class SpUtils {

    public static final String FILE_NAME = "skit_sp";
    private static Context appContext;

    public static void init(Context context) {
        // The application context is kept instead of the caller's, so the static field does not
        // hold an activity alive.
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // Calling this before init() leaves appContext null and throws NullPointerException;
        // apply() updates memory at once and writes to disk later.
        prefs(appContext).edit().putString(key, value).apply();
    }

    /** Returns "" when the key was never written. */
    public static String getString(String key) {
        return prefs(appContext).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
