/*
 * Bottom popup with three text rows, and tapping any of them only dismisses it. ShareCallback
 * declares no methods, so no row choice leaves the popup.
 */
package com.callevex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.ui.binding.ThreeTextBinding;

import com.callevex.skit.widget.MyBottomPopupView;

public class VideoSharePopup extends MyBottomPopupView<ThreeTextBinding> {

    /**
     * Has no methods, so an implementation receives nothing from the popup.
     */
    public interface ShareCallback{

    }

    public VideoSharePopup(@NonNull Context context) {
        super(context);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // All three rows get the same handler: a tap closes the popup and does nothing else, so no
        // share action runs from here.
        binding.secondText.setOnClickListener(view ->{
                dismiss();
        });


        binding.thirdText.setOnClickListener(view ->{
            dismiss();
        });

        binding.firstText.setOnClickListener(view ->{
            dismiss();
        });
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }


    /**
     * The row views used in onCreate come from this binding, inflated with the popup's container
     * as layout parent.
     */
    @Override
    public ThreeTextBinding getViewBinding() {
        // attachToRoot is false, so the inflated view is not added to bottomPopupContainer here.
        return ThreeTextBinding.inflate(LayoutInflater.from(getContext()), bottomPopupContainer, false);
}


}
