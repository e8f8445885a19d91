// Stand-in for RongCloud IM SDK's io.rong.message.CommandMessage (not served by any registry):
// a command with a name and data, not shown as chat text.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class CommandMessage extends MessageContent {
    private final String name;
    private final String data;

    private CommandMessage(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public static CommandMessage obtain(String name, String data) {
        return new CommandMessage(name, data);
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public String getObjectName() {
        return "RC:CmdMsg";
    }

    @Override
    public String getDisplayText() {
        return "";
    }
}
