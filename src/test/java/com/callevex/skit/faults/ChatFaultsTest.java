/*
 * Checks single behaviours of the chat screens one at a time. Each test builds its own data
 * directly through ApiService and the local friend database rather than through screens. group
 * creates a group as the owner by making the owner the current user first, and groupStatus reads
 * the backend's status field; both unwrap ResultModel.data as a map. Screens are built with
 * Robolectric from hand-made intents and awaited with waitFor and settle. find searches view
 * trees, and lay measures and lays out detached RecyclerViews so their rows exist and are bound.
 */
package com.callevex.skit.faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.network.ApiService;
import com.callevex.common.network.ResultModel;
import com.callevex.common.db.DBUtil;
import com.callevex.skit.AppTest;
import com.callevex.skit.chat.AllGroupPeopleActivity;
import com.callevex.skit.chat.CreateGroupActivity;
import com.callevex.skit.chat.GroupInfoActivity;
import com.callevex.skit.chat.NewFriendActivity;
import com.callevex.skit.chat.SetAnnouncementActivity;
import com.callevex.skit.chat.SkitConversationActivity;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.dao.GroupModel;
import com.callevex.skit.dao.UserModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.ConversationSearchAdapter;
import app.adapter.FriendSearchAdapter;
import app.adapter.GroupSearchAdapter;
import app.ui.binding.CardItemBinding2;
import event.EventMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.TextMessage;
import user.UserManager;

/**
 * Faults of the chat screens: friend-request paging, group member removal, group refresh and dissolving; searches
 * before a list has loaded, an announcement editor opened with no notice, rebound chat-search rows (issue 33).
 */
public class ChatFaultsTest extends AppTest {

    /**
     * Pairs the arguments as key, value, key, value: map("groupId", "7") gives {groupId=7}. A
     * later duplicate key overwrites the earlier one, an odd count throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** Creates a group of the logged-in owner with two others (members need not be friends). */
    static String group(UserModel owner, UserModel a, UserModel b) {
        // The request is made as the current user, so the owner is set first; members lists the
        // owner and both others as "owner,a,b" uids.
        UserManager.getInstance().setUser(owner);
        ResultModel r = (ResultModel) ApiService.createUserService()
                .createGroup(map("name", "小组", "members", owner.getUid() + "," + a.getUid() + "," + b.getUid())).blockingFirst();
        // String.valueOf turns the id into text whatever type it was parsed as; a missing groupId
        // key gives "null".
        return String.valueOf(((Map<?, ?>) r.data).get("groupId"));
    }

    static String groupStatus(String groupId) {
        ResultModel r = (ResultModel) ApiService.createUserService().getChatGroupInfo(map("groupId", groupId)).blockingFirst();
        // Reads the status the same way; a missing status key yields "null" rather than an
        // exception.
        return String.valueOf(((Map<?, ?>) r.data).get("status"));
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, the given view
     * included, or null when none exists.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** F3: a page shorter than 12 requests is the last one, so load-more is off. */
    @Test
    public void shortPageOfFriendRequestsEndsPaging() {
        UserModel me = login("13900000301");
        login("13900000302");
        // The friend request is sent after the second login, then me is made the current user
        // again before the request list opens.
        ApiService.createUserService().applyFriend(map("uid", me.getUid())).blockingFirst();
        UserManager.getInstance().setUser(me);
        NewFriendActivity a = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        // Exactly one request arrives, fewer than the page size of 12, so that page ends paging
        // and load-more must be off.
        assertTrue(waitFor(() -> a.adapter.getData().size() == 1));
        assertFalse(find(a.getWindow().getDecorView(), SmartRefreshLayout.class).autoLoadMore());
    }

    /** F10: removing members lists the group's members (not the address book). */
    @Test
    public void removeModeListsGroupMembersOnly() {
        UserModel a = login("13900000311"), b = login("13900000312"), stranger = login("13900000313");
        UserModel owner = login("13900000314");
        // The owner sends a friend request to the stranger, and the stranger accepts it, so the
        // stranger is in the owner's address book but never joins the group.
        ApiService.createUserService().applyFriend(map("uid", stranger.getUid())).blockingFirst();
        UserManager.getInstance().setUser(stranger);
        ApiService.createUserService().acceptFriend(map("uid", owner.getUid())).blockingFirst();
        String groupId = group(owner, a, b);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class)
                .putExtra("groupId", groupId).putExtra("isAddGroupMember", 2);
        CreateGroupActivity c = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        // The picker fills friends asynchronously; settle then lets any later load finish so the
        // final list is checked, not an early one.
        assertTrue(waitFor(() -> c.friends != null && c.friends.size() > 0));
        settle();
        for (Object f : c.friends) assertFalse(stranger.getUid().equals(((FriendModel) f).getUid()));
        // Only a and b are listed: the stranger is excluded, and so is the owner.
        assertEquals(2, c.friends.size());
    }

