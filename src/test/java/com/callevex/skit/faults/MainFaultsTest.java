/*
 * Robolectric tests that drive the splash, login, main and web screens through their real entry
 * points and check the next started activity, a view's enabled state, intent flags, a toast, the
 * completion count of an observer and a finishing activity. Each test builds its own activity with
 * Robolectric's setup(). Activities share only what outlives one activity, such as the preferences
 * written through SpUtils and the server the AppTest base class provides for the web page's URL.
 */
package com.callevex.skit.faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.callevex.common.util.SpUtils;
import com.callevex.skit.AppTest;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.login.SplashActivity;
import com.callevex.skit.main.BillWebActivity;
import com.callevex.skit.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.network.BaseObserver;
import event.EventMessage;
import io.reactivex.Observable;

/** Faults of start, login and the main screen's event hub. */
public class MainFaultsTest extends AppTest {

    /** F1: with the base URL setting, the splash leaves for the main screen once policy was agreed. */
    @Test
    public void splashLeavesForMain() {
        Application app = RuntimeEnvironment.getApplication();
        // The agreed-policy flag is written before the splash is built, so it is already in place
        // when the splash's setup runs.
        SpUtils.putBoolean(app, "isReadPolicy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // urlReady must already read 1 after setup; the timeout call below then supplies the
        // remaining condition for leaving.
        assertEquals(1, splash.urlReady);
        splash.onLoadTimeout(); // the ad side counts as finished
        // getNextStartedActivity takes the first intent the splash started, so the check is on its
        // first launch and not on a later one.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** F2: the country picker stays tappable after the login mode is set. */
    @Test
    public void countryPickerEnabled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // setup() runs create, start, resume and makes the activity visible, so the check sees the
        // view after the login mode has been applied.
        assertTrue(login.binding.tipText.isEnabled());
    }

    /** F12, F15: login/logout restarts the main screen in a new task; "up to date" reads 版本. */
    @Test
    public void restartInNewTaskAndUpToDateToast() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onEventMainThread(new EventMessage("update_userInfo"));
        int flags = shadowOf(main).getNextStartedActivity().getFlags();
        // Masking with the two flags checks that both are set while ignoring any other flags the
        // restart intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        main.onEventMainThread(new EventMessage("check_version"));
        // The version check may answer later than the event call, so the expected toast text is
        // awaited rather than read at once.
        assertTrue(waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** F13: on 1.0.2, progress of an episode that is not stored locally is skipped, not a crash. */
    @Test
    public void localVersionSkipsProgressOfUnstoredEpisode() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable package info changes the version name before the activity is
        // built, so the main screen sees 1.0.2 from its first lifecycle call.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.2";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putLong("episodeId", 424242L);
        bundle.putLong("currentPosition", 5000L);
        // There is no assertion: the test passes as long as handling a progress bundle for episode
        // 424242, which no local store holds, throws nothing.
        main.onEventMainThread(new EventMessage(bundle, "video_play"));
    }

    /** An observer hears completion once, when its request has ended, not already when it subscribes. */
    @Test
    public void observerCompletesOnceAtTheEnd() {
        int[] completed = {0};
        // Observable.just emits one item and completes synchronously on the calling thread, so the
        // counter holds its final value when subscribe returns; 2 would mean a second completion,
        // 0 none.
        Observable.just("done").subscribe(new BaseObserver<String>() {
            @Override
            public void onNext(String value) {
            }

            @Override
            public void onComplete() {
                completed[0]++;
            }
        });
        assertEquals(1, completed[0]);
    }

    /** The web page's header back button closes the page. */
    @Test
    public void webBackButtonCloses() {
        BillWebActivity web = Robolectric.buildActivity(BillWebActivity.class,
                new Intent().putExtra("url", server.getBaseUrl()).putExtra("title", "帮助")).setup().get();
        // The page is loaded from the test server's base URL; a click on the back button must
        // leave the activity finishing, which isFinishing reports.
        web.binding.backButton.performClick();
        assertTrue(web.isFinishing());
    }
}
