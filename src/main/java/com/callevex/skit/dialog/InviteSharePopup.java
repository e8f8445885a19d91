/*
 * Centred full-screen popup that shows a swipeable carousel of share images and saves the one in
 * view to the device. onCreate feeds shareList to ImageStringAdapter and the DiscreteScrollView.
 * The share button reads the centred item, which is cast to a String image URL or path, and passes
 * it to saveBitmapFromUrl. The file is written later, inside a Glide target callback, once the
 * bitmap has loaded.
 */
package com.callevex.skit.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;

import java.util.List;

import app.adapter.ImageStringAdapter;
import app.ui.binding.InviteShareBinding;

import com.yarolegovich.discretescrollview.transform.Pivot;

import com.bumptech.glide.request.RequestOptions;

public class InviteSharePopup extends CenterPopupView {
    public final List shareList;
    public ShareListener listener;
    public InviteSharePopup(Context context, List shareList) {
        super(context);
        this.shareList = shareList;
    }

    @Override
    public void onCreate() {
        InviteShareBinding binding = InviteShareBinding.bind(getPopupImplView());

        ImageStringAdapter adapter = new ImageStringAdapter();
        binding.shareCarousel.setAdapter(adapter);
        adapter.submitList(this.shareList);

        // Side items shrink to 90% while the centred item stays at full size, and both are scaled
        // about their centre.
        binding.shareCarousel.setItemTransformer(new com.yarolegovich.discretescrollview.transform.ScaleTransformer.Builder()
                .setMaxScale(1f)
                .setMinScale(0.9f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build()
        );


        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // getCurrentItem gives the index of the centred item, which picks the image to
                    // save.
                    String path = (String) adapter.getItem(binding.shareCarousel.getCurrentItem());
                    // Saving runs only when a listener is set, although ShareListener declares no
                    // methods. dismiss() is called right after the load starts, not after it finishes.
                    saveBitmapFromUrl(path,getContext());
                    dismiss();
                }

            }
        });

    }

    // 以 Bitmap 形式加载图片后保存，文件名为当前时间戳
    public final void saveBitmapFromUrl(String imageUrl, Context context) {
        // The target holds no view, so Glide hands the decoded Bitmap straight to onResourceReady.
        com.bumptech.glide.request.target.CustomTarget<Bitmap> target = new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // The current time in milliseconds serves as the file name, so saves made at
                // different moments get different names.
                String fileName = System.currentTimeMillis()+"";
                CommonUtils.saveBitmap(getActivity(), resource, fileName);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        };
        // DiskCacheStrategy.ALL caches both the original data and the decoded resource on disk.
        com.bumptech.glide.Glide.with(context).asBitmap().load(imageUrl).apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(target);
    }

    public InviteSharePopup setListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.n1;
    }

    @Override
    public int getMaxWidth() {
        // The width and height limits equal the screen size, so the popup can cover the whole
        // screen.
        return CommonUtils.getScreenWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        return CommonUtils.getScreenHeight(getContext());
    }


    public interface ShareListener{

    }
}
