/*
 * Row holders that RecyclerAdapter builds by reflection. At each bind the adapter sets itself on
 * the holder and calls bindTo, and the holder sends clicks inside the row back through
 * bindOtherListener.
 */
package com.callevex.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row holder of RecyclerAdapter for items of type M, laid out by binding B. Subclasses have a
 * public (Context, ViewGroup) constructor, through which RecyclerAdapter creates them.
 */
public abstract class BaseViewHolder2<M, B extends ViewBinding> extends RecyclerView.ViewHolder {

    public B mBinding;
    public Context mContext;
    /**
     * Set by RecyclerAdapter.onBindViewHolder; it is null before the first bind, and
     * bindOtherListener then does nothing.
     */
    RecyclerAdapter adapter;

    public BaseViewHolder2(Context context, ViewGroup parent, B binding) {
        super(binding.getRoot());
        this.mContext = context;
        this.mBinding = binding;
    }

    /** Shows item, the row at position of adapter. */
    public abstract void bindTo(int position, M item, RecyclerAdapter adapter);

    /** Reports a click on a view inside the row to the list's screen (onItemChildClick). */
    public void bindOtherListener(View view) {
        if (adapter != null) {
            // The position is read at click time; NO_POSITION, as for a row being removed, is
            // dropped by dispatchChildClick.
            adapter.dispatchChildClick(getBindingAdapterPosition(), view);
        }
    }

    public void startActivity(Class<?> target, Bundle extras) {
        Intent intent = new Intent(mContext, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
