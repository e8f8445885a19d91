package com.callevex.skit.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup whose content is a view binding: getViewBinding() inflates it (with
 * bottomPopupContainer as parent) and its root becomes the popup's content. binding is set before
 * onCreate() runs, so subclasses set up their views there.
 */
public abstract class MyBottomPopupView<T extends ViewBinding> extends BottomPopupView {

    /** The content binding. */
    public T binding;

    public MyBottomPopupView(@NonNull Context context) {
        super(context);
    }

    /** Inflates the content binding, not attached (the popup adds its root itself). */
    public abstract T getViewBinding();

    @Override
    protected void addInnerContent() {
        binding = getViewBinding();
        addView(binding.getRoot());
    }
}
