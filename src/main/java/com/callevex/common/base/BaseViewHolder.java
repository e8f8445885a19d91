/*
 * Hands the binding's root to RecyclerView.ViewHolder as the row view and keeps the binding so the
 * adapter can reach the row's views.
 */
package com.callevex.common.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holder of the list adapters: keeps the row's binding for the adapter to fill.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public ViewBinding binding;

    public BaseViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
