/*
 * Robolectric tests of the networked and local episode players, the two feeds, poster sharing from
 * several screens and the report form. Shared helpers seed the local episode table, host a
 * fragment in a bare FragmentActivity, read columns straight from the database and empty or spoil
 * the poster list in the user config. Results are observed through stored rows, started intents,
 * the latest dialog's visibility, EventBus reports and the feedback entries the test server
 * records. Several share checks have no assertion and pass as long as the call throws nothing.
 */
package com.callevex.skit.faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.db.DBUtil;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.AppTest;
import com.callevex.skit.R;
import com.callevex.skit.bean.ConfigModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.index.EpisodePlayActivity;
import com.callevex.skit.index.RecommendFragment;
import com.callevex.skit.index.SignActivity;
import com.callevex.skit.mine.ScreenTest;
import com.callevex.skit.short_play.LocalEpisodePlayActivity;
import com.callevex.skit.short_play.ReportActivity;
import com.callevex.skit.short_play.ShortPlayFragment;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import event.EventMessage;
import user.UserManager;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** Faults of playback (networked and local), the feed, poster sharing and the report form. */
public class PlayFaultsTest extends AppTest {

    @Before
    public void mediaPlays() {
        // MediaInfo(60000, 0) gives every data source a 60000 ms duration and no preparation
        // delay, so the players under test can prepare and reach playing states.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static void noPosters() {
        // An empty posterList is the state in which each share call must return without effect.
        UserManager.getInstance().setConfig(new Gson().fromJson("{\"posterList\":[]}", ConfigModel.class));
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when this returns; the
        // host is handed back for reading started intents or removing the fragment.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Stores three episodes of one author locally; the first is locked. */
    static void storeEpisodes() {
        // Seeds episodes 2002, 2003 and 2004 of drama 102 under account 2: only i == 0 (episode
        // 2002) is stored with unlocked 0, and every row starts with a favourite count of 8, which
        // the favourite check expects to become 9.
        for (int i = 0; i < 3; i++) {
            EpisodeDetailModel e = new EpisodeDetailModel(102, 2002 + i, "cover");
            e.setAccountId(2);
            e.setUrl("https://video.example.com/" + (2002 + i) + ".mp4");
            e.setUnlocked(i == 0 ? 0 : 1);
            e.setFavorite(8);
            DBUtil.getShortPlayService().insertOrUpdate(e);
        }
    }

    /** Reads a column of a stored episode from the table itself (not greenDAO's cached entity). */
    static long stored(long episodeId, String column) {
        // A raw cursor over the query reads the table row itself, and try-with-resources closes
        // it; the episode must be stored, since the result of moveToFirst is not checked before
        // getLong.
        try (Cursor c = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.EpisodeId.eq(episodeId)).buildCursor().query()) {
            c.moveToFirst();
            return c.getLong(c.getColumnIndexOrThrow(column));
        }
    }

