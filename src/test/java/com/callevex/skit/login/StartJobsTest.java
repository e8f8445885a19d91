/*
 * Runs the launch flow under Robolectric: the splash shows a policy dialog until it is agreed to,
 * agreeing saves isReadPolicy and opens MainActivity, and a later launch skips the dialog. The
 * update check reads the installed versionName, which the tests set through the shadow package
 * manager, and either shows updateDialog or a toast. Every MainActivity controller is destroyed
 * before the next one is built so that only one is registered with the process-wide EventBus.
 */
package com.callevex.skit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.callevex.common.util.SpUtils;
import com.callevex.skit.AppTest;
import com.callevex.skit.R;
import com.callevex.skit.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import event.EventMessage;

/** Launch and privacy policy, and the update check. */
public class StartJobsTest extends AppTest {

    @Test
    public void splashAsksForThePolicyOnceThenOpensMainWithFourTabs() {
        SplashActivity splash = splash();
        assertTrue(waitFor(() -> shown() != null));
        // Agreeing starts MainActivity, finishes the splash and saves isReadPolicy; the false
        // default makes a missing key count as not agreed.
        shown().findViewById(R.id.agree_button).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(SpUtils.getBoolean(splash, "isReadPolicy", false));

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = home.get();
        assertEquals(4, main.binding.tabLayout.getTabCount());
        assertEquals("我的", main.binding.tabLayout.getTitleView(3).getText().toString());
        assertEquals(4, main.binding.viewPager.getAdapter().getCount());
        home.destroy(); // leaves the process-wide EventBus

        // agreed once: the next launch goes straight to the main screen
        SplashActivity again = splash();
        // With the flag saved, the second splash finishes by itself and starts MainActivity
        // without any dialog being clicked.
        assertTrue(waitFor(() -> again.isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheSplash() {
        SplashActivity splash = splash();
        assertTrue(waitFor(() -> shown() != null));
        // Disagreeing finishes the splash without starting anything and leaves the flag unset.
        shown().findViewById(R.id.disagree_button).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SpUtils.getBoolean(splash, "isReadPolicy", false));
    }

    @Test
    public void olderVersionIsOfferedTheUpdateNewestIsTold() {
        // The version is set before MainActivity is built; the dialog then appears with no event
        // posted, so the check runs at start-up.
        version("0.9.0");
        ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = old.get();
        assertTrue(waitFor(() -> main.updateDialog != null && main.updateDialog.dialog.isShowing()));
        assertEquals("发现新版本 V1.0.0", main.updateDialog.binding.versionText.getText().toString());
        assertEquals("修复已知问题", main.updateDialog.binding.contentText.getText().toString());
        // The update button opens the download address with ACTION_VIEW and finishes the main
        // screen.
        main.updateDialog.binding.updateButton.performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/download", view.getDataString());
        assertTrue(main.isFinishing());
        old.destroy();

        version("1.0.0");
        ActivityController<MainActivity> newest = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity current = newest.get();
        // For the newest version the check is triggered by posting check_version; the answer is a
        // toast, and updateDialog stays null.
        EventBus.getDefault().post(new EventMessage("check_version"));
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已是最新"));
        assertNull(current.updateDialog);
        newest.destroy();
    }

    /** Launches the splash with its window shown, as on a device: only a shown GIF plays to its end. */
    private static SplashActivity splash() {
        // The property is set only while the activity is built and is cleared in finally, so later
        // activities run as usual even if building throws.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        try {
            return Robolectric.buildActivity(SplashActivity.class).setup().get();
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
    }

    /**
     * Returns the latest dialog only while it is showing, so a dismissed dialog counts as none and
     * a wait on this sees only a dialog that is up.
     */
    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void version(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Writes versionName into the shadow package manager's mutable PackageInfo for the app's
        // own package, which is what the app reads back as its version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }
}
