// Stand-in for RongCloud IM Kit's io.rong.imkit.feature.mention.RongMentionManager (not served by
// any registry): holds the "@" input listener and the members picked for mention, which the
// conversation screen's input box takes as "@name ".
package io.rong.imkit.feature.mention;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();

    private IMentionedInputListener listener;
    private final List<UserInfo> pending = new ArrayList<>();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    public IMentionedInputListener getMentionedInputListener() {
        return listener;
    }

    /**
     * This stub only queues the member for the conversation screen, whereas IMKit inserts the
     * mention into the input at once.
     */
    public synchronized void mentionMember(UserInfo userInfo) {
        pending.add(userInfo);
    }

    /** Members mentioned since the last call. */
    public synchronized List<UserInfo> takeMentionedMembers() {
        List<UserInfo> result = new ArrayList<>(pending);
        pending.clear();
        return result;
    }
}