    /** F11: REFRESH_GROUP_INFO (posted without a bundle) re-reads the conversation's group name. */
    @Test
    public void groupRenameRefreshesConversationTitle() {
        UserModel a = login("13900000321"), b = login("13900000322"), owner = login("13900000323");
        String groupId = group(owner, a, b);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkitConversationActivity.class)
                .putExtra("targetId", groupId).putExtra("ConversationType", "group");
        SkitConversationActivity c = Robolectric.buildActivity(SkitConversationActivity.class, intent).setup().get();
        TextView title = c.binding.includedBar.titleText;
        assertTrue(waitFor(() -> title.getText().toString().startsWith("小组")));
        // The backend name changes without any screen knowing; the "%" must reach the title
        // unchanged.
        ApiService.createUserService().groupUpdate(map("groupId", groupId, "name", "新名字100%")).blockingFirst();
        // The handler is called directly with an event that carries no bundle, and it must still
        // reread the group and retitle the chat.
        c.onEventMainThread(new EventMessage("REFRESH_GROUP_INFO"));
        // The title is the new name followed by "(", checked as a prefix so the text after it does
        // not matter.
        assertTrue(waitFor(() -> title.getText().toString().startsWith("新名字100%(")));
    }

    /** F16: the confirmed dissolve (QUIT_GROUP) reaches the group screen, which dissolves the group. */
    @Test
    public void confirmedDissolveDissolvesGroup() {
        UserModel a = login("13900000331"), b = login("13900000332"), owner = login("13900000333");
        String groupId = group(owner, a, b);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("groupId", groupId);
        GroupInfoActivity g = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
        settle();
        // isGroupManager true marks the poster as the owner; the event goes through the default
        // EventBus, on which the open group screen receives it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGroupManager", true);
        EventBus.getDefault().post(new EventMessage(bundle, "QUIT_GROUP"));
        assertTrue(waitFor(g::isFinishing));
        // After the dissolve the screen finishes and the backend reports status "2" for the group.
        assertEquals("2", groupStatus(groupId));
    }

    /** Issue 33 (7, 34): the keyboard search on the member grid before the members have arrived waits for them. */
    @Test
    public void memberSearchBeforeMembersLoadKeepsTheScreen() {
        UserModel a = login("13900000341"), b = login("13900000342"), owner = login("13900000343");
        String groupId = group(owner, a, b);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllGroupPeopleActivity.class)
                .putExtra("group", groupId).putExtra("isGroupManager", true);
        // Only create() runs, so the screen is not started or resumed, and the keyboard search
        // fires before the members have loaded.
        AllGroupPeopleActivity people = Robolectric.buildActivity(AllGroupPeopleActivity.class, intent).create().get();
        people.binding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The screen survives that early search, and the members still arrive, giving a title of
        // three members.
        assertTrue(waitFor(() -> "聊天成员(3)".equals(people.binding.toolbar.titleText.getText().toString())));
    }

    /** Issue 33 (35): a search in the picker when the address book is empty finds nobody. */
    @Test
    public void pickerSearchWithAnEmptyAddressBookFindsNobody() {
        login("13900000351");
        // The logged-in user has no friends, so the picker's list is empty when the search runs.
        CreateGroupActivity picker = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        settle();
        picker.binding.etSearch.setText("Ann");
        picker.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(0, picker.adapter.getItemCount());
    }

    /** Issue 33 (12): the owner of a group with no announcement yet opens the editor (no notice extra). */
    @Test
    public void announcementEditorOpensWithoutANotice() {
        // Only GROUP_INFO is passed, with no notice extra; the editor must start with empty text
        // and a disabled confirm button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetAnnouncementActivity.class).putExtra("GROUP_INFO", "1");
        SetAnnouncementActivity edit = Robolectric.buildActivity(SetAnnouncementActivity.class, intent).setup().get();
        assertEquals("", edit.binding.editText.getText().toString());
        assertFalse(edit.binding.confirmText.isEnabled());
    }

    /** Issue 33 (3, 32): a chat-search row rebound to an unknown contact whose last message is no text shows none of the last row. */
    @Test
    public void reboundChatSearchRowKeepsNothingOfTheLastResult() {
        FriendModel tina = new FriendModel();
        tina.setUid("u-tina");
        tina.setNick("Tina");
        // Tina is stored in the local friend database, so the known conversation can show her
        // nickname.
        DBUtil.getFriendService().insertOrUpdate(tina);
        Conversation known = new Conversation(Conversation.ConversationType.PRIVATE, "u-tina",
                Message.obtain("u-tina", Conversation.ConversationType.PRIVATE, TextMessage.obtain("Tea at five")), 1);
        // The unknown conversation's sender is not in the database, and its last message is a
        // contact notification rather than text.
        Conversation unknown = new Conversation(Conversation.ConversationType.PRIVATE, "u-other",
                Message.obtain("u-other", Conversation.ConversationType.PRIVATE,
                        ContactNotificationMessage.obtain("Request", "u-other", "me", "Tell me")), 1);
        List<SearchConversationResult> results = new ArrayList<>();
        results.add(new SearchConversationResult(known, 1));
        ConversationSearchAdapter adapter = new ConversationSearchAdapter(results, "T");
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Without an item animator, notifyItemChanged rebinds the same row view in place, so
        // getChildAt(0) below is the rebound row.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        lay(list);
        // Bound to the known result, the row shows Tina's nickname as its subtitle.
        assertEquals("Tina", CardItemBinding2.bind(list.getChildAt(0)).subtitleText.getText().toString());
        // Swapping in the unknown result and notifying position 0 rebinds that row; both title and
        // subtitle must then be empty.
        results.set(0, new SearchConversationResult(unknown, 1));
        adapter.notifyItemChanged(0);
        lay(list);
        CardItemBinding2 row = CardItemBinding2.bind(list.getChildAt(0));
        assertEquals("", row.titleText.getText().toString());
        assertEquals("", row.subtitleText.getText().toString());
    }

    /** Issue 33 (60, 64): a highlighted keyword inside an escaped character leaves the name readable. */
    @Test
    public void searchHighlightKeepsEscapedCharacters() {
        FriendModel friend = new FriendModel();
        friend.setNick("Tina & Al");
        GroupModel group = new GroupModel();
        // Both names hold characters that HTML escaping changes ("&" and "<"), and the keywords
        // "a" and "l" match letters in them.
        group.setName("al<b");
        List<FriendModel> friends = new ArrayList<>();
        friends.add(friend);
        List<GroupModel> groups = new ArrayList<>();
        groups.add(group);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new FriendSearchAdapter(friends, "a"));
        lay(list);
        // The subtitle must read exactly the stored name, so highlighting the keyword leaves no
        // escape sequences visible.
        assertEquals("Tina & Al", CardItemBinding2.bind(list.getChildAt(0)).subtitleText.getText().toString());
        list.setAdapter(new GroupSearchAdapter(groups, "l"));
        lay(list);
        assertEquals("al<b", CardItemBinding2.bind(list.getChildAt(0)).subtitleText.getText().toString());
    }

    private static void lay(RecyclerView list) {
        // The width is exactly 480 and the height at most 800, and layout follows the measure, so
        // the RecyclerView creates and binds its rows for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
    }
}
