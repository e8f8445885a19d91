/*
 * Checks that a CenterPopupView shown through XPopup.Builder(...).asCustom(...).show() attaches to
 * the window and reports itself shown. It then checks that a button click records a call and
 * dismisses the popup. TwoButtonPopup adds its two buttons in addInnerContent, and onCreate
 * reaches them through getPopupImplView to set their listeners. The main looper is idled after
 * showing and after clicking, so XPopup's posted work has run before the assertions.
 */
package com.callevex.skit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup opened the way the app's unlock popup is (XPopup.Builder ... asCustom(..).show()) shows, and its
 * buttons call the listener and close it. The popup here builds its two buttons in code; UnlockEpisodePopup
 * does the same with its layout's two panels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupButtonsTest {
    static class TwoButtonPopup extends CenterPopupView {
        /**
         * Records which button was clicked, in click order, so the test can check that exactly one
         * callback ran.
         */
        final List<String> calls = new ArrayList<>();

        TwoButtonPopup(Context context) {
            super(context);
        }

        @Override
        protected void addInnerContent() {
            LinearLayout layout = new LinearLayout(getContext());
            layout.addView(new Button(getContext()));
            layout.addView(new Button(getContext()));
            addView(layout);
        }

        @Override
        protected void onCreate() {
            LinearLayout layout = (LinearLayout) getPopupImplView();
            // Each listener records its name and then dismisses, so every button both calls back
            // and closes the popup.
            layout.getChildAt(0).setOnClickListener(v -> { calls.add("play"); dismiss(); });
            layout.getChildAt(1).setOnClickListener(v -> { calls.add("cancel"); dismiss(); });
        }
    }

    @Test
    public void popupOpensAndButtonCallsBackAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwoButtonPopup popup = new TwoButtonPopup(activity);
        BasePopupView shown = new XPopup.Builder(activity).dismissOnTouchOutside(false).enableDrag(true)
                .asCustom(popup).show();
        // Showing is finished by work posted to the main looper; idling runs it so isShow and the
        // attachment check see the shown state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isShow());
        assertTrue(popup.isAttachedToWindow());

        ((LinearLayout) popup.getPopupImplView()).getChildAt(1).performClick();
        // Idling again runs the posted dismissal, after which the popup is no longer shown and
        // only "cancel" is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), popup.calls);
        assertFalse(popup.isShow());
    }
}
