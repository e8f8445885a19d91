/*
 * Robolectric tests that drive EpisodePlayActivity and its popups with the same clicks a user
 * makes, then check both the screen and, through serverEpisodes, the server's own unlock flags.
 * open builds the screen from intent extras and waits for its episode list. popup finds a popup's
 * view inside the dialogs still showing, and unlockChoice and click press its panels. click always
 * settles the main looper, so each assertion sees the effects of the tap before it. The media
 * provider set in media must be in place before any screen opens, because playing and the 61 s
 * wait both rely on every clip being 60 s long.
 */
package com.callevex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.network.ApiService;
import com.callevex.common.network.ResultModel;
import com.callevex.skit.AppTest;
import com.callevex.skit.R;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.dialog.EpisodeSelectPopup;
import com.callevex.skit.dialog.PaymentStatusPopup;
import com.callevex.skit.dialog.UnlockEpisodePopup;
import com.callevex.skit.dialog.UnlockInfoPopup;
import com.callevex.skit.main.MainActivity;
import com.callevex.skit.mine.VideoHistoryActivity;
import com.fn.adsdk.parallel.Ads;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.EpisodeAdapter;
import app.ui.binding.CardHeaderBinding;
import app.ui.binding.ItemVideoBinding;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * H6-H11: playing a drama's episodes, the episode picker, the three ways to unlock and the watch history. The rule
 * they rest on: an episode plays only when the server says it is unlocked. The system media player is given
 * a 60 s clip for every source, so the tests see what the screen decides, not decoded frames.
 */
public class PlayJobsTest extends AppTest {
    @Before
    public void media() {
        // MediaInfo takes a duration of 60000 ms and a preparation delay of 0, so every source
        // prepares at once and ends after 60 s of idled looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Opens a drama as SkitFragment / AuthorActivity do and waits for its episode list. */
    static EpisodePlayActivity open(long dramaId, long episodeId) {
        // An episodeId of 0 starts at the first episode: open(101, 0) is expected to play 1001,
        // the first of drama 101's four.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodePlayActivity.class)
                .putExtra("dramaId", dramaId).putExtra("episodeId", episodeId).putExtra("frontCover", "cover");
        // setup() takes the activity through create, start and resume, so its load request is
        // already sent when it returns.
        EpisodePlayActivity a = Robolectric.buildActivity(EpisodePlayActivity.class, intent).setup().get();
        // loadState 1 is taken to mean the episode list has arrived; the assertion fails the test
        // if waitFor gives up first.
        assertTrue(waitFor(() -> a.loadState == 1));
        // Settling runs the work the list posts, such as starting playback or showing the unlock
        // popup, before the caller asserts.
        settle();
        return a;
    }

    static boolean playing(EpisodePlayActivity a, long episodeId) {
        // All three must hold, because a locked episode leaves the player detached (getParent
        // null), and the state alone would not show which page the player is on.
        return a.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING && a.currentEpisode.getEpisodeId() == episodeId
                && a.videoView.getParent() != null;
    }

    /** The shown popup of that kind, or null. */
    static <T extends View> T popup(Class<T> type) {
        // ShadowDialog also lists dialogs that were dismissed, so only those still showing are
        // searched; the first match in list order wins.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing()) {
                View v = find(d.getWindow().getDecorView(), type);
                if (v != null) return type.cast(v);
            }
        return null;
    }

    static View find(View v, Class<?> type) {
        // Depth-first search that can match the root itself and returns the first view of the type
        // it meets.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    static void click(View v) {
        // performClick alone leaves posted work pending; settling makes the tap's popups, requests
        // and page changes finish first.
        v.performClick();
        settle();
    }

    /** The drama's episodes as the server now gives them to the logged-in user. */
    static List<EpisodeDetailModel> serverEpisodes(long dramaId) {
        // The map carries the request parameters the index service reads; only dramaId is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("dramaId", dramaId);
        // blockingFirst waits for the first emission, so the result is the server's state at that
        // moment, not the screen's copy.
        Object data = ((ResultModel) ApiService.createIndexService().getEpisodeDetailsALL(map).blockingFirst()).data;
        Gson gson = new Gson();
        // data arrives as untyped maps; writing it to JSON and reading it back with the TypeToken
        // turns it into a typed List<EpisodeDetailModel>.
        return gson.fromJson(gson.toJson(data), new TypeToken<List<EpisodeDetailModel>>() {
        }.getType());
    }

