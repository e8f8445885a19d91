// Stand-in for the ad SDK's com.fn.adsdk.common.listener.RewardVideoListener (not served by any
// registry).
package com.fn.adsdk.common.listener;

public interface RewardVideoListener {
    void onLoadSuccess();

    void onLoadError(String errorMsg, int code);

    void onAdShow();

    void onVideoCached();

    void onAdBarClick();

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError(String errorMsg, int code);

    void onReward(String adId);

    void onAdClose(String adSource);
}
