// Stand-in for RongCloud IM SDK's io.rong.message.GroupNotificationMessage (not served by any
// registry): a group event (operation such as "Add" or "Kicked") with its JSON data.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class GroupNotificationMessage extends MessageContent {
    private final String operatorUserId;
    private final String operation;
    private final String data;
    private final String message;

    private GroupNotificationMessage(String operatorUserId, String operation, String data, String message) {
        this.operatorUserId = operatorUserId;
        this.operation = operation;
        this.data = data;
        this.message = message;
    }

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        return new GroupNotificationMessage(operatorUserId, operation, data, message);
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String getObjectName() {
        return "RC:GrpNtf";
    }

    @Override
    public String getDisplayText() {
        return message;
    }
}
