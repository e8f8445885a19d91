/*
 * Binds one episode to a grid cell: Glide loads the cover with a default image, a badge reads "免费"
 * on green when paidEpisodes is 0 and "付费" on red otherwise, and a "第N集" label appears only when
 * part is above 0. The Object overload casts to AuthorEpisodeModel, so this holder must be
 * registered with that model type, as AuthorActivity does.
 */
package com.callevex.skit.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.ImageTextButtonBinding;

import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorEpisodeModel;

import java.util.Locale;

/**
 * 短视频剧集项的ViewHolder
 * 展示剧集缩略图、免费/付费标签和集数信息
 * 
 */
public class AuthorVideoViewHolder extends BaseViewHolder2 {

    /**
     * 构造函数，初始化ViewBinding
     */
    public AuthorVideoViewHolder(Context context, ViewGroup parent) {
        // The cell binding is inflated without attaching to parent and handed to the base class,
        // which exposes it as mBinding.
        super(context, parent, ImageTextButtonBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * 绑定数据到视图项
     * @param position 数据位置
     * @param data 绑定的数据对象
     * @param adapter 适配器实例
     */
    @Override
    public void bindTo(int position, Object data, RecyclerAdapter adapter) {
        // Any data that is not an AuthorEpisodeModel fails this cast with a ClassCastException.
        bindTo(position, (AuthorEpisodeModel) data, adapter);
    }

    /**
     * 将剧集数据绑定到视图项
     */
    public void bindTo(int position, AuthorEpisodeModel model, RecyclerAdapter adapter) {
        // 加载剧集缩略图
        com.bumptech.glide.Glide.with(mContext)
            .load(model.getTitlePage())
            .placeholder(R.mipmap.default_episode_cover)
            .error(R.mipmap.default_episode_cover)
            .into(((ImageTextButtonBinding) mBinding).imageView);

        // 设置付费标签状态
        Drawable solidDrawable = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(model.getPaidEpisodes() == 0 ? "#48C57D" : "#F34B66"))
                .build();
        ((ImageTextButtonBinding) mBinding).button.setBackground(solidDrawable);
        ((ImageTextButtonBinding) mBinding).button.setText(model.getPaidEpisodes() == 0 ? "免费" : "付费");

        // 显示剧集集数
        if(model.getPart()>0){
            ((ImageTextButtonBinding) mBinding).textView.setVisibility(View.VISIBLE);
            ((ImageTextButtonBinding) mBinding).textView.setText(String.format(Locale.getDefault(), "第%s集", String.valueOf(model.getPart())));
        }else{
            ((ImageTextButtonBinding) mBinding).textView.setVisibility(View.GONE);
        }
    }

   
}
