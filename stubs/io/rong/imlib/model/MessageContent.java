// Stand-in for RongCloud IM SDK's io.rong.imlib.model.MessageContent (not served by any registry):
// the base of message bodies; getObjectName() is the type name searches filter on.
package io.rong.imlib.model;

public abstract class MessageContent {
    private MentionedInfo mentionedInfo;

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** Type name such as "RC:TxtMsg". */
    public abstract String getObjectName();

    /** Text shown for this message in conversation lists and bubbles. */
    public abstract String getDisplayText();
}
