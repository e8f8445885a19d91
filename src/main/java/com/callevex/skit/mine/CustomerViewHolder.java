/*
 * Binds one support contact row, showing the FriendModel nickname and loading its avatar with
 * Glide. The same image is used as the loading placeholder and the error fallback. The Object
 * overload only casts and delegates, so the list must route only FriendModel items to this holder.
 */
package com.callevex.skit.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.R;
import com.callevex.skit.dao.FriendModel;

import app.ui.binding.AvatarItemBinding;

public class CustomerViewHolder extends BaseViewHolder2 {
    public CustomerViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, AvatarItemBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void bindTo(int position, Object obj, RecyclerAdapter recyclerAdapter) {
        bindTo(position, (FriendModel) obj, recyclerAdapter);
    }

    public void bindTo(int position, FriendModel friendModel, RecyclerAdapter recyclerAdapter) {
        // mBinding is the AvatarItemBinding passed to the base constructor above, which makes this
        // cast hold.
        AvatarItemBinding binding = (AvatarItemBinding) mBinding;
        binding.nameText.setText(friendModel.getNick());
        Glide.with(mContext).load(friendModel.getAvatar()).placeholder(R.mipmap.X).error(R.mipmap.X).into(binding.avatarImage);
    }
}
