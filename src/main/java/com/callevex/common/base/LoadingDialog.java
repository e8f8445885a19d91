/*
 * Builds one frameless dialog holding a ProgressBar on the first show and reuses it for every
 * later show. Both show and dismiss do nothing when the dialog is already in the state they ask
 * for.
 */
package com.callevex.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The loading indicator of a screen: a spinner in a dialog without a frame.
 */
final class LoadingDialog {

    private final Context context;
    private Dialog dialog;

    LoadingDialog(Context context) {
        this.context = context;
    }

    void show() {
        show(true, true);
    }

    void show(boolean cancelable, boolean cancelOnTouchOutside) {
        // A finishing activity can no longer take a window, so the call is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            if (dialog.getWindow() != null) {
                // The transparent window background leaves only the spinner visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // These flags are set on every show, so each call's flags replace the ones from the last
        // call.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
