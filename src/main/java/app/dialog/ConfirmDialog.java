/*
 * Wraps a centred platform dialog with a content line, a confirm action and two hint texts,
 * configured through chained setters and reporting the choice through a callback. build must run
 * first, because it creates the binding and dialog that every setter, show and dismiss use.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.callevex.skit.R;

import app.ui.binding.BottomBarBinding;

public class ConfirmDialog {
    public BottomBarBinding binding;

    public Dialog dialog;
    public Context context;
    public Callback callback;


    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog build() {
        binding = BottomBarBinding.inflate(LayoutInflater.from(context));
        dialog = new Dialog(context, R.style.dialog_style);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(binding.getRoot());
        // The dialog takes 80% of the display width, e.g. 864px on a 1080px display, and wraps its
        // content height.
        int dialogWidth = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the tap does nothing and the dialog stays open; with one, the
                // callback runs before the dialog is dismissed. Tapping the content text counts as
                // cancel.
                if (callback != null) {
                    callback.onCancel();
                    dismiss();
                }
            }
        });

        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping subtitleText counts as confirm, with the same callback-first order.
                if (callback != null) {
                    callback.onConfirm();
                    dismiss();
                }
            }
        });

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }


    public ConfirmDialog setContentText(String contentText) {


        // Empty text keeps the layout's text and hides the view, and since this view also triggers
        // onCancel, hiding it removes that way to cancel.
        if (!TextUtils.isEmpty(contentText)) {
            binding.titleText.setText(contentText);
        }
        binding.titleText.setVisibility(TextUtils.isEmpty(contentText)?View.GONE:View.VISIBLE);
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        // Empty input keeps the layout's default confirm text.
        if (!TextUtils.isEmpty(confirmText)) {
            binding.subtitleText.setText(confirmText);
        }
        return this;
    }


    public ConfirmDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback {

        void onConfirm();

        void onCancel();
    }


    public ConfirmDialog setHintText(String hintText) {
        // Empty input keeps the layout's default hint; unlike the content text, the view is never
        // hidden here.
        if (!TextUtils.isEmpty(hintText)) {
            binding.leftText.setText(hintText);
        }
        return this;
    }


    public ConfirmDialog setSubHintText(String subHintText) {


        if (!TextUtils.isEmpty(subHintText)) {
            binding.rightText.setText(subHintText);
        }


        return this;
    }

    public void show() {
        dialog.show();
    }
}
