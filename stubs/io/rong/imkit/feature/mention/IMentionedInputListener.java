// Stand-in for RongCloud IM Kit's io.rong.imkit.feature.mention.IMentionedInputListener (not
// served by any registry): called when "@" is typed in a group conversation.
package io.rong.imkit.feature.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
