/*
 * Drives the login, forgotten-password and change-password screens and the country picker under
 * Robolectric by typing into bound views and clicking them as a user would. Each test then checks
 * button states, toasts, started intents, saved SpUtils keys and UserManager's login state. Codes
 * come from the test server's lastCode, so every flow first asks for a code and waits for it
 * before typing it back. When a screen hands off to another, the test builds the next activity
 * from the intent the first one started and feeds any result back with receiveResult. Each test
 * types its own phone number, so the codes it looks up stay apart from other tests' codes.
 */
package com.callevex.skit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.callevex.common.util.SpUtils;
import com.callevex.skit.AppTest;
import com.callevex.skit.R;
import com.callevex.skit.main.BillWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import user.UserManager;

/** The login screen's three ways in, the country picker, the agreements, the forgotten password. */
public class LoginJobsTest extends AppTest {

    @Test
    public void phoneAndSmsCodeLogIn() {
        // Both the login button and the code button start disabled, and typing a number into
        // emailInput is what turns the code button on, so the click below needs the number first.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.binding.loginButton.isEnabled());
        assertFalse(login.binding.emailCountdown.isEnabled());
        login.binding.emailInput.setText("13800000031");
        assertTrue(login.binding.emailCountdown.isEnabled());
        login.binding.emailCountdown.performClick();
        assertTrue(waitFor(() -> server.lastCode("13800000031") != null));

        // Types a code that always differs from the one sent: 000000 becomes 111111 and any other
        // code becomes 000000, so this first attempt fails whatever the server issued.
        login.binding.codeInput.setText("000000".equals(server.lastCode("13800000031")) ? "111111" : "000000");
        assertFalse(login.binding.loginButton.isEnabled()); // agreement not ticked
        // The login button stays off after the code is typed and turns on only with this click,
        // the one the comment above ties to the agreement.
        login.binding.clearAccountIcon.performClick();
        assertTrue(login.binding.loginButton.isEnabled());
        login.binding.loginButton.performClick();
        // The wrong code shows its toast and leaves the user logged out and the screen open, so
        // the same activity can take the right code next.
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());

