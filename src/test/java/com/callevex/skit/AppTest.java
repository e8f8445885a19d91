/*
 * Base class for tests that run the app in Robolectric against a SkitServer: the server is started
 * once per test class and stopped after it. It also offers SMS login through the app's own API,
 * waits that drive the main looper while giving background threads real time, and text lookup in
 * view trees. Before each test it points the app's requests at this class's server, replaces the
 * default EventBus and clears the user and config cached in UserManager.
 */
package com.callevex.skit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.common.network.ApiService;
import com.callevex.common.network.ResultModel;
import com.callevex.skit.dao.UserModel;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import server.SkitServer;
import user.UserManager;

/**
 * Base of the job tests: the app runs in Robolectric against the backend replacement, started in-process on a
 * free port and set as the app's base URL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server serves every test of a class; subclasses read codes from it and mark
     * orders paid.
     */
    protected static SkitServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SkitServer();
        // Port 0 lets the server take a free port, so getBaseUrl is only known after start.
        server.start(0);
        // The base URL is set as a system property before any test body runs, so the app picks up
        // this server.
        System.setProperty(UserManager.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in through the app's own API with an SMS code, as LoginActivity does, and stores the user. */
    protected static UserModel login(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("phone", phone);
        // The code has to be requested first so that the server has one to give back through
        // lastCode.
        ApiService.createUserService().sendPhoneCode(map).blockingFirst();
        map.put("code", server.lastCode(phone));
        ResultModel result = (ResultModel) ApiService.createUserService().loginAccount(map).blockingFirst();
        Gson gson = new Gson();
        // data has no fixed type; a round trip through JSON turns it into a UserModel.
        UserModel user = gson.fromJson(gson.toJson(result.data), UserModel.class);
        UserManager.getInstance().setUser(user);
        return user;
    }

    /** Runs the main looper, giving background requests real time, until the condition holds (10 s at most). */
    protected static boolean waitFor(BooleanSupplier condition) {
        // Each pass advances the main looper's clock by 50 ms and then sleeps 50 ms of real time;
        // 200 passes cap the wait at about 10 s of real time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop keeps waiting.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** The first shown text inside a tap target (the target itself if it is a text), as a user reads it; "" if none. */
    protected static String word(View box) {
        // A hidden TextView is skipped, and its text is not returned.
        if (box instanceof TextView && box.isShown()) return ((TextView) box).getText().toString();
        for (int i = 0; box instanceof ViewGroup && i < ((ViewGroup) box).getChildCount(); i++) {
            String w = word(((ViewGroup) box).getChildAt(i));
            // The first non-empty text in child order wins, so the search is depth-first.
            if (!w.isEmpty()) return w;
        }
        return "";
    }

    /** Lets pending requests and posted work finish (about 1.5 s). */
    protected static void settle() {
        // Thirty passes of 50 ms looper time plus 50 ms sleep, with no early exit.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Each test gets a fresh application and database; the session singleton must not remember the last one, and
     * requests go to this class's server even where an earlier splash routed them elsewhere.
     */
    @Before
    public void forgetSession() throws Exception {
        // RetrofitUrlManager's global domain overrides the base URL of requests, so it must point
        // back to this class's server.
        RetrofitUrlManager.getInstance().setGlobalDomain(server.getBaseUrl());
        // Screens of earlier tests are never destroyed: a fresh default bus keeps their subscriptions out.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Sets the static field to null, so the next EventBus.getDefault() creates a new bus with
        // no subscribers.
        bus.set(null, null);
        for (String name : new String[] {"user", "config"}) {
            Field field = UserManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // Clears these fields on the existing singleton instance, so the next read cannot
            // return the previous test's user or config.
            field.set(UserManager.getInstance(), null);
        }
    }
}
