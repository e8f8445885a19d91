/*
 * Checks the reward-video flow of the Ads library under Robolectric. With nothing arranged,
 * loading a reward ad reports only a load error. After Ads.grantNextReward, the next load runs
 * loaded, show, reward and close in that order. Each load is followed by draining the main looper,
 * so that posted callbacks have run before the recorded events are compared.
 */
package com.callevex.skit.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.fn.adsdk.common.listener.RewardVideoListener;
import com.fn.adsdk.parallel.Ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Watching a reward ad never grants a reward unless a test arranges one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardAdTest {
    @Test
    public void noRewardByDefault() {
        // A real set-up activity is needed because both Ads.init and the load take an Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the callbacks that add to this list are asserted; the empty ones are ignored, so
        // extra calls to them never fail the test.
        List<String> events = new ArrayList<>();
        RewardVideoListener listener = new RewardVideoListener() {
            public void onLoadSuccess() { events.add("loaded"); }
            public void onLoadError(String errorMsg, int code) { events.add("error"); }
            public void onAdShow() { events.add("show"); }
            public void onVideoCached() { }
            public void onAdBarClick() { }
            public void onSkippedVideo() { }
            public void onVideoComplete() { }
            public void onVideoError(String errorMsg, int code) { events.add("videoError"); }
            public void onReward(String adId) { events.add("reward:" + adId); }
            public void onAdClose(String adSource) { events.add("close"); }
        };
        Ads.init(activity, "app", "key");
        Ads.loadRewardVideoAd(activity, "placement", listener);
        // Callbacks may be posted to the main looper, so the looper is idled before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error"), events);

        // The same listener is reused, so the list is cleared to make the second assertion cover
        // only the second load.
        events.clear();
        // The granted id is echoed in the reward event, here as "reward:ad-7".
        Ads.grantNextReward("ad-7");
        Ads.loadRewardVideoAd(activity, "placement", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "show", "reward:ad-7", "close"), events);
    }
}
