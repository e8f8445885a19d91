// Stand-in for the ad SDK's com.fn.adsdk.parallel.preload.FNPreBannerAd (not served by any
// registry): a banner that never fills. load() reports a load error; show() adds nothing.
package com.fn.adsdk.parallel.preload;

import android.os.Handler;
import android.view.ViewGroup;

import com.fn.adsdk.common.listener.BannerListener;
import com.fn.adsdk.parallel.Ads;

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
            if (!destroyed) listener.onLoadError("no ad available for " + placementId, Ads.ERROR_NO_AD);
        });
    }

    /** Nothing is loaded, so the container stays as it is. */
    public void show(ViewGroup container) {
    }

    public void destroy() {
        destroyed = true;
    }
}
