/*
 * Renders one friend-application row: the avatar loaded with Glide, the nickname, and an action
 * button whose label and enabled state follow the model's state. State "2" shows the added label
 * with the button disabled; any other state shows the accept label with the button enabled. Taps
 * on the button and on the avatar are both handed to bindOtherListener from the base holder.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.R;
import com.callevex.skit.dao.FriendModel;

import app.ui.binding.ConstraintImageTextBinding;

public class NewFriendViewHolder extends BaseViewHolder2 {

    public NewFriendViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ConstraintImageTextBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, Object o, RecyclerAdapter adapter) {
        // The adapter passes items as Object. NewFriendActivity registers this holder for
        // FriendModel, so the cast holds for the items it receives.
        bindTo(position, (FriendModel) o, adapter);
    }

    public void bindTo(int position, FriendModel model, RecyclerAdapter adapter) {
        // The same image is used as the placeholder while loading and when the load fails.
        Glide.with(mContext).load(model.getAvatar())
                .placeholder(R.mipmap.X)
                .error(R.mipmap.X)
                .into(((ConstraintImageTextBinding) mBinding).imageView);

        ((ConstraintImageTextBinding) mBinding).textView.setText(model.getNick());

        // Both branches set the label and the enabled state because recycled holders keep the
        // previous row's values. Without the else branch, a reused holder could show a disabled
        // button on a pending request.
        if ("2".equals(model.getState())) {
            ((ConstraintImageTextBinding) mBinding).button.setText("已添加");
            ((ConstraintImageTextBinding) mBinding).button.setEnabled(false);
        } else {
            ((ConstraintImageTextBinding) mBinding).button.setText("通过");
            ((ConstraintImageTextBinding) mBinding).button.setEnabled(true);
        }

        ((ConstraintImageTextBinding) mBinding).button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });

        ((ConstraintImageTextBinding) mBinding).imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
    }

}
