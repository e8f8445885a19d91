/*
 * Exercises the wallet pages reached from Mine: recharge records and their sorting, the asset
 * pages for beans, points and balance, and redeem codes. Data is created through the API services
 * before the tab opens, so each page's first load already sees it. paidOrder has the test server
 * mark each order paid so that it counts as a recharge. Record pages are found by position, and
 * list rows are reached through row so their views are laid out.
 */
package com.callevex.skit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.callevex.common.network.ApiService;
import com.callevex.common.network.ResultModel;
import com.callevex.skit.R;
import com.callevex.skit.bean.AssetRecordModel;
import com.callevex.skit.bean.OrderRecordModel;
import com.callevex.skit.bean.RedeemCodeModel;
import com.callevex.skit.main.BillWebActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Recharge records, asset balances and ledgers, redeem codes, all opened from Mine. */
public class WalletJobsTest extends ScreenTest {
    /** Places an order for the option and has the payment stand-in mark it paid. */
    static void paidOrder(long configId) {
        // Every order is sent with kind 2; the payOrderNo in the reply must be accepted by
        // markPaid, or the test fails here.
        Map<String, Object> map = new HashMap<>();
        map.put("configId", configId);
        map.put("kind", 2);
        ResultModel result = (ResultModel) ApiService.createIndexService().createOrder(map).blockingFirst();
        assertTrue(server.markPaid((String) ((Map<?, ?>) result.data).get("payOrderNo")));
    }

    static String amount(Object row) {
        // Casts to OrderRecordModel, so this fails on any other kind of adapter item.
        return ((OrderRecordModel) row).getAmount();
    }

    @Test
    public void rechargeRecordsListAndSortByTab() {
        login("13900000301");
        // Four paid orders; the assertions below show they split two to the VIP tab and two to the
        // beans tab.
        paidOrder(11);
        paidOrder(13);
        paidOrder(22);
        paidOrder(21);
        MineFragment mine = openTab(3, MineFragment.class);
        mine.binding.rechargeRecordsButton.performClick();
        RechargeRecordsActivity records = follow(mine.requireActivity());
        OrderRechargeFragment vip = page(records, OrderRechargeFragment.class, 0);
        OrderRechargeFragment beans = page(records, OrderRechargeFragment.class, 1);
        assertTrue(waitFor(() -> vip.adapter.getItemCount() == 2 && beans.adapter.getItemCount() == 2));
        assertEquals("类型", word(vip.binding.secondFilter));
        assertEquals("数量", word(beans.binding.secondFilter));

        beans.binding.secondFilter.performClick(); // quantity, then the other way
        // Each tap flips the sort, so the first beans row goes from the largest quantity, 600, to
        // the smallest, 100.
        assertTrue(waitFor(() -> "600".equals(((OrderRecordModel) beans.adapter.getItem(0)).getQuantity())));
        beans.binding.secondFilter.performClick();
        assertTrue(waitFor(() -> "100".equals(((OrderRecordModel) beans.adapter.getItem(0)).getQuantity())));
        vip.binding.secondFilter.performClick();
        // On the VIP tab the same control sorts by amount: 168 first, then 19.9 after the second
        // tap.
        assertTrue(waitFor(() -> "168".equals(amount(vip.adapter.getItem(0)))));
        vip.binding.secondFilter.performClick();
        assertTrue(waitFor(() -> "19.9".equals(amount(vip.adapter.getItem(0)))));
    }

