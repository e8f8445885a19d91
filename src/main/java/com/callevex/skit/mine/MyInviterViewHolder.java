/*
 * Fills one inviter row: a top divider on the first row only, the avatar loaded through Glide with
 * the default avatar as fallback, the nickname, and the registration time.
 */
package com.callevex.skit.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.R;
import com.callevex.skit.bean.InviteFriendModel;

import app.ui.binding.ItemImageTextBinding;

public class MyInviterViewHolder extends BaseViewHolder2<InviteFriendModel, ItemImageTextBinding> {

    public MyInviterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ItemImageTextBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, InviteFriendModel item, RecyclerAdapter adapter) {
        mBinding.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(mBinding.imageView);
        mBinding.nameView.setText(item.getNick());
        // The registration time is placed in the view named priceView, since this row reuses a
        // generic image-and-text layout.
        mBinding.priceView.setText(item.getRegistrationTime());
    }

}
