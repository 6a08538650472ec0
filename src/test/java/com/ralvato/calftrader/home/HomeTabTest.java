/*
 * Robolectric tests drive the main screen's home tab against the harness server. setUp prepares
 * the harness, logs a user in and starts MainActivity through startHome, which calls settle so
 * queued network answers reach the views before any test reads them. Tests compare the server's
 * data, read through HomeEndpoints.data(Harness.state()), with the texts the views show. The
 * recursive helpers texts and withText collect those texts and find views to click, and each tap
 * is checked through the Intent the shadow reports as started next. Some tests change that shared
 * state, then start a fresh home screen so it fetches the changed data; tearDown calls
 * Harness.finish after every test.
 */
package com.ralvato.calftrader.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.HomeEndpoints;
import com.ralvato.calftrader.stubserver.Coupons;
import com.ralvato.calftrader.stubserver.Market;
import com.ralvato.calftrader.stubserver.QuoteEndpoints;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.stubserver.TradeEndpoints;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.home.activity.KeFuActivity;
import com.ralvato.calftrader.ui.home.activity.LiveActivity;
import com.ralvato.calftrader.ui.home.activity.RealNewsActivity;
import com.ralvato.calftrader.ui.home.activity.TeachingActivity;
import com.ralvato.calftrader.ui.home.hot.HotActListActivity;
import com.ralvato.calftrader.ui.trade.quotation.KLineMarketActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvato.calftrader.ui.navigation.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the main screen: its sections filled from the stand-in server, and its taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * The home screen under test; setUp assigns it, and tests that change server data finish it
     * and start a new one.
     */
    private FragmentActivity activity;

    /** The main screen, which opens on the home tab. */
    static FragmentActivity startHome() {
        // setup() runs create, start and resume, so the home tab's first requests go out here and
        // settle() lets their answers arrive before callers read the views.
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Harness.idle(), then a frame (20 ms) and again, a few times: with the Choreographer
     * paused, a layout request leaves a sync barrier on the main queue until the next frame, and the
     * answers okhttp posts there wait behind it.
     */
    static void settle() {
        // A fixed count of rounds rather than waiting for an empty queue: each round lets one more
        // frame pass, so a chain of answer, layout and follow-up request gets a few frames to
        // finish.
        for (int i = 0; i < 5; i++) {
            Harness.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A last idle delivers whatever the final frame released.
        Harness.idle();
    }

    @Before
    public void setUp() {
        // Harness setup and the user login come before the activity starts, so the home screen's
        // first requests are made as a logged-in user.
        Harness.prepare();
        Harness.loginUser("13700005555");
        activity = startHome();
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    /**
     * Gathers the text of every visible TextView under v, depth-first in child order; visibility
     * is checked only on the TextView itself, so text inside a hidden parent is still collected.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the child of the icon row whose subtree shows the given title; when none does, the
     * error lists all the row's texts.
     */
    private View iconNamed(String title) {
        ViewGroup icons = (ViewGroup) activity.findViewById(R.id.line_icons);
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (texts(icons.getChildAt(i)).contains(title)) {
                return icons.getChildAt(i);
            }
        }
        throw new AssertionError("no icon " + title + " in " + texts(icons));
    }

    @Test
    public void homeShowsServerSections() {
        // Each icon in the server data must become exactly one child of line_icons.
        assertEquals(HomeEndpoints.data(Harness.state()).icons.size(),
                ((ViewGroup) activity.findViewById(R.id.line_icons)).getChildCount());
        List<String> column = texts(activity.findViewById(R.id.ll_news_column));
        assertTrue(column.toString(), column.contains("白银早评：震荡上行"));
    }

    @Test
    public void iconsOpenTheirScreens() {
        // getNextStartedActivity takes the oldest started intent off the shadow's queue, so
        // checking right after each click keeps every intent paired with the icon that started it.
        iconNamed("实时新闻").performClick();
        assertEquals(RealNewsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        iconNamed("在线客服").performClick();
        assertEquals(KeFuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        iconNamed("热门活动").performClick();
        assertEquals(HotActListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        iconNamed("新手教学").performClick();
        Intent h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoadH5Activity.class.getName(), h5.getComponent().getClassName());
        // the live icon asks the server whether the live room is on
        iconNamed("直播").performClick();
        // The live icon starts a screen only after the server answers, so settle must run before
        // the started intent is read.
        settle();
        assertEquals(LiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Turning liveOn off in the shared state changes the next live answer, and the icon then
        // opens the H5 page on the video address instead of LiveActivity.
        HomeEndpoints.data(Harness.state()).liveOn = false;
        iconNamed("直播").performClick();
        settle();
        Intent off = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoadH5Activity.class.getName(), off.getComponent().getClassName());
        assertTrue(off.getStringExtra("webview_url").endsWith("/operateh5/page/index/video.html"));
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; it returns null
     * when nothing matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void quoteCardsRefreshEverySecondAndOpenTheQuoteScreen() {
        // an LX account with a coupon for silver (AG): its card gets the coupon badge
        activity.finish();
        // The first screen is finished and a new one started only after the exchange login, coupon
        // and open market exist, so the rebuilt screen loads them.
        Harness.loginExchange(State.LX, "13700005555", "123456");
        // The coupon's value is the deposit of the first AG trade spec.
        Coupons.of(Harness.state()).issue("13700005555", State.LX, "AG",
                TradeEndpoints.specs(Harness.state(), "AG").get(0).deposit, 7);
        Market market = Harness.state().area(Market.class, Market::new);
        market.setOpen(State.LX, true); // the badge shows only while the market trades
        activity = startHome();
        // The first name label's grandparent is the first quote card; its tag holds the goods
        // type, checked to be AG.
        View card = (View) activity.findViewById(R.id.tvitemname).getParent().getParent();
        String goodsType = (String) card.getTag();
        assertEquals("AG", goodsType);
        TextView price = (TextView) card.findViewById(R.id.tvitemprice);
        Market.Product product = market.product(goodsType);
        // the next one-second refresh asks again and shows the server's price
        Object asked = Harness.server().lastRequest(QuoteEndpoints.ALL_MARKET);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertTrue(asked != Harness.server().lastRequest(QuoteEndpoints.ALL_MARKET));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivConpon).getVisibility());
        // The second card under the same parent is a product without a coupon, so its badge stays
        // GONE.
        View other = (View) ((ViewGroup) card.getParent()).getChildAt(1);
        assertEquals(View.GONE, other.findViewById(R.id.ivConpon).getVisibility());
        // every read moves an open market: shut it for one more refresh, then the card shows the server's price
        market.setOpen(product.exchange, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // The card and its price label are looked up again after the refresh instead of reusing
        // the earlier references.
        card = (View) activity.findViewById(R.id.tvitemname).getParent().getParent();
        price = (TextView) card.findViewById(R.id.tvitemprice);
        assertEquals(Market.format(product, market.quote(goodsType).price), price.getText().toString());

        // Tapping the card opens the quote screen with the card's goods type as the goodsType
        // extra.
        card.performClick();
        Intent quote = shadowOf(activity).getNextStartedActivity();
        assertEquals(KLineMarketActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(goodsType, quote.getStringExtra("goodsType"));
    }

    @Test
    public void bannerTapFollowsItsLink() {
        // The banner's ViewPager is picked out of its children by type; when several match, the
        // last one is kept.
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner);
        ViewGroup pages = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof android.support.v4.view.ViewPager) {
                pages = (ViewGroup) banner.getChildAt(i);
            }
        }
        List<String> opened = new ArrayList<>();
        String webUrl = null;
        // Each banner page is clicked in turn and its started intent recorded; the web address is
        // kept from whichever page carried a webview_url extra.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            opened.add(next.getComponent().getClassName());
            if (next.getStringExtra("webview_url") != null) {
                webUrl = next.getStringExtra("webview_url");
            }
        }
        // xncp://jump/newTeaching opens the teaching list, xncp://jump/openWeb?webTitle=..&webUrl=.. the H5 page
        assertTrue(opened.toString(), opened.contains(TeachingActivity.class.getName()));
        assertTrue(opened.toString(), opened.contains(UserLoadH5Activity.class.getName()));
        // The H5 link's address is the server's base URL plus the activity page path.
        assertEquals(Harness.server().baseUrl() + "/operateh5/page/index/activity.html", webUrl);
    }

    @Test
    public void newsTabsShowFlashesAndTheCalendar() {
        View tabs = activity.findViewById(R.id.home_common_tab_layout);
        // Selecting the flash tab by its label text loads the first page of flashes.
        withText(tabs, activity.getString(R.string.news_flash)).performClick();
        settle();
        ViewGroup flashes = (ViewGroup) activity.findViewById(R.id.news_flash);
        // The first page fills news_flash with exactly FLASH_PAGE children.
        assertEquals(HomeEndpoints.FLASH_PAGE, flashes.getChildCount());
        // pulling up loads the next page
        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.home_smart_view)).autoLoadmore());
        settle();
        // The next page is appended to the first rather than replacing it, so the count doubles.
        assertEquals(2 * HomeEndpoints.FLASH_PAGE, flashes.getChildCount());

        // Switching to the calendar tab loads the economic calendar.
        withText(tabs, activity.getString(R.string.economic_calender)).performClick();
        settle();
        List<String> calendar = texts(activity.findViewById(R.id.economic_parent_ly));
        assertTrue(calendar.toString(), calendar.contains("美国非农就业人数"));
        // pulling down reloads the calendar; its answer stops the home spinner
        SmartRefreshLayout spinner = (SmartRefreshLayout) activity.findViewById(R.id.home_smart_view);
        spinner.autoRefresh();
        // isRefreshing is checked before settle so the test shows the spinner starts and stops
        // only once the calendar answer is handled.
        assertTrue(spinner.isRefreshing());
        settle();
        assertTrue(!spinner.isRefreshing() && !spinner.isLoading());
    }

    /** When the server lists no icons any more, the home hides the icon row (the last list stays cached). */
    @Test
    public void noIconsHideTheRow() {
        activity.finish();
        // Clearing the shared icon list before the next screen starts makes its home request
        // return no icons.
        HomeEndpoints.data(Harness.state()).icons.clear();
        FragmentActivity again = startHome();
        // The element hidden is two levels above line_icons, not the icon container itself.
        View row = (View) again.findViewById(R.id.line_icons).getParent().getParent();
        assertEquals(View.GONE, row.getVisibility());
    }

    /** The H5 page loads its url under its title; the page's kefuPage bridge opens customer service. */
    @Test
    public void h5PageLoadsItsUrlAndBridges() {
        String url = Harness.server().baseUrl() + "/operateh5/page/index/activity.html";
        // The intent carries the two extras the H5 screen reads: the title bar text and the
        // address to load.
        Intent intent = new Intent().putExtra("activity_title", "热门活动").putExtra("webview_url", url);
        UserLoadH5Activity h5 = Robolectric.buildActivity(UserLoadH5Activity.class, intent).setup().get();
        settle();
        WebView web = (WebView) h5.findViewById(R.id.webview);
        // The shadow records the last URL the WebView was asked to load, which must be the extra
        // passed in.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(h5.findViewById(R.id.titlebar)).contains("热门活动"));
        ((UserLoadH5Activity.JsBridge) shadowOf(web).getJavascriptInterface("kefuPage")).kefuLink();
        // Calling kefuLink directly on the object registered under kefuPage does what the page's
        // script call would, and it must start KeFuActivity.
        assertEquals(KeFuActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countDownAndBulletinShowServerData() {
        // The countdown section inside home_scroll_view shows the server's event names.
        List<String> texts = texts(activity.findViewById(R.id.home_scroll_view));
        assertTrue(texts.toString(), texts.contains("美国非农就业人数"));
        // The ticker in view_switcher shows a bulletin line from the server.
        List<String> ticker = texts(activity.findViewById(R.id.view_switcher));
        assertTrue(ticker.toString(), ticker.contains("买涨白银盈利 1280.00 元"));

        // a value the server leaves out is still to be published
        HomeEndpoints.data(Harness.state()).countDowns.get(1).publishValue = null;
        // A fresh home screen refetches the countdowns with the second entry's publishValue null;
        // it must show the to-be-published text and never the literal null.
        texts = texts(startHome().findViewById(R.id.home_scroll_view));
        assertTrue(texts.toString(), texts.contains("待公布") && !texts.contains("null"));
    }
}
