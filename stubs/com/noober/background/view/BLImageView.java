// Stand-in for BackgroundLibrary's com.noober.background.view.BLImageView (not served by any registry): a
// plain ImageView; backgrounds are given in code (DrawableCreator) or by the layout's android:background.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ImageView;

public class BLImageView extends ImageView {
    public BLImageView(Context context) {
        super(context);
    }

    /**
     * bl_ attributes in attrs are ignored here, unlike BackgroundLibrary, which builds the
     * background from them.
     */
    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
