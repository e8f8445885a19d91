/*
 * Tests of build 1.0.2, where the home's IndexFragment seeds 20 short videos into the skit.db
 * database and the feed, play, author, focus, favourites, follows, search and history screens read
 * and change those rows. localBuild must run before any screen opens so the app sees version 1.0.2
 * and the backend serves that build; otherBuilds clears the property so other test classes get
 * their default backend. Assertions read rows through stored, which opens its own read-only
 * connection, so they see what was written to the database. Likes, follows and favourites stay
 * local, while beans for unlocks are spent and checked on the server through beans.
 */
package com.callevex.skit.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.db.DBUtil;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.ResultModel;
import com.callevex.common.util.SpUtils;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.AppTest;
import com.callevex.skit.R;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.dialog.PaymentStatusPopup;
import com.callevex.skit.dialog.UnlockEpisodePopup;
import com.callevex.skit.dialog.UnlockInfoPopup;
import com.callevex.skit.index.IndexFragment;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.main.MainActivity;
import com.callevex.skit.mine.FavoriteLikeActivity;
import com.callevex.skit.mine.FavoriteLikeFragment;
import com.callevex.skit.mine.MyFollowActivity;
import com.callevex.skit.mine.ScreenTest;
import com.callevex.skit.mine.VideoHistoryActivity;
import com.callevex.skit.short_play.LocalAuthorActivity;
import com.callevex.skit.short_play.LocalEpisodePlayActivity;
import com.callevex.skit.short_play.LocalFocusFragment;
import com.callevex.skit.short_play.LocalSearchVideoActivity;
import com.callevex.skit.short_play.ShortPlayFragment;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.WhereCondition;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.EpisodeAdapter;
import app.db.DaoMaster;
import app.ui.binding.CardHeaderBinding;
import app.ui.binding.GridItemBinding;

/**
 * Build 1.0.2, the local short-video variant: its home seeds the short videos into the database and its screens
 * read and write them there.
 */
public class LocalJobsTest extends AppTest {

    @Before
    public void localBuild() {
        // every video URL answers with a one-minute video
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // The versionName is changed on the package info the package manager hands to the app, so
        // the app reads 1.0.2 as its own version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.2";
        // the backend serves build 1.0.2 (no home columns: the app builds its focus and short-video tabs)
        System.setProperty("skit.version", "1.0.2");
    }

    @After
    public void otherBuilds() {
        // Clearing the property keeps the 1.0.2 backend from leaking into later test classes.
        System.clearProperty("skit.version");
    }

    /**
     * Swiping to the second video plays it and keeps writing its play second into its row; the
     * history then shows that second and opens that episode.
     */
    @Test
    public void feedSwipesStoredVideosAndHistoryShowsWhereTheyStopped() {
        MainActivity main = home();
        ShortPlayFragment feed = page(main, ShortPlayFragment.class);
        assertEquals(20, feed.adapter.getItemCount());
        assertEquals("重启我的人生", holder(feed.recyclerView, 0).titleView.getText().toString());

        // setCurrentItem(1) stands for a swipe to the second video.
        feed.binding.pager.setCurrentItem(1);
        assertTrue(waitFor(() -> feed.currentIndex == 1 && feed.videoView.isPlaying()));
        assertEquals("心驰之旅", holder(feed.recyclerView, 1).titleView.getText().toString());
        // isChasingDrama holds the play position in seconds; waiting for 5 makes sure the position
        // has been written at least a few times.
        assertTrue(waitFor(() -> row(1).getIsChasingDrama() >= 5));

        // The home's close button starts the history screen.
        page(main, IndexFragment.class).binding.close.performClick();
        VideoHistoryActivity history = open(shadowOf(main).getNextStartedActivity(), VideoHistoryActivity.class);
        RecyclerView list = list(history.getWindow().getDecorView(), history.adapter);
        assertEquals(1, history.adapter.getItemCount());
        // The row shows the stored second, e.g. 7 gives 播放至0分7秒.
        assertTrue(texts(list.getChildAt(0)).contains("播放至0分" + row(1).getIsChasingDrama() + "秒"));
        list.getChildAt(0).performClick();
        assertEquals(1, started(history, LocalEpisodePlayActivity.class).getLongExtra("episodeId", -1));
    }

