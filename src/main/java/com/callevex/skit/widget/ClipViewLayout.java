/*
 * A FrameLayout with only the two constructors that code creation and XML inflation use; it adds
 * no behaviour of its own.
 */
package com.callevex.skit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the image-clipping screen layout. No screen calls into it beyond inflation.
 */
public class ClipViewLayout extends FrameLayout {

    public ClipViewLayout(Context context) {
        super(context);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
