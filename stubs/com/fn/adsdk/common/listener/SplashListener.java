// Stand-in for the ad SDK's com.fn.adsdk.common.listener.SplashListener (not served by any
// registry).
package com.fn.adsdk.common.listener;

public interface SplashListener {
    void onLoadSuccess();

    void onLoadError(String errorMsg, int code);

    void onLoadTimeout();

    void onAdShow();

    void onAdDismiss(SplashEyeAd splashEyeAd);

    void onAdClicked();
}
