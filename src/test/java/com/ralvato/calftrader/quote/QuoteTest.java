/*
 * Robolectric tests with native graphics on a fixed 360x640 dp xhdpi screen drive the price tab,
 * the quote screen KLineMarketActivity and its chart views against the harness server. setUp
 * pauses the Choreographer, prepares the harness, logs in, resets the tap-debounce clock and opens
 * every exchange in the shared Market state. Tests start screens through quote or startPriceTab
 * and move Robolectric's clock with idleFor to run the screens' once-a-second refreshes. They then
 * inspect views, private chart fields through ReflectionHelpers, and the server's recorded
 * requests. The last tests call chart parsing and scaling helpers directly; tearDown takes the
 * stored controller through pause, stop and destroy before Harness.finish.
 */
package com.ralvato.calftrader.quote;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.Market;
import com.ralvato.calftrader.stubserver.QuoteEndpoints;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.ckchart.widget.AnimLightningView;
import com.ralvato.calftrader.ui.trade.ckchart.widget.KChartView;
import com.ralvato.calftrader.ui.trade.ckchart.widget.MinuteHourView;
import com.ralvato.calftrader.ui.trade.order.TradeOrderActivity;
import com.ralvato.calftrader.ui.trade.quotation.KLineMarketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The price tab, the quote screen and its minute, lightning and K-line charts. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuoteTest {

    /**
     * Phone number used both for the app login in setUp and for the exchange login in the
     * day-balance test.
     */
    static final String PHONE = "13700002222";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller of the screen started last, kept so tearDown can shut it down.
     */
    private ActivityController<?> controller;
    /**
     * The harness's market model; tests read quotes, minute lists and K-line bars from it to
     * compare with what the screens show.
     */
    private Market market;

    @Before
    public void setUp() {
        // Some views animate forever (the quote header's arrow): with a running Choreographer every
        // frame would move the clock on, and idling would never end.
        ShadowChoreographer.setPaused(true);
        Harness.prepare();
        Harness.loginUser(PHONE);
        // the time of the last tap is kept statically and the clock starts again in each test
        ReflectionHelpers.setStaticField(com.ralvato.calftrader.utils.DeviceUtils.class, "lastClickTime", 0L);
        // area() returns the state's Market, creating it with Market::new when absent, so setUp
        // and the tests share one instance.
        market = Harness.state().area(Market.class, Market::new);
        // Every exchange is opened so quote screens show trading rather than the closed notice,
        // unless a test shuts one.
        for (String ex : State.EXCHANGES) {
            market.setOpen(ex, true);
        }
    }

    @After
    public void tearDown() {
        // controller is null when a test never started a screen, so nothing is torn down then.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Harness.finish();
    }

    /**
     * Moves the paused main clock forward by ms, running every timer that falls due, then
     * Harness.idle delivers the network answers those timers caused.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Harness.idle();
    }

    private KLineMarketActivity quote(String goods) {
        // setup() creates, starts and resumes the quote screen with the product code as the
        // goodsType extra.
        ActivityController<KLineMarketActivity> c = Robolectric.buildActivity(KLineMarketActivity.class,
                new Intent(app, KLineMarketActivity.class).putExtra("goodsType", goods)).setup();
        // Kept so tearDown can stop and destroy this screen.
        controller = c;
        Harness.idle();
        // the screen starts its work once the window is attached (the first frame)
        idleFor(1100);
        // A second step of just over a second lets the timer-driven refresh run once more after
        // the screen's work has started.
        idleFor(1100);
        return c.get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search returning the first view in v's subtree, v included, that is an instance
     * of type, or null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The TabLayout's first child is its tab strip, whose children are the tabs; the 100 ms step
     * lets the newly selected page load its data.
     */
    private static void clickTab(KLineMarketActivity a, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(i).performClick();
        Harness.idle();
        idleFor(100);
    }

    /** The main screen switched to the price tab, after its first refresh. */
    private ActivityController<MainActivity> startPriceTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controller = c;
        Harness.idle();
        // Clicking the price tab makes it load its list, and the 1.1 s step lets the first refresh
        // answer arrive.
        c.get().findViewById(R.id.tab_price).performClick();
        Harness.idle();
        idleFor(1100);
        return c;
    }

    // ------------------------------------------------------------ job 1: the price tab

    @Test
    public void priceTabListsEveryProductRefreshesAndOpensTheQuote() {
        ActivityController<MainActivity> c = startPriceTab();
        ListView list = marketPage(c.get()).findViewById(R.id.lvZxmarket);
        // Eight rows are expected, one per product the harness market lists.
        assertEquals(8, list.getAdapter().getCount());
        // Row 5 is built directly through getView with no recycled view, so its fields come
        // straight from the adapter's data.
        View row = list.getAdapter().getView(5, null, list);
        assertEquals("黔苗银", ((TextView) row.findViewById(R.id.tv_trade_name)).getText().toString());
        assertEquals("ZJWLAG", ((TextView) row.findViewById(R.id.tv_trade_coding)).getText().toString());
        String price = ((TextView) row.findViewById(R.id.tv_new_price)).getText().toString();
        // For this product the price is shown as whole digits with no decimal point.
        assertTrue(price, price.matches("\\d+"));
        int before = count(QuoteEndpoints.ALL_MARKET);
        for (int i = 0; i < 3; i++) {
            idleFor(1000); // one jump of the clock runs the once-a-second refresh once
        }
        // Three one-second steps must add at least two ALL_MARKET requests; the check asks for two
        // rather than three, so it still holds if one tick falls outside the window.
        assertTrue(before + " -> " + count(QuoteEndpoints.ALL_MARKET), count(QuoteEndpoints.ALL_MARKET) >= before + 2);

        // Item 3 is the HGAG row; its click starts the quote screen with that code as goodsType.
        shadowOf(list).performItemClick(3);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(KLineMarketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HGAG", next.getStringExtra("goodsType"));
    }

    @Test
    public void priceTabShowsTheErrorPageAndReloads() {
        // A one-element array lets the route lambda read a flag the test flips later.
        final boolean[] down = {true};
        // While down holds, every ALL_MARKET request fails; after that, the normal answer is built
        // from the shared state.
        Harness.server().route(QuoteEndpoints.ALL_MARKET, req -> {
            if (down[0]) {
                throw new IllegalStateException("down"); // the stand-in server answers 500
            }
            return QuoteEndpoints.allMarket(Harness.state());
        });
        ActivityController<MainActivity> c = startPriceTab();
        View frame = marketPage(c.get()).findViewById(R.id.frame_lv);
        // The failed load leaves a LoadingPage inside frame_lv, and clicking it retries.
        com.ralvato.calftrader.base.LoadingPage error = find(frame, com.ralvato.calftrader.base.LoadingPage.class);
        assertNotNull(error);
        down[0] = false;
        error.performClick();
        Harness.idle();
        // Once the retry succeeds the LoadingPage is removed and the list shows all eight rows.
        assertNull(find(frame, com.ralvato.calftrader.base.LoadingPage.class));
        assertEquals(8, ((ListView) frame.findViewById(R.id.lvZxmarket)).getAdapter().getCount());
    }

    /** The price tab's list page (ZxAllMarketFragment). */
    private static View marketPage(MainActivity a) {
        // Looks through the activity's fragments for AllMarketFragment and returns the view of its
        // child fragment in fl_market; the test fails when there is none.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ralvato.calftrader.ui.home.fragment.AllMarketFragment) {
                return f.getChildFragmentManager().findFragmentById(R.id.fl_market).getView();
            }
        }
        throw new AssertionError("no price tab list");
    }

    /**
     * Counts every request the server recorded in this test whose path equals path exactly.
     */
    private static int count(String path) {
        int n = 0;
        for (com.ralvato.calftrader.stubserver.Req r : Harness.server().requests()) {
            if (r.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    // ------------------------------------------------------------ job 2: the quote screen

    @Test
    public void quoteScreenShowsTheDayBalanceAndOpensTheOrder() {
        // The 1234.5 recharge flow must appear in the title bar's right text with two decimals, as
        // 1234.50.
        State.Account acc = Harness.loginExchange(State.LX, PHONE, "pw");
        Harness.state().addFlow(acc, "充值", new BigDecimal("1234.5"), "成功", "");
        KLineMarketActivity a = quote("AG");
        Market.Quote q = market.quote("AG");
        // Open and last close are formatted with the product's own precision through
        // Market.format, so the labels must match that text exactly.
        assertEquals(Market.format(q.product, q.open), text(a, R.id.tv_open_price));
        assertEquals(Market.format(q.product, q.lastClose), text(a, R.id.tv_close_price));
        assertTrue(text(a, R.id.tv_new_price).matches("\\d+"));
        // With the market open the trade bar is visible and the closed notice is gone.
        assertTrue(a.findViewById(R.id.layout_trade).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_close).getVisibility());
        TextView right = ((com.ralvato.calftrader.widget.TitleBar) a.findViewById(R.id.titlebar)).getRightTextView();
        assertTrue(right.getText().toString(), right.getText().toString().contains("1234.50"));

        // Buying up starts the order screen with the product code and the direction up.
        a.findViewById(R.id.buy_up).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(TradeOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("AG", order.getStringExtra("goodsType"));
        assertEquals("up", order.getStringExtra("buy_direction"));
    }

    @Test
    public void closedMarketShowsTheNoticeAndHidesTrading() {
        // Only the HG exchange is shut, so HGNI gets the closed notice while the other exchanges
        // stay open.
        market.setOpen(State.HG, false);
        KLineMarketActivity a = quote("HGNI");
        // One more refresh step runs before the notice and the trade bar are checked.
        idleFor(1100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_close).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_trade).getVisibility());
        assertTrue(text(a, R.id.tv_close), text(a, R.id.tv_close).contains("哈贵镍"));
        // HGNI's price shows two decimals, unlike AG's whole digits.
        assertTrue(text(a, R.id.tv_new_price).matches("\\d+\\.\\d\\d"));
    }

    @Test
    public void notLoggedInOnTheExchangeAsksForTheLogin() {
        // an HG account opened before, its session gone: the positions answer -99
        com.ralvato.calftrader.utils.SPUtil.setBoolean(app, "hg_isRegist", true);
        // The flag is stored before the screen starts, and the login dialog must then be showing.
        quote("HGAG");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ------------------------------------------------------------ jobs 3-5: the charts

    @Test
    public void chartsAreDrawnFromTheServersPrices() {
        KLineMarketActivity a = quote("ZJWLNI");
        // The minute chart is the first MinuteHourView found in the viewpager.
        MinuteHourView minute = find(a.findViewById(R.id.viewpager), MinuteHourView.class);
        List<?> beans = ReflectionHelpers.getField(minute, "mMinuteHourBeans");
        // A delta of 1 lets the chart's bean count differ by one from the server's minute list.
        assertEquals(market.minutes("ZJWLNI").size(), beans.size(), 1);
        List<?> slots = ReflectionHelpers.getField(minute, "mMinuteTimes");
        // The time axis has exactly SESSION_MINUTES slots, however many minutes carry data.
        assertEquals(Market.SESSION_MINUTES, slots.size());

        // Tab 1 holds the lightning chart, whose price list must not be empty once its answer has
        // arrived.
        clickTab(a, 1);
        AnimLightningView lightning = find(a.findViewById(R.id.viewpager), AnimLightningView.class);
        assertFalse(((List<?>) ReflectionHelpers.getField(lightning, "prices")).isEmpty());
        // each exchange asks its own lightning address
        int asked = 0;
        for (com.ralvato.calftrader.stubserver.Req r : Harness.server().requests()) {
            // Only lightning requests for ZJWLNI are counted; each must go to the ZJWL exchange's
            // kLineBase, and there must be at least one.
            if (r.path.endsWith("/lastMarketList.do") && "ZJWLNI".equals(r.param("goodsType"))) {
                assertEquals(QuoteEndpoints.kLineBase(State.ZJWL) + "lastMarketList.do", r.path);
                asked++;
            }
        }
        assertTrue(asked > 0);

        // Tab 6 selects the K-line page for chart type 6.
        clickTab(a, 6);
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.viewpager);
        // The page fragment is taken from the adapter at position 6 and searched for its
        // KChartView.
        android.support.v4.app.Fragment dayPage = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(6);
        KChartView day = find(dayPage.getView(), KChartView.class);
        assertNotNull(day);
        com.ralvato.calftrader.ui.trade.ckchart.widget.KChartAdapter adapter = ReflectionHelpers.getField(day, "adapter");
        // The chart's bar count must equal the market's K-line list for type 6 and argument 0, and
        // the last queryKLineInfo request must have asked for chartType 6.
        assertEquals(market.kLine("ZJWLNI", 6, 0).size(), adapter.getCount());
        assertEquals("6", Harness.server().lastRequest(QuoteEndpoints.kLineBase(State.ZJWL) + "queryKLineInfo.do").param("chartType"));
    }

    /** A lightning answer with times but no prices draws nothing and keeps the quote screen up. */
    @Test
    public void lightningAnswerWithoutPricesDrawsNothing() {
        // The ZJWL lightning route answers with one time and no price list; the finally block
        // registers the normal quote routes again even when an assertion fails.
        Harness.server().route(QuoteEndpoints.kLineBase(State.ZJWL) + "lastMarketList.do", req -> com.ralvato.calftrader.stubserver.Json.ok(
                com.ralvato.calftrader.stubserver.Json.obj("dateList", java.util.Collections.singletonList("09:00:00"))));
        try {
            KLineMarketActivity a = quote("ZJWLNI");
            clickTab(a, 1);
            AnimLightningView lightning = find(a.findViewById(R.id.viewpager), AnimLightningView.class);
            assertTrue(((List<?>) ReflectionHelpers.getField(lightning, "prices")).isEmpty());
        } finally {
            QuoteEndpoints.register(Harness.server(), Harness.state());
        }
    }

    @Test
    public void tradeRemindShowsAMarkerOnTheMinuteChart() {
        // The chart is drawn once on a bitmap before the reminder is sent; max(1, ...) guards
        // against a zero-sized view, since createBitmap rejects a zero width or height.
        KLineMarketActivity a = quote("HGAG");
        MinuteHourView minute = find(a.findViewById(R.id.viewpager), MinuteHourView.class);
        minute.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, minute.getWidth()), Math.max(1, minute.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        ViewGroup spots = a.findViewById(R.id.light_spot_ly);
        // as the MQTT client hands a reminder on (ui.navigation.MainPresenter)
        com.ralvato.calftrader.utils.EventBusUtils.registerTradeRemind(
                "{\"type\":\"HGAG\",\"message\":\"哈贵银 到达提醒价\",\"direction\":\"up\"}");
        Harness.idle();
        // A reminder for the product on screen, HGAG, adds exactly one marker view.
        assertEquals(1, spots.getChildCount());
        assertTrue(spots.getChildAt(0) instanceof com.ralvato.calftrader.ui.trade.ckchart.widget.LightSpotMarkerView);
        com.ralvato.calftrader.utils.EventBusUtils.registerTradeRemind(
                "{\"type\":\"AG\",\"message\":\"华银饰\",\"direction\":\"down\"}");
        // A reminder for another product adds no marker, and after 4.1 s the HGAG marker has been
        // removed.
        idleFor(4100);
        assertEquals(0, spots.getChildCount());
    }

    // ------------------------------------------------------------ rules the charts rest on

    @Test
    public void kLineParsingKeepsTheBarsInOrderAndSkipsBrokenOnes() {
        // Three bars d1 to d3 are built, each with high one above its open, then a final bar with
        // every price 0.
        StringBuilder bars = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            bars.append("{\"date\":\"d").append(i).append("\",\"open\":").append(i).append(",\"close\":").append(i)
                    .append(",\"high\":").append(i + 1).append(",\"low\":").append(i).append("},");
        }
        bars.append("{\"date\":\"broken\",\"open\":0,\"close\":0,\"high\":0,\"low\":0}");
        com.ralvato.calftrader.ui.trade.bean.KLine kLine = new com.google.gson.Gson().fromJson(
                "{\"code\":\"200\",\"data\":{\"data\":{\"dataList\":[" + bars + "]}}}",
                com.ralvato.calftrader.ui.trade.bean.KLine.class);
        // parseKLine keeps the three good bars in their input order and drops the all-zero one;
        // d3's high is 3 + 1 = 4.
        List<com.ralvato.calftrader.ui.trade.bean.KLineEntity> e = com.ralvato.calftrader.ui.trade.ckchart.Constans.parseKLine(kLine);
        assertEquals(3, e.size());
        assertEquals("d3", e.get(2).date);
        assertEquals(4f, e.get(2).high, 0);
        // A null K-line gives an empty list rather than an error.
        assertTrue(com.ralvato.calftrader.ui.trade.ckchart.Constans.parseKLine(null).isEmpty());
    }

    @Test
    public void minuteScaleIsSymmetricAroundYesterdaysClose() {
        // With yesterday's close at 100, high 105 and low 98, the larger distance, 5, is used on
        // both sides, giving 105 and 95.
        double[] b = com.ralvato.calftrader.ui.trade.ckchart.utils.MinuteHourLineUtils.getMaxAndMinByYd(105, 98, 100);
        assertEquals(105, b[0], 1e-9);
        assertEquals(95, b[1], 1e-9);
        // When high, low and close are all 100 the range is zero, so it is widened to 100.1 and
        // 99.9.
        b = com.ralvato.calftrader.ui.trade.ckchart.utils.MinuteHourLineUtils.getMaxAndMinByYd(100, 100, 100);
        assertEquals(100.1, b[0], 1e-9);
        assertEquals(99.9, b[1], 1e-9);
        // A ratio of 0.0125 is shown as a percentage with two decimals, 1.25%.
        assertEquals("1.25%", com.ralvato.calftrader.ui.trade.ckchart.utils.MinuteHourLineUtils.getPercentString(0.0125));
    }
}
