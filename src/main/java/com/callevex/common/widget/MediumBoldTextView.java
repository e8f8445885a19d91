/*
 * Makes text look heavier than normal without a bold typeface by drawing each glyph filled and
 * outlined with a thin stroke. The paint is set again on every draw, just before the standard text
 * drawing runs.
 */
package com.callevex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn between normal and bold: the glyphs get a thin stroke instead of a bold face.
 */
public class MediumBoldTextView extends AppCompatTextView {

    /**
     * Stroke width in pixels, not scaled by screen density, so the outline is relatively thinner
     * on denser screens.
     */
    private static final float STROKE_WIDTH = 0.8f;

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        super.onDraw(canvas);
    }
}
