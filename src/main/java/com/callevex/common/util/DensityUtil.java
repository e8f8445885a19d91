/*
 * Two small view helpers: rounding dp to pixels with the display density, and detaching a view
 * from its parent.
 */
package com.callevex.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * dp conversion and view detaching.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * density + 0.5f);
    }

    /** Detaches the view from its parent so it can be added elsewhere; no-op when detached. */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
