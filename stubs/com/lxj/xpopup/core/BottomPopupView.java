// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView (not served by any registry): a popup
// shown at the bottom of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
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
