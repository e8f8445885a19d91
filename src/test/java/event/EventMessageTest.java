/*
 * Checks that an EventMessage posted on the default EventBus reaches a registered subscriber with
 * its type string and Bundle unchanged; the Robolectric runner supplies a working
 * android.os.Bundle on the JVM.
 */
package event;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventMessageTest {

    public static class Subscriber {
        EventMessage received;

        @Subscribe
        public void onEvent(EventMessage message) {
            received = message;
        }
    }

    @Test
    public void postedMessageReachesSubscriberWithTypeAndBundle() {
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        Bundle bundle = new Bundle();
        bundle.putLong("accountId", 7L);
        // Default EventBus delivery runs on the posting thread, so received is set before post
        // returns and the asserts below need no waiting.
        EventBus.getDefault().post(new EventMessage(bundle, "my_focus"));
        EventBus.getDefault().unregister(subscriber);

        assertEquals("my_focus", subscriber.received.getType());
        assertEquals(7L, subscriber.received.getBundle().getLong("accountId"));
    }
}
