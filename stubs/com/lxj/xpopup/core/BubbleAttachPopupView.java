// Stand-in for XPopup's com.lxj.xpopup.core.BubbleAttachPopupView (not served by any registry): a
// popup shown under the view given to XPopup.Builder.atView, on a rounded bubble background made
// from the bubble colour, radius and shadow the setters give.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class BubbleAttachPopupView extends BasePopupView {
    private final GradientDrawable bubble = new GradientDrawable();
    protected int arrowWidth;
    protected int arrowHeight;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubble.setColor(Color.WHITE);
        setBackground(bubble);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.setColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        bubble.setStroke(Math.max(1, getPaddingLeft()), color);
        return this;
    }

    /** The shadow is drawn as a border of this width around the bubble. */
    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        setPadding(size, size, size, size);
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubble.setCornerRadius(radius);
        return this;
    }

    /**
     * No arrow is drawn here: the width is only kept and the height only adds top padding, unlike
     * XPopup, which draws an arrow pointing at the anchor.
     */
    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        setPadding(getPaddingLeft(), getPaddingTop() + height, getPaddingRight(), getPaddingBottom());
        return this;
    }
}
