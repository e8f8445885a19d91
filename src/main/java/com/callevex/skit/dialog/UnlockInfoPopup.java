package com.callevex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.c;
import com.callevex.skit.R;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.widget.MyBottomPopupView;

import java.util.Locale;

import app.ui.binding.ItemCardBinding3;

/**
 * Bottom sheet asking the user to confirm an unlock. unlockType 1 uses getPrice. Any other value
 * uses getTotalPrice, while the title treats only 2 as the whole series.
 */
public class UnlockInfoPopup extends MyBottomPopupView<ItemCardBinding3> {
    public UnlockInfoListener listener;
    public EpisodeDetailModel episode;
    public int unlockType;

    public UnlockInfoPopup(Context context, EpisodeDetailModel episode, int unlockType) {
        super(context);
        this.unlockType = unlockType;
        this.episode = episode;
    }

    @Override
    public void A() {
        super.A();
        binding.priceText.setText(unlockType == 2 ? "解锁全集？":String.format(Locale.getDefault(),"解锁第%s集？",episode.getPart()));
        c.t(getContext()).n(episode.getFrontCover()).S(R.mipmap.g).h(R.mipmap.g).t0(binding.avatar);
        binding.nameText.setText(episode.getName());
        binding.subtitleText.setText(String.format(Locale.getDefault(),"%s集全",String.valueOf(episode.getTotalEpisodes())));

        String price;
        if(unlockType == 1){
            price = episode.getPrice();
        }else{
            price = episode.getTotalPrice();
        }
        binding.actionText.setText(price+"金豆解锁");

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m();
            }
        });

        // Confirm and cancel call m() only when a listener is set. The close icon always calls it.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // unlockType is returned unchanged, so the caller must use the same 1/2
                    // convention when charging.
                    listener.onConfirm(episode,unlockType);
                    m();
                }
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onCancel();
                    m();
                }
            }
        });


    }

    @Override
    public void B() {

    }

    @Override
    public void D() {
        super.D();
    }

    public UnlockInfoPopup setListener(UnlockInfoListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.s1;
    }

    public interface UnlockInfoListener{
        void onConfirm(EpisodeDetailModel episode, int unlockType);
        void onCancel();
    }

    @Override
    public ItemCardBinding3 getViewBinding() {
        return ItemCardBinding3.inflate(LayoutInflater.from(getContext()),M,false);
    }
}
