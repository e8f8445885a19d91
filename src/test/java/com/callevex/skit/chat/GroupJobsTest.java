/*
 * Drives group features end to end under Robolectric, across the chat screens, the backend and the
 * IM client. Each test seeds users, friendships and groups with the helpers shared from
 * ChatJobsTest, opens a screen and clicks its bound views. It then checks toasts, started intents,
 * the backend's group record (read through info) and the last group notification. A screen is
 * built from the intent its parent recorded, so the click that starts it must come before the
 * build that consumes it. Asynchronous work is awaited with waitFor and settle, never assumed
 * finished. fromMenu, scan and slot reach the chat tab's plus menu, the scanner and the member
 * grid.
 */
package com.callevex.skit.chat;

import static com.callevex.skit.chat.ChatJobsTest.befriend;
import static com.callevex.skit.chat.ChatJobsTest.book;
import static com.callevex.skit.chat.ChatJobsTest.byNick;
import static com.callevex.skit.chat.ChatJobsTest.call;
import static com.callevex.skit.chat.ChatJobsTest.clickText;
import static com.callevex.skit.chat.ChatJobsTest.findText;
import static com.callevex.skit.chat.ChatJobsTest.group;
import static com.callevex.skit.chat.ChatJobsTest.last;
import static com.callevex.skit.chat.ChatJobsTest.open;
import static com.callevex.skit.chat.ChatJobsTest.params;
import static com.callevex.skit.chat.ChatJobsTest.row;
import static com.callevex.skit.chat.ChatJobsTest.shown;
import static com.callevex.skit.chat.ChatJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.skit.AppTest;
import com.callevex.skit.R;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.dao.GroupModel;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.main.CaptureActivity;
import com.callevex.skit.main.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.binding.ItemAddressHeadingBinding;
import app.ui.binding.ItemCardBinding2;
import app.ui.binding.SettingsPanelBinding;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.GroupNotificationMessage;
import user.UserManager;

/** Group jobs through the app's screens, the backend and the IM stand-in. */
public class GroupJobsTest extends AppTest {

