// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView (not served by any registry): a popup
// shown at the bottom of the screen, full width; its content goes into bottomPopupContainer.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * This stub has no drag-to-close, unlike XPopup's bottom popup, which can be dragged down to
 * dismiss when enableDrag is on.
 */
public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
        addView(bottomPopupContainer);
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, true);
        }
    }

    @Override
    public View getPopupImplView() {
        return bottomPopupContainer.getChildCount() > 0 ? bottomPopupContainer.getChildAt(0) : null;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected int getMaxWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
