/*
 * builder() inflates the views and wires the buttons, and setForceUpdate() then switches the
 * dialog between closable and forced. The update click reads forced and listener at click time, so
 * the setters may run in any order after builder(). Unlike the privacy dialog, the update listener
 * runs before any dismiss.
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

import app.ui.binding.UpdateDialogBinding;

/**
 * New-version dialog. builder() must run before the setters and show(). A forced update
 * (forceUpdate 1) hides the close button and cannot be dismissed by back or an outside tap; the
 * update button then leaves the dialog open. Otherwise the update button and the close button
 * both close it.
 */
public class UpdateDialog {
    public UpdateDialogBinding binding;

    public Dialog dialog;
    public Context context;
    public OnUpdateListener listener;
    /**
     * Mirrors the last setForceUpdate call and is read by the update button's handler.
     */
    public boolean forced;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    public UpdateDialog builder() {
        binding = UpdateDialogBinding.inflate(LayoutInflater.from(context));
        dialog = new Dialog(context, R.style.dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(binding.getRoot());
        int dialogWidth = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the dialog is still showing. In forced mode the dialog
                // stays up afterwards, so the update path is the only way forward.
                if (listener != null) {
                    listener.onUpdate();
                }
                if (!forced) {
                    dismiss();
                }
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Resets to the closable state. A dialog that never gets setForceUpdate can be closed by
        // back, an outside tap or the close button.
        setForceUpdate(0);
        return this;
    }

    /**
     * msg is the release notes and version the new version number, shown as "发现新版本 V1.0.1".
     */
    public UpdateDialog setContent(String msg, String version) {
        binding.contentText.setText(msg);
        // The version string is appended as given after a fixed label and "V"; a null version
        // shows as "null".
        binding.versionText.setText("发现新版本 V" + version);
        return this;
    }

    /**
     * 1 forces the update; any other value lets the user close the dialog.
     */
    public UpdateDialog setForceUpdate(int forceUpdate) {
        // Only exactly 1 forces the update; 0, 2 or -1 all leave the dialog closable.
        forced = forceUpdate == 1;
        dialog.setCancelable(!forced);
        dialog.setCanceledOnTouchOutside(!forced);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        binding.closeButton.setVisibility(forced ? View.GONE : View.VISIBLE);
        return this;
    }

    public UpdateDialog setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnUpdateListener {

        void onUpdate();
    }
}
