/*
 * Drives the Mine tab of the main screen under Robolectric against the test server inherited from
 * AppTest, and checks what the tab shows and where each tap leads. Most tests log in with their
 * own phone number so each gets a fresh server account. They then open tab 3 through openMine or
 * openTab, tap bound views, and either follow or inspect the intent started next. Results that
 * depend on the network arrive asynchronously, so assertions about them go through waitFor instead
 * of reading the view at once. An Events object records EventBus posts only from its creation on,
 * so each one is made just before the step whose event it checks.
 */
package com.callevex.skit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callevex.common.network.ApiService;
import com.callevex.skit.R;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.index.EpisodePlayActivity;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.main.BillWebActivity;
import com.callevex.skit.main.CaptureActivity;
import com.callevex.skit.main.MainActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui.binding.StatsBinding;
import user.UserManager;

/** The Mine tab, its profile edits and the pages it opens. */
public class MineJobsTest extends ScreenTest {
    /**
     * Logs in, opens the Mine tab and waits until the nickname view shows the logged-in user's
     * nick. That proves the profile request has answered before the caller inspects any other
     * bound view.
     */
    static MineFragment openMine(String phone) {
        UserModel user = login(phone);
        MineFragment mine = openTab(3, MineFragment.class);
        assertTrue(waitFor(() -> user.getNick().equals(mine.binding.nickText.getText().toString())));
        return mine;
    }

    /**
     * Class name of the screen the intent targets; it needs an explicit intent, since getComponent
     * is null for an implicit one.
     */
    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void profileShowsAccountAndBalances() {
        login("13900000401");
        // The sign happens before the tab opens, so the tab's first profile load already includes
        // the credited beans, shown below as 20.
        ApiService.createIndexService().toSign().blockingFirst();
        UserModel user = serverUser();
        MineFragment mine = openMine("13900000401");
        assertEquals("20", mine.binding.beanBalanceText.getText().toString());
        assertEquals(user.getRedeemCode(), mine.binding.redeemCodeText.getText().toString());
        assertEquals(View.VISIBLE, mine.binding.openVipRow.getVisibility());
        assertEquals(View.VISIBLE, mine.binding.loanIcon.getVisibility());
    }

