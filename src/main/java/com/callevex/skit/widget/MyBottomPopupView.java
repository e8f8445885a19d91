package com.callevex.skit.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup whose content is a view binding: getViewBinding() inflates it (with M, the popup's
 * content container, as parent) and its root becomes the popup's content. Subclasses set up the
 * views in A() (after creation), and may react in B() (shown) and D() (dismissed).
 */
public abstract class MyBottomPopupView<T extends ViewBinding> extends BottomPopupView {

    /** The content binding, set before A() runs. */
    public T binding;

    /** Container the content is added to; the parent to inflate the binding against. */
    public ViewGroup M;

    public MyBottomPopupView(@NonNull Context context) {
        super(context);
    }

    /** Inflates the content binding, not attached (the popup adds its root itself). */
    public abstract T getViewBinding();

    @Override
    protected void addInnerContent() {
        M = bottomPopupContainer;
        binding = getViewBinding();
        bottomPopupContainer.addView(binding.getRoot());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        A();
    }

    @Override
    protected void onShow() {
        super.onShow();
        B();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        D();
    }

    /** Called once the popup is created and binding is set. */
    public void A() {
    }

    /** Called each time the popup has been shown. */
    public void B() {
    }

    /** Called each time the popup has been dismissed. */
    public void D() {
    }
}
