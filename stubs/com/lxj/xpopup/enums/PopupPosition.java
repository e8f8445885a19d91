// Stand-in for XPopup's com.lxj.xpopup.enums.PopupPosition (not served by any registry).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
