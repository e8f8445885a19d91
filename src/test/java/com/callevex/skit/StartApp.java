/*
 * Starts a SkitServer and boots the app from SplashActivity. It then polls the main looper in
 * steps, watching for a started activity or a newly shown dialog. Each new dialog's texts are
 * printed, and its agree button is tapped if there is one. The first activity the splash starts is
 * built, given three seconds and printed, and then the run ends; if none starts within 300 steps,
 * the splash screen is printed as it stands. The server is stopped in every case.
 */
package com.callevex.skit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.skit.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.SkitServer;

/**
 * The app's start, not a test: starts the backend replacement, launches SplashActivity in Robolectric (the app's
 * host here), follows the screens it opens, accepts the privacy dialog and prints each screen's visible texts.
 * Run: mvn -q test -Dtest=StartApp [-Dskit.version=1.0.2]   (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Robolectric's media player plays only sources it knows: every video answers as a one-minute video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // With no skit.version property, the package keeps its own version name.
        String version = System.getProperty("skit.version", "");
        if (!version.isEmpty()) {
            // Changes the versionName that the package manager reports for the app itself, before
            // any screen reads it.
            PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
            info.versionName = version;
        }
        SkitServer server = new SkitServer();
        server.start(0);
        System.setProperty("skit.baseUrl", server.getBaseUrl());
        System.out.println("backend: " + server.getBaseUrl());
        try {
            // A device shows the launched screen's window; Robolectric marks windows visible only when asked. In an
            // unshown window the splash GIF never runs, so its end (the splash's way out) never comes.
            System.setProperty("robolectric.areWindowsMarkedVisible", "true");
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The property is cleared right after the splash is built, so it only affects that
            // first window.
            System.clearProperty("robolectric.areWindowsMarkedVisible");
            Dialog shownDialog = null;
            // 300 steps of run(100) give up to about 30 s of looper time at about 6 s of real
            // sleep.
            for (int step = 0; step < 300; step++) {
                run(100);
                // getNextStartedActivity removes the intent from the shadow's queue, so each start
                // is seen once.
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                    // The next screen is built from the started intent, so it receives the same
                    // extras.
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    run(3000);
                    print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                    // Only the first change of screen is followed; the run ends after printing it.
                    return;
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A dialog is handled only once; comparing it with shownDialog keeps it from being
                // clicked again on every step.
                if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
                    shownDialog = dialog;
                    print(screen.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
                    View agree = find(dialog.getWindow().getDecorView(), "同意");
                    // If no matching clickable text is found, the dialog stays open, and the loop
                    // goes on until a screen starts or the steps run out.
                    if (agree != null) {
                        agree.performClick();
                    }
                }
            }
            // Reached only when no activity was started within the 300 steps.
            print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void run(long millis) throws InterruptedException {
        // Each 50 ms of looper time costs 10 ms of real sleep; for example, run(100) makes two
        // passes and run(3000) makes sixty.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A clickable text that agrees, not the one that declines. */
    private static View find(View view, String word) {
        if (view instanceof TextView && view.isClickable()) {
            String text = ((TextView) view).getText().toString();
            // A clickable text that contains the word but also contains the negating character is
            // skipped, so the declining button is not chosen even when it contains the same word.
            if (text.contains(word) && !text.contains("不")) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(String name, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, so the printed line lists only texts a user would see.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