    /** F4: after an unlock the episode at index 0 plays. F17: sharing with no posters does nothing. */
    @Test
    public void unlockPlaysFirstEpisode() {
        login("13900000401");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodePlayActivity.class)
                .putExtra("dramaId", 101L).putExtra("episodeId", 1003L).putExtra("frontCover", "x");
        EpisodePlayActivity a = Robolectric.buildActivity(EpisodePlayActivity.class, intent).setup().get();
        // Loading must have finished (loadState 1) with episode 1003 current before the unlock is
        // tried, or the index-0 entry could change under it.
        assertTrue(waitFor(() -> a.loadState == 1 && a.currentEpisode.getEpisodeId() == 1003));
        settle();
        a.unlockByAd(a.episodes.get(0), "ad-1", 0, false, false);
        // Unlocking the entry at index 0 must move playback to episode 1001, the first of the
        // list, rather than stay on 1003.
        assertTrue(waitFor(() -> a.currentEpisode.getEpisodeId() == 1001));
        noPosters();
        a.shareEpisodePoster();
    }

    /** F4, F6: the local variant plays index 0 after the unlock, stores the unlock and the favourite count. */
    @Test
    public void localUnlockAndFavouriteStored() {
        login("13900000402");
        storeEpisodes();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalEpisodePlayActivity.class)
                .putExtra("dramaId", 102L).putExtra("episodeId", 2002L);
        LocalEpisodePlayActivity a = Robolectric.buildActivity(LocalEpisodePlayActivity.class, intent).setup().get();
        settle();
        a.unlockEpisodeWithAd(a.episodes.get(0), "ad-1", 0, false, false);
        // Episode 2002 was stored with UNLOCKED 0; after the unlock the video view must be
        // attached to a page and the row must read 1.
        assertTrue(waitFor(() -> a.videoView.getParent() != null));
        assertEquals(1, stored(2002, "UNLOCKED"));
        a.recyclerView.getChildAt(0).findViewById(R.id.q1).performClick();
        // The click on the first page's q1 view must store FAVORITE 9, one above the seeded 8.
        assertEquals(9, stored(2002, "FAVORITE"));
        noPosters();
        a.shareRandomPoster();
    }

    /** F6: the local feed stores the like count with the like. F17: no posters, no share. */
    @Test
    public void localFeedLikeCountStored() {
        login("13900000403");
        storeEpisodes();
        ShortPlayFragment feed = new ShortPlayFragment();
        host(feed);
        settle();
        View page = feed.recyclerView.getChildAt(0);
        long id = feed.episodes.get(0).getEpisodeId();
        page.findViewById(R.id.H1).performClick();
        // storeEpisodes sets no likes, so one click on the first page's H1 view must bring the
        // stored LIKES of that episode to exactly 1.
        assertEquals(1, stored(id, "LIKES"));
        noPosters();
        feed.sharePoster();
    }

    /** F8: opening a feed episode passes its drama and episode ids. F17: no posters, no share. */
    @Test
    public void feedOpensEpisodeWithItsIds() {
        RecommendFragment feed = new RecommendFragment();
        FragmentActivity host = host(feed);
        View play = new View(host);
        play.setId(R.id.M3);
        // The listener is called directly with a bare view carrying id M3, a null holder and
        // position 0; the started intent must carry the model's drama id 101 and episode id 1003
        // as long extras.
        feed.itemClickListener.onEpisodeAction(play, null, 0, new EpisodeDetailModel(101, 1003, "cover"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(101L, started.getLongExtra("dramaId", 0));
        assertEquals(1003L, started.getLongExtra("episodeId", 0));
        noPosters();
        feed.sharePosterImage();
    }

    /** A poster that is empty or fails to load takes the loading spinner away again. */
    static void sharesBadPosters(Runnable share) {
        // Two bad posters are tried in turn, an empty string and a file URL with no file behind
        // it; for each, the config gets a one-entry poster list, the share runs, and the latest
        // dialog must end up hidden. The JSON is built by concatenation, so a poster string must
        // not contain a quote.
        for (String poster : new String[] {"", "file:///missing/poster.png"}) {
            UserManager.getInstance().setConfig(new Gson().fromJson("{\"posterList\":[\"" + poster + "\"]}", ConfigModel.class));
            share.run();
            assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        }
    }

    /** The feed, the play screen and the check-in screen each hide their spinner when the poster can't be had. */
    @Test
    public void badPosterHidesTheSpinner() {
        login("13900000406");
        RecommendFragment feed = new RecommendFragment();
        host(feed);
        // More than one episode in the feed shows its list has loaded before the share is tried.
        assertTrue(waitFor(() -> feed.episodes.size() > 1));
        sharesBadPosters(feed::sharePosterImage);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodePlayActivity.class)
                .putExtra("dramaId", 101L).putExtra("episodeId", 1001L).putExtra("frontCover", "x");
        EpisodePlayActivity play = Robolectric.buildActivity(EpisodePlayActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> play.loadState == 1));
        sharesBadPosters(play::shareEpisodePoster);

        RecyclerView tasks = signTasks();
        // The share task sits at adapter position 2 and is clicked through its v3 view; the holder
        // can be found only because signTasks laid the list out.
        sharesBadPosters(() -> tasks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.v3).performClick());
    }

    /** The check-in screen's task list, loaded and laid out. */
    static RecyclerView signTasks() {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // A title starting with the balance prefix shows the check-in data has arrived; the list
        // is then measured and laid out at 1080x1920 so holders for its visible positions exist.
        assertTrue(waitFor(() -> sign.binding.titleText.getText().toString().startsWith("当前余额:")));
        RecyclerView tasks = sign.binding.taskList;
        tasks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 1080, 1920);
        return tasks;
    }

    /** F17: the check-in screen's share task with no posters does nothing. */
    @Test
    public void signShareWithoutPosters() {
        login("13900000404");
        RecyclerView tasks = signTasks();
        noPosters();
        // With the empty poster list, clicking the share task must throw nothing; no assertion
        // follows.
        tasks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.v3).performClick();
    }

    /** F9: the report keeps content and contact apart and is sent once for several images. */
    @Test
    public void reportSentOnceWithContentAndContact() throws Exception {
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class).setup().get();
        r.binding.contentInput.setText("内容违规");
        r.binding.contactInput.setText("13900000405");
        // Before any image is added, the add tile must show its label.
        assertEquals("添加图片", word(r.findViewById(R.id.add_layout)));
        // Two temp files of three bytes each are added straight to the adapter's data, so the
        // submit has two real files to upload.
        for (int i = 0; i < 2; i++) {
            File file = File.createTempFile("shot", ".jpg");
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getPath());
            r.imageAdapter.getData().add(media);
        }
        // The count taken before submitting marks where this test's feedback begins, so entries
        // from earlier tests are left out of the slice.
        int before = server.feedback().size();
        r.binding.submitButton.performClick();
        assertTrue(waitFor(r::isFinishing));
        // Letting pending work run after finishing lets a late second send show up, which would
        // break the single-entry check; imageUrl must hold two comma-separated values.
        settle();
        List<Map<String, Object>> sent = server.feedback().subList(before, server.feedback().size());
        assertEquals(1, sent.size());
        assertEquals("内容违规", sent.get(0).get("content"));
        assertEquals("13900000405", sent.get(0).get("contact"));
        assertEquals(2, String.valueOf(sent.get(0).get("imageUrl")).split(",").length);
    }

    /** Issue 32 (48, 45): a failed image upload ends the submit and says so; a second submit sends the form. */
    @Test
    public void reportUploadFailureEndsSubmitAndRetrySends() throws Exception {
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class).setup().get();
        r.binding.contentInput.setText("内容违规");
        r.binding.contactInput.setText("13900000406");
        File file = File.createTempFile("shot", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        r.imageAdapter.getData().add(media);
        // Deleting the file after it was added makes the upload fail while the adapter still lists
        // its path.
        file.delete();
        r.binding.submitButton.performClick();
        assertTrue(ScreenTest.toastShown("图片上传失败"));
        // The failure must show its toast and leave no progress dialog showing, so the form stays
        // usable for another submit.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Writing bytes to the same path makes the listed image uploadable again, so the second
        // click must add exactly one entry and finish the screen.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        int before = server.feedback().size();
        r.binding.submitButton.performClick();
        assertTrue(waitFor(r::isFinishing));
        assertEquals(before + 1, server.feedback().size());
    }

    /**
     * Issue 32 (53, 57, 31): after two refreshes a page switch plays once and reports no zero progress for the page
     * left; the player is released with the feed.
     */
    @Test
    public void feedSwitchPlaysOnceAndReleasesPlayer() {
        storeEpisodes();
        ShortPlayFragment feed = new ShortPlayFragment();
        FragmentActivity host = host(feed);
        settle();
        // Two refreshes in a row come before the switch; the switch must then pass through
        // STATE_PREPARING exactly once, so two prepares for one page would fail the count.
        feed.onRefresh(feed.binding.refreshLayout);
        feed.onRefresh(feed.binding.refreshLayout);
        assertTrue(waitFor(() -> feed.videoView.isPlaying()));
        settle();
        // The episode at index 0 is the one left by the switch to index 1; no paused report may
        // give it position 0.
        long left = feed.episodes.get(0).getEpisodeId();
        List<Integer> states = new ArrayList<>();
        // The listener is added only after the first page plays and settles, so it records just
        // the states the page switch causes.
        feed.videoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                states.add(state);
            }
        });
        PauseReports reports = new PauseReports();
        // The collector is registered only around the switch, so the reports it holds come from
        // that switch.
        EventBus.getDefault().register(reports);
        feed.binding.pager.setCurrentItem(1);
        assertTrue(waitFor(() -> feed.currentIndex == 1 && feed.videoView.isPlaying()));
        settle();
        EventBus.getDefault().unregister(reports);
        assertEquals(1, Collections.frequency(states, BaseVideoView.STATE_PREPARING));
        for (Bundle report : reports.paused) {
            assertFalse(report.getLong("episodeId") == left && report.getLong("currentPosition") == 0);
        }
        // commitNow removes the fragment at once, running its teardown, after which the player
        // must be back at STATE_IDLE.
        host.getSupportFragmentManager().beginTransaction().remove(feed).commitNow();
        assertEquals(BaseVideoView.STATE_IDLE, feed.videoView.getCurrentPlayState());
    }

    /** Collects the feed's "video_paused" reports. */
    public static class PauseReports {
        final List<Bundle> paused = new ArrayList<>();

        @Subscribe
        public void on(EventMessage event) {
            if ("video_paused".equals(event.getType())) paused.add(event.getBundle());
        }
    }

    /** Issue 32 (56, 54): a poster that fails to load ends the loading indicator on the feed and the local player. */
    @Test
    public void posterFailureEndsLoading() {
        storeEpisodes();
        // The only poster points at files/none.jpg on the test server, which the test expects to
        // fail loading.
        UserManager.getInstance().setConfig(new Gson().fromJson(
                "{\"posterList\":[\"" + server.getBaseUrl() + "files/none.jpg\"]}", ConfigModel.class));
        ShortPlayFragment feed = new ShortPlayFragment();
        host(feed);
        settle();
        feed.sharePoster();
        // The dialog must show right after the call and then close by itself once the load fails;
        // the two checks prove the spinner was both shown and dismissed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalEpisodePlayActivity.class)
                .putExtra("dramaId", 102L).putExtra("episodeId", 2003L);
        // Episode 2003 was seeded as unlocked, so the local player opens without an unlock step.
        LocalEpisodePlayActivity a = Robolectric.buildActivity(LocalEpisodePlayActivity.class, intent).setup().get();
        settle();
        a.shareRandomPoster();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
