/*
 * Immutable once built. The one-argument constructor leaves the bundle null, so receivers must
 * check getBundle() before reading values.
 */
package event;

import android.os.Bundle;

/**
 * What screens post on the EventBus: a type naming the event and an optional bundle of values.
 */
public class EventMessage {

    private final String type;
    private final Bundle bundle;

    public EventMessage(String type) {
        this(null, type);
    }

    public EventMessage(Bundle bundle, String type) {
        this.bundle = bundle;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
