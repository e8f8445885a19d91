/*
 * Shows short toasts from text or from a string resource; a null context or null or empty text
 * shows nothing, and the resource path looks up the text and then calls show.
 */
package com.callevex.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Empty messages are not shown.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context == null || msg == null || msg.length() == 0) {
            return;
        }
        // Uses the application context, so the toast does not keep a reference to the caller's
        // Activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }
}
