/*
 * Binds one UserModel into a profile card row: the avatar is loaded with Glide, falling back to
 * the default avatar while loading and on failure, plus the nickname and a "UID:" label. The badge
 * and status text appear only for the entry whose isLogin flag is 1.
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
import com.callevex.skit.dao.UserModel;

import app.ui.binding.ProfileCardBinding;

public class AccountViewHolder extends BaseViewHolder2<UserModel, ProfileCardBinding> {
    public AccountViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ProfileCardBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, UserModel data, RecyclerAdapter adapter) {
        // Only the row at position 0 shows the divider.
        mBinding.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        Glide.with(mContext)
                .load(data.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(mBinding.avatarImage);
        mBinding.nameText.setText(data.getNick());
        mBinding.levelText.setText("UID:" + data.getUid());
        // Badge and status text both follow the same flag, so they always appear or hide together.
        mBinding.badgeView.setVisibility(data.getIsLogin() == 1 ? View.VISIBLE : View.GONE);
        mBinding.statusText.setVisibility(data.getIsLogin() == 1 ? View.VISIBLE : View.GONE);
    }
}
