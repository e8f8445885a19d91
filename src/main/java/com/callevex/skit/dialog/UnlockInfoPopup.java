/*
 * Bottom sheet asking the user to confirm unlocking one episode or the whole series, showing the
 * cover, name, episode count and bean price. onCreate fills the texts from the episode and
 * unlockType. The confirm and cancel views report to UnlockInfoListener before the sheet closes.
 */
package com.callevex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.callevex.skit.R;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.widget.MyBottomPopupView;

import java.util.Locale;

import app.ui.binding.ItemCardBinding3;

public class UnlockInfoPopup extends MyBottomPopupView<ItemCardBinding3> {
    public UnlockInfoListener listener;
    public EpisodeDetailModel episode;
    /**
     * 1 unlocks a single episode. The title text treats 2 as the whole series.
     */
    public int unlockType;

    public UnlockInfoPopup(Context context, EpisodeDetailModel episode, int unlockType) {
        super(context);
        this.unlockType = unlockType;
        this.episode = episode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the value 2 gives the whole-series wording; any other value names the episode's
        // part.
        binding.priceText.setText(unlockType == 2 ? "解锁全集？":String.format(Locale.getDefault(),"解锁第%s集？",episode.getPart()));
        // The same placeholder image shows while the cover loads and when loading fails.
        Glide.with(getContext()).load(episode.getFrontCover()).placeholder(R.mipmap.g).error(R.mipmap.g).into(binding.avatar);
        binding.nameText.setText(episode.getName());
        binding.subtitleText.setText(String.format(Locale.getDefault(),"%s集全",String.valueOf(episode.getTotalEpisodes())));

        String price;
        // The value 1 uses the single-episode price; any other value, including 2, uses the total
        // price. Prices are strings and are shown exactly as returned.
        if(unlockType == 1){
            price = episode.getPrice();
        }else{
            price = episode.getTotalPrice();
        }
        binding.actionText.setText(price+"金豆解锁");

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Confirm and cancel call dismiss() only when a listener is set. The close icon always calls it.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // The popup's episode and unlockType go back unchanged, so the caller knows
                    // which price was shown.
                    listener.onConfirm(episode,unlockType);
                    dismiss();
                }
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onCancel();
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

    /**
     * The container is passed only for layout parameters, because attachToParent is false.
     */
    @Override
    public ItemCardBinding3 getViewBinding() {
        return ItemCardBinding3.inflate(LayoutInflater.from(getContext()),bottomPopupContainer,false);
    }
}
