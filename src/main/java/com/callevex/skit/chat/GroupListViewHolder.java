/*
 * Binds one GroupModel into the shared avatar row: the name goes into the text view and the group
 * image is loaded with Glide, with default_avatar shown while loading and when loading fails.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.R;
import com.callevex.skit.dao.GroupModel;

import app.ui.binding.AvatarItemBinding;

/**
 * Row for one of the user's groups: image plus name.
 */
public class GroupListViewHolder extends BaseViewHolder2<GroupModel, AvatarItemBinding> {
    public GroupListViewHolder(Context context, ViewGroup parent) {
        // Inflates without attaching to the parent, leaving the RecyclerView to add the row.
        super(context, parent, AvatarItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, GroupModel model, RecyclerAdapter adapter) {
        mBinding.nameText.setText(model.getName());
        Glide.with(mContext).load(model.getImage()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(mBinding.avatarImage);
    }
}
