// Stand-in for BackgroundLibrary's com.noober.background.view.BLEditText (not served by any registry): a
// plain EditText; backgrounds are given in code (DrawableCreator) or by the layout's android:background.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

public class BLEditText extends EditText {
    public BLEditText(Context context) {
        super(context);
    }

    /**
     * bl_ attributes in attrs are ignored here, unlike BackgroundLibrary, which builds the
     * background from them.
     */
    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
