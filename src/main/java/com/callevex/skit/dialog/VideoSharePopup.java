package com.callevex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.ui.binding.ThreeTextBinding;

import com.callevex.skit.widget.MyBottomPopupView;

/**
 * Bottom popup with three text options bound through ThreeTextBinding.
 */
public class VideoSharePopup extends MyBottomPopupView<ThreeTextBinding> {

    public interface ShareCallback{

    }

    public VideoSharePopup(@NonNull Context context) {
        super(context);
    }


    @Override
    public void A() {
        super.A();
        ((ThreeTextBinding) binding).secondText.setOnClickListener(view ->{
                m();
        });


        ((ThreeTextBinding) binding).thirdText.setOnClickListener(view ->{
            m();
        });

        ((ThreeTextBinding) binding).firstText.setOnClickListener(view ->{
            m();
        });
    }

    @Override
    public void B() {

    }

    @Override
    public void D() {
        super.D();
    }


    @Override
    public ThreeTextBinding getViewBinding() {
        // attachToRoot is false, so the inflated view is not added to M here.
        return ThreeTextBinding.inflate(LayoutInflater.from(getContext()), M, false);
}


}