    /**
     * Episode 1001 of drama 101 is free and plays with no popup; 1002 is locked, so opening on it
     * lands on index 1 with the unlock popup and a detached, stopped player.
     */
    @Test
    public void freeEpisodePlaysLockedOneAsksToUnlock() {
        EpisodePlayActivity a = open(101, 0);
        assertEquals(4, a.episodes.size());
        assertEquals("共4集", word(a.binding.toolbarPanel)); // the bar that opens the episode picker
        assertTrue(playing(a, 1001));
        assertNull(popup(UnlockEpisodePopup.class));

        EpisodePlayActivity locked = open(101, 1002);
        assertEquals(1, locked.currentIndex);
        assertNotNull(popup(UnlockEpisodePopup.class));
        assertFalse(locked.videoView.isPlaying());
        assertNull(locked.videoView.getParent());
    }

    static EpisodeAdapter.EpisodeViewHolder page(EpisodePlayActivity a, int position) {
        // Pages are the list's laid-out children, each tagged with its holder; null when no child
        // sits at that layout position.
        for (int i = 0; i < a.recyclerView.getChildCount(); i++) {
            EpisodeAdapter.EpisodeViewHolder h = (EpisodeAdapter.EpisodeViewHolder) a.recyclerView.getChildAt(i).getTag();
            if (h.getLayoutPosition() == position) return h;
        }
        return null;
    }

    static void unlockChoice(boolean ad) {
        // true presses the bottom panel, the reward-ad choice; false presses the top panel, which
        // leads to the beans price popup.
        CardHeaderBinding b = CardHeaderBinding.bind(popup(UnlockEpisodePopup.class).getPopupImplView());
        click(ad ? b.bottomPanel : b.topPanel);
    }

    /**
     * Covers the end of a free episode running into a locked one, and choosing episodes from the
     * picker opened by the toolbar panel.
     */
    @Test
    public void playbackStopsAtLockedEpisodeAndPickerChoosesEpisodes() {
        EpisodePlayActivity a = open(101, 0);
        // 61 s is one second past the 60 s clip, so playback of episode 1 completes and the screen
        // moves on to index 1, which is locked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        settle();
        assertEquals(1, a.currentIndex);
        assertNotNull(popup(UnlockEpisodePopup.class));
        assertFalse(a.videoView.isPlaying());
        // The unlock popup is dismissed so that the next popup lookup finds the picker, not this
        // one.
        popup(UnlockEpisodePopup.class).dismiss();

        click(a.binding.toolbarPanel);
        EpisodeSelectPopup picker = popup(EpisodeSelectPopup.class);
        assertEquals(4, picker.episodeAdapter.getItemCount());
        // The picker's fourth row (child 3) shows its lock icon, matching episode 4 being locked.
        assertEquals(View.VISIBLE, picker.binding.episodeRecycler.getChildAt(3).findViewById(R.id.lock_icon).getVisibility());
        // The third row is episode 1003, which can play without an unlock.
        click(picker.binding.episodeRecycler.getChildAt(2));
        assertTrue(playing(a, 1003));

        click(a.binding.toolbarPanel);
        click(popup(EpisodeSelectPopup.class).binding.episodeRecycler.getChildAt(3));
        assertEquals(3, a.currentIndex);
        assertNotNull(popup(UnlockEpisodePopup.class));
        assertFalse(a.videoView.isPlaying());
    }

    /**
     * Declining or failing the ad must change nothing; only a granted reward unlocks episode 2,
     * both on screen and on the server.
     */
    @Test
    public void rewardAdUnlocksOnlyWhenTheAdRewards() {
        login("13900000011");
        EpisodePlayActivity a = open(101, 1002);
        // No reward is granted yet, so the ad choice leaves the local flag, the server flag and
        // the player unchanged.
        unlockChoice(true);
        assertEquals(0, a.episodes.get(1).getUnlocked());
        assertFalse(a.videoView.isPlaying());
        assertEquals(0, serverEpisodes(101).get(1).getUnlocked());

        // Tapping the locked page's player brings the unlock popup back, which the second
        // unlockChoice needs to find.
        click(page(a, 1).videoView);
        // Ads.grantNextReward makes the next ad report a reward, with that id, back to the app.
        Ads.grantNextReward("ad-42");
        unlockChoice(true);
        assertTrue(waitFor(() -> playing(a, 1002)));
        assertEquals(1, serverEpisodes(101).get(1).getUnlocked());
    }

