/*
 * Runs the app's chat, contacts, report and search screens end to end against the backend through
 * ApiService and the RongIM client. Accounts are made with user(), which leaves the session on the
 * account made last; that is why "me" is always created after the others. Backend state is
 * arranged with call(), which acts as any user and then restores the session's user. Screens are
 * opened with open(), and their views are reached with the recursive find helpers or row().
 * Results that arrive asynchronously are checked through waitFor or after settle.
 */
package com.callevex.skit.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.network.ApiService;
import com.callevex.common.network.ResultModel;
import com.callevex.skit.AppTest;
import com.callevex.skit.R;
import com.callevex.skit.bean.AddressBookModel;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.dao.GroupModel;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.main.MainActivity;
import com.callevex.skit.short_play.ReportActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import io.reactivex.Observable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import user.UserManager;

/** Chat, contacts and search jobs through the app's screens, the backend and the IM stand-in. */
public class ChatJobsTest extends AppTest {

    @Test
    public void chatTabConnectsWithTheImTokenAndListsWhatWasSent() {
        // Mark is created second, so the session and the main screen belong to him.
        UserModel friend = user("13900000101", "Lily");
        UserModel me = user("13900000102", "Mark");
        befriend(me, friend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting the main screen connects the IM client as the session's user; the test waits
        // until the client's current user id matches.
        assertTrue(waitFor(() -> me.getUid().equals(RongIMClient.getInstance().getCurrentUserId())));

        SkitConversationActivity chat = open(SkitConversationActivity.class, "targetId", friend.getUid(),
                "ConversationType", "private", "title", "Lily");
        send(chat, "see you at eight");
        ListView list = findView(main.findViewById(R.id.K2), ListView.class);
        // The first row of the chat tab's list renders as the partner's name, a colon and the last
        // message text, so Mark sees "Lily: …" for his own message.
        assertTrue(waitFor(() -> String.valueOf(list.getAdapter().getItem(0)).equals("Lily: see you at eight")));

        // Lily signs in on the same device, sees Mark's message under his name and replies.
        UserManager.getInstance().setUser(friend);
        // A fresh main screen is built after the session switch so that it reconnects the IM
        // client as Lily.
        MainActivity hers = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> friend.getUid().equals(RongIMClient.getInstance().getCurrentUserId())));
        ListView herList = findView(hers.findViewById(R.id.K2), ListView.class);
        assertTrue(waitFor(() -> String.valueOf(herList.getItemAtPosition(0)).equals("Mark: see you at eight")));
        SkitConversationActivity reply = open(SkitConversationActivity.class, "targetId", me.getUid(),
                "ConversationType", "private", "title", "Mark");
        send(reply, "eight is fine");
        assertTrue(waitFor(() -> String.valueOf(herList.getItemAtPosition(0)).equals("Mark: eight is fine")));
        // Both Mark's message and Lily's reply are listed in her conversation, giving a count of
        // 2.
        assertEquals(2, findView(reply.findViewById(R.id.fragment_container), ListView.class).getCount());

