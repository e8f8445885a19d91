/*
 * Fills one followed-author row: a top divider on the first row only, then a rounded follow
 * button, the avatar and the account name. The button's background, text colour and label all
 * follow the item's isFocus flag. Avatars load through Glide, with the default avatar used both
 * while loading and on failure. A tap on the button is handed to the base holder's
 * bindOtherListener, so click handling stays with whoever registered on the adapter.
 */
package com.callevex.skit.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorInfoModel;

import app.ui.binding.CoverLabelBinding;

public class MyFollowViewHolder extends BaseViewHolder2<AuthorInfoModel, CoverLabelBinding> {

    public MyFollowViewHolder(Context context, ViewGroup parent) {
        super(context, parent, CoverLabelBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, AuthorInfoModel item, RecyclerAdapter adapter) {
        mBinding.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Both drawables are built on every bind even though only one is applied; the corner
        // radius is converted from 5dp per bind.
        Drawable normal = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dp2px(mContext, 5f)).setSolidColor(Color.parseColor("#E7E9EF")).build();
        Drawable press = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dp2px(mContext, 5f)).setGradientAngle(0).setGradientColor(Color.parseColor("#585DFE"), Color.parseColor("#FD2F62")).build();
        // Only isFocus == 1 counts as followed and gets the grey solid background; 0 or any other
        // value gets the left-to-right gradient.
        mBinding.tag.setBackground(item.getIsFocus() == 1 ? normal : press);
        mBinding.tag.setTextColor(CommonUtils.getColor(mContext, item.getIsFocus() == 1 ? R.color.followed_text : R.color.follow_text));
        mBinding.tag.setText(item.getIsFocus() == 1 ? "已关注" : "关注");
        Glide.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(mBinding.cover);
        mBinding.label.setText(item.getAccountName());
        // The listener is set again on every bind because recycled holders are reused for other
        // items.
        mBinding.tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFollowViewHolder.this.bindOtherListener(v);
            }
        });
    }

}