        // With the server's own code the click logs in, which finishes the activity and stores the
        // number under hbj_phone_account.
        login.binding.codeInput.setText(server.lastCode("13800000031"));
        login.binding.loginButton.performClick();
        assertTrue(waitFor(login::isFinishing));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13800000031", SpUtils.getString("hbj_phone_account"));
    }

    @Test
    public void emailAndCodeLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // linkContainer switches to the e-mail tab, where accountInput takes the address,
        // codeCountdown requests the code and the code is typed into passwordInput.
        login.binding.linkContainer.performClick();
        login.binding.accountInput.setText("reader@example.com");
        login.binding.codeCountdown.performClick();
        assertTrue(waitFor(() -> server.lastCode("reader@example.com") != null));
        login.binding.passwordInput.setText(server.lastCode("reader@example.com"));
        // Takes the same agreement click as the phone flow, without which the login button would
        // not act.
        login.binding.clearAccountIcon.performClick();
        login.binding.loginButton.performClick();
        assertTrue(waitFor(login::isFinishing));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("reader@example.com", SpUtils.getString("hbj_email_account"));
        // The e-mail login saves only the e-mail key and leaves no number stored under the phone
        // key.
        assertEquals("", SpUtils.getString("hbj_phone_account"));
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        // The number logs in once and then out, so the reset below works on an account that
        // already exists and the login screen opens logged out.
        login("13800000032");
        UserManager.getInstance().logout();
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        start.binding.agreementText.performClick(); // account + password shows the link
        // The forgotten-password link is the third child of passwordToggle, and it is shown only
        // in account-and-password mode, which the click above selects.
        TextView link = (TextView) start.binding.passwordToggle.getChildAt(2);
        assertTrue(link.isShown());
        assertEquals("忘记密码", link.getText().toString());
        link.performClick();
        // getNextStartedActivity takes the intent the link started, and building
        // ForgetPasswordActivity from it hands that screen whatever extras the link set.
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), open.getComponent().getClassName());
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, open).setup().get();
        // The retry button is off until a number is typed, and after the click it turns off again
        // while its count runs, which is the state the wait looks for; sendCodeView stays off
        // until a code is typed.
        assertFalse(forget.binding.retryCountDown.isEnabled());
        forget.binding.phoneInput.setText("13800000032");
        forget.binding.retryCountDown.performClick();
        assertTrue(waitFor(() -> !forget.binding.retryCountDown.isEnabled()));
        assertFalse(forget.binding.sendCodeView.isEnabled());
        forget.binding.codeInput.setText(server.lastCode("13800000032"));
        forget.binding.sendCodeView.performClick();
        Intent next = shadowOf(forget).getNextStartedActivity();
        // The forget screen opens the change screen with type 1 in its extras, and the default 0
        // would show if the extra were missing.
        assertEquals(1, next.getIntExtra("type", 0));

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        // An eight-digit password made only of digits gets the composition toast, and a valid
        // password with a different confirmation gets the mismatch toast; neither attempt finishes
        // the screen.
        assertEquals("密码不少于8位且由字符数字符号等组合", submit(change, "12345678", "12345678"));
        assertEquals("两次密码不一致", submit(change, "abc12345", "abc12346"));
        // A matching valid pair finishes the change screen with result 10000, and replaying that
        // result to the forget screen finishes it as well.
        submit(change, "abc12345", "abc12345");
        assertTrue(waitFor(change::isFinishing));
        assertEquals(10000, shadowOf(change).getResultCode());
        shadowOf(forget).receiveResult(next, 10000, null);
        assertTrue(forget.isFinishing());

        // In account-and-password mode inviteInput takes the number and passwordToggle the new
        // password, and a successful login saves the number under hbj_account_password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.agreementText.performClick(); // account + password
        login.binding.inviteInput.setText("13800000032");
        login.binding.passwordToggle.setText("abc12345");
        login.binding.clearAccountIcon.performClick();
        login.binding.loginButton.performClick();
        assertTrue(waitFor(login::isFinishing));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13800000032", SpUtils.getString("hbj_account_password"));
    }

    /** The saved e-mail account opens the e-mail tab filled in, and the saved phone stays in its field. */
    @Test
    public void savedAccountsAreRestored() {
        // The keys are written before the activity is built because the screen reads them while it
        // is being set up.
        SpUtils.putString("hbj_email_account", "reader@example.com");
        SpUtils.putString("hbj_phone_account", "13800000033");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With an e-mail account saved, loginType is 1 and the e-mail field is the one shown.
        assertEquals(1, login.loginType);
        assertTrue(login.binding.accountInput.isShown());
        assertEquals("reader@example.com", login.binding.accountInput.getText().toString());
        assertEquals("13800000033", login.binding.emailInput.getText().toString());
        // The e-mail code button is already enabled because accountInput was filled from the saved
        // address.
        assertTrue(login.binding.codeCountdown.isEnabled());
    }

    /** Typing leaves a running code count alone; switching to an empty tab turns login off. */
    @Test
    public void codeCountHoldsAndTabSwitchRechecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.emailInput.setText("13800000034");
        login.binding.emailCountdown.performClick();
        // Waits for the code and also for the count button to go off, so the checks after typing
        // start from a count that is already running.
        assertTrue(waitFor(() -> server.lastCode("13800000034") != null && !login.binding.emailCountdown.isEnabled()));
        login.binding.codeInput.setText(server.lastCode("13800000034"));
        login.binding.clearAccountIcon.performClick();
        // Typing the code and ticking leave the running count's button off rather than re-enabling
        // it because the number field is filled.
        assertFalse(login.binding.emailCountdown.isEnabled());
        assertTrue(login.binding.loginButton.isEnabled());
        login.binding.linkContainer.performClick();
        // The e-mail tab has neither address nor code, so switching to it turns login off even
        // though the agreement stays ticked.
        assertFalse(login.binding.loginButton.isEnabled());
    }

    /** Forgotten password: typing leaves a running count alone; each tab switch sets the buttons for that tab. */
    @Test
    public void forgetCodeButtonsFollowTheirCountAndTab() {
        login("13800000035");
        UserManager.getInstance().logout();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        forget.binding.agreementView.performClick(); // e-mail tab
        // The address is typed while the e-mail tab is showing, so when that tab returns it has an
        // address but no code.
        forget.binding.emailInput.setText("reader@example.com");
        forget.binding.formLayout.performClick(); // phone tab
        forget.binding.phoneInput.setText("13800000035");
        forget.binding.retryCountDown.performClick();
        assertTrue(waitFor(() -> server.lastCode("13800000035") != null && !forget.binding.retryCountDown.isEnabled()));
        forget.binding.codeInput.setText(server.lastCode("13800000035"));
        // Typing the code leaves the running retry button off while it enables submit.
        assertFalse(forget.binding.retryCountDown.isEnabled());
        assertTrue(forget.binding.sendCodeView.isEnabled());
        forget.binding.agreementView.performClick(); // e-mail tab, no code typed there
        assertFalse(forget.binding.sendCodeView.isEnabled());
        // Back on the e-mail tab, submit is off for want of a code, while that tab's own code
        // button, countDownView, is on because its address is already there.
        assertTrue(forget.binding.countDownView.isEnabled());
    }

    @Test
    public void changePasswordWithoutAccountExtrasIsRefused() {
        // Built without an intent, the change screen gets no type or account extras.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // titleText acts as the submit view and stays off until both fields hold text, and submit
        // asserts that it turns on.
        assertFalse(change.binding.titleText.isEnabled());
        // Even a valid, matching pair is refused with the data-error toast, and the screen stays
        // open.
        assertEquals("数据异常", submit(change, "abc12345", "abc12345"));
        assertFalse(change.isFinishing());
    }

    @Test
    public void countryPickerReturnsTheAreaCodeToItsCaller() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // tipView opens the picker, and the intent it starts is kept so its result can be replayed
        // later.
        forget.binding.tipView.performClick();
        Intent pick = shadowOf(forget).getNextStartedActivity();
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        // The list loads three countries, and the IME search action with "hong" filters it down to
        // one row.
        assertTrue(waitFor(() -> countries.adapter.getItemCount() == 3));
        countries.binding.searchInput.setText("hong");
        countries.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, countries.adapter.getItemCount());
        settle();
        // The row shows the code with a leading plus, while the result extra and the saved
        // preference hold only the digits.
        assertEquals("+852", word(countries.findViewById(R.id.i3)));
        ((View) countries.findViewById(R.id.i3).getParent()).performClick(); // the row holding the code

        assertTrue(countries.isFinishing());
        // Picking a row finishes the picker with result 10086 and puts the code under
        // HBJ_COUNTRY_CODE both in the intent and in SpUtils.
        assertEquals(10086, shadowOf(countries).getResultCode());
        Intent result = shadowOf(countries).getResultIntent();
        assertEquals("852", result.getStringExtra("HBJ_COUNTRY_CODE"));
        assertEquals("852", SpUtils.getString("HBJ_COUNTRY_CODE"));
        shadowOf(forget).receiveResult(pick, 10086, result);
        // After the result is replayed, the forget screen shows the digits followed by a plus
        // sign.
        assertEquals("852+", forget.binding.tipView.getText().toString());
    }

    @Test
    public void agreementsOpenInTheWebPageAndThirdPartyLoginIsClosed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for UserManager to hold a config before reading hintText's spans; the first span
        // opens the user agreement in BillWebActivity through its url extra, and the second opens
        // the policy.
        assertTrue(waitFor(() -> UserManager.getInstance().getConfig() != null));
        Spanned text = (Spanned) login.binding.hintText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(login.binding.hintText);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(BillWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.example.com/agreement.html", page.getStringExtra("url"));
        BillWebActivity web = Robolectric.buildActivity(BillWebActivity.class, page).setup().get();
        assertEquals("用户协议", web.binding.titleText.getText().toString());
        links[1].onClick(login.binding.hintText);
        assertEquals("https://www.example.com/policy.html", shadowOf(login).getNextStartedActivity().getStringExtra("url"));

        // Each of these four views only shows the not-open toast. Resetting ShadowToast before
        // each click makes the latest toast that click's own, and afterwards no activity has been
        // started.
        for (View button : new View[] {login.binding.clearInviteIcon, login.binding.clearEmailIcon,
                login.binding.clearCodeIcon, login.binding.eyeIcon}) {
            ShadowToast.reset();
            button.performClick();
            assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Types both password fields and taps submit; returns the toast it shows. */
    private static String submit(ChangePasswordActivity change, String password, String confirm) {
        // Clearing toasts first makes a click that shows no toast return null rather than an
        // earlier toast.
        ShadowToast.reset();
        change.binding.passwordInput.setText(password);
        change.binding.confirmInput.setText(confirm);
        // The submit view must be enabled once both fields hold text; if it were off the click
        // would not reach the checks.
        assertTrue(change.binding.titleText.isEnabled());
        change.binding.titleText.performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
