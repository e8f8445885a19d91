// Stand-in for BackgroundLibrary's com.noober.background.view.BLView (not served by any registry): a
// plain View; backgrounds are given in code (DrawableCreator) or by the layout's android:background.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class BLView extends View {
    public BLView(Context context) {
        super(context);
    }

    /**
     * bl_ attributes in attrs are ignored here, unlike BackgroundLibrary, which builds the
     * background from them.
     */
    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
