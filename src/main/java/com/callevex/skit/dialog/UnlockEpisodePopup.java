/*
 * Centred dialog with two panels: the bottom panel reports onPlay and the top panel reports
 * onCancel to UnlockListener, and either panel closes the dialog.
 */
package com.callevex.skit.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.callevex.skit.R;

import app.ui.binding.CardHeaderBinding;

public class UnlockEpisodePopup extends CenterPopupView {
    public UnlockListener listener;
    public UnlockEpisodePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // Binds to the content view already inflated from getImplLayoutId instead of inflating a
        // new one.
        CardHeaderBinding binding = CardHeaderBinding.bind(getPopupImplView());

        binding.bottomPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // Unlike most popups here, dismiss() runs on both panels whether or not a listener
                    // is set.
                    listener.onPlay();
                }
                dismiss();
            }
        });

        binding.topPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onCancel();
                }
                dismiss();
            }
        });

    }

    /**
     * Returns this, so the listener can be set in the same chain that builds the popup.
     */
    public UnlockEpisodePopup setListener(UnlockListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        // This layout must provide the topPanel and bottomPanel views bound in onCreate.
        return R.layout.r1;
    }

    public interface UnlockListener{
        void onPlay();
        void onCancel();
    }
}
