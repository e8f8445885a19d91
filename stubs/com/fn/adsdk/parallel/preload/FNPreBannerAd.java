// Stand-in for the ad SDK's com.fn.adsdk.parallel.preload.FNPreBannerAd (not served by any
// registry): a banner that never fills. load() reports a load error; show() adds nothing.
package com.fn.adsdk.parallel.preload;

import android.os.Handler;
import android.view.ViewGroup;

import com.fn.adsdk.common.listener.BannerListener;

public class FNPreBannerAd {
    private final String placementId;
    private final BannerListener listener;
    private final Handler handler;
    private boolean destroyed;

    public FNPreBannerAd(String placementId, BannerListener listener, Handler handler) {
        this.placementId = placementId;
        this.listener = listener;
        this.handler = handler;
    }

    public void load() {
        handler.post(() -> {
            if (!destroyed) listener.onLoadError("no ad available for " + placementId, 40001);
        });
    }

    /** Nothing is loaded, so the container stays as it is. */
    public void show(ViewGroup container) {
    }

    public void destroy() {
        destroyed = true;
    }
}
