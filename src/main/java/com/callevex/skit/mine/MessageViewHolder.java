/*
 * Binds one MessageModel into a StatsBinding row: the divider shows only on the first row, the
 * unread dot only when readFlag is 0, and the title, content and creation time are copied into
 * their text views as given.
 */
package com.callevex.skit.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.bean.MessageModel;

import app.ui.binding.StatsBinding;

public class MessageViewHolder extends BaseViewHolder2<MessageModel, StatsBinding> {

    public MessageViewHolder(Context context, ViewGroup parent) {
        super(context, parent, StatsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, MessageModel messageModel, RecyclerAdapter recyclerAdapter) {
        mBinding.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Any readFlag other than 0, such as the 1 set by markAsRead, hides the dot.
        mBinding.unreadDot.setVisibility(messageModel.getReadFlag() == 0 ? View.VISIBLE : View.GONE);
        mBinding.titleText.setText(messageModel.getTitle());
        mBinding.contentText.setText(messageModel.getContent());
        mBinding.timeText.setText(messageModel.getCreateTime());
    }
}