    @Test
    public void assetsShowBalanceLedgerAndTip() {
        login("13900000302");
        // One sign gives 20 beans and a single ledger entry for the sign reward.
        ApiService.createIndexService().toSign().blockingFirst();
        MineFragment mine = openTab(3, MineFragment.class);
        mine.binding.beanRow.performClick();
        AssetActivity beans = follow(mine.requireActivity());
        assertEquals("金豆", beans.binding.bar.titleText.getText().toString());
        assertTrue(waitFor(() -> beans.adapter.getItemCount() == 1));
        assertEquals("20", beans.binding.name.getText().toString());
        assertEquals("签到奖励", ((AssetRecordModel) beans.adapter.getItem(0)).getStyleName());
        // The right side of the title bar opens the tip page in a BillWebActivity.
        beans.binding.bar.rightLayout.performClick();
        assertEquals(BillWebActivity.class.getName(), started(beans).getComponent().getClassName());

        // Points and balance reuse AssetActivity and are told apart here by title; balance loads a
        // tip URL even though its ledger is empty.
        mine.binding.pointsRow.performClick();
        AssetActivity points = follow(mine.requireActivity());
        assertEquals("积分", points.binding.bar.titleText.getText().toString());
        mine.binding.balanceRow.performClick();
        AssetActivity balance = follow(mine.requireActivity());
        assertEquals("余额", balance.binding.bar.titleText.getText().toString());
        assertTrue(waitFor(() -> balance.tipUrl != null));
        assertEquals(0, balance.adapter.getItemCount());
    }

    @Test
    public void redeemOwnCodeGrantsVip() {
        login("13900000303");
        MineFragment mine = openTab(3, MineFragment.class);
        mine.binding.redeemCodeRow.performClick();
        ExchangeActivity exchange = follow(mine.requireActivity());
        // A new account lists only its own code.
        assertTrue(waitFor(() -> exchange.adapter.getItemCount() == 1));
        String code = ((RedeemCodeModel) exchange.adapter.getItem(0)).getRedeemCode();
        // T3 in the row copies the code; both the toast and the clipboard content are checked.
        row(exchange, exchange.adapter, 0).findViewById(R.id.T3).performClick();
        assertTrue(toastShown("复制成功"));
        ClipboardManager clipboard = (ClipboardManager) exchange.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // An unknown code is refused with a toast; tapping the row then fills the input with that
        // row's code and leaves the redeem control enabled.
        exchange.binding.searchInput.setText("NOPE");
        exchange.binding.emptyText.performClick();
        assertTrue(toastShown("兑换码无效"));
        row(exchange, exchange.adapter, 0).performClick();
        assertEquals(code, exchange.binding.searchInput.getText().toString());
        assertTrue(exchange.binding.emptyText.isEnabled());
        exchange.binding.emptyText.performClick();
        // After redeeming, the row's status becomes 1 and the server reports vip 2.
        assertTrue(waitFor(() -> ((RedeemCodeModel) exchange.adapter.getItem(0)).getStatus() == 1));
        assertEquals(2, serverUser().getVip());
    }

    /** A redeem made with a second page shown reloads the list from its first page. */
    @Test
    public void redeemAfterLoadingMoreReloadsFromTheFirstPage() {
        List<String> codes = new ArrayList<>();
        // Twelve other accounts, numbered 10 to 21, log in to get their codes. The tested account
        // logs in last and uses all twelve, so its list holds 13 codes spread over more than one
        // page.
        for (int i = 10; i < 22; i++) codes.add(login("139000003" + i).getRedeemCode());
        String own = login("13900000304").getRedeemCode();
        for (String code : codes) {
            Map<String, Object> map = new HashMap<>();
            map.put("redeemCode", code);
            ApiService.createUserService().useRedeemCode(map).blockingFirst();
        }
        MineFragment mine = openTab(3, MineFragment.class);
        mine.binding.redeemCodeRow.performClick();
        ExchangeActivity exchange = follow(mine.requireActivity());
        // The first page shows 12 rows, and loading more appends the 13th.
        assertTrue(waitFor(() -> exchange.adapter.getItemCount() == 12));
        exchange.onLoadMore(exchange.binding.refreshLayout);
        assertTrue(waitFor(() -> exchange.adapter.getItemCount() == 13));
        exchange.binding.searchInput.setText(own); // listed last, still unused
        exchange.binding.emptyText.performClick();
        assertTrue(waitFor(() -> exchange.adapter.getItemCount() == 12)); // the first page again, nothing appended
    }
}
