// Stand-in for RongCloud IM Kit's io.rong.imkit.conversationlist.ConversationListFragment (not
// served by any registry): a list of the conversations in RongIMClient's store, one row each
// ("name: latest message"), newest first; a tap opens the conversation.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {
    private final List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final Runnable refresher = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // Rows here are plain text, with no avatar, unread count or long-press menu, unlike
        // IMKit's conversation list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Conversation c = conversations.get(position);
            RongIM.getInstance().startConversation(requireContext(), c.getConversationType(), c.getTargetId(), titleOf(c), 0);
        });
        RongIMClient.getInstance().addOnChangeListener(refresher);
        RongUserInfoManager.getInstance().addOnChangeListener(refresher);
        refresh();
        return listView;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeOnChangeListener(refresher);
        RongUserInfoManager.getInstance().removeOnChangeListener(refresher);
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter == null) return;
        conversations.clear();
        conversations.addAll(RongIMClient.getInstance().getConversationList());
        adapter.clear();
        for (Conversation c : conversations) {
            String text = c.getLatestMessage() == null ? "" : c.getLatestMessage().getDisplayText();
            adapter.add(titleOf(c) + ": " + text);
        }
        adapter.notifyDataSetChanged();
    }

    private static String titleOf(Conversation c) {
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
            if (group != null && group.getName() != null) return group.getName();
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
            if (user != null && user.getName() != null) return user.getName();
        }
        return c.getTargetId();
    }
}
