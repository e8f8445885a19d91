package com.callevex.common.base;

import androidx.viewbinding.ViewBinding;

/**
 * The list page fragment used by the home feeds; the same page as BaseLoadFragment.
 */
public abstract class BaseLoadOtherFragment<T extends ViewBinding> extends BaseLoadFragment<T> {
}
