// Stand-in for RongCloud IM SDK's io.rong.imlib.model.Conversation (not served by any registry):
// a conversation as derived from the in-process message store of RongIMClient.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        NONE(0), PRIVATE(1), DISCUSSION(2), GROUP(3), CHATROOM(4), CUSTOMER_SERVICE(5), SYSTEM(6),
        APP_PUBLIC_SERVICE(7), PUBLIC_SERVICE(8), PUSH_SERVICE(9);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PublicServiceType {
        APP_PUBLIC_SERVICE(7), PUBLIC_SERVICE(8);

        private final int value;

        PublicServiceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latest;
    private final int messageCount;

    /**
     * The SDK builds a Conversation through obtain(type, targetId, title) and setters; this
     * four-argument constructor, which takes the sent time and latest content from one Message,
     * belongs only to the stub.
     */
    public Conversation(ConversationType conversationType, String targetId, Message latest, int messageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latest = latest;
        this.messageCount = messageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Sent time of the latest message. */
    public long getSentTime() {
        return latest == null ? 0 : latest.getSentTime();
    }

    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    public int getMessageCount() {
        return messageCount;
    }
}