    /**
     * Likes, favourites and follows change the stored rows, and every other screen reading those
     * rows shows the change.
     */
    @Test
    public void likesFavouritesAndFollowsAreStoredLocally() {
        MainActivity main = home();
        ShortPlayFragment feed = page(main, ShortPlayFragment.class);
        // A like while logged out only starts LoginActivity, and nothing is stored.
        holder(feed.recyclerView, 0).likeLayout.performClick();
        started(main, LoginActivity.class);
        login("13900000201");
        // The same tap after login stores isLike 1 on row 0.
        holder(feed.recyclerView, 0).likeLayout.performClick();
        assertEquals(1, row(0).getIsLike());
        // a stored video with 41 favourites
        EpisodeDetailModel seeded = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.EpisodeId.eq(3L)).list().get(0);
        seeded.setFavorite(41);
        DBUtil.getShortPlayService().insertOrUpdate(seeded);

        LocalEpisodePlayActivity play = open(episode(3), LocalEpisodePlayActivity.class);
        EpisodeAdapter.EpisodeViewHolder page = holder(play.recyclerView, play.currentIndex);
        long likes = row(3).getLikes();
        page.likeLayout.performClick();
        page.favoriteLayout.performClick();
        // Following marks every row of the episode's account; row 4 is expected to be of the same
        // account.
        page.followButton.performClick();
        EpisodeDetailModel stored = row(3);
        assertEquals(1, stored.getIsLike());
        assertEquals(likes + 1, stored.getLikes());
        assertEquals(1, stored.getIsFavorite());
        assertEquals(42, stored.getFavorite());
        assertEquals("42", page.favoriteCount.getText().toString());
        assertEquals(1, stored.getIsFocusOn());
        assertEquals(1, row(4).getIsFocusOn());
        // The feed's own list shows the like made on the play screen.
        assertEquals(1, feed.episodes.get(3).getIsLike());
        LocalFocusFragment focus = page(main, LocalFocusFragment.class);
        // The focus tab lists the one followed account, demo_user_2.
        assertEquals(1, focus.adapter.getItemCount());
        assertTrue(texts(list(focus.getView(), focus.adapter).getChildAt(0)).contains("demo_user_2"));

        MyFollowActivity follows = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        RecyclerView list = list(follows.getWindow().getDecorView(), follows.adapter);
        assertEquals(1, follows.adapter.getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("demo_user_2"));
        list.getChildAt(0).performClick();
        assertEquals(2, started(follows, LocalAuthorActivity.class).getLongExtra("accountId", -1));

