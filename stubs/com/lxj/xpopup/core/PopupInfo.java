// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (not served by any registry): the options
// an XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Holds only some of XPopup's PopupInfo options; the library's class also has fields such as
 * offsetX, offsetY and maxWidth.
 */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean isMoveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean isLightNavigationBar = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false;
    public boolean isRequestFocus = true;
    public int navigationBarColor = 0;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
