// Stand-in for RongCloud IM Kit's io.rong.imkit.conversation.ConversationFragment (not served by
// any registry): shows the messages of the conversation named by the host activity's extras
// (targetId, ConversationType) and a send box that sends text messages through RongIMClient.
// Typing "@" in a group calls the mention input listener; members picked for mention are added
// to the box as "@name ".
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Locale;

import io.rong.imkit.feature.mention.IMentionedInputListener;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private EditText input;
    private final Runnable refresher = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra("targetId");
        String typeName = intent.getStringExtra("ConversationType");
        type = typeName == null ? Conversation.ConversationType.PRIVATE
                : Conversation.ConversationType.valueOf(typeName.toUpperCase(Locale.US));

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IMentionedInputListener listener = RongMentionManager.getInstance().getMentionedInputListener();
                if (type == Conversation.ConversationType.GROUP && listener != null && count == 1
                        && s.charAt(start) == '@') {
                    // The listener's boolean result is ignored. In IMKit, a false result lets the
                    // kit open its own member picker, and this stub has no such picker.
                    listener.onMentionedInput(type, targetId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(send);
        root.addView(bar);

        RongIMClient.getInstance().addOnChangeListener(refresher);
        RongUserInfoManager.getInstance().addOnChangeListener(refresher);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picked members are queued and only added when this screen resumes. IMKit inserts a
        // mention into the input box as soon as mentionMember is called.
        for (UserInfo user : RongMentionManager.getInstance().takeMentionedMembers()) {
            // The "@" typed to open the member list starts the first mention.
            input.append((input.getText().toString().endsWith("@") ? "" : "@") + user.getName() + " ");
        }
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeOnChangeListener(refresher);
        RongUserInfoManager.getInstance().removeOnChangeListener(refresher);
        super.onDestroyView();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        // A plain TextMessage is sent with no mention data attached, unlike IMKit, which attaches
        // the mentioned members to the content.
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null);
        input.setText("");
    }

    private void refresh() {
        if (adapter == null) return;
        adapter.clear();
        for (Message m : RongIMClient.getInstance().getMessages(type, targetId)) {
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
            String name = sender != null && sender.getName() != null ? sender.getName() : m.getSenderUserId();
            adapter.add(name + ": " + m.getContent().getDisplayText());
        }
        adapter.notifyDataSetChanged();
    }
}
