/*
 * Advances the pages on a timer. The next runnable re-posts itself each time it runs; attaching to
 * a window starts the loop and detaching stops it.
 */
package com.callevex.skit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page on its own every few seconds while it is attached to a
 * window, wrapping round to the first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long INTERVAL = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With no adapter or a single page there is nothing to move to, but the runnable still
            // re-posts. Example of the wrap: with 4 pages and page 3 showing, (3 + 1) % 4 = 0.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the runnable first means a repeated attach cannot start a second loop that
        // would advance pages twice as often.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
