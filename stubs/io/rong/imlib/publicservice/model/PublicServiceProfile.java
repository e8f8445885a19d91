// Stand-in for RongCloud IM SDK's io.rong.imlib.publicservice.model.PublicServiceProfile (not
// served by any registry).
package io.rong.imlib.publicservice.model;

public class PublicServiceProfile {
    private final String targetId;
    private final String name;

    public PublicServiceProfile(String targetId, String name) {
        this.targetId = targetId;
        this.name = name;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }
}