    /**
     * With no beans the 10-bean unlock is refused and the refusal's action closes the play screen;
     * after sign-in the same unlock succeeds.
     */
    @Test
    public void beansUnlockRefusedWhenShortThenGranted() {
        login("13900000012");
        EpisodePlayActivity a = open(101, 1002);
        unlockChoice(false);
        UnlockInfoPopup info = popup(UnlockInfoPopup.class);
        assertEquals("解锁第2集？", info.binding.priceText.getText().toString());
        assertEquals("10金豆解锁", info.binding.actionText.getText().toString());
        click(info.binding.contentLayout);
        PaymentStatusPopup status = popup(PaymentStatusPopup.class);
        assertEquals("金豆不足", status.binding.titleText.getText().toString());
        assertFalse(a.videoView.isPlaying());
        // The refusal's subtitle finishes the screen, which the assertion after it checks.
        click(status.binding.subtitleText);
        assertTrue(a.isFinishing());

        // Signing in credits this account with beans, enough for the 10-bean price shown above.
        ApiService.createIndexService().toSign().blockingFirst();
        // A new screen is opened because the first one finished.
        EpisodePlayActivity b = open(101, 1002);
        unlockChoice(false);
        click(popup(UnlockInfoPopup.class).binding.contentLayout);
        status = popup(PaymentStatusPopup.class);
        assertEquals("解锁成功", status.binding.titleText.getText().toString());
        click(status.binding.subtitleText);
        assertTrue(waitFor(() -> playing(b, 1002)));
        assertEquals(1, serverEpisodes(101).get(1).getUnlocked());
    }

    /**
     * The picker's play button offers the whole drama at 20 beans; after one sign-in the purchase
     * succeeds and all four episodes are unlocked both locally and on the server.
     */
    @Test
    public void wholeDramaUnlockedFromThePicker() {
        login("13900000013");
        ApiService.createIndexService().toSign().blockingFirst();
        EpisodePlayActivity a = open(101, 0);
        click(a.binding.toolbarPanel);
        click(popup(EpisodeSelectPopup.class).binding.playButton);
        UnlockInfoPopup info = popup(UnlockInfoPopup.class);
        assertEquals("解锁全集？", info.binding.priceText.getText().toString());
        assertEquals("20金豆解锁", info.binding.actionText.getText().toString());
        click(info.binding.contentLayout);
        PaymentStatusPopup status = popup(PaymentStatusPopup.class);
        assertEquals("解锁成功", status.binding.titleText.getText().toString());
        for (EpisodeDetailModel e : a.episodes) assertEquals(1, e.getUnlocked());
        for (EpisodeDetailModel e : serverEpisodes(101)) assertEquals(1, e.getUnlocked());
        click(status.binding.subtitleText);
        // Closing the success popup returns to the picker, which stays showing.
        assertNotNull(popup(EpisodeSelectPopup.class));
    }

    @Test
    public void watchedEpisodeShowsInHistory() {
        login("13900000014");
        // MainActivity is built first and kept running while the episode plays.
        Robolectric.buildActivity(MainActivity.class).setup(); // reports the play position
        EpisodePlayActivity a = open(103, 3003);
        assertTrue(playing(a, 3003));
        // 20 s of the 60 s clip are played before pausing, so the recorded position stays under
        // one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        a.videoView.pause();
        // The position in ms is cut to whole seconds, e.g. 20500 ms gives 20.
        long second = a.videoView.getCurrentPosition() / 1000;
        assertTrue(second >= 20);
        settle();

        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        assertTrue(waitFor(() -> history.adapter.getItemCount() == 1));
        settle();
        RecyclerView list = (RecyclerView) find(history.getWindow().getDecorView(), RecyclerView.class);
        ItemVideoBinding row = ItemVideoBinding.bind(list.getChildAt(0));
        assertEquals("甜心来袭", row.nameText.getText().toString());
        // With under a minute played the row reads 0 minutes and the same second count computed
        // above.
        assertEquals("播放至0分" + second + "秒", row.playTimeText.getText().toString());
        click(list.getChildAt(0));
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(EpisodePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(103, next.getLongExtra("dramaId", 0));
        assertEquals(3003, next.getLongExtra("episodeId", 0));
        // The history row passes that second on, so the play screen can resume from it.
        assertEquals(second, next.getLongExtra("second", 0));
    }
}
