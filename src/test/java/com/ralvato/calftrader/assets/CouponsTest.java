/*
 * Robolectric tests of the coupon lists of the LX, ZJWL and HG exchanges, their expired and used
 * lists, paging, and the jump to the trade tab. setUp logs in a user and binds a Coupons store to
 * the Harness state. The issue helpers fill that store with coupons worth 10, either valid,
 * expired (negative validity) or used. Each screen is opened and idled so its first page is
 * loaded. Rows are read from the adapter rather than from laid-out children, so rows are checked
 * whether or not they are on screen.
 */
package com.ralvato.calftrader.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.Coupons;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.trade.TradeFragment;
import com.ralvato.calftrader.ui.user.coupon.HgCouponActivity;
import com.ralvato.calftrader.ui.user.coupon.LxCouponActivity;
import com.ralvato.calftrader.ui.user.coupon.ZjCouponActivity;
import com.ralvato.calftrader.ui.user.coupon.expired.HgExpiredCouponActivity;
import com.ralvato.calftrader.ui.user.coupon.expired.LxExpiredCouponActivity;
import com.ralvato.calftrader.ui.user.coupon.expired.ZjExpiredCouponActivity;
import com.ralvato.calftrader.ui.user.coupon.history.HistoryUseVouchersActivity;
import com.ralvato.calftrader.ui.user.coupon.history.ZjHistoryUseCouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 to 6: the LX, ZJ and HG coupon lists, expired and used, and "use" opening the trade tab. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    private static final String PHONE = "13900003333";
    /**
     * Bound to Harness.state() in setUp, after prepare, so each test issues into the state of its
     * own run.
     */
    private Coupons coupons;

    @Before
    public void setUp() {
        Harness.prepare();
        Harness.loginUser(PHONE);
        coupons = Coupons.of(Harness.state());
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    private static <T extends Activity> T start(Class<T> type) {
        T a = Harness.open(type);
        // The idle lets the screen's first requests be answered before any assertion reads the
        // lists.
        Harness.idle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** The text of a view in the list's row (the adapter's view for that position). */
    private static String rowText(ListView list, int position, int id) {
        // getView with a null convertView builds a new row for that position, so rows that are not
        // laid out can be read; the id must name a TextView.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Creates n coupons, each worth 10; a negative validDays gives expired ones, and product is
     * null for LX and HG.
     */
    private void issue(String exchange, String goods, String product, int n, int validDays) {
        for (int i = 0; i < n; i++) {
            coupons.issue(PHONE, exchange, goods, product, new BigDecimal("10"), validDays);
        }
    }

    private void issueUsed(String exchange, String goods, String product) {
        // The coupon is issued valid for 7 days and then marked used, so it appears only in the
        // used history.
        coupons.use(coupons.issue(PHONE, exchange, goods, product, new BigDecimal("10"), 7).id, "9001");
    }

    @Test
    public void lxCoupons_countsTabsList_expiredAndUsed() {
        Harness.loginExchange(State.LX, PHONE, "pw");
        // Seeds LX with 3 valid AG, 1 valid CO, 1 expired AG and 1 used CU coupon.
        issue(State.LX, "AG", null, 3, 7);
        issue(State.LX, "CO", null, 1, 7);
        issue(State.LX, "AG", null, 1, -1);
        issueUsed(State.LX, "CU", null);

        LxCouponActivity a = start(LxCouponActivity.class);
        // The expired AG coupon is not counted, so the AG tab reads 3.
        assertEquals(a.getString(R.string.hn_voucher_ag, 3), text(a, R.id.rb_ag));
        assertEquals(a.getString(R.string.hn_voucher_co, 1), text(a, R.id.rb_co));
        // The CU tab shows its name with no count, since its only coupon is used.
        assertEquals("华铜件", text(a, R.id.rb_cu));
        ListView ag = list(a, R.id.list_view);
        // The AG list holds only its 3 valid coupons.
        assertEquals(3, ag.getAdapter().getCount());
        assertEquals("立即使用", rowText(ag, 0, R.id.tv_text));

        LxExpiredCouponActivity expired = start(LxExpiredCouponActivity.class);
        // The expired list holds the single expired AG coupon; the used history holds the single
        // CU coupon.
        assertEquals(1, list(expired, R.id.list_view).getAdapter().getCount());
        assertEquals("已过期", rowText(list(expired, R.id.list_view), 0, R.id.tv_text));
        HistoryUseVouchersActivity used = start(HistoryUseVouchersActivity.class);
        assertEquals(1, list(used, R.id.listView).getAdapter().getCount());
    }

    /** Rule: a list holds 10 coupons a page; reaching its end asks for the next page and appends it. */
    @Test
    public void lxCouponList_pagesByTen() {
        Harness.loginExchange(State.LX, PHONE, "pw");
        // 12 coupons make a full first page of 10 and a second page of 2.
        issue(State.LX, "AG", null, 12, 7);

        LxCouponActivity a = start(LxCouponActivity.class);
        ListView ag = list(a, R.id.list_view);
        assertEquals(10, ag.getAdapter().getCount());
        // Selecting the last row of the first page reaches the list's end; the 100 ms idle lets
        // the scroll work posted on the main looper run.
        ag.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Harness.idle();
        // skip is the offset of the second page, the 10 rows already loaded.
        assertEquals("10", Harness.server().lastRequest(
                "/calfTrader-LXTrader-api/LXTraderMessage/getmylist.do").param("skip"));
        // The second page's 2 rows are appended to the first 10.
        assertEquals(12, ag.getAdapter().getCount());
    }

    @Test
    public void zjCoupons_countsTabsList_expiredAndUsed() {
        Harness.loginExchange(State.ZJWL, PHONE, "pw");
        // Seeds ZJWL with 2 valid AG, 1 valid NI, 1 expired AG and 2 used CL coupons.
        issue(State.ZJWL, "ZJWLAG", "AG100G", 2, 7);
        issue(State.ZJWL, "ZJWLNI", "NI10KG", 1, 7);
        issue(State.ZJWL, "ZJWLAG", "AG100G", 1, -1);
        issueUsed(State.ZJWL, "ZJWLCL", "CL100KG");
        issueUsed(State.ZJWL, "ZJWLCL", "CL100KG");

        ZjCouponActivity a = start(ZjCouponActivity.class);
        assertEquals(a.getString(R.string.zj_voucher_ag, 2), text(a, R.id.rb_ag));
        // CL has only used coupons, so its tab shows no count.
        assertEquals("黔石蜡", text(a, R.id.rb_cl));
        assertEquals(a.getString(R.string.zj_voucher_ni, 1), text(a, R.id.rb_ni));
        ListView ag = list(a, R.id.lv_listView);
        assertEquals(2, ag.getAdapter().getCount());
        assertEquals("9", rowText(ag, 0, R.id.tv_money));

        // The expired list holds 1 coupon and the used history holds 2.
        assertEquals(1, list(start(ZjExpiredCouponActivity.class), R.id.lv_listView).getAdapter().getCount());
        assertEquals(2, list(start(ZjHistoryUseCouponActivity.class), R.id.lv_listView).getAdapter().getCount());
    }

    @Test
    public void hgCoupons_listAndTheUnusableOnes() {
        Harness.loginExchange(State.HG, PHONE, "pw");
        // Seeds HG with 2 valid HGAG, 1 valid HGNI, 1 expired HGAG and 1 used HGNI coupon.
        issue(State.HG, "HGAG", null, 2, 7);
        issue(State.HG, "HGNI", null, 1, 7);
        issue(State.HG, "HGAG", null, 1, -1);
        issueUsed(State.HG, "HGNI", null);

        HgCouponActivity a = start(HgCouponActivity.class);
        ListView valid = list(a, R.id.lv_listView);
        // The HG list mixes goods: all 3 valid coupons in one list.
        assertEquals(3, valid.getAdapter().getCount());
        assertEquals("10", rowText(valid, 0, R.id.tv_money));
        a.findViewById(R.id.tv_cantUse).performClick();
        assertEquals(HgExpiredCouponActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        HgExpiredCouponActivity expired = start(HgExpiredCouponActivity.class);
        // The HG unusable list holds both the expired and the used coupon.
        assertEquals(2, list(expired, R.id.mListView).getAdapter().getCount());
    }

    @Test
    public void tappingACoupon_opensTheTradeTabOnItsGoods() {
        Harness.loginExchange(State.LX, PHONE, "pw");
        issue(State.LX, "AG", null, 1, 7);
        // MainActivity is opened first so its fragment manager hosts the TradeFragment that the
        // coupon tap should reveal.
        MainActivity main = start(MainActivity.class);
        LxCouponActivity a = start(LxCouponActivity.class);

        ListView ag = list(a, R.id.list_view);
        ag.performItemClick(ag.getAdapter().getView(0, null, ag), 0, 0);
        Harness.idle();

        // The coupon screen closes itself after the tap.
        assertTrue(a.isFinishing());
        TradeFragment trade = null;
        // The loop keeps the last TradeFragment found; if there is none, trade stays null and the
        // next assertion fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TradeFragment) {
                trade = (TradeFragment) f;
            }
        }
        assertFalse(trade.isHidden());
        Intent chosen = null;
        // The last broadcast with the "opsition" action is kept; it carries the coupon's goods
        // type.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("opsition".equals(i.getAction())) {
                chosen = i;
            }
        }
        assertEquals("AG", chosen.getStringExtra("goodsType"));
    }
}
