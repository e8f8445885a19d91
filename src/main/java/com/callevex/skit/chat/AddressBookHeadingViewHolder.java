/*
 * Binds the address book's heading row from an AddressBookModel: two badge counts for pending
 * requests and three entry views. Every click is handed on through bindOtherListener with the
 * clicked view, so the handler tells the entries apart by view id, as
 * AddressBookActivity.onItemChildClick does.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.bean.AddressBookModel;

import app.ui.binding.ItemAddressHeadingBinding;

public class AddressBookHeadingViewHolder extends BaseViewHolder2<AddressBookModel, ItemAddressHeadingBinding> {

    public AddressBookHeadingViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ItemAddressHeadingBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, AddressBookModel object, RecyclerAdapter adapter) {
        // A wait count that is empty or "0" hides the badge; any other value is parsed as a number
        // and capped for display, so "7" shows 7 and "150" shows 99+.
        if (!TextUtils.isEmpty(object.getWait()) && !"0".equals(object.getWait())) {
            mBinding.waitCountText.setVisibility(View.VISIBLE);
            if (Integer.parseInt(object.getWait()) > 99) {
                mBinding.waitCountText.setText("99+");
            } else {
                mBinding.waitCountText.setText(object.getWait());
            }
        } else {
            mBinding.waitCountText.setVisibility(View.GONE);
        }

        // The group-join badge follows the same rule as the wait badge.
        if (!TextUtils.isEmpty(object.getGroupJoinCount()) && !"0".equals(object.getGroupJoinCount())) {
            mBinding.groupJoinCountText.setVisibility(View.VISIBLE);
            if (Integer.parseInt(object.getGroupJoinCount()) > 99) {
                mBinding.groupJoinCountText.setText("99+");
            } else {
                mBinding.groupJoinCountText.setText(object.getGroupJoinCount());
            }
        } else {
            mBinding.groupJoinCountText.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind; each replaces the previous listener on the same
        // view.
        mBinding.newFriendEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
        mBinding.groupRequestEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
        mBinding.groupListEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
    }


}