        FavoriteLikeActivity lists = open(new Intent(), FavoriteLikeActivity.class);
        FavoriteLikeFragment liked = ScreenTest.page(lists, FavoriteLikeFragment.class, 0);
        // Two liked videos, episodes 0 and 3, with episode 3 in the second row.
        assertEquals(2, liked.adapter.getItemCount());
        list(lists.getWindow().getDecorView(), liked.adapter).getChildAt(1).performClick();
        assertEquals(3, started(lists, LocalEpisodePlayActivity.class).getLongExtra("episodeId", -1));
        // The second page lists favourites, where only episode 3 is.
        lists.binding.viewPager.setCurrentItem(1);
        settle();
        assertEquals(1, ScreenTest.page(lists, FavoriteLikeFragment.class, 1).adapter.getItemCount());
    }

    /**
     * The first video's avatar opens its account's page of three videos; following needs login and
     * then marks all three rows.
     */
    @Test
    public void authorPageShowsTheAccountsVideosAndFollowsWhenLoggedIn() {
        MainActivity main = home();
        holder(page(main, ShortPlayFragment.class).recyclerView, 0).avatar.performClick();
        LocalAuthorActivity author = open(started(main, LocalAuthorActivity.class), LocalAuthorActivity.class);
        assertEquals("demo_user_1", author.binding.accountNameText.getText().toString());
        assertEquals(3, author.adapter.getItemCount());

        // A follow while logged out starts LoginActivity and changes nothing.
        author.binding.followButton.performClick();
        started(author, LoginActivity.class);
        login("13900000202");
        long shares = row(0).getShares();
        author.binding.followButton.performClick();
        assertEquals("已关注", author.binding.followButton.getText().toString());
        // Following also adds one to row 0's shares count.
        assertEquals(shares + 1, row(0).getShares());
        for (long id = 0; id < 3; id++) {
            assertEquals(1, row(id).getIsFocusOn());
        }

        list(author.getWindow().getDecorView(), author.adapter).getChildAt(2).performClick();
        assertEquals(2, started(author, LocalEpisodePlayActivity.class).getLongExtra("episodeId", -1));
    }

    /**
     * The focus tab recommends the four stored accounts; following one from its card marks all its
     * rows and lists it, and tapping the row opens its author page as followed.
     */
    @Test
    public void focusPageRecommendsStoredAuthorsAndListsTheFollowedOnes() {
        login("13900000203");
        MainActivity main = home();
        LocalFocusFragment focus = page(main, LocalFocusFragment.class);
        assertEquals(4, focus.recommendAdapter.getCount());
        assertEquals(0, focus.adapter.getItemCount());

        View card = focus.binding.banners.getChildAt(0);
        // The first text in the card is taken as the account name.
        String name = texts(card).get(0);
        card.findViewById(R.id.btn_focus).performClick();
        for (EpisodeDetailModel row : stored(EpisodeDetailModelDao.Properties.AccountName.eq(name))) {
            assertEquals(1, row.getIsFocusOn());
        }
        assertEquals(1, focus.adapter.getItemCount());
        View followed = list(focus.getView(), focus.adapter).getChildAt(0);
        assertTrue(texts(followed).contains(name));
        GridItemBinding.bind(followed).rowRoot.performClick();
        Intent author = started(main, LocalAuthorActivity.class);
        assertEquals(name, author.getStringExtra("accountName"));
        assertEquals(1, author.getIntExtra("isFocusOn", 0));
    }

    /**
     * After one sign-in, episode 1 plays, episode 2 asks to unlock, and its beans unlock marks the
     * row, takes beans on the server and resumes play at index 2.
     */
    @Test
    public void oddEpisodePlaysAndEvenOneUnlocksWithBeans() {
        login("13900000204");
        ApiService.createIndexService().toSign().blockingFirst();
        home();
        LocalEpisodePlayActivity free = open(episode(1), LocalEpisodePlayActivity.class);
        assertTrue(waitFor(() -> free.videoView.isPlaying()));
        assertNull(popup(free, UnlockEpisodePopup.class));

        LocalEpisodePlayActivity locked = open(episode(2), LocalEpisodePlayActivity.class);
        assertFalse(locked.videoView.isPlaying());
        // The top panel is the beans choice, which leads to the price popup.
        CardHeaderBinding.bind(popup(locked, UnlockEpisodePopup.class).getPopupImplView()).topPanel.performClick();
        settle();
        popup(locked, UnlockInfoPopup.class).binding.contentLayout.performClick();
        assertTrue(waitFor(() -> popup(locked, PaymentStatusPopup.class) != null));
        PaymentStatusPopup done = popup(locked, PaymentStatusPopup.class);
        assertEquals("解锁成功", done.binding.titleText.getText().toString());
        assertEquals(1, row(2).getUnlocked());
        // beans() reads the server balance, so the spend is checked where it is kept, not only in
        // the row.
        assertEquals("10", beans());

        done.binding.subtitleText.performClick();
        assertTrue(waitFor(() -> locked.currentIndex == 2 && locked.videoView.isPlaying()));
    }

    /**
     * Without a sign-in the account has too few beans: the unlock is refused, the row stays
     * locked, and the refusal's action closes the screen and moves the home to page 1.
     */
    @Test
    public void unlockWithoutBeansIsRefusedAndLeadsToTheMemberCentre() {
        login("13900000205");
        MainActivity main = home();
        LocalEpisodePlayActivity locked = open(episode(4), LocalEpisodePlayActivity.class);
        CardHeaderBinding.bind(popup(locked, UnlockEpisodePopup.class).getPopupImplView()).topPanel.performClick();
        settle();
        popup(locked, UnlockInfoPopup.class).binding.contentLayout.performClick();
        assertTrue(waitFor(() -> popup(locked, PaymentStatusPopup.class) != null));
        PaymentStatusPopup refused = popup(locked, PaymentStatusPopup.class);
        assertEquals("金豆不足", refused.binding.titleText.getText().toString());
        assertEquals(0, row(4).getUnlocked());

        refused.binding.subtitleText.performClick();
        assertTrue(locked.isFinishing());
        assertEquals(1, main.binding.viewPager.getCurrentItem());
    }

    /**
     * The home's episode button opens the local search, which offers three keywords and finds
     * stored videos by name.
     */
    @Test
    public void searchFindsStoredVideosByName() {
        MainActivity main = home();
        page(main, IndexFragment.class).binding.episode.performClick();
        LocalSearchVideoActivity search = open(started(main, LocalSearchVideoActivity.class), LocalSearchVideoActivity.class);
        assertTrue(waitFor(() -> search.recommendKeywords.size() == 3));
        assertTrue(texts(search.binding.hotTagLayout).contains("总裁"));

        // The trailing space is trimmed: two stored names match and the history stores the bare
        // word.
        search.binding.searchInput.setText("搞怪 ");
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, search.adapter.getItemCount());
        assertEquals("搞怪", SpUtils.getString("historical_search"));
        RecyclerView results = list(search.getWindow().getDecorView(), search.adapter);
        assertTrue(texts(results.getChildAt(0)).contains("创意搞怪视频《去游玩》"));
        results.getChildAt(0).performClick();
        // The first result is episode 18.
        assertEquals(18, started(search, LocalEpisodePlayActivity.class).getLongExtra("episodeId", -1));
    }

    /** Issue 32 (29): the author page follows from the stored state, not a stale one in its intent; 10万 reads plain. */
    @Test
    public void authorFollowStartsFromTheStoredState() {
        // home runs before login so the rows are seeded first.
        home();
        login("13900000206");
        EpisodeDetailModel first = row(0);
        // 100000 likes on row 0 must read 10万 on the author page.
        first.setLikes(100000);
        DBUtil.getShortPlayService().insertOrUpdate(first);
        long shares = row(0).getShares();
        // The intent claims isFocusOn 1, but row 0 is not followed, so the button must start from
        // the stored state and read 关注.
        Intent stale = new Intent().putExtra("accountId", first.getAccountId()).putExtra("isFocusOn", 1);
        LocalAuthorActivity author = open(stale, LocalAuthorActivity.class);
        assertEquals("10万", author.binding.likeCountText.getText().toString());
        assertEquals("关注", author.binding.followButton.getText().toString());
        author.binding.followButton.performClick();
        assertEquals("已关注", author.binding.followButton.getText().toString());
        assertEquals(1, row(0).getIsFocusOn());
        // The follow adds one to row 0's shares count, as in the author test above.
        assertEquals(shares + 1, row(0).getShares());
    }

    /** Issue 32 (74, 80): a like and a favourite count reaching 100000 read 10万. */
    @Test
    public void countsOfTenWanReadPlain() {
        // Seeding 99999 means one tap on like and one on favourite takes each count to 100000,
        // which must read 10万.
        home();
        EpisodeDetailModel seeded = row(3);
        seeded.setLikes(99999);
        seeded.setFavorite(99999);
        DBUtil.getShortPlayService().insertOrUpdate(seeded);
        LocalEpisodePlayActivity play = open(episode(3), LocalEpisodePlayActivity.class);
        EpisodeAdapter.EpisodeViewHolder page = holder(play.recyclerView, play.currentIndex);
        page.likeLayout.performClick();
        page.favoriteLayout.performClick();
        assertEquals("10万", page.likeCount.getText().toString());
        assertEquals("10万", page.favoriteCount.getText().toString());
    }

    /** The home of build 1.0.2; its IndexFragment stores the 20 short videos on the first start. */
    private static MainActivity home() {
        // Seeding is done once the database holds all 20 rows; settling then lets the tabs load
        // from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> DBUtil.getShortPlayService().queryAll().size() == 20));
        settle();
        return main;
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Searches the top-level fragments and one level of their child fragments, and fails the
        // test when none is of the type.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return type.cast(tab);
            }
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static EpisodeAdapter.EpisodeViewHolder holder(RecyclerView pages, int position) {
        // Pages are the list's laid-out children tagged with their holders; fails the test when no
        // child is at that position.
        for (int i = 0; i < pages.getChildCount(); i++) {
            EpisodeAdapter.EpisodeViewHolder holder = (EpisodeAdapter.EpisodeViewHolder) pages.getChildAt(i).getTag();
            if (holder.getLayoutPosition() == position) {
                return holder;
            }
        }
        throw new AssertionError("page " + position + " not shown");
    }

    private static EpisodeDetailModel row(long episodeId) {
        // get(0) fails the test when no row has that episode id.
        return stored(EpisodeDetailModelDao.Properties.EpisodeId.eq(episodeId)).get(0);
    }

    /** Rows as stored, read past the app's session (whose cache holds the screens' own objects). */
    private static List<EpisodeDetailModel> stored(WhereCondition where) {
        // A separate read-only connection to skit.db; IdentityScopeType.None makes the session
        // build fresh objects, not return cached ones.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("skit.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            // list() builds the rows before the finally block closes the connection.
            return new DaoMaster(db).newSession(IdentityScopeType.None).getEpisodeDetailModelDao().queryBuilder()
                    .where(where).list();
        } finally {
            db.close();
        }
    }

    /** The extras the feed, author page, search and history pass to the play screen. */
    private static Intent episode(long episodeId) {
        // Local videos are opened with dramaId 0 and the stored frontSnap as their cover.
        return new Intent().putExtra("dramaId", 0L).putExtra("episodeId", episodeId)
                .putExtra("frontCover", row(episodeId).getFrontSnap());
    }

    /**
     * Builds the screen through resume and settles so its loads and popups are done.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static Intent started(Activity from, Class<? extends Activity> type) {
        // Taking the next started intent uses it up, so each call checks the next start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String beans() {
        // The server's user info is read as a map and beanBalance is returned as text.
        Object data = ((ResultModel) ApiService.createUserService().getUserInfo().blockingFirst()).data;
        return String.valueOf(((Map<?, ?>) data).get("beanBalance"));
    }

    private static <T extends View> T popup(Activity activity, Class<T> type) {
        // The activity's own window is searched first; the shown dialogs only while nothing is
        // found.
        T found = find(activity.getWindow().getDecorView(), type);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (found == null && dialog.isShowing()) {
                found = find(dialog.getWindow().getDecorView(), type);
            }
        }
        return found;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Views no longer attached to a window are skipped, so a popup that was closed does not
        // count.
        if (type.isInstance(view) && view.isAttachedToWindow()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list that shows this adapter's rows. */
    private static RecyclerView list(View view, RecyclerView.Adapter<?> adapter) {
        // The main looper is idled first so pending layout has filled the lists; the match is by
        // the adapter instance, not by type alone.
        shadowOf(Looper.getMainLooper()).idle();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() == adapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Texts are gathered depth-first in view order, so get(0) is the first text shown in the
        // view.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
