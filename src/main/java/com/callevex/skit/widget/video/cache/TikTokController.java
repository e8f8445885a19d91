package com.callevex.skit.widget.video.cache;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the full-screen vertical feed: it has no layout of its own; the page's TikTokView,
 * added as a control component, is the visible part.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /** The feed plays on mobile data without asking first. */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
