/*
 * Binds a plain String row into a single text view; in the address book this is the friend-count
 * footer that refreshFriends appends after the friend rows, chosen because the recycler config
 * maps String to this holder.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;

import app.ui.binding.SimpleTextBinding;

public class AddressBookFooterViewHolder extends BaseViewHolder2<String, SimpleTextBinding> {

    public AddressBookFooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, SimpleTextBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, String object, RecyclerAdapter adapter) {
        mBinding.message.setText(object);
    }
}
