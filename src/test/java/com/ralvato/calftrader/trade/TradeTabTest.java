/*
 * Robolectric tests drive the main screen's trade tab against server state held by Harness. Each
 * test seeds accounts, funds and positions through State and TradeEndpoints, starts MainActivity
 * on the trade tab, then reads views and taps controls. setUp logs a user in and opens every
 * exchange's market before each test, and tearDown takes down whatever activity startTradeTab
 * built. The main looper is paused, so idleFor, settle and click move its clock and drain Harness
 * work before any assertion. texts and visibleList walk the view tree to find texts by id, or the
 * one shown list in the positions/history frame.
 */
package com.ralvato.calftrader.trade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.stubserver.CommunityEndpoints;
import com.ralvato.calftrader.stubserver.Json;
import com.ralvato.calftrader.stubserver.Market;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.stubserver.StubBroker;
import com.ralvato.calftrader.stubserver.TradeEndpoints;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.community.activity.DiscoveryRankActivity;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.order.TradeOrderActivity;
import com.ralvato.calftrader.ui.trade.quotation.KLineMarketActivity;
import com.ralvato.calftrader.ui.trade.trade.LXTradeFragment;
import com.ralvato.calftrader.utils.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 (the trade tab), 3 (positions), 4 (trade history), 5 (price reminder) and 7 (ratio bar) through the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TradeTabTest {

    /**
     * The phone is shared by every test here: the app login uses it, and so does each exchange
     * account opened below.
     */
    static final String PHONE = "13600005678";
    /**
     * Set by startTradeTab and reused for newIntent. tearDown only tears it down when a test built
     * it, so a test that never opens the tab leaves it null.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Harness.prepare();
        Harness.loginUser(PHONE);
        // Fetches the Market area of the state and creates it with Market::new when it is absent.
        // It then marks every exchange in State.EXCHANGES open for the whole test.
        Market m = Harness.state().area(Market.class, Market::new);
        for (String ex : State.EXCHANGES) {
            m.setOpen(ex, true);
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the activity down to destroy before Harness.finish, so the screen has stopped
            // before the harness is finished.
            controller.pause().stop().destroy();
        }
        Harness.finish();
    }

    static void fund(State.Account a, String amount) {
        // Records a funding flow of that amount for the account. The amount goes through
        // BigDecimal, so a non-numeric string throws NumberFormatException.
        Harness.state().addFlow(a, "充值", new BigDecimal(amount), "成功", "");
    }

    /** The main screen opened on the trade tab (its third tab: TradeFragment, LXTradeFragment). */
    private MainActivity startTradeTab() {
        // The isTrade extra opens the screen on the trade tab, and setup runs create, start and
        // resume.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("isTrade", true)).setup();
        // Lets 1.5 s of looper time pass so that delayed startup work runs. settle then lets the
        // answers and their layout frames land.
        idleFor(1500);
        settle();
        return controller.get();
    }

    /** Sets a price reminder 50 above the current price through the trade tab's dialog; returns that price. */
    private static String setReminder(View root) {
        idleFor(1000);
        click(root.findViewById(R.id.tv_remind_lx));
        Dialog d = ShadowDialog.getLatestDialog();
        // Reads the dialog's current price and truncates it before adding 50. For example, 4321.6
        // becomes 4321, giving the reminder price "4371".
        double now = Double.parseDouble(((TextView) d.findViewById(R.id.tv_new_price)).getText().toString());
        String price = String.valueOf((long) now + 50);
        ((EditText) d.findViewById(R.id.edt_price)).setText(price);
        click(d.findViewById(R.id.save_set));
        return price;
    }

    static void idleFor(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every message due by then.
        // It then drains Harness's own pending work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Harness.idle();
    }

    /**
     * Lets answers and the frames they ask for land: with frames paused, a layout request leaves a
     * barrier in the main queue that holds every later message (answers included) until the clock
     * passes the next frame (15 ms), so this moves the clock a frame at a time while answers come.
     */
    static void settle() {
        // Each round takes 20 ms, more than the 15 ms frame, so it passes at least one frame
        // barrier. Draining Harness first in each round posts the answers that arrived since the
        // last frame, giving up to six answer-and-frame exchanges.
        for (int i = 0; i < 6; i++) {
            Harness.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A last drain picks up answers asked for by the work of the final frame.
        Harness.idle();
    }

    private static LXTradeFragment tradeFragment(MainActivity a) {
        // Scans the fragments now in the activity's manager, and the first LXTradeFragment found
        // is returned.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof LXTradeFragment) {
                return (LXTradeFragment) f;
            }
        }
        // Fails the test instead of returning null when the tab has no such fragment.
        throw new AssertionError("no trade fragment");
    }

    /** The texts of every TextView with that id under the view, in order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /**
     * Depth-first, pre-order walk: a match is added before its children, so the list follows
     * layout order. A view with the id that is not a TextView is skipped, but its children are
     * still searched.
     */
    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void tradeTabShowsTheProductsWithPrices() {
        MainActivity a = startTradeTab();
        View root = tradeFragment(a).getView();
        List<String> names = texts(root, R.id.tv_trade_name);
        // Expects at least eight products in the strip, and the failure message lists the names
        // that were found.
        assertTrue("strip: " + names, names.size() >= 8);
        // Passes on an exact product name, or when that character appears anywhere in the list's
        // text.
        assertTrue(names.toString(), names.contains("华银饰") || names.toString().contains("银"));
        List<String> prices = texts(root, R.id.tv_new_price);
        // Needs eight prices, and the first one must already differ from "--".
        assertTrue(prices.toString(), prices.size() >= 8 && !prices.get(0).equals("--"));
        // Today's open of the first product must not contain "--". The same text doubles as the
        // failure message.
        assertTrue(texts(root, R.id.tv_today_open_lx).get(0), !texts(root, R.id.tv_today_open_lx).get(0).contains("--"));
    }

    @Test
    public void lxPositionsListAndClose() {
        State.Account acc = Harness.loginExchange(State.LX, PHONE, "pw");
        fund(acc, "1000");
        // A buy-up position of 2 hands of AG8 is placed straight in the server state, before the
        // tab is shown.
        TradeEndpoints.Position p = TradeEndpoints.place(Harness.state(), acc, "AG8", true, 2);
        // the order screen, through which positions are opened, keeps each product's money per point
        ActivityController<TradeOrderActivity> order = Robolectric.buildActivity(TradeOrderActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), TradeOrderActivity.class).putExtra("goodsType", "AG")).setup();
        // The order screen is settled before it is destroyed, so its answers land while it is
        // alive.
        settle();
        order.pause().stop().destroy();
        MainActivity a = startTradeTab();
        View root = tradeFragment(a).getView();
        ListView list = root.findViewById(R.id.listview);
        // The position placed above is the only row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("买涨", ((TextView) row.findViewById(R.id.tv_buy_type)).getText().toString());
        // 保本价: open price plus the fee over money per point and hand, rounded up
        double fee = p.spec.fee.multiply(BigDecimal.valueOf(2)).doubleValue();
        // Worked case: fee 8 per hand gives 16 for 2 hands. Divided by profitPerUnit 1 times 2
        // hands, that is 8, and ceil keeps it 8. An open of 4300.5 is truncated to 4300, so the
        // expected value is "4308".
        int breakeven = (int) p.openPrice + (int) Math.ceil(fee / (p.spec.profitPerUnit.doubleValue() * 2));
        assertEquals(String.valueOf(breakeven), ((TextView) row.findViewById(R.id.tv_breakeven_price)).getText().toString());
        // click settles after each tap, so by the time p.closed is read, the confirm in the close
        // dialog has reached the server.
        click(row.findViewById(R.id.close_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cofirm));
        assertTrue(p.closed);
        idleFor(1000); // the list's next poll
        settle();
        // The count is read only after the poll and its answer, not right after the close.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void closedTradeMovesItsUserInTheRank() {
        // Before the tested user trades, a rival is given one recorded trade in the community
        // circle: 1000 traded and -500 as the result.
        State.User rival = Harness.state().ensureUser("13900001212");
        CommunityEndpoints.circle(Harness.state()).recordTrade(rival.customerId, new BigDecimal("1000"), new BigDecimal("-500"));
        State.Account acc = Harness.loginExchange(State.LX, PHONE, "pw");
        fund(acc, "1000");
        // A single buy-up hand, so its row is child 0 of the list.
        TradeEndpoints.place(Harness.state(), acc, "AG8", true, 1);
        ListView list = tradeFragment(startTradeTab()).getView().findViewById(R.id.listview);
        click(list.getChildAt(0).findViewById(R.id.close_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cofirm));
        // The rank screen is built only after the close has gone through, so its answer includes
        // this trade.
        DiscoveryRankActivity rank = Robolectric.buildActivity(DiscoveryRankActivity.class).setup().get();
        settle();
        List<String> names = texts(rank.findViewById(R.id.recyclerView), R.id.tv_name);
        // a loss of at most the deposit (8) still ranks above the rival's 500
        assertEquals(names.toString(), 0, names.indexOf(Harness.state().user(PHONE).nickName));
        assertEquals(1, names.indexOf(rival.nickName));
    }

    @Test
    public void hgPositionsLimitsAndClose() {
        State.Account acc = Harness.loginExchange(State.HG, PHONE, "pw");
        fund(acc, "1000");
        // A buy-down position (false) of 1 hand of HGAG_8 on the HG account.
        TradeEndpoints.Position p = TradeEndpoints.place(Harness.state(), acc, "HGAG_8", false, 1);
        MainActivity a = startTradeTab();
        // newIntent delivers the forwardTrade and goodsType extras to the running activity instead
        // of building a new one. The looper time and settle after it let the HG list load.
        controller.newIntent(new Intent(a, MainActivity.class).putExtra("forwardTrade", true).putExtra("goodsType", "HGAG"));
        idleFor(1000);
        settle();
        // The frame holds more than one list, and visibleList picks the single one that is shown.
        ListView list = visibleList(tradeFragment(a).getView());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("买跌", ((TextView) row.findViewById(R.id.tv_buy_type)).getText().toString());
        click(row.findViewById(R.id.tv_loss_or_profit));
        Dialog d = ShadowDialog.getLatestDialog();
        // One press each on the profit and loss plus buttons, then confirm; the server should then
        // hold 0.1 for both limit and stop.
        click(d.findViewById(R.id.img_profit_plus));
        click(d.findViewById(R.id.img_loss_plus));
        click(d.findViewById(R.id.cofirm));
        // limit and stop are doubles, so they are compared within 1e-9.
        assertEquals(0.1, p.limit, 1e-9);
        assertEquals(0.1, p.stop, 1e-9);
        click(list.getChildAt(0).findViewById(R.id.close_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cofirm));
        assertTrue(p.closed);
        idleFor(2000); // the list's next poll
        settle();
        assertEquals(0, list.getAdapter().getCount());
    }

    /** A tap as the user makes it: past DeviceUtils.isFastDoubleClick's 500 ms, then the answers. */
    static void click(View v) {
        // Clears the static last-click time through reflection, so isFastDoubleClick sees more
        // than 500 ms since the last tap without any real wait.
        ReflectionHelpers.setStaticField(DeviceUtils.class, "lastClickTime", 0L);
        v.performClick();
        settle();
    }

    /** Closed trades of the account, the first n closed now, the rest daysAgo days ago. */
    private static void closedTrades(State.Account acc, String spec, int count, int n, int daysAgo) {
        // Each trade is one hand, placed and then closed at its open price. Even i buys up and odd
        // i buys down.
        for (int i = 0; i < count; i++) {
            TradeEndpoints.Position p = TradeEndpoints.place(Harness.state(), acc, spec, i % 2 == 0, 1);
            TradeEndpoints.close(Harness.state(), p, p.openPrice, "1");
            if (i >= n) {
                // Worked case: count 3, n 1, daysAgo 3 leaves trade 0 closed now. Trades 1 and 2
                // are moved back 3 × 86,400,000 = 259,200,000 ms.
                p.closeTime -= daysAgo * 86_400_000L;
            }
        }
    }

    @Test
    public void lxHistoryPagesByTwenty() {
        State.Account acc = Harness.loginExchange(State.LX, PHONE, "pw");
        fund(acc, "1000");
        // 25 closed trades, all dated now.
        closedTrades(acc, "AG8", 25, 25, 0);
        View root = tradeFragment(startTradeTab()).getView();
        // Switches the frame from positions to trade history.
        click(root.findViewById(R.id.rl_trade_details_lx));
        ListView list = visibleList(root);
        // The first page holds 20 of the 25.
        assertEquals(20, list.getAdapter().getCount());
        // Reads the list's own listener from its private field and calls it directly, since no
        // real scroll happens here.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // First visible 0, 20 visible, 20 in total: the end of the list is reached. That, plus the
        // idle state below, asks for the next page, which brings the remaining 5.
        scroll.onScroll(list, 0, 20, 20);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void hgHistoryDateFilter() {
        State.Account acc = Harness.loginExchange(State.HG, PHONE, "pw");
        fund(acc, "1000");
        // Three trades: the first is closed now, the other two three days earlier.
        closedTrades(acc, "HGAG_8", 3, 1, 3);
        MainActivity a = startTradeTab();
        controller.newIntent(new Intent(a, MainActivity.class).putExtra("forwardTrade", true).putExtra("goodsType", "HGAG"));
        settle();
        View root = tradeFragment(a).getView();
        click(root.findViewById(R.id.rl_trade_details_lx));
        ListView list = visibleList(root);
        assertEquals(3, list.getAdapter().getCount());
        click(root.findViewById(R.id.filter_lx));
        // the dialog opens on today for both dates
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_confirm));
        // With both dates on today, only the trade closed now is left.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void priceReminderSetAndCancel() {
        View root = tradeFragment(startTradeTab()).getView();
        String price = setReminder(root);
        TextView has = root.findViewById(R.id.tv_has_remind_lx);
        assertEquals(price, has.getText().toString());
        // The server's book holds exactly the one reminder just saved.
        assertEquals(1, TradeEndpoints.book(Harness.state()).reminders.size());
        click(has);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        // Cancelling brings the set-reminder label back.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_remind_lx).getVisibility());
        assertTrue(TradeEndpoints.book(Harness.state()).reminders.isEmpty());
    }

    @Test
    public void firedReminderLeavesTheTradeTabAndTheQuoteScreen() {
        View root = tradeFragment(startTradeTab()).getView();
        setReminder(root);
        // Takes the product of the only reminder, so the quote screen opens on the same product.
        String product = TradeEndpoints.book(Harness.state()).reminders.values().iterator().next().product;
        KLineMarketActivity quote = Robolectric.buildActivity(KLineMarketActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), KLineMarketActivity.class).putExtra("goodsType", product)).setup().get();
        // Just over a second lets the quote screen load and show the reminder before the message
        // is sent.
        idleFor(1100);
        assertEquals(View.VISIBLE, quote.findViewById(R.id.tv_has_remind_lx).getVisibility());

        // the server's reminder message once the price got there; QoS 0, so sent again until the
        // main screen's client has subscribed and takes one
        String fired = Json.write(Json.obj("type", product, "message", "价格已涨至提醒价", "direction", "up"));
        // A one-element array, so the lambda can record when it last published.
        long[] last = {0};
        // Publishes again at most every 300 ms of wall time. It stops once App.stringCache no
        // longer holds the product, and the assertion fails if that takes more than 15 s.
        assertTrue(Harness.idleUntil(() -> {
            if (System.currentTimeMillis() - last[0] > 300) {
                Harness.server().publish(StubBroker.NOTICE_TOPIC, fired);
                last[0] = System.currentTimeMillis();
            }
            return !App.stringCache.containsKey(product);
        }, 15_000));
        // One more drain so both screens apply the change before their views are read.
        Harness.idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_remind_lx).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_has_remind_lx).getVisibility());
        assertEquals(View.VISIBLE, quote.findViewById(R.id.tv_remind_lx).getVisibility());
        assertEquals(View.GONE, quote.findViewById(R.id.tv_has_remind_lx).getVisibility());
    }

    @Test
    public void ratioBarShowsBuyUpAgainstBuyDown() {
        State.Account acc = Harness.loginExchange(State.LX, PHONE, "pw");
        fund(acc, "1000");
        TradeEndpoints.place(Harness.state(), acc, "AG8", true, 3);
        TradeEndpoints.place(Harness.state(), acc, "AG8", false, 1);
        View root = tradeFragment(startTradeTab()).getView();
        assertEquals("买涨75%", ((TextView) root.findViewById(R.id.tv_buy_up)).getText().toString());
        assertEquals("买跌25%", ((TextView) root.findViewById(R.id.tv_buy_down)).getText().toString());
    }

    /** The shown list of the positions/history frame. */
    private static ListView visibleList(View root) {
        List<ListView> out = new ArrayList<>();
        lists(root.findViewById(R.id.framelayout_lx), out);
        // Exactly one shown list is expected, otherwise the test fails here.
        assertEquals(1, out.size());
        return out.get(0);
    }

    private static void lists(View v, List<ListView> out) {
        // isShown also checks every ancestor, so a hidden view cuts off its whole subtree.
        if (!v.isShown()) {
            return;
        }
        // A ListView ends the walk on its branch, so a list nested inside it is not collected.
        if (v instanceof ListView) {
            out.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
