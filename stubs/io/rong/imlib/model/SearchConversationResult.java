// Stand-in for RongCloud IM SDK's io.rong.imlib.model.SearchConversationResult (not served by any
// registry): one conversation whose messages matched a search, with the number of matches.
package io.rong.imlib.model;

public class SearchConversationResult {
    private final Conversation conversation;
    private final int matchCount;

    public SearchConversationResult(Conversation conversation, int matchCount) {
        this.conversation = conversation;
        this.matchCount = matchCount;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public int getMatchCount() {
        return matchCount;
    }
}
