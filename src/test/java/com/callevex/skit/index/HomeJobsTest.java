/*
 * Robolectric tests of the home screen: the tabs the server config defines, the drama feed with
 * its categories and banner, the recommended video feed with its like, favourite, follow and share
 * buttons, its progress reports and player release, and how feed adapters format counts and rebind
 * pages. home starts MainActivity and waits for IndexFragment's pager adapter, and page finds a
 * tab's fragment among IndexFragment's child fragments; AuthorJobsTest reuses both. A @Before hook
 * gives every media source a 60-second duration so the feed's player can reach STATE_PLAYING.
 */
package com.callevex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callevex.skit.AppTest;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.main.MainActivity;
import com.callevex.skit.mine.VideoHistoryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.adapter.AuthorDramaGridAdapter;
import app.adapter.EpisodeAdapter;
import app.ui.binding.ProfileHeaderBinding;
import event.EventMessage;
import user.UserManager;
import xyz.doikki.videoplayer.player.VideoView;

/** H1-H5: the home tabs, the drama feed, opening a drama and the recommended feed with its buttons. */
public class HomeJobsTest extends AppTest {
    @Before
    public void media() {
        // Without media info for the videos' URLs the shadow player could not prepare them, and
        // the waits for STATE_PLAYING would fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Starts the app's main screen and waits for the home tabs the server config names. */
    static IndexFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment of the activity is cast to IndexFragment, so another fragment added
        // ahead of it would make the cast fail.
        IndexFragment index = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> index.binding.pager.getAdapter() != null));
        return index;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(IndexFragment index, Class<T> type) {
        // Returns the first attached child fragment of the requested type, or null if none is
        // attached; callers select the tab first where they need it.
        for (Fragment f : index.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeTabsComeFromTheConfig() {
        IndexFragment index = home();
        // Three tabs with position 2 selected at start; instantiateItem is called per position to
        // check which fragment class each tab yields.
        assertEquals(3, index.binding.pager.getAdapter().getCount());
        assertEquals("关注", index.binding.pager.getAdapter().getPageTitle(0));
        assertEquals("推荐", index.binding.pager.getAdapter().getPageTitle(1));
        assertEquals("剧场", index.binding.pager.getAdapter().getPageTitle(2));
        assertEquals(2, index.binding.pager.getCurrentItem());
        assertTrue(index.binding.pager.getAdapter().instantiateItem(index.binding.pager, 0) instanceof FocusFragment);
        assertTrue(index.binding.pager.getAdapter().instantiateItem(index.binding.pager, 1) instanceof RecommendFragment);
        assertTrue(index.binding.pager.getAdapter().instantiateItem(index.binding.pager, 2) instanceof SkitFragment);

        index.binding.close.performClick(); // history is open to guests
        assertEquals(VideoHistoryActivity.class.getName(), started(index.getActivity()));
        index.binding.episode.performClick();
        Intent search = shadowOf(index.getActivity()).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), search.getComponent().getClassName());
        // The search opened from the hint view must carry search_type 1.
        assertEquals(1, search.getIntExtra("search_type", 0));
    }

    @Test
    public void dramaFeedByCategoryOpensDramas() {
        IndexFragment index = home();
        SkitFragment skit = page(index, SkitFragment.class);
        assertTrue(waitFor(() -> skit.adapter.getItemCount() == 1));
        settle();
        // Two real banner items, three categories and a non-empty hint; the list starts filtered
        // by the first category, whose only drama is 101.
        assertEquals(2, skit.binding.banner.getRealCount());
        assertEquals(3, skit.binding.gridView.getAdapter().getItemCount());
        assertTrue(index.binding.episode.getHint().length() > 0);
        assertEquals(101, ((AuthorDramaModel) skit.adapter.getItem(0)).getDramaId()); // first category selected

        // Choosing the second category must reload the list to drama 102, and a load-more on its
        // single page must leave exactly one item.
        skit.binding.gridView.getChildAt(1).performClick();
        assertTrue(waitFor(() -> ((AuthorDramaModel) skit.adapter.getItem(0)).getDramaId() == 102));
        skit.onLoadMore(skit.binding.refreshLayout); // the category has one page only
        settle();
        assertEquals(1, skit.adapter.getItemCount());

        ((RecyclerView) skit.binding.listView).getChildAt(0).performClick();
        // The list row must open EpisodePlayActivity for drama 102 with the drama's cover.
        Intent open = shadowOf(index.getActivity()).getNextStartedActivity();
        assertEquals(EpisodePlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(102, open.getLongExtra("dramaId", 0));
        assertEquals("https://img.example.com/drama/102.jpg", open.getStringExtra("frontCover"));

        // The banner page currently shown is clicked through ViewPager2's inner RecyclerView;
        // which page is current is not fixed, so the expected cover is derived from the drama id:
        // 101 gives banner/1.jpg, 102 gives banner/2.jpg.
        ViewPager2 banner = skit.binding.banner.getViewPager2();
        ((RecyclerView) banner.getChildAt(0)).findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        open = shadowOf(index.getActivity()).getNextStartedActivity(); // banner 1 shows drama 101, banner 2 drama 102
        long dramaId = open.getLongExtra("dramaId", 0);
        assertEquals("https://img.example.com/banner/" + (dramaId - 100) + ".jpg", open.getStringExtra("frontCover"));
    }

    @Test
    public void recommendedFeedPlaysAndTakesLikesFavouritesFollowsShares() throws Exception {
        login("13900000021");
        IndexFragment index = home();
        index.binding.pager.setCurrentItem(1);
        RecommendFragment feed = page(index, RecommendFragment.class);
        assertTrue(waitFor(() -> feed.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING));
        assertEquals(7, feed.episodes.size()); // the free episodes
        assertEquals(1001, feed.episodes.get(feed.currentIndex).getEpisodeId());

        // The first page's holder is read from its item view's tag; like, favourite and follow are
        // all clicked before one settle, then the counts must read 321 and 46, the follow button
        // must be invisible and the server's first episode of drama 101 must have all three flags
        // set.
        EpisodeAdapter.EpisodeViewHolder row = (EpisodeAdapter.EpisodeViewHolder) feed.recyclerView.getChildAt(0).getTag();
        row.likeLayout.performClick();
        row.favoriteLayout.performClick();
        row.followButton.performClick();
        settle();
        assertEquals("321", row.likeCount.getText().toString());
        assertEquals("46", row.favoriteCount.getText().toString());
        assertEquals(View.INVISIBLE, row.followButton.getVisibility());
        EpisodeDetailModel onServer = PlayJobsTest.serverEpisodes(101).get(0);
        assertEquals(1, onServer.getIsLike());
        assertEquals(1, onServer.getIsFavorite());
        assertEquals(1, onServer.getIsFocusOn());

        // An 8x8 PNG in the cache directory gives a poster that loads from a file URI.
        File poster = new File(feed.getContext().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> posters = UserManager.getInstance().getConfig().getPosterList(); // a poster the test can load offline
        posters.clear();
        posters.add(poster.toURI().toString());
        row.shareCount.performClick();
        // The chooser is started asynchronously, so peekNextStartedActivity is polled, leaving the
        // intent queued, before it is taken; the wrapped EXTRA_INTENT must be ACTION_SEND of
        // image/jpeg.
        assertTrue(waitFor(() -> shadowOf(index.getActivity()).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(index.getActivity()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
    }

    /** Counts the feed's progress reports. */
    public static class Reports {
        /**
         * count holds the video_play messages received while registered, and paused keeps the
         * bundles of video_paused messages; the class and method are public so EventBus can call
         * on.
         */
        int count;
        final List<Bundle> paused = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            if ("video_play".equals(message.getType())) count++;
            if ("video_paused".equals(message.getType())) paused.add(message.getBundle());
        }
    }

    /**
     * After a pause and resume the feed reports progress once per 5 s; a swipe reports no zero progress for the
     * episode left; destroyed, it lets the player go.
     */
    @Test
    public void feedReportsOnceAfterResumeAndReleasesThePlayer() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        IndexFragment index = (IndexFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> index.binding.pager.getAdapter() != null));
        index.binding.pager.setCurrentItem(1);
        RecommendFragment feed = page(index, RecommendFragment.class);
        assertTrue(waitFor(() -> feed.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING));
        feed.videoView.pause();
        feed.videoView.resume();
        // Idling the main looper after pause and resume runs what they posted before the collector
        // is registered, so it counts only later reports.
        shadowOf(Looper.getMainLooper()).idle();
        Reports reports = new Reports();
        EventBus.getDefault().register(reports);
        // Advancing the looper clock by 5 s must yield exactly one video_play report, so the
        // resume adds no second report per period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, reports.count);
        // The episode being left is recorded before the swipe; no paused report may give it
        // position 0.
        long left = feed.episodes.get(feed.currentIndex).getEpisodeId();
        int next = feed.currentIndex + 1;
        feed.binding.pager.setCurrentItem(next);
        assertTrue(waitFor(() -> feed.currentIndex == next && feed.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING));
        settle();
        for (Bundle report : reports.paused) {
            assertFalse(report.getLong("episodeId") == left && report.getLong("currentPosition") == 0);
        }
        EventBus.getDefault().unregister(reports);
        // Destroying the whole activity through its controller must leave the feed's player at
        // STATE_IDLE.
        main.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, feed.videoView.getCurrentPlayState());
    }

    /** Counts of whole tens of 万 read plainly on a feed page, an author's drama row and a drama card. */
    @Test
    public void tenWanCountsReadPlainly() {
        // Each adapter is driven by hand on a bare Activity: EpisodeAdapter through
        // onCreateViewHolder and onBindViewHolder, AuthorDramaGridAdapter through getView and
        // DefVideoViewHolder through bindTo.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EpisodeDetailModel episode = new EpisodeDetailModel(101, 1001, "cover");
        episode.setUrl("https://video.example.com/1001.mp4");
        episode.setLikes(100000);
        EpisodeAdapter feed = new EpisodeAdapter(host, Collections.singletonList(episode), 0);
        EpisodeAdapter.EpisodeViewHolder page = feed.onCreateViewHolder(new FrameLayout(host), 0);
        feed.onBindViewHolder(page, 0);
        // 100000 likes must read as 10 with the 万 suffix and no fractional part; 200000 plays
        // below must read as 20 the same way.
        assertEquals("10万", page.likeCount.getText().toString());

        AuthorDramaModel drama = new AuthorDramaModel();
        drama.setPlayQuantity(200000);
        View row = new AuthorDramaGridAdapter(host, Collections.singletonList(drama)).getView(0, null, new FrameLayout(host));
        assertEquals("20万", ((TextView) row.findViewById(R.id.play_count_text)).getText().toString());
        DefVideoViewHolder card = new DefVideoViewHolder(host, new FrameLayout(host));
        card.bindTo(0, drama, null);
        assertEquals("20万", ((ProfileHeaderBinding) card.mBinding).worksText.getText().toString());
    }

    /** A feed page bound again to an episode without a video keeps no taps or words of the last one; a null entry detaches. */
    @Test
    public void reboundFeedPageForgetsItsLastEpisode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EpisodeDetailModel playable = new EpisodeDetailModel(101, 1001, "cover");
        playable.setUrl("https://video.example.com/1001.mp4");
        playable.setName("重生之我是总裁");
        List<EpisodeDetailModel> tapped = new ArrayList<>();
        // The second episode has an empty cover and no URL, so binding it over the first checks
        // that the page drops the first episode's listeners and title.
        EpisodeAdapter feed = new EpisodeAdapter(host, Arrays.asList(playable, new EpisodeDetailModel(101, 1002, "")), 0);
        feed.setListener((v, holder, position, episode) -> tapped.add(episode));
        EpisodeAdapter.EpisodeViewHolder page = feed.onCreateViewHolder(new FrameLayout(host), 0);
        feed.onBindViewHolder(page, 0);
        feed.onBindViewHolder(page, 1);
        page.likeLayout.performClick();
        page.videoView.performClick();
        // Clicks on the rebound page must reach no listener, and the title must be empty rather
        // than the first episode's name.
        assertTrue(tapped.isEmpty());
        assertEquals("", page.titleView.getText().toString());

        RecyclerView pages = new RecyclerView(host);
        pages.setLayoutManager(new LinearLayoutManager(host));
        // A list holding a single null entry must still lay out one page without throwing.
        pages.setAdapter(new EpisodeAdapter(host, Collections.singletonList(null), 0));
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        assertEquals(1, pages.getChildCount());
        pages.setAdapter(null); // the null entry's page detaches
    }
}
