/*
 * Robolectric tests of an author's page, following and unfollowing from it, the followed-authors
 * tab on the home screen and the user's follow list. author opens the page the way the feeds do
 * and waits for its episode grid, follows asks the server for the follow state through ApiService,
 * and started reads the next intent an activity launched. click and find come from PlayJobsTest
 * and home and page from HomeJobsTest, so those helpers must keep their signatures.
 */
package com.callevex.skit.index;

import static com.callevex.skit.index.PlayJobsTest.click;
import static com.callevex.skit.index.PlayJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.network.ApiService;
import com.callevex.common.network.ResultModel;
import com.callevex.skit.AppTest;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorInfoModel;
import com.callevex.skit.mine.MyFollowActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.ui.binding.CoverLabelBinding;
import app.ui.binding.GridItemBinding;
import app.ui.binding.ImageTextButtonBinding;

/** A1-A4: an author's page, following and unfollowing, the followed-authors feed and the user's follows. */
public class AuthorJobsTest extends AppTest {
    /** Opens an author as the feeds do: header from the extras, the rest from the server. */
    static AuthorActivity author(long accountId, String name) {
        // isFocusOn 0 makes the page start as not followed; name and avatar come from the extras
        // while the rest is loaded, so a non-empty adapter marks the load as done.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorActivity.class).putExtra("accountId", accountId)
                .putExtra("avatar", "avatar").putExtra("accountName", name).putExtra("isFocusOn", 0);
        AuthorActivity a = Robolectric.buildActivity(AuthorActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> a.adapter.getItemCount() > 0));
        settle();
        return a;
    }

    /** Whether the logged-in user follows the author, as the server says. */
    static boolean follows(long accountId) {
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        Gson gson = new Gson();
        // blockingFirst waits on this thread for the service's first emission; data is written
        // back to JSON and parsed as AuthorInfoModel whatever form it was parsed into, and
        // getIsFocus of 1 means followed.
        Object data = ((ResultModel) ApiService.createIndexService().getAuthorInfo(map).blockingFirst()).data;
        return gson.fromJson(gson.toJson(data), AuthorInfoModel.class).getIsFocus() == 1;
    }

    static Intent started(Activity from) {
        // getNextStartedActivity takes the intent out of the shadow's queue, so each call returns
        // the launch after the one read before it.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void authorPageShowsDramasAndEpisodes() {
        AuthorActivity a = author(2, "星河影视");
        // The header must show the extras' name and the server's counts already formatted, one
        // drama and five episodes, and the first two grid cells must carry different labels.
        assertEquals("星河影视", a.binding.accountNameText.getText().toString());
        assertEquals("爽剧不断更", a.binding.sloganText.getText().toString());
        assertEquals("5.6万", a.binding.likeCountText.getText().toString());
        assertEquals("1万", a.binding.followerCountText.getText().toString());
        assertEquals("关注", a.binding.followButton.getText().toString());
        assertEquals(1, a.dramaAdapter.getItemCount());
        assertEquals(5, a.adapter.getItemCount());
        RecyclerView grid = (RecyclerView) a.binding.refreshLayout.getChildAt(0);
        assertEquals("免费", ImageTextButtonBinding.bind(grid.getChildAt(0)).button.getText().toString());
        assertEquals("付费", ImageTextButtonBinding.bind(grid.getChildAt(1)).button.getText().toString());

        // The second cell must open episode 2002 of drama 102 with its snapshot as frontCover,
        // while the drama row opens drama 102 with the drama's own cover.
        click(grid.getChildAt(1));
        Intent episode = started(a);
        assertEquals(EpisodePlayActivity.class.getName(), episode.getComponent().getClassName());
        assertEquals(102, episode.getLongExtra("dramaId", 0));
        assertEquals(2002, episode.getLongExtra("episodeId", 0));
        assertEquals("https://img.example.com/snap/2002.jpg", episode.getStringExtra("frontCover"));
        click(a.binding.dramaList.getChildAt(0));
        Intent drama = started(a);
        assertEquals(102, drama.getLongExtra("dramaId", 0));
        assertEquals("https://img.example.com/drama/102.jpg", drama.getStringExtra("frontCover"));
    }

    @Test
    public void followAndUnfollowAnAuthor() {
        AuthorActivity guest = author(1, "青柠剧场");
        click(guest.binding.followButton); // the server refuses a guest
        // The refused follow must leave the button label unchanged.
        assertEquals("关注", guest.binding.followButton.getText().toString());

        login("13900000031");
        AuthorActivity a = author(1, "青柠剧场");
        // After login, each click must flip both the label and the server's follow state, which
        // follows reads back.
        click(a.binding.followButton);
        assertEquals("已关注", a.binding.followButton.getText().toString());
        assertTrue(follows(1));
        click(a.binding.followButton);
        assertEquals("关注", a.binding.followButton.getText().toString());
        assertTrue(!follows(1));
    }

    @Test
    public void followedAuthorsFeedFollowsFromRecommendations() {
        login("13900000032");
        IndexFragment index = HomeJobsTest.home();
        index.binding.pager.setCurrentItem(0);
        FocusFragment focus = HomeJobsTest.page(index, FocusFragment.class);
        // Three recommended authors while the followed feed is empty means the empty view is
        // showing its reload text.
        assertTrue(waitFor(() -> focus.authorAdapter.getCount() == 3));
        assertEquals(0, focus.adapter.getItemCount());
        assertEquals("换一换", word(focus.binding.noMore)); // reloads the recommendations
        settle();
        click(focus.binding.banners.getChildAt(1).findViewById(R.id.btn_focus)); // 星河影视
        // Following from the banner must reload the followed feed to one row for author 2; that
        // row shows the author's latest drama update and opens AuthorActivity with accountId 2.
        assertTrue(waitFor(() -> focus.adapter.getItemCount() == 1));
        assertTrue(follows(2));
        settle();
        RecyclerView list = (RecyclerView) find(focus.binding.refresh, RecyclerView.class);
        GridItemBinding row = GridItemBinding.bind(list.getChildAt(0));
        assertEquals("星河影视", row.name.getText().toString());
        assertEquals("更新至 长安月下 第5集", row.desc.getText().toString());
        click(row.rowRoot);
        Intent page = started(index.getActivity());
        assertEquals(AuthorActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getLongExtra("accountId", 0));
    }

    @Test
    public void myFollowsListsAndUnfollows() {
        login("13900000033");
        // Following author 3 from its page first gives the follow list exactly one entry to check.
        click(author(3, "晚风短剧").binding.followButton);
        MyFollowActivity mine = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        assertTrue(waitFor(() -> mine.adapter.getItemCount() == 1));
        settle();
        RecyclerView list = (RecyclerView) find(mine.getWindow().getDecorView(), RecyclerView.class);
        CoverLabelBinding row = CoverLabelBinding.bind(list.getChildAt(0));
        assertEquals("晚风短剧", row.label.getText().toString());
        assertEquals("已关注", row.tag.getText().toString());
        // Tapping the row's tag must unfollow on the server and relabel the same row, which stays
        // in the list.
        click(row.tag);
        assertTrue(!follows(3));
        assertEquals("关注", CoverLabelBinding.bind(list.getChildAt(0)).tag.getText().toString());
    }
}
