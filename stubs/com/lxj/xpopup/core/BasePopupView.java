// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (not served by any registry): the popup
// is a view shown inside a Dialog. On the first show() the layout of getImplLayoutId() is
// inflated into it and onCreate() runs; show()/dismiss() open and close the dialog and call
// onShow()/onDismiss() and the XPopupCallback. Back press and outside touch follow the options.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Window gravity of this kind of popup. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Inflates getImplLayoutId() into the popup; subclasses may add their content view instead. */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(implView);
        }
    }

    public View getPopupImplView() {
        return implView != null ? implView : (getChildCount() > 0 ? getChildAt(0) : null);
    }

    public View getPopupContentView() {
        return getPopupImplView();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    /**
     * Shows the dialog at once with no entry animation, unlike XPopup, which animates the popup
     * in.
     */
    public BasePopupView show() {
        if (showing) return this;
        if (!created) {
            addInnerContent();
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (dialog == null) dialog = createDialog();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        dialog.show();
        showing = true;
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    /**
     * The dialog closes at once and onDismiss follows directly, unlike XPopup, which plays the
     * exit animation first.
     */
    public void dismiss() {
        if (!showing || dialog == null) return;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        dialog.dismiss();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(getContext());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        d.setContentView(this);
        d.setCancelable(Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed));
        d.setCanceledOnTouchOutside(Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside));
        d.setOnKeyListener((di, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP && popupInfo.xPopupCallback != null
                && popupInfo.xPopupCallback.onBackPressed(this));
        d.setOnDismissListener(di -> {
            showing = false;
            onDismiss();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
            if (popupInfo.isDestroyOnDismiss) {
                dialog = null;
            }
        });
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Boolean.TRUE.equals(popupInfo.hasShadowBg)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (popupInfo.navigationBarColor != 0) window.setNavigationBarColor(popupInfo.navigationBarColor);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = getPopupGravity();
            lp.width = getMaxWidth() > 0 ? getMaxWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = getMaxHeight() > 0 ? getMaxHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            // An anchored popup is always placed just below the anchor's left edge here, unlike
            // XPopup's attach popups, which go above the anchor when there is not enough room
            // below.
            if (popupInfo.atView != null) {
                int[] location = new int[2];
                popupInfo.atView.getLocationOnScreen(location);
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.x = location[0];
                lp.y = location[1] + popupInfo.atView.getHeight();
            }
            window.setAttributes(lp);
        }
        return d;
    }
}
