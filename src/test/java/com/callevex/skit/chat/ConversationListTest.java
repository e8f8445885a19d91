/*
 * Checks, on a plain FragmentActivity, that a text message sent as "me" to "friend-1" shows up in
 * RongIM's conversation-list fragment. It also checks that tapping that row starts the app's
 * conversation screen with the target id and type "private". The message is sent before the
 * fragment is added, so the list has it when it first loads.
 */
package com.callevex.skit.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** A sent chat message shows in the chat tab's conversation list, and a tap opens the chat screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationListTest {
    @Test
    public void sentMessageShowsInConversationListAndOpensChat() {
        // The client is connected before sending, so the message has a current user to be sent as.
        RongIM.connect("me", null);
        RongIM.getInstance().sendMessage(Message.obtain("friend-1", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("hello there")), null, null, null);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its list can be searched right after the call.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ConversationListFragment()).commitNow();
        ListView list = findList(activity.findViewById(android.R.id.content));
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).contains("hello there"));

        // Tapping position 0 is expected to start SkitConversationActivity, carrying the
        // conversation's target id and its type in lower case.
        list.performItemClick(list, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.callevex.skit.chat.SkitConversationActivity", started.getComponent().getClassName());
        assertEquals("friend-1", started.getStringExtra("targetId"));
        assertEquals("private", started.getStringExtra("ConversationType"));
        // The sent message is cleared at the end so that later tests start without this
        // conversation.
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, "friend-1", null);
    }

    /**
     * Walks the views depth-first and returns the first ListView, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
