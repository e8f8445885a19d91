// Stand-in for RongCloud IM SDK's io.rong.imlib.RongIMClient (not served by any registry): an
// in-process message store. connect() succeeds for a non-empty token (the token is the user id
// here), sent messages are stored with sender and time, and conversations are derived from them.
// A private message belongs to its sender and its target: the connected user sees the private chats
// they sent or received, each under the other party's id; a group chat is seen under the group's id.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener statusListener;

    private final List<Message> messages = new ArrayList<>();
    /** Per user and conversation: the id of the latest message when the user removed it (newer ones show it again). */
    private final Map<String, Integer> removedConversations = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private String currentUserId;
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Every callback and status change happens before connect returns, in the order database
     * opened, connected, success. The SDK instead contacts its server and reports the outcome
     * later.
     */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        INSTANCE.currentUserId = token;
        if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(token);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    private static void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) statusListener.onChanged(status);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    /** Stores the message as sent by the connected user; fails when not connected. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored, and both callbacks fire before sendMessage
        // returns. The SDK uses them for the push notification sent to an offline receiver, and
        // reports the result only once its server answers.
        if (currentUserId == null) {
            if (callback != null) callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        synchronized (this) {
            message.setMessageId(nextMessageId++);
            messages.add(message);
        }
        if (callback != null) callback.onAttached(message);
        if (callback != null) callback.onSuccess(message);
        notifyChanged();
    }

    /** The connected user's conversations with their latest message, newest first. */
    public synchronized List<Conversation> getConversationList() {
        Map<String, List<Message>> byKey = new LinkedHashMap<>();
        for (Message m : messages) {
            String peer = peerOf(m);
            if (peer == null) continue;
            String k = key(m.getConversationType(), peer);
            List<Message> list = byKey.get(k);
            if (list == null) {
                list = new ArrayList<>();
                byKey.put(k, list);
            }
            list.add(m);
        }
        List<Conversation> result = new ArrayList<>();
        for (Map.Entry<String, List<Message>> entry : byKey.entrySet()) {
            List<Message> list = entry.getValue();
            Message latest = list.get(list.size() - 1);
            Integer removedAt = removedConversations.get(currentUserId + "/" + entry.getKey());
            if (removedAt != null && latest.getMessageId() <= removedAt) continue;
            result.add(new Conversation(latest.getConversationType(), peerOf(latest), latest, list.size()));
        }
        result.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    /** Messages of one of the connected user's conversations (a private one in both directions), oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        for (Message m : messages) {
            if (m.getConversationType() == type && targetId.equals(peerOf(m))) result.add(m);
        }
        return result;
    }

    /** Whom the connected user sees the message under: the other party of a private message, else the target. */
    private String peerOf(Message m) {
        if (m.getConversationType() != Conversation.ConversationType.PRIVATE) return m.getTargetId();
        if (m.getSenderUserId().equals(currentUserId)) return m.getTargetId();
        if (m.getTargetId().equals(currentUserId)) return m.getSenderUserId();
        return null;
    }

    /** Hides the conversation from the connected user's list until a newer message; its messages stay until clearMessages. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            List<Message> list = getMessages(type, targetId);
            removed = !list.isEmpty();
            if (removed) removedConversations.put(currentUserId + "/" + key(type, targetId), list.get(list.size() - 1).getMessageId());
        }
        if (callback != null) callback.onSuccess(removed);
        notifyChanged();
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            messages.removeAll(getMessages(type, targetId));
        }
        if (callback != null) callback.onSuccess(true);
        notifyChanged();
    }

    /** Conversations of the given types with messages of the given type names containing keyword. */
    public void searchConversations(String keyword, Conversation.ConversationType[] types, String[] objectNames,
                                    ResultCallback<List<SearchConversationResult>> callback) {
        List<SearchConversationResult> results = new ArrayList<>();
        List<Conversation.ConversationType> typeList = Arrays.asList(types);
        List<String> nameList = Arrays.asList(objectNames);
        for (Conversation conversation : getConversationList()) {
            if (!typeList.contains(conversation.getConversationType())) continue;
            int count = 0;
            for (Message m : getMessages(conversation.getConversationType(), conversation.getTargetId())) {
                MessageContent content = m.getContent();
                if (nameList.contains(content.getObjectName()) && content.getDisplayText() != null
                        && keyword != null && content.getDisplayText().contains(keyword)) {
                    count++;
                }
            }
            if (count > 0) results.add(new SearchConversationResult(conversation, count));
        }
        if (callback != null) callback.onSuccess(results);
    }

    /**
     * The status comes from an in-memory map, NOTIFY when nothing was set, and one setting is
     * shared by every user who connects. The SDK keeps this setting per user on its server.
     */
    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status;
        synchronized (this) {
            status = notificationStatus.get(key(type, targetId));
        }
        if (callback != null) callback.onSuccess(status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            notificationStatus.put(key(type, targetId), status);
        }
        if (callback != null) callback.onSuccess(status);
    }

    /** Called after every change of the store (the conversation screens refresh on it). */
    public synchronized void addOnChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public synchronized void removeOnChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void notifyChanged() {
        List<Runnable> copy;
        synchronized (this) {
            copy = new ArrayList<>(changeListeners);
        }
        for (Runnable r : copy) r.run();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SIGN_OUT
        }
    }

    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001), UNKNOWN(-1);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_TOKEN_EXPIRE(31020), RC_CONNECT_TIMEOUT(34006);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }
}
