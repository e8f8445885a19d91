package com.callevex.common.base;

import androidx.viewbinding.ViewBinding;

/**
 * The list screen used by the author, search, address-book and group screens; the same page as
 * BaseLoadActivity.
 */
public abstract class BaseLoadOtherActivity<T extends ViewBinding> extends BaseLoadActivity<T> {
}
