/*
 * Job tests for the account screens: each test logs in through the server, opens the tab at index
 * 3 and follows taps to the settings or switch-account screen. A screen that is started is built
 * from the captured intent, and its result is passed back by hand with receiveResult. Sent codes
 * are read from the server's lastCode. Each test then checks the views, the toasts, the server's
 * user and the UserManager session.
 */
package com.callevex.skit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.callevex.common.util.SpUtils;
import com.callevex.skit.R;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.mine.AccountSetActivity;
import com.callevex.skit.mine.EmailBindActivity;
import com.callevex.skit.mine.MineFragment;
import com.callevex.skit.mine.PhoneBindActivity;
import com.callevex.skit.mine.ScreenTest;
import com.callevex.skit.mine.SwitchAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import user.UserManager;

/** U5-U10: account settings, binding phone and e-mail, switching, logging out and deleting the account. */
public class AccountJobsTest extends ScreenTest {
    /**
     * Set by openSettings and by the switch test; it holds the MineFragment most recently opened.
     */
    static MineFragment mine;

    /**
     * The tap on the settings icon starts AccountSetActivity, and follow builds it from the
     * started intent.
     */
    static AccountSetActivity openSettings(String phone) {
        login(phone);
        mine = openTab(3, MineFragment.class);
        mine.binding.settingsIcon.performClick();
        return follow(mine.requireActivity());
    }

    static void confirm() {
        // Taps the view with id subtitle_text in the current dialog; these tests use it to accept
        // the dialog.
        dialogView().findViewById(R.id.subtitle_text).performClick();
    }

    @Test
    public void settingsShowBindingsAndToggle() {
        AccountSetActivity settings = openSettings("13900000501");
        assertEquals("账号设置", settings.binding.header.titleText.getText().toString());
        assertEquals("13900000501", settings.binding.phoneText.getText().toString());
        assertEquals("未绑定", settings.binding.emailText.getText().toString());
        settings.binding.wechatRow.performClick();
        assertTrue(toastShown("暂未开发"));
        // Checking the switch must write true to the "Personality" preference.
        settings.binding.recommendSwitch.setChecked(true);
        assertTrue(SpUtils.getBoolean(settings, "Personality"));
    }

