/*
 * Tests the check-in screen SignActivity, started directly after login, and its three tasks:
 * watching a drama, a reward ad and a poster share. openSign returns only once the balance title
 * has loaded, so later checks see server data. Task actions are tapped through row, which lays the
 * task list out first.
 */
package com.callevex.skit.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.callevex.skit.mine.ScreenTest;
import com.callevex.skit.R;
import com.callevex.skit.index.SignActivity;
import com.fn.adsdk.parallel.Ads;

import org.junit.Test;
import org.robolectric.Robolectric;


/** T1-T4: the check-in screen and its three tasks. */
public class TasksJobsTest extends ScreenTest {
    static SignActivity openSign(String phone) {
        login(phone);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The balance title appears only after the screen's data request answers.
        assertTrue(waitFor(() -> sign.binding.titleText.getText().toString().startsWith("当前余额:")));
        return sign;
    }

    /** Taps the action of the task at the position (0 watch drama, 1 reward ad, 2 share poster). */
    static void tapTask(SignActivity sign, int position) {
        // v3 is the action view inside each task row.
        row(sign.binding.taskList, position).findViewById(R.id.v3).performClick();
    }

    @Test
    public void checkInCreditsBeansAndDisablesButton() {
        SignActivity sign = openSign("13900000101");
        assertEquals("当前余额:0", sign.binding.titleText.getText().toString());
        sign.binding.signInIcon.performClick();
        // Success disables the sign button, moves the balance to 20 and sets the footer to 1.
        assertTrue(waitFor(() -> !sign.binding.signInIcon.isEnabled()));
        assertEquals("当前余额:20", sign.binding.titleText.getText().toString());
        assertEquals("1", sign.binding.footerText.getText().toString());
    }

    @Test
    public void watchDramaTaskGoesToVideoTab() {
        SignActivity sign = openSign("13900000102");
        Events events = new Events();
        tapTask(sign, 0);
        // The task posts to_video and finishes the sign screen.
        assertTrue(events.types.contains("to_video"));
        assertTrue(sign.isFinishing());
    }

    @Test
    public void rewardAdPaysOnlyWhenWatched() {
        SignActivity sign = openSign("13900000103");
        tapTask(sign, 1);
        // Without a granted reward the ad reports failure and nothing is credited; after
        // grantNextReward the next ad completes and credits 10.
        assertTrue(toastShown("广告播放失败,请重新观看"));
        assertEquals("当前余额:0", sign.binding.titleText.getText().toString());

        Ads.grantNextReward("ad-1");
        tapTask(sign, 1);
        assertTrue(waitFor(() -> "当前余额:10".equals(sign.binding.titleText.getText().toString())));
    }

    @Test
    public void sharePosterOpensChooserWithFileProviderUri() throws Exception {
        loadConfig();
        SignActivity sign = openSign("13900000104");
        tapTask(sign, 2);
        Intent chooser = started(sign);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream must be a content URI from the app's
        // FileProvider authority; reading one byte shows that the poster can be opened.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.callevex.skit.fileprovider", uri.getAuthority());
        assertTrue(sign.getContentResolver().openInputStream(uri).read() >= 0);
    }
}
