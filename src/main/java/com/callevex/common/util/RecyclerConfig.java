/*
 * Immutable set of list settings produced by the nested builder: the builder collects holder
 * registrations and flags, and build() copies them into final fields that the getters read. The
 * defaults are refresh on, load-more off, item click on, fixed size off, divider on and nested
 * scrolling on, with no layout manager and no decoration.
 */
package com.callevex.common.util;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a list page shows: which holder renders each item class, the layout manager and
 * decoration, and the refresh/load-more/click switches. Built with RecyclerConfigBuilder and
 * handed to a load base class (setRecyclerConfig), which builds its RecyclerAdapter from it.
 */
public class RecyclerConfig {

    /**
     * Maps each item class to the holder class that renders it, in the order of registration.
     */
    private final Map<Class<?>, Class<? extends BaseViewHolder2>> holders;
    private final RecyclerView.LayoutManager layoutManager;
    private final RecyclerView.ItemDecoration itemDecoration;
    private final boolean refreshEnabled;
    private final boolean loadMoreEnabled;
    private final boolean itemClickEnabled;
    private final boolean hasFixedSize;
    private final boolean dividerVisible;
    private final boolean nestedScrollingEnabled;

    private RecyclerConfig(RecyclerConfigBuilder builder) {
        // The map is shared with the builder, not copied, so a register call after build() also
        // changes this config.
        this.holders = builder.holders;
        // The layout manager and decoration are single instances; a LayoutManager can be attached
        // to only one RecyclerView at a time, so reusing one config for two lists shares that
        // instance.
        this.layoutManager = builder.layoutManager;
        this.itemDecoration = builder.itemDecoration;
        this.refreshEnabled = builder.refreshEnabled;
        this.loadMoreEnabled = builder.loadMoreEnabled;
        this.itemClickEnabled = builder.itemClickEnabled;
        this.hasFixedSize = builder.hasFixedSize;
        this.dividerVisible = builder.dividerVisible;
        this.nestedScrollingEnabled = builder.nestedScrollingEnabled;
    }

    public Map<Class<?>, Class<? extends BaseViewHolder2>> getHolders() {
        return holders;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isItemClickEnabled() {
        return itemClickEnabled;
    }

    public boolean isHasFixedSize() {
        return hasFixedSize;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public boolean isNestedScrollingEnabled() {
        return nestedScrollingEnabled;
    }

    public static class RecyclerConfigBuilder {

        /**
         * LinkedHashMap keeps registration order for whoever iterates the holders.
         */
        private final Map<Class<?>, Class<? extends BaseViewHolder2>> holders = new LinkedHashMap<>();
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.ItemDecoration itemDecoration;
        private boolean refreshEnabled = true;
        private boolean loadMoreEnabled = false;
        private boolean itemClickEnabled = true;
        private boolean hasFixedSize = false;
        private boolean dividerVisible = true;
        private boolean nestedScrollingEnabled = true;

        /** Items of class model are shown by holder, which needs a public (Context, ViewGroup) constructor. */
        public RecyclerConfigBuilder register(Class<?> model, Class<? extends BaseViewHolder2> holder) {
            // Registering the same model class twice keeps the later holder but leaves the class
            // in its first position in the order.
            holders.put(model, holder);
            return this;
        }

        public RecyclerConfigBuilder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public RecyclerConfigBuilder itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
            return this;
        }

        public RecyclerConfigBuilder setRefreshEnabled(boolean refreshEnabled) {
            this.refreshEnabled = refreshEnabled;
            return this;
        }

        public RecyclerConfigBuilder enableLoadMore(boolean loadMoreEnabled) {
            this.loadMoreEnabled = loadMoreEnabled;
            return this;
        }

        public RecyclerConfigBuilder setItemClickEnabled(boolean itemClickEnabled) {
            this.itemClickEnabled = itemClickEnabled;
            return this;
        }

        public RecyclerConfigBuilder setHasFixedSize(boolean hasFixedSize) {
            this.hasFixedSize = hasFixedSize;
            return this;
        }

        /** Without a decoration of its own, a vertical linear list gets a divider unless this is false. */
        public RecyclerConfigBuilder setDividerVisible(boolean dividerVisible) {
            this.dividerVisible = dividerVisible;
            return this;
        }

        public RecyclerConfigBuilder setNestedScrollingEnabled(boolean nestedScrollingEnabled) {
            this.nestedScrollingEnabled = nestedScrollingEnabled;
            return this;
        }

        /**
         * Every call returns a new config, but all configs from one builder share the same holders
         * map.
         */
        public RecyclerConfig build() {
            return new RecyclerConfig(this);
        }
    }
}
