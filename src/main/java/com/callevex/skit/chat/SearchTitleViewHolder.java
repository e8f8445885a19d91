/*
 * Shows a section heading in the search results list: bindTo writes the bound String straight into
 * the title view of a SingleTextBinding row, with no clicks or other state.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.SingleTextBinding;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;

public class SearchTitleViewHolder extends BaseViewHolder2<String, SingleTextBinding> {

    public SearchTitleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, SingleTextBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void bindTo(int position, String object, RecyclerAdapter adapter) {
        mBinding.title.setText(object);
    }
}
