// Stand-in for the ad SDK's com.fn.adsdk.common.listener.SplashEyeAd (not served by any
// registry): the splash ad handed to onAdDismiss.
package com.fn.adsdk.common.listener;

public interface SplashEyeAd {
}
