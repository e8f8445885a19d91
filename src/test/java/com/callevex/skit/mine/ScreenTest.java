/*
 * Base class for the screen tests, built on the login, waitFor, settle and server it inherits from
 * AppTest. It adds helpers that start the main screen on a tab, find fragments, views and list
 * rows, read the latest dialog or toast, follow started intents, and read user and config state
 * back from the server. Each Events object registers on the default EventBus and goes into the
 * static listening list, which stopListening empties after every test so no subscriber outlives
 * its test. Helpers that depend on asynchronous answers wait through waitFor instead of returning
 * at once.
 */
package com.callevex.skit.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.network.ApiService;
import com.callevex.common.network.ResultModel;
import com.callevex.skit.AppTest;
import com.callevex.skit.bean.ConfigModel;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.main.MainActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import event.EventMessage;

import user.UserManager;

/** Shared steps of the job tests of the mine, member, account, invite and task screens. */
public abstract class ScreenTest extends AppTest {
    /**
     * Turns a response's untyped data into a model by writing it to JSON and reading it back.
     */
    static final Gson GSON = new Gson();
    static final List<Events> listening = new ArrayList<>();

    /** Records the type of every EventMessage posted from its creation to the end of the test. */
    public static class Events {
        public final List<String> types = new ArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
            listening.add(this);
        }

        @Subscribe
        public void on(EventMessage message) {
            // Only the type string is kept; tests check it with contains.
            types.add(message.getType());
        }
    }

    /** Lets the test's last requests answer now, not into the next test's session. */
    @After
    public void stopListening() {
        // settle runs before unregistering, so posts from the answers that land here still reach
        // this test's recorders.
        settle();
        for (Events events : listening) EventBus.getDefault().unregister(events);
        listening.clear();
    }

    /** Starts the main screen on a bottom tab (0 home, 1 member, 3 mine) and returns its page fragment. */
    public static <T extends Fragment> T openTab(int tab, Class<T> page) {
        // A new MainActivity is built on each call; settling after setCurrentItem lets the pager
        // attach the tab's fragment before the search.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.viewPager.setCurrentItem(tab);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return page.cast(f);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Pages of the same class are told apart by their position argument, and a page
            // without arguments never matches.
            if (type.isInstance(f) && f.getArguments() != null && f.getArguments().getInt("position") == position) return type.cast(f);
        }
        throw new AssertionError("no page " + position);
    }

    /** The first view of the type under root, depth first. */
    public static <T> T find(View root, Class<T> type) {
        // The root is checked before its children, so a root of the type is returned itself; the
        // result is null when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list under root that shows the adapter. */
    public static RecyclerView list(View root, RecyclerView.Adapter<?> adapter) {
        // Matches on adapter identity rather than type, so the right list is found even when a
        // screen holds several RecyclerViews.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() == adapter) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized area and returns the view of the row at position. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView binds rows only during layout, so the list is measured and laid out
        // first. The position must fit in the 1080 by 1920 area, otherwise
        // findViewHolderForAdapterPosition returns null and the next call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(Activity activity, RecyclerView.Adapter<?> adapter, int position) {
        // The search starts from the window's decor view, so it covers the whole screen.
        return row(list(activity.getWindow().getDecorView(), adapter), position);
    }

    /** The content of the dialog or popup shown last. */
    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown.
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    public static boolean toastShown(String text) {
        // Only the latest toast counts, so an older toast with this text no longer matches once a
        // newer one has replaced it.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the activity started, waiting for it. */
    public static Intent started(Activity activity) {
        // peek waits without consuming anything; getNext then removes the intent, so successive
        // calls return started screens in order.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen the activity opened last, with the intent it was given. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = started(from);
        try {
            // The class is taken from the intent, so the caller's expected type must match it or
            // the assignment's cast fails.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What the server now holds for the logged-in user. */
    public static UserModel serverUser() {
        // A fresh request, so the result reflects what the screens saved rather than the session's
        // local copy.
        ResultModel result = (ResultModel) ApiService.createUserService().getUserInfo().blockingFirst();
        return GSON.fromJson(GSON.toJson(result.data), UserModel.class);
    }

    /** Loads the server's config as the home page does. */
    public static ConfigModel loadConfig() {
        ResultModel result = (ResultModel) ApiService.createUserService().getInitConfig(new HashMap<>()).blockingFirst();
        ConfigModel config = GSON.fromJson(GSON.toJson(result.data), ConfigModel.class);
        // Stored in UserManager so screens opened later can read it.
        UserManager.getInstance().setConfig(config);
        return config;
    }
}