        // Back on Mark's account, Lily's chat holds both messages.
        UserManager.getInstance().setUser(me);
        // Switching back needs a new main screen again, so that the client reconnects as Mark and
        // his list reloads.
        MainActivity his = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> me.getUid().equals(RongIMClient.getInstance().getCurrentUserId())));
        ListView hisList = findView(his.findViewById(R.id.K2), ListView.class);
        assertTrue(waitFor(() -> String.valueOf(hisList.getItemAtPosition(0)).equals("Lily: eight is fine")));
        ListView messages = findView(open(SkitConversationActivity.class, "targetId", friend.getUid(),
                "ConversationType", "private", "title", "Lily").findViewById(R.id.fragment_container), ListView.class);
        // The messages are expected in send order: Mark's first at position 0, then Lily's reply
        // at position 1.
        assertTrue(waitFor(() -> messages.getCount() == 2 && String.valueOf(messages.getItemAtPosition(0)).equals("Mark: see you at eight")
                && String.valueOf(messages.getItemAtPosition(1)).equals("Lily: eight is fine")));
    }

    /**
     * Passing an empty title makes the screen fill the bar from the group, as the group name
     * followed by the member count in brackets; here that is 3, the owner plus Ann and Bob.
     */
    @Test
    public void groupConversationShowsNameAndCountAndSends() {
        UserModel a = user("13900000111", "Ann");
        UserModel b = user("13900000112", "Bob");
        UserModel me = user("13900000113", "Mark");
        GroupModel group = group(me, a, b);
        // The client is connected directly as Mark, without a main screen, so that sent messages
        // carry his id.
        RongIMClient.connect(me.getUid(), null);

        SkitConversationActivity chat = open(SkitConversationActivity.class, "targetId", group.getGroupId(),
                "ConversationType", "GROUP", "title", "");
        assertTrue(waitFor(() -> (group.getName() + "(3)").equals(chat.binding.includedBar.titleText.getText().toString())));
        send(chat, "hello group");
        assertEquals("hello group", last(Conversation.ConversationType.GROUP, group.getGroupId()).getContent().getDisplayText());
        assertEquals(me.getUid(), last(Conversation.ConversationType.GROUP, group.getGroupId()).getSenderUserId());

        // The bar's right side opens the group info screen for the same group id.
        chat.binding.includedBar.rightLayout.performClick();
        Intent info = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(group.getGroupId(), info.getStringExtra("groupId"));
    }

    /**
     * Typing "@" in a group chat starts the member picker; choosing a member finishes the picker
     * and puts the mention into the input box.
     */
    @Test
    public void typingAtPicksAGroupMemberToMention() {
        UserModel a = user("13900000121", "Ann");
        UserModel b = user("13900000122", "Bob");
        UserModel me = user("13900000123", "Mark");
        GroupModel group = group(me, a, b);
        RongIMClient.connect(me.getUid(), null);
        ActivityController<SkitConversationActivity> controller = Robolectric.buildActivity(SkitConversationActivity.class,
                intent(SkitConversationActivity.class, "targetId", group.getGroupId(), "ConversationType", "group")).setup();

        findView(controller.get().findViewById(R.id.fragment_container), EditText.class).append("@");
        Intent picker = shadowOf(controller.get()).getNextStartedActivity();
        // The picker is told its mode through the isAddGroupMember extra, which the test expects
        // to be 3.
        assertEquals(3, picker.getIntExtra("isAddGroupMember", 0));
        CreateGroupActivity members = Robolectric.buildActivity(CreateGroupActivity.class, picker).setup().get();
        // The picker lists 2 members, Ann and Bob, while its title still counts all 3 chat
        // members.
        assertTrue(waitFor(() -> members.adapter.getItemCount() == 2));
        assertEquals("聊天成员(3)", members.binding.includeBinding.titleText.getText().toString());
        row(members, members.adapter.getData().indexOf(byNick(members.adapter.getData(), "Bob"))).performClick();
        assertTrue(members.isFinishing());

        // Pausing and resuming the conversation is what lets it pick up the chosen member; the box
        // then holds "@Bob " with a trailing space.
        controller.pause().resume();
        assertEquals("@Bob ", findView(controller.get().findViewById(R.id.fragment_container), EditText.class).getText().toString());
    }

    @Test
    public void addFriendByIdSendsARequestTheOtherSees() {
        UserModel other = user("13900000161", "Olga");
        UserModel me = user("13900000162", "Mark");
        // With an empty input, the confirm button only shows a toast and sends nothing.
        AddFriendActivity add = open(AddFriendActivity.class);
        add.binding.confirmButton.performClick();
        assertEquals("请输入用户ID", ShadowToast.getTextOfLatestToast());

        // The uid is padded with spaces, and the request is still expected to reach Olga, so the
        // input must be trimmed before use.
        add.binding.input.setText(" " + other.getUid() + " ");
        add.binding.confirmButton.performClick();
        assertTrue(waitFor(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast())));
        // Olga's request list, read as Olga, holds Mark with state "1".
        List<FriendModel> requests = book(call(other, s -> s.applyList(params("page", 1, "size", 12))));
        assertEquals(me.getUid(), requests.get(0).getUid());
        assertEquals("1", requests.get(0).getState());
    }

    @Test
    public void addressBookListsStarredThenSortedFriendsAndCounts() {
        UserModel zed = user("13900000171", "zed");
        UserModel amy = user("13900000172", "amy");
        UserModel kim = user("13900000173", "Kim");
        UserModel me = user("13900000174", "Mark");
        befriend(me, zed);
        befriend(me, amy);
        befriend(me, kim);
        // Kim is starred with switch value 2 before the screen opens, so she is expected in the
        // starred section.
        call(me, s -> s.setStar(params("uid", kim.getUid(), "switch", 2)));

        AddressBookActivity book = open(AddressBookActivity.class);
        // The 6 rows are the header model, starred Kim under "☆", amy, Kim and zed sorted without
        // regard to case, and the count text at the end. Kim therefore appears twice.
        assertTrue(waitFor(() -> book.adapter.getItemCount() == 6));
        List<?> rows = book.adapter.getData();
        assertTrue(rows.get(0) instanceof AddressBookModel);
        assertEquals("☆", ((FriendModel) rows.get(1)).getFirstLetter());
        assertEquals("Kim", ((FriendModel) rows.get(1)).getNick());
        assertEquals("amy", ((FriendModel) rows.get(2)).getNick());
        assertEquals("Kim", ((FriendModel) rows.get(3)).getNick());
        assertEquals("zed", ((FriendModel) rows.get(4)).getNick());
        assertEquals("3位好友", rows.get(5));
        // The starred row must actually be laid out in the window with a height, not merely be
        // bound.
        assertTrue(shown(book, 1));

        // Row 2 is amy; tapping its view with id D opens her profile with her uid as an extra.
        row(book, 2).findViewById(R.id.D).performClick();
        Intent profile = shadowOf(book).getNextStartedActivity();
        assertEquals(ChatPersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(amy.getUid(), profile.getStringExtra("uid"));
    }

    @Test
    public void profileChatsWithAFriendStarsItAndOffersToAddOthers() {
        UserModel stranger = user("13900000181", "Sam");
        UserModel friend = user("13900000182", "Fay");
        UserModel me = user("13900000183", "Mark");
        befriend(me, friend);

        // For a stranger the action text offers to add them. Tapping it sends a friend request,
        // which then shows up in the stranger's request list.
        ChatPersonalInfoActivity other = open(ChatPersonalInfoActivity.class, "uid", stranger.getUid(), "nick", "Sam");
        assertTrue(waitFor(() -> "添加到通讯录".equals(other.binding.actionText.getText().toString())));
        other.binding.actionText.performClick();
        assertTrue(waitFor(() -> !book(call(stranger, s -> s.applyList(params("page", 1, "size", 12)))).isEmpty()));

        ChatPersonalInfoActivity profile = open(ChatPersonalInfoActivity.class, "uid", friend.getUid(), "nick", "Fay");
        assertTrue(waitFor(() -> "发消息".equals(profile.binding.actionText.getText().toString())));
        // Toggling the switch on a friend's profile stars them: the backend then reports isStar
        // "2", and the badge becomes visible.
        profile.binding.toggleSwitch.performClick();
        assertTrue(waitFor(() -> "2".equals(friendOf(me, friend).getIsStar())));
        assertTrue(waitFor(() -> profile.binding.badgeImage.getVisibility() == View.VISIBLE));
        // For a friend the action opens a private conversation with them.
        profile.binding.actionText.performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(SkitConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend.getUid(), chat.getStringExtra("targetId"));
        assertEquals("private", chat.getStringExtra("ConversationType"));
    }

    @Test
    public void deletingAFriendAfterConfirmingRemovesItAndItsConversation() {
        UserModel friend = user("13900000191", "Dan");
        UserModel me = user("13900000192", "Mark");
        befriend(me, friend);
        RongIMClient.connect(me.getUid(), null);
        // A message is sent first so that a conversation with Dan exists and its removal can be
        // checked.
        send(open(SkitConversationActivity.class, "targetId", friend.getUid(), "ConversationType", "private"), "bye soon");

        AddressBookActivity book = open(AddressBookActivity.class);
        // The 3 rows are the header, Dan and the count text.
        assertTrue(waitFor(() -> book.adapter.getItemCount() == 3));
        // The row's view with id F3 asks to delete, and the deletion only happens after the
        // dialog's confirm text is tapped.
        row(book, 1).findViewById(R.id.F3).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(waitFor(() -> book.adapter.getItemCount() == 1));
        // The backend's address book and the IM client's conversation list must both be free of
        // Dan afterwards.
        assertTrue(book(call(me, ApiService.UserService::getAddressBook)).isEmpty());
        for (Conversation c : RongIMClient.getInstance().getConversationList()) {
            assertFalse(friend.getUid().equals(c.getTargetId()));
        }
    }

    @Test
    public void acceptingARequestMakesFriendsAndGreets() {
        UserModel applicant = user("13900000201", "Ava");
        UserModel me = user("13900000202", "Mark");
        // Ava applies to Mark; Mark, created last, holds the session and opens his request list.
        call(applicant, s -> s.applyFriend(params("uid", me.getUid())));
        RongIMClient.connect(me.getUid(), null);

        NewFriendActivity requests = open(NewFriendActivity.class);
        assertTrue(waitFor(() -> requests.adapter.getItemCount() == 1));
        // The view with id b3 in the request row is the accept button. After acceptance its text
        // changes and it is disabled.
        TextView accept = row(requests, 0).findViewById(R.id.b3);
        accept.performClick();
        assertTrue(waitFor(() -> "已添加".equals(accept.getText().toString())));
        assertFalse(accept.isEnabled());
        // The row, bound again, still shows the request as added.
        requests.adapter.notifyItemChanged(0);
        TextView rebound = row(requests, 0).findViewById(R.id.b3);
        assertEquals("已添加", rebound.getText().toString());
        assertFalse(rebound.isEnabled());
        // Accepting also makes the backend report a friend flag of "1" and sends a greeting as the
        // last private message with Ava.
        assertEquals("1", friendOf(me, applicant).getFriend());
        assertEquals("你们已经是好友了，现在可以开始聊天了",
                last(Conversation.ConversationType.PRIVATE, applicant.getUid()).getContent().getDisplayText());
    }

    @Test
    public void reportWithImagesUploadsThemThenSendsTheForm() throws Exception {
        UserModel other = user("13900000211", "Rex");
        user("13900000212", "Mark");
        ChatPersonalInfoActivity profile = open(ChatPersonalInfoActivity.class, "uid", other.getUid(), "nick", "Rex");
        // The profile's tag text opens the report screen; the started intent is replayed to build
        // that screen.
        profile.binding.tagText.performClick();
        Intent opened = shadowOf(profile).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, opened).setup().get();

        report.binding.contentInput.setText("spam messages");
        // Submit stays disabled with only content entered and is enabled once the contact field is
        // filled too.
        assertFalse(report.binding.submitButton.isEnabled());
        report.binding.contactInput.setText("mark@example.com");
        assertTrue(report.binding.submitButton.isEnabled());
        // A small temporary file is used so that the upload has a real path to read.
        File image = File.createTempFile("shot", ".png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(image.getPath());
        // The media is added to the adapter's data directly, without an adapter notification,
        // since only submission reads it.
        report.imageAdapter.getData().add(media);
        report.binding.submitButton.performClick();
        assertTrue(waitFor(report::isFinishing));
        // Submission uploads the image first; the form recorded by the server carries a URL
        // containing "/files/".
        assertTrue(String.valueOf(server.feedback().get(0).get("imageUrl")).contains("/files/"));
    }

    @Test
    public void searchFindsContactsGroupsAndChatHistory() {
        UserModel a = user("13900000301", "Tina");
        UserModel b = user("13900000302", "Tom");
        UserModel me = user("13900000303", "Mark");
        befriend(me, a);
        befriend(me, b);
        GroupModel group = group(me, a, b);
        // The group is renamed "Team" so that it matches the keyword "T" alongside Tina, Tom and
        // the message "Tea at five".
        call(me, s -> s.groupUpdate(params("groupId", group.getGroupId(), "name", "Team")));
        // The main screen is started so that the IM client connects as Mark before the message is
        // sent.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        send(open(SkitConversationActivity.class, "targetId", a.getUid(), "ConversationType", "private"), "Tea at five");

        SearchChatActivity search = open(SearchChatActivity.class);
        search.binding.searchInput.setText("T");
        // The 6 entries are three headers, at positions 0, 2 and 4, each followed by one entry.
        assertTrue(waitFor(() -> search.adapter.getItemCount() == 6));
        assertEquals("联系人", search.adapter.getItem(0));
        assertEquals("群聊", search.adapter.getItem(2));
        assertEquals("聊天记录", search.adapter.getItem(4));
        // A search started before the last one answered replaces it.
        search.binding.emptyText.performClick();
        search.binding.emptyText.performClick();
        settle();
        assertEquals(6, search.adapter.getItemCount());

        // Clearing the keyword empties the results at once and turns emptyText into the cancel
        // label.
        search.binding.searchInput.setText("");
        assertEquals(0, search.adapter.getItemCount());
        assertEquals("取消", search.binding.emptyText.getText().toString());
    }

    @Test
    public void oneCategoryListsAllMatchesAndOpensTheChat() {
        UserModel a = user("13900000311", "Tina");
        UserModel me = user("13900000312", "Mark");
        befriend(me, a);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();

        // searchType 1 limits the search to contacts, so there is only one header and one entry.
        MoreSearchActivity more = open(MoreSearchActivity.class, "searchType", 1, "keyword", "Tin");
        assertTrue(waitFor(() -> more.adapter.getItemCount() == 2));
        assertEquals("联系人", more.adapter.getItem(0));
        // The entry holds a nested list of matches. It is measured and laid out by hand so that
        // its child views exist and can be clicked.
        RecyclerView nested = findView(row(more, 1), RecyclerView.class);
        nested.measure(0, 0);
        nested.layout(0, 0, 480, 800);
        nested.getChildAt(0).performClick();
        Intent chat = shadowOf(more).getNextStartedActivity();
        // The started chat carries Tina's uid and her nick as the title.
        assertEquals(a.getUid(), chat.getStringExtra("targetId"));
        assertEquals("Tina", chat.getStringExtra("title"));
    }

    // ---- shared helpers (GroupJobsTest uses them too) ----

    /** Registers an account through an SMS login and names it; the session stays on it. */
    static UserModel user(String phone, String nick) {
        // login is inherited from AppTest; the nick is set on the backend and then on the local
        // model, because call's answer is not read back into it.
        UserModel user = login(phone);
        call(user, s -> s.setNick(params("nick", nick)));
        user.setNick(nick);
        UserManager.getInstance().setUser(user);
        return user;
    }

    /** Calls the backend as the given user through the app's ApiService, then returns to the session's user. */
    static Object call(UserModel as, Function<ApiService.UserService, Observable<Object>> request) {
        // The session's user is saved and restored, so requests can be made as anyone without
        // losing the screen's account. When no session existed, the session stays on the
        // requesting user.
        UserModel session = UserManager.getInstance().getUser();
        UserManager.getInstance().setUser(as);
        // blockingFirst waits for the first emission, so the helper returns only after the backend
        // has answered.
        ResultModel result = (ResultModel) request.apply(ApiService.createUserService()).blockingFirst();
        if (session != null) UserManager.getInstance().setUser(session);
        // Every request must answer with code "10000"; otherwise the test fails, showing the
        // server's msg.
        assertEquals(result.msg, "10000", result.code);
        return result.data;
    }

    /**
     * Takes alternating keys and values, so params("page", 1, "size", 12) gives {page=1, size=12}.
     * An odd count throws on the missing value, and a repeated key keeps its last value.
     */
    static Map<String, Object> params(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /**
     * A friendship needs both steps in this order: a applies, then b accepts as b.
     */
    static void befriend(UserModel a, UserModel b) {
        call(a, s -> s.applyFriend(params("uid", b.getUid())));
        call(b, s -> s.acceptFriend(params("uid", a.getUid())));
    }

    /**
     * Members are sent as one comma-joined string, owner first, for example
     * "uidMark,uidAnn,uidBob". The untyped answer is turned into a GroupModel by a Gson round trip
     * through JSON.
     */
    static GroupModel group(UserModel owner, UserModel... others) {
        StringBuilder members = new StringBuilder(owner.getUid());
        for (UserModel o : others) members.append(',').append(o.getUid());
        Object data = call(owner, s -> s.createGroup(params("name", "Group of " + owner.getNick(), "members", members.toString())));
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), GroupModel.class);
    }

    /** The list of an address book, member list or request list answer. */
    static List<FriendModel> book(Object data) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), AddressBookModel.class).getList();
    }

    /**
     * Reads the other user's info as seen by "me", which includes the friend and star fields the
     * tests check.
     */
    static FriendModel friendOf(UserModel me, UserModel other) {
        Object data = call(me, s -> s.getChatUserInfo(params("uid", other.getUid())));
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), FriendModel.class);
    }

    /**
     * Returns the first FriendModel row with the given nick and skips rows of other types; a
     * missing nick fails the test.
     */
    static FriendModel byNick(List<?> rows, String nick) {
        for (Object row : rows) if (row instanceof FriendModel && nick.equals(((FriendModel) row).getNick())) return (FriendModel) row;
        throw new AssertionError("no row " + nick);
    }

    /**
     * Extras come in key and value pairs. Integer and Boolean values are stored as int and boolean
     * extras; any other value is cast to String.
     */
    static Intent intent(Class<? extends Activity> screen, Object... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (boolean) (Boolean) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        return intent;
    }

    /**
     * setup drives the activity through create, start and resume, so its views and the first loads
     * are running when it returns.
     */
    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        return Robolectric.buildActivity(screen, intent(screen, extras)).setup().get();
    }

    /** Types into the conversation screen's box and taps send. */
    static void send(SkitConversationActivity chat, String text) {
        // The first EditText and the first Button found depth-first in the container are taken as
        // the input box and the send button.
        View box = chat.findViewById(R.id.fragment_container);
        findView(box, EditText.class).setText(text);
        findView(box, Button.class).performClick();
    }

    /**
     * Reads the stored messages and takes the last one, so at least one message must exist.
     */
    static Message last(Conversation.ConversationType type, String targetId) {
        List<Message> messages = RongIMClient.getInstance().getMessages(type, targetId);
        return messages.get(messages.size() - 1);
    }

    /** The laid-out row view of a list screen's adapter position. */
    static View row(Activity screen, int position) {
        // The list is scrolled to the position and the looper idled; then it is measured at an
        // exact 480 wide and at most 2000 high and laid out, so that a holder is bound for that
        // position.
        RecyclerView list = findList(screen.getWindow().getDecorView());
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Whether the row of a list screen's adapter position is shown, with a height, as the screen's window lays it out. */
    static boolean shown(Activity screen, int position) {
        // Nothing is measured here, so the result reflects the window's own layout rather than one
        // forced by the test.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = findList(screen.getWindow().getDecorView()).findViewHolderForAdapterPosition(position);
        return holder != null && holder.itemView.isShown() && holder.itemView.getHeight() > 0;
    }

    /**
     * Searches depth-first for the first RecyclerView whose adapter is the app's RecyclerAdapter,
     * so other lists are passed over; returns null when there is none.
     */
    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.callevex.common.base.RecyclerAdapter) {
            return (RecyclerView) view;
        }
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The start view itself is checked first, then its children in order, so the first match in a
     * pre-order walk is returned.
     */
    static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Matches only a TextView whose whole text equals the given string.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Fails with the wanted text as its message if the dialog has no such view.
     */
    static void clickText(Dialog dialog, String text) {
        View button = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
    }
}
