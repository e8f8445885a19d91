/*
 * Checks the custom widgets SideBar, TimeCountDown, ClearEditText and ShowPasswordView on a plain
 * Activity under Robolectric. The plain Application config replaces the manifest's application
 * class, so the app's own startup code is not run. Each test creates its widget in code, then
 * feeds it touches, clicks, text or looper time and asserts on what it shows and reports.
 */
package com.callevex.skit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void sideBarReportsTheLetterUnderTheFinger() {
        SideBar sideBar = new SideBar(activity);
        TextView dialog = new TextView(activity);
        List<String> letters = new ArrayList<>();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(letters::add);
        // 29 entries over 290 px: 10 px each, so y = 25 is the third entry, "A".
        sideBar.layout(0, 0, 30, 290);
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 15, 25, 0));
        // Down at y 25 reports A; moving to y 285, the last entry, reports # and shows it in the
        // dialog view, and lifting the finger hides that view.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 15, 285, 0));
        assertEquals(List.of("A", "#"), letters);
        assertEquals("#", dialog.getText().toString());
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 15, 285, 0));
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }

    @Test
    public void countDownShowsSecondsAndEnablesAgainAtTheEnd() {
        TimeCountDown countDown = new TimeCountDown(activity);
        List<String> events = new ArrayList<>();
        countDown.setOnTimerCountDownListener(new TimeCountDown.OnTimerCountDownListener() {
            @Override
            public void onCountDownStart() {
                events.add("start");
            }

            @Override
            public void onCountDownFinish() {
                events.add("finish");
            }

            @Override
            public void onCountDownTick(int seconds) {
            }

            @Override
            public void onCountDownCancel() {
                events.add("cancel");
            }
        });
        countDown.startCountDown();
        assertFalse(countDown.isEnabled());
        // Main-looper time advances only through idleFor. After 1 s the text reads 59s; after 60 s
        // more the countdown has ended, re-enabled itself and reported start and finish, with no
        // cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", countDown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(countDown.isEnabled());
        assertEquals(List.of("start", "finish"), events);
    }

    @Test
    public void clearIconAppearsWithTextAndFocusAndEmptiesTheField() {
        ClearEditText edit = new ClearEditText(activity);
        activity.setContentView(edit);
        // A width of 400 puts a touch at x 395 minus the right padding on the clear icon at the
        // right end.
        edit.layout(0, 0, 400, 100);
        edit.requestFocus();
        // Index 2 is the right compound drawable, which appears only once the field has focus and
        // text.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("abc");
        assertNotNull(edit.getCompoundDrawables()[2]);
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 395 - edit.getPaddingRight(), 50, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void eyeTogglesPasswordVisibility() {
        ShowPasswordView view = new ShowPasswordView(activity);
        // Child 0 is the input and child 1 is the eye toggle.
        EditText input = (EditText) view.getChildAt(0);
        view.setText("secret");
        // Masking keeps only the variation bits, so the password and visible-password states
        // compare regardless of the class bits.
        int variation = InputType.TYPE_MASK_VARIATION;
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType() & variation);
        view.getChildAt(1).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, input.getInputType() & variation);
        view.getChildAt(1).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType() & variation);
        // Toggling twice leaves the text unchanged.
        assertEquals("secret", view.getText());
    }
}
