/*
 * build() inflates the input layout and wires cancel and confirm. The confirm handler checks the
 * typed text before anything leaves the dialog. Only a non-blank code reaches the listener, and
 * always after the dialog has closed.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.callevex.common.util.ToastUtil;
import com.callevex.skit.R;

import app.ui.binding.InviteCodeDialogBinding;

/**
 * Asks for the inviter's code. build() must run before setInviteCodeListener() and display().
 * Confirm passes the trimmed code to the listener and closes the dialog; an empty code only shows
 * a toast and keeps it open.
 */
public class InviteCodeDialog {
    public InviteCodeDialogBinding binding;

    public Dialog dialog;
    public Context context;
    public InviteCodeListener listener;

    public InviteCodeDialog(Context context) {
        this.context = context;
    }

    public InviteCodeDialog build() {
        binding = InviteCodeDialogBinding.inflate(LayoutInflater.from(context));
        dialog = new Dialog(context, R.style.dialog_style);
        // Unlike the privacy and update dialogs, back and an outside tap close this one, with no
        // callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(binding.getRoot());
        int dialogWidth = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped, so " ab12 " is passed on as "ab12" and an input
                // of only spaces counts as empty.
                String inviteCode = binding.codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtil.show(context, "请输入邀请码");
                    // Returning keeps the dialog open with the input intact for another try.
                    return;
                }
                // The dialog closes before the callback, as in the privacy dialog. With a null
                // listener the code is simply discarded.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(inviteCode);
                }
            }
        });
        return this;
    }

    public InviteCodeDialog setInviteCodeListener(InviteCodeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Throws NullPointerException if build() has not run, since dialog is still null.
     */
    public void display() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface InviteCodeListener {

        void onConfirm(String inviteCode);
    }
}
