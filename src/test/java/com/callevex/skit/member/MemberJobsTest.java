/*
 * Tests the member tab of the main screen. openMember opens tab index 1 and waits for its lists to
 * load, and buy taps the buy button and finds the PayMethodPopup in the dialog that opens. The
 * tests check plans, labels and where taps lead, that a VIP is credited only after the server
 * marks the order paid, the agreement links, and how BillWebActivity's WebViewClient treats app
 * schemes.
 */
package com.callevex.skit.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.text.style.ClickableSpan;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.callevex.skit.dialog.PayMethodPopup;
import com.callevex.skit.index.AuthorActivity;
import com.callevex.skit.index.MemberFragment;
import com.callevex.skit.index.SignActivity;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.main.BillWebActivity;
import com.callevex.skit.mine.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** M1-M5: the member centre, buying with the pay popup and the web payment page. */
public class MemberJobsTest extends ScreenTest {
    static MemberFragment openMember() {
        MemberFragment member = openTab(1, MemberFragment.class);
        // Waiting for exchangeAdapter's two items makes callers read the tab only after it has
        // loaded.
        assertTrue(waitFor(() -> member.exchangeAdapter.getItemCount() == 2));
        return member;
    }

    /** Taps the buy button and returns the pay popup it opens. */
    static PayMethodPopup buy(MemberFragment member) {
        // The one-element array lets the lambda store the popup it finds, since a lambda can
        // capture only effectively final locals.
        PayMethodPopup[] popup = new PayMethodPopup[1];
        // The dialog view is recorded before the click, so the wait needs a new dialog and a popup
        // left over from an earlier buy is never returned again.
        View before = dialogView();
        member.binding.buyButton.performClick();
        assertTrue(waitFor(() -> dialogView() != before && (popup[0] = find(dialogView(), PayMethodPopup.class)) != null));
        return popup[0];
    }

    @Test
    public void memberCentreShowsPlansBeansAndAuthors() {
        MemberFragment member = openMember();
        // The VIP tab lists three plans and shows the open-membership label on its buy button.
        assertEquals(3, member.vipAdapter.getItemCount());
        assertEquals("立即开通会员", member.binding.buyButton.getText().toString());
        for (TextView label : new TextView[] {member.binding.packageTitleText, member.binding.firstPerkText,
                member.binding.secondPerkText, member.binding.thirdPerkText, member.binding.agreementText}) {
            assertTrue(label.isShown() && label.length() > 0); // the labels the tab fills show their words
        }
        assertTrue(member.authorAdapter.getItemCount() > 0);
        assertEquals("会员", word(member.binding.vipTab));
        assertEquals("签到", word(member.binding.signInEntry));
        member.binding.signInEntry.performClick(); // T1's entry
        assertEquals(SignActivity.class.getName(), started(member.requireActivity()).getComponent().getClassName());

        assertEquals("金豆", word(member.binding.beanTab));
        // beanTab swaps both the buy label and the list's adapter, and selecting the row at index
        // 1 makes config id 22 the selected item.
        member.binding.beanTab.performClick();
        assertEquals("立即购买金豆", member.binding.buyButton.getText().toString());
        assertEquals(member.beanAdapter, member.binding.rechargeOptionList.getAdapter());
        row(member.binding.rechargeOptionList, 1).performClick();
        assertEquals(22, member.beanAdapter.getSelectedItem().getConfigId());

        row(member.binding.authorList, 0).performClick();
        assertEquals(AuthorActivity.class.getName(), started(member.requireActivity()).getComponent().getClassName());
        // Buying while logged out opens LoginActivity.
        member.binding.buyButton.performClick(); // not logged in
        assertEquals(LoginActivity.class.getName(), started(member.requireActivity()).getComponent().getClassName());
    }

    @Test
    public void buyVipIsCreditedOnlyWhenPaid() {
        login("13900000201");
        MemberFragment member = openMember();
        PayMethodPopup popup = buy(member);
        assertEquals("19.9", popup.binding.infoText.getText().toString());
        popup.binding.badgeText.performClick();
        // The first badge click creates an order, sets payStatus to 1 and opens BillWebActivity at
        // a url ending in /pay/ plus that order number; the badge then shows the completed-payment
        // label.
        assertTrue(waitFor(() -> popup.payStatus == 1));
        Intent page = started(member.requireActivity());
        assertEquals(BillWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/pay/" + popup.payOrderNo));
        assertEquals("我已完成支付", popup.binding.badgeText.getText().toString());
        popup.binding.badgeText.performClick();
        // Confirming an unpaid order shows the cancel toast and leaves the server user's VIP at 0.
        assertTrue(toastShown("支付取消"));
        assertEquals(0, serverUser().getVip());

        PayMethodPopup second = buy(member);
        second.binding.badgeText.performClick();
        assertTrue(waitFor(() -> second.payStatus == 1));
        // The server marks this order paid before the confirming click, so the check that follows
        // succeeds.
        assertTrue(server.markPaid(second.payOrderNo));
        // Events is created before the click so it can record the event types that the click
        // posts.
        Events events = new Events();
        second.binding.badgeText.performClick();
        assertTrue(toastShown("支付成功"));
        assertTrue(events.types.contains("refresh_user"));
        // After the paid confirmation the success toast shows, refresh_user is posted and the
        // server user's VIP reads 2.
        assertEquals(2, serverUser().getVip());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        MemberFragment member = openMember();
        Spanned text = (Spanned) member.binding.agreementText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(member.binding.agreementText);
        Intent vip = started(member.requireActivity());
        assertEquals("会员协议", vip.getStringExtra("title"));
        assertEquals("https://www.example.com/vip-agreement.html", vip.getStringExtra("url"));
        links[1].onClick(member.binding.agreementText);
        assertEquals("https://www.example.com/privacy.html", started(member.requireActivity()).getStringExtra("url"));
    }

    @Test
    public void webPaymentPageHandlesAppSchemes() {
        String url = server.getBaseUrl() + "pay/none";
        BillWebActivity web = Robolectric.buildActivity(BillWebActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "支付")).setup().get();
        WebView view = web.binding.webView;
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals("支付", web.binding.titleText.getText().toString());

        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("videopay://" + url + "?again")));
        assertEquals(url + "?again", shadowOf(view).getLastLoadedUrl());
        // A weixin address is taken over and passed to an ACTION_VIEW intent that keeps its
        // scheme.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("weixin://wap/pay?prepay=1")));
        Intent wechat = started(web);
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin", wechat.getData().getScheme());
        // A plain https address returns false, leaving the WebView to load it itself.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("https://www.example.com/a.html")));
    }

    static WebResourceRequest request(String url) {
        // A minimal request in which only the URL varies: it is a main-frame GET with a gesture,
        // no redirect and null headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
