/*
 * Wraps an inflated binding in a styled Dialog and routes its two buttons to one OnPolicyListener.
 * All state lives in public fields that build() fills. The click handlers read listener at click
 * time, so a listener set after build() is still used.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.callevex.skit.R;

import app.ui.binding.PrivacyDialogBinding;

/**
 * Privacy-policy dialog shown on first launch. build() must run before setListener() and
 * showDialog(). It cannot be dismissed by back or an outside tap: the user has to agree or
 * disagree, and the dialog closes before the chosen callback runs.
 */
public class PrivacyDialog {
    public PrivacyDialogBinding binding;

    public Dialog dialog;
    public Context context;
    /**
     * Null until setListener is called. With a null listener, both buttons only close the dialog.
     */
    public OnPolicyListener listener;

    public PrivacyDialog(Context context) {
        this.context = context;
    }

    public PrivacyDialog build() {
        binding = PrivacyDialogBinding.inflate(LayoutInflater.from(context));
        // The dialog and binding exist only after this call. showDialog() and dismiss() throw
        // NullPointerException before it.
        dialog = new Dialog(context, R.style.dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(binding.getRoot());
        // 80% of the display width, like ConfirmDialog.
        int dialogWidth = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        // A 1080-pixel-wide display gives 864 pixels; the height follows the content.
        window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        binding.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed, whatever the callback then
                // does.
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        binding.disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
        return this;
    }

    public PrivacyDialog setListener(OnPolicyListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Calling this again after a dismiss shows the same dialog with the same bindings.
     */
    public void showDialog() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnPolicyListener {

        void onAgree();

        void onDisagree();
    }
}
