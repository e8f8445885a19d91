// Stand-in for BackgroundLibrary's com.noober.background.view.BLLinearLayout (not served by any registry): a
// plain LinearLayout; backgrounds are given in code (DrawableCreator) or by the layout's android:background.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context) {
        super(context);
    }

    /**
     * bl_ attributes in attrs are ignored here, unlike BackgroundLibrary, which builds the
     * background from them.
     */
    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
