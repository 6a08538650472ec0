package com.ralvato.calftrader.trade;

import android.content.Intent;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.Coupons;
import com.ralvato.calftrader.stubserver.Market;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.stubserver.TradeEndpoints;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.payment.activity.RechargeActivity;
import com.ralvato.calftrader.ui.trade.order.TradeOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2 (place an order) for LX and HG, with the rules it rests on; job 6 (coupons in trade). */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderTest {

    private static final String PHONE = TradeTabTest.PHONE;
    private ActivityController<TradeOrderActivity> controller;
    private Market market;

    @Before
    public void setUp() {
        Harness.prepare();
        Harness.loginUser(PHONE);
        market = Harness.state().area(Market.class, Market::new);
        for (String ex : State.EXCHANGES) {
            market.setOpen(ex, true);
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Harness.finish();
    }

    private TradeOrderActivity start(String goodsType, String direction) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeOrderActivity.class)
                .putExtra("goodsType", goodsType).putExtra("buy_direction", direction);
        controller = Robolectric.buildActivity(TradeOrderActivity.class, intent).setup();
        TradeTabTest.settle();
        return controller.get();
    }

    private static void order(TradeOrderActivity a) {
        TradeTabTest.click(a.findViewById(R.id.place_on_order));
    }

    private static List<TradeEndpoints.Position> open(String exchange) {
        return TradeEndpoints.book(Harness.state()).positions(PHONE, exchange, false);
    }

    @Test
    public void lxOrderOpensAPositionAndGoesToTheTradeTab() {
        State.Account acc = Harness.loginExchange(State.LX, PHONE, "pw");
        TradeTabTest.fund(acc, "5000");
        TradeOrderActivity a = start("AG", "up");
        assertEquals("5000.00", ((TextView) a.findViewById(R.id.available_money)).getText().toString().replace("元", ""));
        order(a);
        assertEquals("建仓成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, open(State.LX).size());
        TradeEndpoints.Position p = open(State.LX).get(0);
        assertTrue(p.up);
        assertTrue(acc.balance.compareTo(new BigDecimal("5000")) < 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void hgOrderOpensAPosition() {
        State.Account acc = Harness.loginExchange(State.HG, PHONE, "pw");
        TradeTabTest.fund(acc, "5000");
        TradeOrderActivity a = start("HGAG", "down");
        order(a);
        assertEquals(1, open(State.HG).size());
        assertFalse(open(State.HG).get(0).up);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notEnoughMoneyOpensRecharge() {
        Harness.loginExchange(State.LX, PHONE, "pw");
        TradeOrderActivity a = start("AG", "up");
        order(a);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LX", next.getExtras().getString("bourse"));
        assertTrue(open(State.LX).isEmpty());
    }

    @Test
    public void staleQuoteAndLoggedOutAreRefused() {
        State.Account acc = Harness.loginExchange(State.HG, PHONE, "pw");
        TradeTabTest.fund(acc, "5000");
        TradeOrderActivity a = start("HGAG", "up");
        market.setOpen(State.HG, false);
        order(a);
        assertEquals("行情长时间未有最新报价，请稍候。", ShadowToast.getTextOfLatestToast());
        market.setOpen(State.HG, true);
        Harness.state().endSession(acc);
        order(a);
        assertTrue(open(State.HG).isEmpty());
        assertEquals(new BigDecimal("5000"), acc.balance);
    }

    @Test
    public void voucherOpenUsesTheCoupons() {
        State.Account acc = Harness.loginExchange(State.LX, PHONE, "pw");
        Coupons coupons = Coupons.of(Harness.state());
        coupons.issue(PHONE, State.LX, "AG", new BigDecimal("8"), 10);
        coupons.issue(PHONE, State.LX, "AG", new BigDecimal("8"), 10);
        TradeOrderActivity a = start("AG", "up");
        assertEquals("代金券买涨", ((TextView) a.findViewById(R.id.place_on_order)).getText().toString());
        order(a);
        assertEquals(1, open(State.LX).size());
        assertTrue(open(State.LX).get(0).voucher);
        assertEquals(0, coupons.count(PHONE, State.LX, Coupons.VALID, "AG"));
        assertEquals(0, acc.balance.signum());
    }
}
