/*
 * Single-method callback, so a screen can hand itself to observers without exposing anything else.
 */
package com.callevex.common.util;

/**
 * A screen that shows a loading indicator while a request runs. Observers call dismiss() when the
 * request ends without reaching the screen's own handlers.
 */
public interface Loader {

    void dismiss();
}
