package com.callevex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callevex.skit.AppTest;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.main.MainActivity;
import com.callevex.skit.mine.VideoHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.adapter.EpisodeAdapter;
import user.UserManager;
import xyz.doikki.videoplayer.player.VideoView;

/** H1-H5: the home tabs, the drama feed, opening a drama and the recommended feed with its buttons. */
public class HomeJobsTest extends AppTest {
    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Starts the app's main screen and waits for the home tabs the server config names. */
    static IndexFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IndexFragment index = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> index.binding.pager.getAdapter() != null));
        return index;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(IndexFragment index, Class<T> type) {
        for (Fragment f : index.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeTabsComeFromTheConfig() {
        IndexFragment index = home();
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
        assertEquals(1, search.getIntExtra("search_type", 0));
    }

    @Test
    public void dramaFeedByCategoryOpensDramas() {
        IndexFragment index = home();
        SkitFragment skit = page(index, SkitFragment.class);
        assertTrue(waitFor(() -> skit.adapter.getItemCount() == 1));
        settle();
        assertEquals(2, skit.binding.banner.getRealCount());
        assertEquals(3, skit.binding.gridView.getAdapter().getItemCount());
        assertTrue(index.binding.episode.getHint().length() > 0);
        assertEquals(101, ((AuthorDramaModel) skit.adapter.getItem(0)).getDramaId()); // first category selected

        skit.binding.gridView.getChildAt(1).performClick();
        assertTrue(waitFor(() -> ((AuthorDramaModel) skit.adapter.getItem(0)).getDramaId() == 102));
        skit.onLoadMore(skit.binding.refreshLayout); // the category has one page only
        settle();
        assertEquals(1, skit.adapter.getItemCount());

        ((RecyclerView) skit.binding.listView).getChildAt(0).performClick();
        Intent open = shadowOf(index.getActivity()).getNextStartedActivity();
        assertEquals(EpisodePlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(102, open.getLongExtra("dramaId", 0));
        assertEquals("https://img.example.com/drama/102.jpg", open.getStringExtra("frontCover"));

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

        File poster = new File(feed.getContext().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> posters = UserManager.getInstance().getConfig().getPosterList(); // a poster the test can load offline
        posters.clear();
        posters.add(poster.toURI().toString());
        row.shareCount.performClick();
        assertTrue(waitFor(() -> shadowOf(index.getActivity()).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(index.getActivity()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
    }
}