    @Test
    public void createGroupFromTheChatMenuNeedsTwoMembers() {
        UserModel a = user("13900000401", "Ann");
        UserModel b = user("13900000402", "Bob");
        UserModel me = user("13900000403", "Mark");
        befriend(me, a);
        befriend(me, b);
        // The main screen is built only after both friendships exist, so the picker it leads to
        // has two friends to list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // fromMenu taps the create-group entry of the chat tab's plus menu; the intent it records
        // must target CreateGroupActivity, and that intent is reused to build the picker.
        Intent create = fromMenu(main, "创建群聊").getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), create.getComponent().getClassName());

        CreateGroupActivity picker = Robolectric.buildActivity(CreateGroupActivity.class, create).setup().get();
        // Friends load asynchronously, so the test waits for exactly the two befriended users to
        // appear as rows.
        assertTrue(waitFor(() -> picker.adapter.getItemCount() == 2));
        assertTrue(shown(picker, 1));
        // With only one member picked, confirming shows a toast asking for two members and leaves
        // the picker open, which the later second confirm relies on.
        row(picker, 0).performClick();
        picker.binding.includeBinding.rightLayout.performClick();
        assertEquals("请选择两个群成员", ShadowToast.getTextOfLatestToast());
        // Picking the second row brings the selection to two, so this confirm creates the group
        // and finishes the picker.
        row(picker, 1).performClick();
        picker.binding.includeBinding.rightLayout.performClick();
        assertTrue(waitFor(picker::isFinishing));

        // The picker reports result code 10011 with the new groupId as an extra, and it also
        // starts the group chat for that same id.
        assertEquals(10011, shadowOf(picker).getResultCode());
        String groupId = shadowOf(picker).getResultIntent().getStringExtra("groupId");
        Intent chat = shadowOf(picker).getNextStartedActivity();
        assertEquals(groupId, chat.getStringExtra("targetId"));
        assertEquals("group", chat.getStringExtra("ConversationType"));
        GroupModel created = info(me, groupId);
        // The default name joins the nicknames with commas, creator first, then the picked members
        // in row order: "Mark,Ann,Bob". The count includes the creator: 1 + 2 = 3.
        assertEquals("Mark,Ann,Bob", created.getName());
        assertEquals("3", created.getNumber());
    }

    @Test
    public void scanningAGroupCodeJoinsItOtherCodesAreRefused() {
        UserModel owner = user("13900000501", "Olga");
        UserModel a = user("13900000502", "Ann");
        UserModel b = user("13900000503", "Bob");
        UserModel me = user("13900000504", "Mark");
        GroupModel group = group(owner, a, b);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen connects the IM client asynchronously; waiting for me's id keeps the
        // scan below from running before that connection is up.
        assertTrue(waitFor(() -> me.getUid().equals(RongIMClient.getInstance().getCurrentUserId())));

        // The group's own QR code goes through the scanner; for a valid group code the main screen
        // opens the group chat, which is awaited as the next started activity.
        scan(main, group.getQrCode());
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(group.getGroupId(), chat.getStringExtra("targetId"));
        // Joining raises the member count from the three of group(owner, a, b) to four, and the
        // newest group message is an "Add" notification.
        assertEquals("4", info(me, group.getGroupId()).getNumber());
        GroupNotificationMessage joined = (GroupNotificationMessage) last(Conversation.ConversationType.GROUP, group.getGroupId()).getContent();
        assertEquals("Add", joined.getOperation());
        assertEquals("新成员加入群", joined.getMessage());

        // A plain web link is not a group code, so the scan ends in an error toast instead of a
        // join or a chat.
        scan(main, "https://example.com/some-page");
        assertEquals("二维码信息错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameChecksTheNameBeforeSaving() {
        UserModel a = user("13900000601", "Ann");
        UserModel b = user("13900000602", "Bob");
        UserModel me = user("13900000603", "Mark");
        GroupModel group = group(me, a, b);
        GroupInfoActivity info = open(GroupInfoActivity.class, "groupId", group.getGroupId());
        // The group info screen shows its settings as a single panel row, so row 0 holds every
        // setting used below.
        assertTrue(waitFor(() -> info.adapter.getItemCount() == 1));
        // The title carries the member count in parentheses, here owner plus two members.
        assertEquals("聊天信息(3)", info.binding.titleText.getText().toString());
        SettingsPanelBinding.bind(row(info, 0)).nameRow.performClick();
        // The rename screen is built from the intent that the name-row click recorded on the info
        // screen.
        SetGroupNameActivity rename = Robolectric.buildActivity(SetGroupNameActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();

        // An empty name is refused with a toast when saving, before any request is made.
        rename.binding.searchInput.setText("");
        rename.binding.includedBar.rightLayout.performClick();
        assertEquals("请输入群聊名称", ShadowToast.getTextOfLatestToast());
        // The space and the exclamation mark break the rule that only Chinese, English letters and
        // digits are allowed, so the save is refused.
        rename.binding.searchInput.setText("Team 1!");
        rename.binding.includedBar.rightLayout.performClick();
        assertEquals("昵称只能输入中英文和数字", ShadowToast.getTextOfLatestToast());
        // Length is checked while typing, with no click: 26 letters show the 20-character toast
        // and the field keeps only the first 20, "abcdefghijklmnopqrst".
        rename.binding.searchInput.setText("abcdefghijklmnopqrstuvwxyz");
        assertEquals("群名称长度不能超过20个字符", ShadowToast.getTextOfLatestToast());
        assertEquals("abcdefghijklmnopqrst", rename.binding.searchInput.getText().toString());

        // Mixed Chinese, letters and digits pass both checks, so the save succeeds and the screen
        // finishes.
        rename.binding.searchInput.setText("周末Team1");
        rename.binding.includedBar.rightLayout.performClick();
        assertTrue(waitFor(rename::isFinishing));
        assertEquals("周末Team1", info(me, group.getGroupId()).getName());
        // The info screen rereads the group after the rename, so its name row eventually shows the
        // new name.
        assertTrue(waitFor(() -> "周末Team1".equals(SettingsPanelBinding.bind(row(info, 0)).groupNameText.getText().toString())));
    }

    @Test
    public void announcementDoNotDisturbAndQrCode() {
        UserModel a = user("13900000611", "Ann");
        UserModel b = user("13900000612", "Bob");
        UserModel me = user("13900000613", "Mark");
        GroupModel group = group(me, a, b);
        // The IM client is connected as me so that the published announcement and the notification
        // status below belong to me's conversation.
        RongIMClient.connect(me.getUid(), null);
        GroupInfoActivity info = open(GroupInfoActivity.class, "groupId", group.getGroupId());
        assertTrue(waitFor(() -> info.adapter.getItemCount() == 1));

        SettingsPanelBinding.bind(row(info, 0)).noticeRow.performClick();
        SetAnnouncementActivity edit = Robolectric.buildActivity(SetAnnouncementActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        edit.binding.editText.setText("Meet at 9");
        // Confirming opens a dialog; only its publish button sends the announcement and closes the
        // editor.
        edit.binding.confirmText.performClick();
        clickText(ShadowDialog.getLatestDialog(), "发布");
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("Meet at 9", info(me, group.getGroupId()).getNotice());
        // Publishing also posts a group message whose display text prefixes the notice with an
        // at-everyone mention.
        assertEquals("@所有人 Meet at 9", last(Conversation.ConversationType.GROUP, group.getGroupId()).getContent().getDisplayText());

        // The panel is rebound after the refresh so the clicks below hit the views currently in
        // row 0.
        assertTrue(waitFor(() -> "Meet at 9".equals(SettingsPanelBinding.bind(row(info, 0)).noticeText.getText().toString())));
        SettingsPanelBinding panel = SettingsPanelBinding.bind(row(info, 0));
        panel.noticeRow.performClick();
        // Once a notice exists, the same notice row opens AnnouncementActivity, which shows the
        // text and, for the owner, an edit button.
        AnnouncementActivity notice = Robolectric.buildActivity(AnnouncementActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> "Meet at 9".equals(notice.binding.name.getText().toString())));
        assertEquals("编辑", notice.binding.bar.rightText.getText().toString());

        // Toggling the mute switch sets the group conversation to DO_NOT_DISTURB; the status is
        // read back through the IM client's callback, and onError fails the test.
        panel.muteSwitch.performClick();
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, group.getGroupId(),
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, status);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        throw new AssertionError(e);
                    }
                });

        panel.qrCodeRow.performClick();
        // The QR code screen shows the group's code as text, and that code carries a "Ticket="
        // parameter; the scan tests feed this same string to the scanner.
        GroupQrCodeActivity qr = Robolectric.buildActivity(GroupQrCodeActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals(group.getQrCode(), qr.binding.qrCodeText.getText().toString());
        assertTrue(group.getQrCode().contains("Ticket="));
    }

    @Test
    public void ownerAddsAndRemovesMembers() {
        UserModel a = user("13900000701", "Ann");
        UserModel b = user("13900000702", "Bob");
        UserModel c = user("13900000703", "Cid");
        UserModel me = user("13900000704", "Mark");
        // Only friends can be added, and c is the one friend outside the group, so the add picker
        // later lists exactly one row.
        befriend(me, a);
        befriend(me, b);
        befriend(me, c);
        GroupModel group = group(me, a, b);
        RongIMClient.connect(me.getUid(), null);
        GroupInfoActivity info = open(GroupInfoActivity.class, "groupId", group.getGroupId());
        assertTrue(waitFor(() -> info.adapter.getItemCount() == 1));
        SettingsPanelBinding.bind(row(info, 0)).allMembersText.performClick();
        AllGroupPeopleActivity people = Robolectric.buildActivity(AllGroupPeopleActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> "聊天成员(3)".equals(people.binding.toolbar.titleText.getText().toString())));
        // The grid holds the three members plus the add slot and, because me is the owner, the
        // remove slot: 3 + 1 + 1 = 5 cells.
        assertEquals(5, people.groupMemberAdapter.getCount());

        // Position 3 is the add slot right after the three members; the picker it opens is read
        // from the info screen's recorded starts.
        slot(people, 3).performClick();
        CreateGroupActivity add = Robolectric.buildActivity(CreateGroupActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> add.adapter.getItemCount() == 1));
        // Confirming with nobody selected shows the choose-members toast and adds no one.
        add.binding.includeBinding.rightLayout.performClick();
        assertTrue(waitFor(() -> "请选择群成员".equals(ShadowToast.getTextOfLatestToast())));
        row(add, 0).performClick();
        add.binding.includeBinding.rightLayout.performClick();
        // After adding c, the members grid refreshes its title to four members, and the latest
        // group notification is "Add".
        assertTrue(waitFor(() -> "聊天成员(4)".equals(people.binding.toolbar.titleText.getText().toString())));
        assertEquals("Add", ((GroupNotificationMessage) last(Conversation.ConversationType.GROUP, group.getGroupId()).getContent()).getOperation());

        // With four members the add slot moves to 4, so the remove slot is now at position 5.
        slot(people, 5).performClick();
        CreateGroupActivity remove = Robolectric.buildActivity(CreateGroupActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // The members fill the list (were the address book loaded too, it would hold the same three people here).
        assertTrue(waitFor(() -> remove.adapter.getItemCount() == 3 && remove.friends != null));
        // settle lets the remaining loads finish, so that the row positions found by nickname stay
        // valid while they are clicked.
        settle();
        // Removing both Ann and Bob would leave two people, so confirming raises the warning that
        // a group with fewer than three people is dissolved; the cancel keeps the group.
        row(remove, remove.adapter.getData().indexOf(byNick(remove.adapter.getData(), "Ann"))).performClick();
        row(remove, remove.adapter.getData().indexOf(byNick(remove.adapter.getData(), "Bob"))).performClick();
        remove.binding.includeBinding.rightLayout.performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "群人数少于三人将解散，是否解散"));
        clickText(ShadowDialog.getLatestDialog(), "取消");
        // Clicking Ann again deselects her, leaving only Bob selected, and that removal keeps
        // three members so no warning appears.
        row(remove, remove.adapter.getData().indexOf(byNick(remove.adapter.getData(), "Ann"))).performClick();
        remove.binding.includeBinding.rightLayout.performClick();
        assertTrue(waitFor(() -> "聊天成员(3)".equals(people.binding.toolbar.titleText.getText().toString())));
        // The backend's member list is checked directly, so the removal is verified beyond the
        // refreshed title.
        List<FriendModel> members = book(call(me, s -> s.getGroupMembers(params("groupId", group.getGroupId()))));
        for (FriendModel m : members) assertTrue(!m.getUid().equals(b.getUid()));
        assertEquals("Kicked", ((GroupNotificationMessage) last(Conversation.ConversationType.GROUP, group.getGroupId()).getContent()).getOperation());
    }

    @Test
    public void withApprovalOnATicketJoinWaitsUntilTheOwnerAgrees() {
        UserModel a = user("13900000801", "Ann");
        UserModel b = user("13900000802", "Bob");
        UserModel owner = user("13900000803", "Olga");
        GroupModel group = group(owner, a, b);
        GroupInfoActivity info = open(GroupInfoActivity.class, "groupId", group.getGroupId());
        assertTrue(waitFor(() -> info.adapter.getItemCount() == 1));
        // The owner toggles the invite-confirm switch, and the test waits until the backend
        // reports switchX as "2" before anyone scans.
        SettingsPanelBinding.bind(row(info, 0)).inviteConfirmSwitch.performClick();
        assertTrue(waitFor(() -> "2".equals(info(owner, group.getGroupId()).getSwitchX())));

        // me is created after the switch is set, and the main screen built next scans the group's
        // code as me.
        UserModel me = user("13900000804", "Mark");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        scan(main, group.getQrCode());
        // With the switch on, the scan ends in a toast saying the request awaits the owner, and
        // the member count stays at 3.
        assertTrue(waitFor(() -> "已申请入群，等待群主同意".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("3", info(owner, group.getGroupId()).getNumber());

        // The owner becomes the current user and the IM client reconnects as the owner, so the
        // address book shows the owner's pending requests.
        UserManager.getInstance().setUser(owner);
        RongIMClient.connect(owner.getUid(), null);
        AddressBookActivity book = open(AddressBookActivity.class);
        settle();
        // The heading row of the address book counts one pending group join request.
        assertEquals("1", ItemAddressHeadingBinding.bind(row(book, 0)).groupJoinCountText.getText().toString());
        row(book, 0).findViewById(R.id.A1).performClick();
        // GroupRequestActivity is built from the intent the heading click recorded on the address
        // book.
        GroupRequestActivity requests = Robolectric.buildActivity(GroupRequestActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> requests.adapter.getItemCount() == 1));
        ItemCardBinding2 request = ItemCardBinding2.bind(row(requests, 0));
        assertEquals("Mark请求加入“Mark”", request.titleText.getText().toString());
        // Accepting the only request removes it from the list, raises the count to 4 and posts an
        // "Add" notification whose data names me's uid.
        request.actionButton.performClick();
        assertTrue(waitFor(() -> requests.adapter.getItemCount() == 0));
        assertEquals("4", info(owner, group.getGroupId()).getNumber());
        GroupNotificationMessage joined = (GroupNotificationMessage) last(Conversation.ConversationType.GROUP, group.getGroupId()).getContent();
        assertEquals("Add", joined.getOperation());
        assertTrue(joined.getData().contains(me.getUid()));
    }

    // ---- helpers ----

    static GroupModel info(UserModel as, String groupId) {
        // The response data is turned back into JSON and parsed as GroupModel, which gives typed
        // access to the generic object returned by call for the user as.
        Object data = call(as, s -> s.getChatGroupInfo(params("groupId", groupId)));
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), GroupModel.class);
    }

    /** Opens the chat tab's "+" menu and taps an entry; returns the main screen's shadow for the started screen. */
    static ShadowActivity fromMenu(MainActivity main, String entry) {
        // The chat tab is searched for among the main screen's fragments; if none is found the
        // assertNotNull fails at once.
        ChatFragment chat = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ChatFragment) chat = (ChatFragment) f;
        assertNotNull(chat);
        settle(); // the main screen's start-up requests end first, so the menu is the newest dialog
        // Earlier starts are cleared so that the caller's next-started lookup returns the screen
        // this menu entry opens.
        shadowOf(main).clearNextStartedActivities();
        chat.binding.image.performClick();
        settle();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // RecyclerView creates its item views only during layout, so the dialog is measured and
        // laid out within 480 by 800 before findText searches it.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        // assertNotNull reports the missing entry's label as its message.
        View text = findText(menu, entry);
        assertNotNull(entry, text);
        while (!(text.getParent() instanceof RecyclerView)) text = (View) text.getParent();
        // The loop has climbed from the text to the row view directly inside the RecyclerView, and
        // that row is what gets clicked.
        text.performClick();
        return shadowOf(main);
    }

    /** Scans a code through the chat menu and the scanner screen; the result goes back to the chat tab. */
    static void scan(MainActivity main, String code) {
        // The scan entry starts the scanner for a result; the recorded intent both builds
        // CaptureActivity and is handed back with the result below.
        ShadowActivity.IntentForResult started = fromMenu(main, "扫一扫").getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        // The code is typed into the scanner's input field and confirmed, so no camera is
        // involved.
        capture.binding.input.setText(code);
        capture.binding.confirmButton.performClick();
        // Starts recorded before the result is handled are cleared, so the chat screen opened by a
        // valid code is the next started activity.
        shadowOf(main).clearNextStartedActivities();
        // The scanner's own result code and intent are delivered to the main screen as if the
        // scanner had returned normally.
        shadowOf(main).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        settle();
    }

    /** A cell of the member grid (members, then the add slot, then the owner's remove slot). */
    static View slot(AllGroupPeopleActivity people, int position) {
        // getView is called with a null convertView, so the cell is inflated and bound fresh, and
        // its avatar image, the clickable part, is returned.
        return people.groupMemberAdapter.getView(position, null, people.binding.grid).findViewById(R.id.avatar_image);
    }
}