    @Test
    public void loggedOutMineAsksToLogIn() {
        // There is no login here, so the tab renders its logged-out state.
        MineFragment mine = openTab(3, MineFragment.class);
        assertEquals("去登录", mine.binding.nickText.getText().toString());
        assertSame(mine.binding.content, find(mine.binding.refreshLayout, ConstraintLayout.class)); // the page pulls to refresh
        assertEquals(View.GONE, mine.binding.nickInput.getVisibility());
        // The nickname sits inside infoBar, so tapping the bar is how the nick's click target is
        // reached.
        assertSame(mine.binding.infoBar, mine.binding.nickText.getParent());
        mine.binding.infoBar.performClick();
        assertEquals(LoginActivity.class.getName(), screen(started(mine.requireActivity())));
        // started consumes each intent it returns, so this second check sees the intent from the
        // settings tap and not the one from the info bar.
        mine.binding.settingsIcon.performClick();
        assertEquals(LoginActivity.class.getName(), screen(started(mine.requireActivity())));
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        MineFragment mine = openMine("13900000402");
        // Tapping the avatar sets up the picture selector's config, whose result callback the test
        // then calls directly instead of driving the selector UI.
        mine.binding.avatar.performClick();
        File photo = new File(mine.requireContext().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Three bytes are enough for the upload; the content itself is never checked.
            out.write(new byte[] {1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        // What the picture selector does with its pick: hand it to the screen's result callback.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        // The upload is done once the session user's avatar points under the server's files/ path;
        // the server's copy must then match, showing the new URL was also saved on the account.
        assertTrue(waitFor(() -> UserManager.getInstance().getUser().getAvatar().startsWith(server.getBaseUrl() + "files/")));
        assertEquals(UserManager.getInstance().getUser().getAvatar(), serverUser().getAvatar());
    }

    @Test
    public void nicknameIsSavedOnDoneAndBlankReverts() {
        MineFragment mine = openMine("13900000403");
        // First pass: a whitespace-only nick submitted with Done must put the old nick back in the
        // field.
        String old = mine.binding.nickText.getText().toString();
        mine.binding.editNickIcon.performClick();
        assertEquals(View.VISIBLE, mine.binding.nickInput.getVisibility());
        mine.binding.nickInput.setText("  ");
        mine.binding.nickInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(old, mine.binding.nickInput.getText().toString());

        // Second pass: a real name is submitted, the label updates asynchronously, and the server
        // must then report the same nick.
        mine.binding.editNickIcon.performClick();
        mine.binding.nickInput.setText("追剧达人");
        mine.binding.nickInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(waitFor(() -> "追剧达人".equals(mine.binding.nickText.getText().toString())));
        assertEquals("追剧达人", serverUser().getNick());
    }

    @Test
    public void logoutFromMineClearsSession() {
        MineFragment mine = openMine("13900000404");
        // Created before the logout tap so it catches the update_userInfo post that the logout
        // triggers.
        Events events = new Events();
        mine.binding.logoutButton.performClick();
        // The logout button opens a confirm dialog, and subtitle_text in that dialog is the
        // confirming choice.
        dialogView().findViewById(R.id.subtitle_text).performClick();
        assertTrue(waitFor(() -> !UserManager.getInstance().isLogin()));
        assertTrue(events.types.contains("update_userInfo"));
    }

    @Test
    public void helpAndPartnerPagesOpen() {
        // The config is loaded first, as the home page would do, because the partner page opens
        // with a URL taken from it, as the url extra checked below shows.
        loadConfig();
        MineFragment mine = openMine("13900000405");
        mine.binding.helpButton.performClick();
        // follow builds the page Mine just started, using the intent it was given.
        BillWebActivity help = follow(mine.requireActivity());
        assertEquals("帮助与反馈", help.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, help.binding.actionText.getVisibility());
        help.binding.actionText.performClick();
        assertEquals(FeedbackActivity.class.getName(), screen(started(help)));

        mine.binding.loanIcon.performClick();
        Intent partner = started(mine.requireActivity());
        assertEquals("https://www.example.com/partner.html", partner.getStringExtra("url"));
        // Created after the partner intent but before that page is built, so it records only posts
        // from the page's creation and destroy; destroying the page must post refresh_user.
        Events events = new Events();
        Robolectric.buildActivity(BillWebActivity.class, partner).setup().destroy();
        assertTrue(events.types.contains("refresh_user"));
    }

    @Test
    public void customerServiceOpensChat() {
        MineFragment mine = openMine("13900000406");
        mine.binding.customerServiceButton.performClick();
        CustomerServiceActivity service = follow(mine.requireActivity());
        // The chat list loads two entries; tapping the first starts a screen whose targetId extra
        // is that entry's id, cs1.
        assertTrue(waitFor(() -> service.adapter.getItemCount() == 2));
        row(service, service.adapter, 0).performClick();
        assertEquals("cs1", started(service).getStringExtra("targetId"));
    }

    @Test
    public void aboutUsListsLinksAndUid() {
        UserModel user = login("13900000407");
        MineFragment mine = openTab(3, MineFragment.class);
        mine.binding.aboutUsButton.performClick();
        AboutUsActivity about = follow(mine.requireActivity());
        // Read without waiting, so the uid is already filled in when the page is created.
        assertEquals(user.getUid(), about.binding.subtitleText.getText().toString());
        assertTrue(waitFor(() -> about.urlAdapter.getItemCount() == 2));
        // Row 0 is the first of the two links, and the intent it starts carries that link's title
        // and url.
        row(about.binding.list, 0).performClick();
        Intent page = started(about);
        assertEquals("用户协议", page.getStringExtra("title"));
        assertEquals("https://www.example.com/agreement.html", page.getStringExtra("url"));
    }

    @Test
    public void clearCacheEmptiesIt() throws Exception {
        MineFragment mine = openTab(3, MineFragment.class);
        File junk = new File(mine.requireContext().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // A 4096-byte file makes the cache non-empty; after the tap the file must be gone and
            // the size label must read 0B.
            out.write(new byte[4096]);
        }
        mine.binding.clearCacheRow.performClick();
        assertFalse(junk.exists());
        assertEquals("0B", mine.binding.cacheSizeText.getText().toString());
    }

    @Test
    public void likesAndFavouritesListTheirEpisodes() {
        login("13900000408");
        // Likes on episodes 1001 and 2001 plus a collect on 2001 give two likes and one favourite
        // for the lists below.
        ApiService.createIndexService().toLike(Map.of("episodeId", 1001)).blockingFirst();
        ApiService.createIndexService().toLike(Map.of("episodeId", 2001)).blockingFirst();
        ApiService.createIndexService().toCollect(Map.of("episodeId", 2001)).blockingFirst();
        MineFragment mine = openMine("13900000408");
        mine.binding.favoriteLikeButton.performClick();
        FavoriteLikeActivity lists = follow(mine.requireActivity());
        FavoriteLikeFragment likes = page(lists, FavoriteLikeFragment.class, 0);
        assertTrue(waitFor(() -> likes.adapter.getItemCount() == 2));
        // Row 0 of the likes opens episode 2001, the one liked last, so the list shows the latest
        // like first; the drama id 102 comes from the server's data.
        row(lists, likes.adapter, 0).performClick();
        Intent play = started(lists);
        assertEquals(EpisodePlayActivity.class.getName(), screen(play));
        assertEquals(102, play.getLongExtra("dramaId", 0));
        assertEquals(2001, play.getLongExtra("episodeId", 0));
        // The favourites page is looked up only after switching to position 1, because page finds
        // fragments by their position argument.
        lists.binding.viewPager.setCurrentItem(1);
        FavoriteLikeFragment favourites = page(lists, FavoriteLikeFragment.class, 1);
        assertTrue(waitFor(() -> favourites.adapter.getItemCount() == 1));
    }

    @Test
    public void scanReturnsItsTextToMine() {
        MineFragment mine = openTab(3, MineFragment.class);
        MainActivity main = (MainActivity) mine.requireActivity();
        mine.binding.scanIcon.performClick();
        Intent scan = started(main);
        // The capture screen is built with the intent the main screen started, and text is typed
        // in instead of scanned.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((CaptureActivity) capture).binding.input.setText("skit://group?Ticket=1");
        ((CaptureActivity) capture).binding.confirmButton.performClick();
        assertTrue(capture.isFinishing());
        // Confirming finishes the capture screen with result code 161 and returns the text under
        // qr_scan_result.
        assertEquals(161, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals("skit://group?Ticket=1", result.getStringExtra("qr_scan_result"));
        // No assertion follows, so this step only shows that the main screen takes the result
        // without throwing.
        shadowOf(main).receiveResult(scan, 161, result);
    }

    @Test
    public void readingNotificationHidesItsDot() {
        MineFragment mine = openMine("13900000409");
        mine.binding.messageIcon.performClick();
        MessageActivity messages = follow(mine.requireActivity());
        // Two notifications load, and the first one starts unread with its dot showing.
        assertTrue(waitFor(() -> messages.adapter.getItemCount() == 2));
        View first = row(messages, messages.adapter, 0);
        assertEquals(View.VISIBLE, StatsBinding.bind(first).unreadDot.getVisibility());
        first.performClick();
        assertEquals(BillWebActivity.class.getName(), screen(started(messages)));
        // Opening the notification marks it read: the row is looked up and bound again until its
        // dot hides, and the server must then count one unread left.
        assertTrue(waitFor(() -> StatsBinding.bind(row(messages, messages.adapter, 0)).unreadDot.getVisibility() == View.GONE));
        assertEquals(1, serverUser().getUnreadNotify());
    }
}
