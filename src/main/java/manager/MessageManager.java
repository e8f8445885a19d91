/*
 * Passes the message to RongIMClient with no push content, push data or callback, so success or
 * failure is never reported back to the caller.
 */
package manager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Sends IM messages built by the screens (group notices, friend confirmations) as the connected
 * user.
 */
public class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void sendMessage(Message message) {
        RongIMClient.getInstance().sendMessage(message, null, null, null);
    }
}
