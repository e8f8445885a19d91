// Stand-in for BackgroundLibrary's com.noober.background.view.BLConstraintLayout (not served by any registry): a
// plain ConstraintLayout; backgrounds are given in code (DrawableCreator) or by the layout's android:background.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    /**
     * bl_ attributes in attrs are ignored here, unlike BackgroundLibrary, which builds the
     * background from them.
     */
    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