    @Test
    public void changePhoneWithSmsCode() {
        AccountSetActivity settings = openSettings("13900000502");
        settings.binding.phoneRow.performClick();
        Intent open = started(settings);
        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class, open).setup().get();
        assertEquals("修改手机号", bind.binding.titleBar.titleText.getText().toString());
        bind.binding.phoneInput.setText("13900000592");
        // With only a number typed and no code, the bind button stays disabled.
        assertFalse(bind.binding.bindButton.isEnabled());
        bind.binding.countDown.performClick();
        // The code request runs in the background, so the test waits until the server has issued a
        // code for the new number.
        assertTrue(waitFor(() -> server.lastCode("13900000592") != null));
        bind.binding.codeInput.setText(server.lastCode("13900000592"));
        bind.binding.bindButton.performClick();
        // Result code 10001 marks a changed phone number.
        assertTrue(waitFor(() -> shadowOf(bind).getResultCode() == 10001));
        // Robolectric does not deliver activity results on its own, so the bind screen's result is
        // passed to settings by hand.
        shadowOf(settings).receiveResult(open, 10001, shadowOf(bind).getResultIntent());
        assertEquals("13900000592", settings.binding.phoneText.getText().toString());
        // The session user is updated asynchronously, so this also waits.
        assertTrue(waitFor(() -> "13900000592".equals(UserManager.getInstance().getUser().getPhone())));
    }

    @Test
    public void bindEmailWithCode() {
        AccountSetActivity settings = openSettings("13900000503");
        settings.binding.emailRow.performClick();
        Intent open = started(settings);
        EmailBindActivity bind = Robolectric.buildActivity(EmailBindActivity.class, open).setup().get();
        assertEquals("绑定邮箱", bind.binding.includedBar.titleText.getText().toString());
        // As the names stand here, passwordInput takes the address, accountInput takes the code
        // and titleText is the submit tap.
        bind.binding.passwordInput.setText("fan@example.com");
        bind.binding.countdownView.performClick();
        assertTrue(waitFor(() -> server.lastCode("fan@example.com") != null));
        bind.binding.accountInput.setText("000000");
        bind.binding.titleText.performClick();
        // A code that does not match must show a toast and set no result; the right code is then
        // submitted below.
        assertTrue(toastShown("验证码错误"));
        bind.binding.accountInput.setText(server.lastCode("fan@example.com"));
        bind.binding.titleText.performClick();
        // Result code 10002 marks a bound e-mail address.
        assertTrue(waitFor(() -> shadowOf(bind).getResultCode() == 10002));
        shadowOf(settings).receiveResult(open, 10002, shadowOf(bind).getResultIntent());
        assertEquals("fan@example.com", settings.binding.emailText.getText().toString());
        // The address must also be stored on the server's copy of the user, not just shown in
        // settings.
        assertEquals("fan@example.com", serverUser().getEmail());
    }

    /** A number typed with spaces is bound as its code was sent, trimmed; typing the code leaves the running count alone. */
    @Test
    public void changePhoneTypedWithSpaces() {
        AccountSetActivity settings = openSettings("13900000508");
        settings.binding.phoneRow.performClick();
        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class, started(settings)).setup().get();
        bind.binding.phoneInput.setText(" 13900000598 ");
        bind.binding.countDown.performClick();
        // After the send, the count-down view is disabled while it runs.
        assertTrue(waitFor(() -> server.lastCode("13900000598") != null && !bind.binding.countDown.isEnabled()));
        bind.binding.codeInput.setText(server.lastCode("13900000598"));
        // Typing the code must not re-enable the count-down.
        assertFalse(bind.binding.countDown.isEnabled());
        bind.binding.bindButton.performClick();
        assertTrue(waitFor(() -> shadowOf(bind).getResultCode() == 10001));
        // The result carries the number without the spaces, the same number the code was sent to.
        assertEquals("13900000598", shadowOf(bind).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void bindEmailTypedWithSpaces() {
        AccountSetActivity settings = openSettings("13900000509");
        settings.binding.emailRow.performClick();
        EmailBindActivity bind = Robolectric.buildActivity(EmailBindActivity.class, started(settings)).setup().get();
        bind.binding.passwordInput.setText(" spaced@example.com ");
        bind.binding.countdownView.performClick();
        assertTrue(waitFor(() -> server.lastCode("spaced@example.com") != null));
        bind.binding.accountInput.setText(server.lastCode("spaced@example.com"));
        bind.binding.titleText.performClick();
        assertTrue(waitFor(() -> shadowOf(bind).getResultCode() == 10002));
        // The address is trimmed the same way as the phone number.
        assertEquals("spaced@example.com", shadowOf(bind).getResultIntent().getStringExtra("email"));
    }

    @Test
    public void switchToAnotherStoredAccount() {
        UserModel first = login("13900000504");
        // Two logins leave two stored accounts, and the second one is the current session.
        UserModel second = login("13900000505");
        mine = openTab(3, MineFragment.class);
        mine.binding.switchAccountButton.performClick();
        SwitchAccountActivity accounts = follow(mine.requireActivity());
        // Adapter positions 0 and 1 are the accounts in an order the test does not assume;
        // position 2 opens the login screen.
        assertEquals(3, accounts.adapter.getItemCount()); // two accounts and "添加账号"
        // Finds which of the first two rows holds the second, current account.
        int current = second.getUid().equals(((UserModel) accounts.adapter.getItem(0)).getUid()) ? 0 : 1;
        row(accounts, accounts.adapter, current).performClick();
        // A tap on the account that is already active must show no confirmation dialog.
        assertTrue(dialogView() == null || !dialogView().isShown());
        row(accounts, accounts.adapter, 2).performClick();
        Intent add = started(accounts);
        assertEquals(LoginActivity.class.getName(), add.getComponent().getClassName());
        // The add-account row opens LoginActivity with type 1.
        assertEquals(1, add.getIntExtra("type", 0));

        // Created before the tap so that the types it collects include what the switch sends.
        Events events = new Events();
        // 1 - current is the other row, that is the first account.
        row(accounts, accounts.adapter, 1 - current).performClick();
        confirm();
        assertEquals(first.getUid(), UserManager.getInstance().getUser().getUid());
        // After the switch, the session user is the first account, the screen's result code is
        // 10003 and an update_userInfo event has been sent.
        assertEquals(10003, shadowOf(accounts).getResultCode());
        assertTrue(events.types.contains("update_userInfo"));
    }

    @Test
    public void logOutFromSettings() {
        AccountSetActivity settings = openSettings("13900000506");
        Events events = new Events();
        settings.binding.logoutRow.performClick();
        confirm();
        // Logout ends asynchronously, so the test waits until the settings screen finishes before
        // checking the session.
        assertTrue(waitFor(settings::isFinishing));
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(events.types.contains("update_userInfo"));
    }

    @Test
    public void deleteAccountForgetsIt() {
        // The first login captures the uid; openSettings then logs in again with the same number.
        String uid = login("13900000507").getUid();
        AccountSetActivity settings = openSettings("13900000507");
        settings.binding.deleteAccountRow.performClick();
        confirm();
        assertTrue(waitFor(settings::isFinishing));
        assertFalse(UserManager.getInstance().isLogin());
        // After deletion, logging in again with the same number creates a user with a different
        // uid.
        assertNotEquals(uid, login("13900000507").getUid());
    }
}
