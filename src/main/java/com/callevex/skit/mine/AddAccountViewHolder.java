/*
 * Binds a plain string as the caption of a card row, showing the divider only on the row at
 * position 0.
 */
package com.callevex.skit.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;

import app.ui.binding.ItemCardBinding4;

/**
 * The item type is String, so the adapter hands over the caption text itself rather than a model.
 */
public class AddAccountViewHolder extends BaseViewHolder2<String, ItemCardBinding4> {
    public AddAccountViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ItemCardBinding4.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, String data, RecyclerAdapter adapter) {
        mBinding.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mBinding.captionText.setText(data);
    }

}
