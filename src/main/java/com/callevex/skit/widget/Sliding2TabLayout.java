package com.callevex.skit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Tab strip bound to a ViewPager (setViewPager, setCurrentTab, tab listener from the sliding tab
 * layout it extends), with both title colours set in one call.
 */
public class Sliding2TabLayout extends SlidingTabLayout {

    public Sliding2TabLayout(Context context) {
        super(context);
    }

    public Sliding2TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours of the selected tab's title and of the other titles. */
    public void setTabTextColors(int selectedColor, int unselectedColor) {
        setTextSelectColor(selectedColor);
        setTextUnselectColor(unselectedColor);
    }
}
