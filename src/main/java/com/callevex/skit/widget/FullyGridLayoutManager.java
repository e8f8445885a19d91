/*
 * Keeps GridLayoutManager's layout but reports both scroll directions as unavailable. As a result,
 * drags pass to an enclosing scrolling parent instead of the grid.
 */
package com.callevex.skit.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager that never scrolls by itself: a wrap_content RecyclerView using it is measured
 * with all of its rows, so the grid can sit inside a scrolling page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
