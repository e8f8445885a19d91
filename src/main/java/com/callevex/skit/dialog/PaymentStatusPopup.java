/*
 * Bottom sheet showing the outcome of an unlock attempt. The constructor fixes the episode, unlock
 * type and result, and onCreate picks the texts and icon from them. The action text passes both
 * values back through PaymentListener, so the caller can either continue watching or go buy gold
 * beans.
 */
package com.callevex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callevex.skit.R;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.widget.MyBottomPopupView;

import java.util.Locale;

import app.ui.binding.ItemTitleBinding;

public class PaymentStatusPopup extends MyBottomPopupView<ItemTitleBinding> {

    public final int unlockResult;
    public final int unlockType;
    public final EpisodeDetailModel episode;
    public PaymentListener listener;
    public PaymentStatusPopup(Context context, EpisodeDetailModel episode, int unlockType, int unlockResult) {
        super(context);
        this.unlockType = unlockType;
        this.unlockResult = unlockResult;
        this.episode = episode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // unlockType 2 means the whole series. Any other value shows the single episode's part
        // number.
        binding.durationText.setText(unlockType == 2 ? "解锁全集":String.format(Locale.getDefault(),"解锁第%s集",episode.getPart()));
        // unlockResult 1 means success. Every other value is shown as not enough beans, both in
        // the icon and in the two texts below.
        binding.iconRight.setImageResource(unlockResult == 1 ? R.mipmap.D0:R.mipmap.C0);
        binding.titleText.setText(unlockResult == 1 ? "解锁成功":"金豆不足");
        binding.subtitleText.setText(unlockResult == 1 ? "继续看剧":"去购买金豆");

        // The close icon dismisses the sheet without calling the listener.
        binding.iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // Both values are handed back unchanged, so the caller can tell success from
                    // failure without keeping its own state.
                    listener.onConfirm(unlockType,unlockResult);
                    dismiss();
                }
            }
        });


    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public PaymentStatusPopup setListener(PaymentListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.q1;
    }

    public interface PaymentListener{
        void onConfirm(int unlockType,int unlockResult);
    }

    @Override
    public ItemTitleBinding getViewBinding() {
        return ItemTitleBinding.inflate(LayoutInflater.from(getContext()),bottomPopupContainer,false);
    }
}
