// Stand-in for the ad SDK's com.fn.adsdk.common.listener.BannerListener (not served by any
// registry).
package com.fn.adsdk.common.listener;

public interface BannerListener {
    void onLoadSuccess();

    void onLoadError(String errorMsg, int code);

    void onAdClicked();

    void onCancel();
}
