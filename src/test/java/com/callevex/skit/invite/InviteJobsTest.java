/*
 * Tests of the invite screen reached from the Mine tab: its counts, binding to an inviter's code,
 * copying one's own code, saving a share poster and listing invited friends. openInvite logs in,
 * opens the Mine tab, taps its invite button and waits for the screen's inviteInfo to load.
 * invited sets up an inviter and an invited account through the API, and leaves the invited
 * account logged in. Each test uses its own phone numbers so its binding does not touch other
 * tests' accounts.
 */
package com.callevex.skit.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.common.network.ApiService;
import com.callevex.skit.bean.InviteFriendModel;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.dialog.InviteSharePopup;
import com.callevex.skit.mine.InviteFriendActivity;
import com.callevex.skit.mine.MineFragment;
import com.callevex.skit.mine.MyInviterActivity;
import com.callevex.skit.mine.ScreenTest;

import org.junit.Test;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.ui.binding.InviteCodeDialogBinding;
import app.ui.binding.InviteShareBinding;

/** I1-I5: the invite screen, binding an inviter, copying the code, saving a poster, my inviters. */
public class InviteJobsTest extends ScreenTest {
    static InviteFriendActivity openInvite(String phone) {
        login(phone);
        // Tab index 3 holds MineFragment; its invite button starts InviteFriendActivity, which
        // follow turns into the running screen.
        MineFragment mine = openTab(3, MineFragment.class);
        mine.binding.inviteButton.performClick();
        InviteFriendActivity invite = follow(mine.requireActivity());
        assertTrue(waitFor(() -> invite.inviteInfo != null));
        return invite;
    }

    /** Logs in a second account bound to the inviter's code; returns the inviter. */
    static UserModel invited(String inviterPhone, String phone) {
        // login returns the account, whose invite code is needed after the session has switched.
        UserModel inviter = login(inviterPhone);
        // Logging in the second account makes bindInvite act for it rather than the inviter.
        login(phone);
        Map<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviter.getInviteCode());
        ApiService.createUserService().bindInvite(map).blockingFirst();
        return inviter;
    }

    @Test
    public void unboundUserSeesStatsAndBindButtonOnly() {
        InviteFriendActivity invite = openInvite("13900000601");
        // A user bound to no inviter sees zero direct invites and the bind button, but neither the
        // parent code nor the share button.
        assertEquals(2, invite.adapter.getItemCount());
        assertEquals("0", invite.binding.directCountText.getText().toString());
        assertEquals(View.VISIBLE, invite.binding.bindInviteButton.getVisibility());
        assertEquals(View.GONE, invite.binding.inviteCodeLayout.getVisibility());
        assertEquals(View.GONE, invite.binding.shareButton.getVisibility());
    }

    @Test
    public void bindInviterCodeThenCopyOwnCode() {
        // The inviter logs in only to read its code; openInvite then switches to the user who
        // binds it.
        UserModel inviter = login("13900000602");
        InviteFriendActivity invite = openInvite("13900000603");
        invite.binding.bindInviteButton.performClick();
        // The dialog's content view holds the layout as its first child, which is bound to reach
        // its input and button.
        InviteCodeDialogBinding dialog = InviteCodeDialogBinding.bind(((ViewGroup) dialogView().findViewById(android.R.id.content)).getChildAt(0));
        // Confirming with an empty code only shows a toast, so the same dialog is used again
        // below.
        dialog.confirmButton.performClick();
        assertTrue(toastShown("请输入邀请码"));
        dialog.codeInput.setText(inviter.getInviteCode());
        // Events is created before the confirm click so it records the events that click sends.
        Events events = new Events();
        dialog.confirmButton.performClick();
        // A successful bind shows the parent code layout, filled with the inviter's code.
        assertTrue(waitFor(() -> invite.binding.inviteCodeLayout.getVisibility() == View.VISIBLE));
        assertEquals(inviter.getInviteCode(), invite.binding.parentInviteCodeText.getText().toString());
        assertTrue(events.types.contains("refresh_user"));

        invite.binding.copyButton.performClick();
        assertTrue(toastShown("复制成功"));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the user's own code from inviteInfo, not the parent code just bound.
        assertEquals(invite.inviteInfo.getInviteCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sharePopupSavesPoster() {
        // Account 605 is bound to 604 before the screen opens, so the share button is offered.
        invited("13900000604", "13900000605");
        InviteFriendActivity invite = openInvite("13900000605");
        invite.binding.shareButton.performClick();
        InviteSharePopup popup = find(dialogView(), InviteSharePopup.class);
        InviteShareBinding share = InviteShareBinding.bind(popup.getPopupImplView());
        assertEquals(2, share.shareCarousel.getAdapter().getItemCount());
        share.shareButton.performClick();
        File pictures = invite.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Saving writes one file into the app's external Pictures folder; list() gives null while
        // the folder does not exist, hence both checks.
        assertTrue(waitFor(() -> pictures.list() != null && pictures.list().length == 1));
    }

    @Test
    public void myInvitersListsInvitedFriend() {
        // 607 is bound to 606, and the screen is then opened as the inviter, 606.
        invited("13900000606", "13900000607");
        InviteFriendActivity invite = openInvite("13900000606");
        assertEquals("1", invite.binding.directCountText.getText().toString());
        // The title bar's right side opens MyInviterActivity, taken over by follow.
        invite.binding.titleBar.rightLayout.performClick();
        MyInviterActivity inviters = follow(invite);
        assertTrue(waitFor(() -> inviters.adapter.getItemCount() == 1));
        // The invited account's nick is expected to begin with 用户.
        assertTrue(((InviteFriendModel) inviters.adapter.getItem(0)).getNick().startsWith("用户"));
    }
}
