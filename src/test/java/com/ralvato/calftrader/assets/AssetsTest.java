/*
 * Robolectric tests of the asset screens and the two exchange asset-detail screens. Each test
 * seeds the shared Harness state with exchange logins, recharge flows, coupons and sometimes an
 * open position. It then opens a screen, waits until the polled asset figure reaches the expected
 * text, and checks views and the intents that taps start. setUp must run before each test: prepare
 * first, then loginUser. tearDown calls Harness.finish after it.
 */
package com.ralvato.calftrader.assets;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.Coupons;
import com.ralvato.calftrader.stubserver.Market;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.stubserver.TradeEndpoints;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.payment.activity.HgTransferAccountActivity;
import com.ralvato.calftrader.ui.payment.activity.RechargeActivity;
import com.ralvato.calftrader.ui.user.assets.AssetActivity;
import com.ralvato.calftrader.ui.user.assets.hgdetail.HgAssetsDetailActivity;
import com.ralvato.calftrader.ui.user.assets.lxdetail.LxAssetsDetailActivity;
import com.ralvato.calftrader.ui.user.coupon.LxCouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the assets of one exchange and the HG / LX asset details. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    /**
     * One phone number serves loginUser and every coupon issue, so the seeded coupons belong to
     * the logged-in user.
     */
    private static final String PHONE = "13900002222";

    @Before
    public void setUp() {
        Harness.prepare();
        Harness.loginUser(PHONE);
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    private static <T extends Activity> T start(Class<T> type, String bourse) {
        // A null exchange opens the screen with no extras, which is how the detail screens are
        // started; AssetActivity gets the exchange code under "bourse".
        return bourse == null ? Harness.open(type) : Harness.open(type, "bourse", bourse);
    }

    private static String text(Activity a, int id) {
        // The cast means the id must name a TextView; any other view type throws
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the screen's timer to send its first asset request, and for the answer. */
    private static void waitFor(Activity a, int id, String expected) {
        // The comparison is exact, so expected must match the screen's formatting, for example
        // "500.00" and not "500"; the extra idle lets queued work still pending after the match
        // run before the assertions.
        Harness.idleUntil(() -> expected.equals(text(a, id)), 5000);
        Harness.idle();
    }

    private static void fund(State.Account a, String amount) {
        // The amount is parsed as a BigDecimal, so "1234.5" is kept exact and later arithmetic
        // needs no rounding.
        Harness.state().addFlow(a, "充值", new BigDecimal(amount), "成功", "");
    }

    /** Also the rule: net assets are the balance plus what the open positions are worth now. */
    @Test
    public void lxAssets_showBalancePositionsAndCoupons_andOpenCouponsAndRecharge() {
        State.Account lx = Harness.loginExchange(State.LX, PHONE, "pw");
        fund(lx, "1234.5");
        Coupons coupons = Coupons.of(Harness.state());
        coupons.issue(PHONE, State.LX, "AG", new BigDecimal("10"), 7);
        coupons.issue(PHONE, State.LX, "CO", new BigDecimal("20"), 7);
        Market market = Harness.state().area(Market.class, Market::new);
        // The LX market is opened only long enough to place the order.
        market.setOpen(State.LX, true);
        // Places 2 lots of the first AG spec, with true as the fourth argument.
        TradeEndpoints.Position p = TradeEndpoints.place(Harness.state(), lx,
                TradeEndpoints.specs(Harness.state(), "AG").get(0).code, true, 2);
        market.setOpen(State.LX, false); // the price stands still
        // cost = (deposit + fee) × 2 lots; with a deposit of 100 and a fee of 5 it would be 210.
        BigDecimal cost = p.spec.deposit.add(p.spec.fee).multiply(new BigDecimal(2));
        // net = funds − cost + the position's deposit + its profit at the current price; the shown
        // balance is 1234.5 − cost.
        BigDecimal net = new BigDecimal("1234.5").subtract(cost).add(p.deposit()).add(p.profitAt(market.price("AG")));

        AssetActivity a = start(AssetActivity.class, "LX");
        // setScale(2) without a rounding mode throws if net has more than two decimals; 1234.5
        // becomes "1234.50".
        waitFor(a, R.id.tv_assets, net.setScale(2).toPlainString());
        assertEquals("华凝商城资产", text(a, R.id.tv_bourse_name));
        assertEquals(new BigDecimal("1234.5").subtract(cost).setScale(2).toPlainString(), text(a, R.id.tv_fund));
        assertEquals(cost.setScale(2).toPlainString(), text(a, R.id.tv_cost));
        // Both LX coupons issued above are valid, so the count is 2.
        assertEquals("代金券x2", text(a, R.id.tv_coupon));

        a.findViewById(R.id.tv_coupon).performClick();
        assertEquals(LxCouponActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Harness.idle(); // ButterKnife takes the next click after the tap's frame
        a.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), pay.getComponent().getClassName());
        // The recharge screen receives the same exchange code the asset screen was opened with.
        assertEquals("LX", pay.getStringExtra("bourse"));
    }

    @Test
    public void assetDetails_hgAndLx_showTheirAccount() {
        State.Account hg = Harness.loginExchange(State.HG, PHONE, "pw");
        fund(hg, "500");
        State.Account lx = Harness.loginExchange(State.LX, PHONE, "pw");
        fund(lx, "88.8");
        Coupons coupons = Coupons.of(Harness.state());
        // HG gets one coupon and LX two, so each detail screen shows its own count.
        coupons.issue(PHONE, State.HG, "HGAG", new BigDecimal("8"), 7);
        coupons.issue(PHONE, State.LX, "CU", new BigDecimal("5"), 7);
        coupons.issue(PHONE, State.LX, "AG", new BigDecimal("5"), 7);

        // No extra is passed; each detail screen loads its own exchange's account.
        HgAssetsDetailActivity h = start(HgAssetsDetailActivity.class, null);
        waitFor(h, R.id.text_current_assets, "500.00");
        assertEquals("500.00", text(h, R.id.text_available));
        assertEquals("代金券x1", text(h, R.id.text_num_voucher));
        h.findViewById(R.id.rel_withdraw).performClick();
        Intent transfer = shadowOf(h).getNextStartedActivity();
        assertEquals(HgTransferAccountActivity.class.getName(), transfer.getComponent().getClassName());
        // The -1 default means a missing "position" extra fails the assertion instead of passing
        // silently.
        assertEquals(1, transfer.getIntExtra("position", -1));

        LxAssetsDetailActivity l = start(LxAssetsDetailActivity.class, null);
        // The 88.8 funding is shown with two decimals as "88.80".
        waitFor(l, R.id.text_current_assets, "88.80");
        assertEquals("代金券x2", text(l, R.id.text_num_voucher));
    }

    /** Rule: the count is the valid coupons of that exchange only (not used, not expired, not another exchange's). */
    @Test
    public void zjAssets_countOnlyValidCouponsOfZj() {
        // The LX login lets an LX coupon exist for the same user, so the count can show it is
        // excluded.
        Harness.loginExchange(State.LX, PHONE, "pw");
        State.Account zj = Harness.loginExchange(State.ZJWL, PHONE, "pw");
        fund(zj, "300");
        Coupons coupons = Coupons.of(Harness.state());
        coupons.issue(PHONE, State.LX, "AG", new BigDecimal("10"), 7);
        // ZJWL coupons take a product code as an extra argument before the amount.
        coupons.issue(PHONE, State.ZJWL, "ZJWLAG", "AG100G", new BigDecimal("9"), 7);
        coupons.issue(PHONE, State.ZJWL, "ZJWLNI", "NI10KG", new BigDecimal("20"), 7);
        // A validity of -1 days issues an already expired coupon.
        coupons.issue(PHONE, State.ZJWL, "ZJWLAG", "AG100G", new BigDecimal("9"), -1);
        Coupons.Coupon used = coupons.issue(PHONE, State.ZJWL, "ZJWLCL", "CL100KG", new BigDecimal("9"), 7);
        // The coupon is marked used, which removes it from the valid count.
        coupons.use(used.id, "7001");

        AssetActivity a = start(AssetActivity.class, "ZJWL");
        // Only the two valid ZJWL coupons of the five issued count.
        waitFor(a, R.id.tv_assets, "300.00");
        assertEquals("中金物联资产", text(a, R.id.tv_bourse_name));
        assertEquals("代金券x2", text(a, R.id.tv_coupon));
    }

    /** Error path: an LX session the exchange no longer knows shows nothing and counts nothing. */
    @Test
    public void lxAssets_withExpiredSession_keepThePlaceholders() {
        State.Account lx = Harness.loginExchange(State.LX, PHONE, "pw");
        fund(lx, "50");
        Coupons.of(Harness.state()).issue(PHONE, State.LX, "AG", new BigDecimal("10"), 7);
        // The session is ended after seeding, so the data exists but the exchange rejects the
        // requests.
        Harness.state().endSession(lx);

        AssetActivity a = start(AssetActivity.class, "LX");
        // No shown value changes on this path, so the wait is for the report request to reach the
        // server instead of for a text.
        Harness.idleUntil(() -> Harness.server().lastRequest(
                "/calfTrader-payCenter-api/lxCommon/getAssetsReport.do") != null, 5000);
        Harness.idle();
        // The coupon request is still sent although the report fails.
        assertTrue(Harness.server().lastRequest("/calfTrader-payCenter-api/lxCommon/getAccountQuan.do") != null);
        // Both views keep their placeholder values "0.00" and a count of 0.
        assertEquals("0.00", text(a, R.id.tv_assets));
        assertEquals("代金券x0", text(a, R.id.tv_coupon));
    }
}
