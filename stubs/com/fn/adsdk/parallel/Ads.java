// Stand-in for the ad SDK's com.fn.adsdk.parallel.Ads (not served by any registry). No ad network
// is reachable, so it shows no ad: a reward video load reports onLoadError to the listener and
// never grants a reward, and banners report a load error. Only a test may arrange one rewarded
// view with grantNextReward(adId); the next loadRewardVideoAd then plays through to
// onReward(adId) and onAdClose. Callbacks arrive on the main thread, after the call returns.
package com.fn.adsdk.parallel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fn.adsdk.common.listener.BannerListener;
import com.fn.adsdk.common.listener.RewardVideoListener;
import com.fn.adsdk.parallel.preload.FNPreBannerAd;

public class Ads {
    public static final int ERROR_NO_AD = 40001;
    public static final String NO_AD = "no ad available";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appId;
    private static String nextRewardAdId;

    public static void init(Context context, String appId, String appKey) {
        Ads.appId = appId;
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    /** Test hook: the next reward video is watched to the end and grants a reward with this ad id. */
    public static void grantNextReward(String adId) {
        nextRewardAdId = adId;
    }

    public static void loadRewardVideoAd(Activity activity, String placementId, RewardVideoListener listener) {
        final String rewardAdId = nextRewardAdId;
        nextRewardAdId = null;
        MAIN.post(() -> {
            if (rewardAdId == null) {
                listener.onLoadError(NO_AD, ERROR_NO_AD);
                return;
            }
            listener.onLoadSuccess();
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onReward(rewardAdId);
            listener.onAdClose(placementId);
        });
    }

    public static FNPreBannerAd preloadBannerAd(Context context, String placementId, BannerListener listener) {
        return new FNPreBannerAd(placementId, listener, MAIN);
    }
}
