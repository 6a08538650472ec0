/*
 * Exercises MainActivity's tabs, its start-up prompts and the intents it is reopened with. The
 * Choreographer is paused, so tests move the clock frame by frame through settle, frame, idleFor
 * and settleUntil instead of a single idle. What each check needs is put into the stub server
 * before start: an app version, a marketing window, coupons or circle posts. The shown tab is read
 * both from the fragment manager and from the bottom bar, and tests assert the two agree. The
 * MQTT, picture and push checks wait against real-time deadlines.
 */
package com.ralvato.calftrader.start;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvato.calftrader.Permissions;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.library.widget.tabs.AlphaTabView;
import com.ralvato.calftrader.library.widget.tabs.AlphaTabsIndicator;
import com.ralvato.calftrader.stubserver.CommunityEndpoints;
import com.ralvato.calftrader.stubserver.Coupons;
import com.ralvato.calftrader.stubserver.MainEndpoints;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.stubserver.StubBroker;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.community.activity.BBSDetailActivity;
import com.ralvato.calftrader.ui.community.activity.UnReadMessageActivity;
import com.ralvato.calftrader.ui.home.bean.MessageEvent;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.dialogs.lxdialog.LxLoginDialog;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, what it runs at start and the intents it is reopened with. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final String PHONE = "13700001234";
    /**
     * Application context used to build intents, send broadcasts, read preferences and catch
     * activities started from the application.
     */
    private Application app;
    /**
     * Kept so tearDown can destroy the screen and tests can deliver newIntent to the running
     * activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Harness.prepare();
        app = RuntimeEnvironment.getApplication();
        Harness.loginUser(PHONE);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Harness.finish();
    }

    private MainActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible before the
        // frames run.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    private MainActivity start() {
        return start(new Intent(app, MainActivity.class));
    }

    /**
     * Harness.idle() with frames between. The Choreographer is paused (Harness.prepare), so a frame
     * runs only when the clock moves; until then a layout request's sync barrier holds every message
     * posted after it (fragment transactions, answers, dialog dismissals).
     */
    private static void settle() {
        // Five frames give chained work (a fragment transaction, then a server answer, then a
        // dialog) several turns to run.
        for (int i = 0; i < 5; i++) {
            frame();
        }
    }

    private static void frame() {
        Harness.idle();
        // Advancing the clock by exactly one frame delay lets one Choreographer frame run and
        // lifts the layout barrier. The idles before and after run what was queued around that
        // frame.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        Harness.idle();
    }

    /** Moves the clock frame by frame. */
    private static void idleFor(long ms) {
        // Runs about ms divided by the frame delay frames, rounded up. A frame delay under 1 ms
        // would make toMillis() 0, and t would never grow.
        for (long t = 0; t < ms; t += ShadowChoreographer.getFrameDelay().toMillis()) {
            frame();
        }
    }

    /** Runs frames until the condition holds (false after timeoutMs of real time). */
    private static boolean settleUntil(BooleanSupplier condition, long timeoutMs) {
        // The deadline is on the wall clock, not the looper's fake clock, so it limits real
        // waiting even though frame() moves the fake clock.
        long deadline = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before any frame, so one that already holds returns true
        // without moving the clock.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            frame();
        }
        return true;
    }

    /** The tab whose fragment is shown (fragments are added home, price, trade, circle, mine). */
    private static int shownTab(MainActivity a) {
        // Only fragments in fragment_content count. index is a fragment's position among those, in
        // the order the manager lists them.
        List<Fragment> shown = new ArrayList<>();
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        int index = -1;
        int i = 0;
        for (Fragment f : all) {
            if (f.getId() == R.id.fragment_content) {
                if (!f.isHidden()) {
                    shown.add(f);
                    index = i;
                }
                i++;
            }
        }
        // Exactly five content fragments must exist and exactly one may be visible, otherwise the
        // tab index is meaningless.
        assertEquals(5, i);
        assertEquals(1, shown.size());
        return index;
    }

    /** The tab drawn as selected in the bottom bar. */
    private static int selectedTab(MainActivity a) {
        AlphaTabsIndicator bar = a.findViewById(R.id.alphaIndicator);
        int selected = -1;
        for (int i = 0; i < 5; i++) {
            // A tab counts as drawn selected when its private mAlpha is exactly 1; if several are,
            // the last one wins.
            if ((float) ReflectionHelpers.getField(bar.getTabView(i), "mAlpha") == 1f) {
                selected = i;
            }
        }
        return selected;
    }

    private static boolean badge(MainActivity a, int tab) {
        AlphaTabView view = ((AlphaTabsIndicator) a.findViewById(R.id.alphaIndicator)).getTabView(tab);
        // Reads the tab view's private badge flag, since the test has no public getter for it.
        return ReflectionHelpers.getField(view, "mShowBadge");
    }

    // ------------------------------------------------------------ tabs and intents

    @Test
    public void tabsSwitchTheShownFragment() {
        MainActivity a = start();
        assertEquals(0, shownTab(a));
        assertEquals(0, selectedTab(a));
        int[] ids = {R.id.tab_price, R.id.tab_trade, R.id.tab_circle, R.id.tab_mine, R.id.tab_home};
        // Visits tabs 1 to 4 and then back to 0, so every click changes the tab.
        int[] tabs = {1, 2, 3, 4, 0};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            settle();
            assertEquals(tabs[i], shownTab(a));
            assertEquals(tabs[i], selectedTab(a));
        }
    }

    @Test
    public void isTradeOpensOnTheTradeTab() {
        // The isTrade extra at launch opens the trade tab, index 2.
        MainActivity a = start(new Intent(app, MainActivity.class).putExtra("isTrade", true));
        assertEquals(2, shownTab(a));
        assertEquals(2, selectedTab(a));
    }

    @Test
    public void forwardTradeIntentShowsTheTradeTab() {
        MainActivity a = start();
        // newIntent reaches the already running activity; settle lets the tab switch take effect.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("forwardTrade", true)
                .putExtra("goodsType", "HGAG"));
        settle();
        assertEquals(2, shownTab(a));
        assertEquals(2, selectedTab(a));
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity a = start();
        // The first back press only shows a toast. The second comes without moving the clock and
        // finishes the activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    // ------------------------------------------------------------ update prompt

    @Test
    public void forcedUpdateCannotBeDismissed() {
        // The forced version is published before start so the start-up version check sees it.
        Harness.state().publishAppVersion("9.1.0", 91, true, "修复若干问题");
        // Saves the last marketing-window request object so it can be compared by identity later.
        Object windowBefore = Harness.server().lastRequest(MainEndpoints.MARKET_WINDOW);
        start();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(shadowOf(d).getTitle().toString().contains("最新版本:9.1.0"));
        assertEquals("修复若干问题", shadowOf(d).getMessage().toString());
        assertFalse(shadowOf(d).isCancelable());
        assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // The positive button starts an ACTION_VIEW intent for a download URL on the stub server,
        // read from the application's shadow.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().startsWith(Harness.server().baseUrl()));
        assertTrue("a forced prompt stays", d.isShowing());
        // assertSame proves no newer marketing-window request replaced the saved one.
        assertSame("no marketing window while the prompt is up", windowBefore,
                Harness.server().lastRequest(MainEndpoints.MARKET_WINDOW));
    }

    @Test
    public void optionalUpdateCanBePutOff() {
        Harness.state().publishAppVersion("9.1.0", 91, false, "新功能");
        start();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(d).isCancelable());
        assertEquals("以后再说", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(d.isShowing());
    }

    // ------------------------------------------------------------ marketing window

    private static void publishWindow(long from, long to) {
        // The picture and page paths are relative; the page path comes back below prefixed with
        // the stub server's base URL.
        MainEndpoints.data(Harness.state()).setWindow(new MainEndpoints.Window("春季活动",
                "/upload/window/spring.png", "/operateh5/page/activity/spring.html", from, to, 400, 600, "0"));
    }

    @Test
    public void maskDialogOpensItsPage() {
        long now = System.currentTimeMillis();
        // The window is valid from an hour before now to an hour after.
        publishWindow(now - 3_600_000L, now + 3_600_000L);
        MainActivity a = start();
        assertEquals(PHONE, Harness.server().lastRequest(MainEndpoints.MARKET_WINDOW).param("phone"));
        // The picture is fetched before the dialog shows, so this waits up to 10 s of real time.
        assertTrue("the picture loads, then the dialog shows", settleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        }, 10_000));
        Dialog d = ShadowDialog.getLatestDialog();
        // The main_activity_dialog view is visible while the dialog is up and gone after its
        // picture is clicked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_activity_dialog).getVisibility());

        d.findViewById(R.id.imgDialog).performClick();
        assertFalse(d.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.main_activity_dialog).getVisibility());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(UserLoadH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(Harness.server().baseUrl() + "/operateh5/page/activity/spring.html",
                page.getStringExtra("webview_url"));
        assertEquals("春季活动", page.getStringExtra("activity_title"));
    }

    @Test
    public void expiredWindowIsNotShown_andANewUserGetsTheLxDialog() {
        long now = System.currentTimeMillis();
        // This window ended an hour ago, so the dialog that shows is the LX one instead.
        publishWindow(now - 7_200_000L, now - 3_600_000L);
        // With an LX account opened and the isRegister extra, start shows LxLoginDialog and sets
        // the lx_isRegister preference.
        Harness.state().openAccount(PHONE, State.LX, "pwd");
        start(new Intent(app, MainActivity.class).putExtra("isRegister", true));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LxLoginDialog);
        assertTrue(d.isShowing());
        assertTrue(SPUtil.getBoolean(app, "lx_isRegister", false));
    }

    // ------------------------------------------------------------ coupon tips

    @Test
    public void couponTipsShowAndCloseToTheTradeTab() {
        Harness.loginExchange(State.LX, PHONE, "pwd");
        // Issued with 7 as the last argument; the next test passes -1, and then no tips show.
        Coupons.of(Harness.state()).issue(PHONE, State.LX, "AG", new BigDecimal("20"), 7);
        MainActivity a = start();
        View tips = a.findViewById(R.id.ll_float_coupon_tips_view);
        assertEquals(View.GONE, tips.getVisibility());

        controller.newIntent(new Intent(app, MainActivity.class).putExtra("queryCoupon", true));
        settle();
        assertEquals(View.VISIBLE, tips.getVisibility());

        a.findViewById(R.id.float_coupon_tips_view).performClick();
        // Clicking the tip closes it over time, and stepping 1000 ms of frames lets that finish on
        // the trade tab.
        idleFor(1000);
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(2, shownTab(a));
        assertEquals(2, selectedTab(a));
    }

    @Test
    public void noCouponsNoTips() {
        Harness.loginExchange(State.LX, PHONE, "pwd");
        Coupons.of(Harness.state()).issue(PHONE, State.LX, "AG", new BigDecimal("20"), -1);
        MainActivity a = start();
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("queryCoupon", true));
        idleFor(1000);
        assertEquals(View.GONE, a.findViewById(R.id.ll_float_coupon_tips_view).getVisibility());
        // With nothing to show, the coupon flag stays false and the home tab remains shown.
        assertFalse(a.couponTipsEnabled);
        assertEquals(0, shownTab(a));
    }

    // ------------------------------------------------------------ trade reminders over MQTT

    public static class Reminders {
        /**
         * Filled by onEvent for every MessageEvent the default EventBus delivers while the object
         * is registered.
         */
        final List<MessageEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            events.add(event);
        }
    }

    @Test
    public void reminderArrivesOverMqtt() {
        Reminders reminders = new Reminders();
        // Registered before start so no event is missed. The finally block unregisters it even on
        // failure, since the default bus is shared by later tests.
        EventBus.getDefault().register(reminders);
        try {
            start();
            String payload = "{\"goodsType\":\"AG\",\"price\":\"4100\"}";
            // A one-element array so the lambda can update the time of the last publish.
            long[] last = {0};
            // QoS 0: sent again until the app's client has subscribed and gets one
            assertTrue(settleUntil(() -> {
                // Republishes at most once per 300 ms of real time until an event arrives or the
                // 15 s deadline passes.
                if (System.currentTimeMillis() - last[0] > 300) {
                    Harness.broker().publish(StubBroker.NOTICE_TOPIC, payload);
                    last[0] = System.currentTimeMillis();
                }
                return !reminders.events.isEmpty();
            }, 15_000));
            assertEquals("tradeRemind", reminders.events.get(0).type);
            assertEquals(payload, reminders.events.get(0).msg);
        } finally {
            EventBus.getDefault().unregister(reminders);
        }
    }

    // ------------------------------------------------------------ circle messages a push brings

    /** Hands a message to the app as JPush does: its custom-message broadcast, under the app's push permission. */
    private void push(String id, String message) {
        // Tagged with the app's package category and sent with the app's push permission, so only
        // a receiver holding that permission gets the message id and body.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MSG_ID, id).putExtra(JPushInterface.EXTRA_MESSAGE, message),
                Permissions.PushPermission.JPUSH_MESSAGE_PERMISSION);
        settle();
    }

    @Test
    public void pushedCommentShowsTheCircleDotAndBannerUntilRead() {
        // The post's author is the user with PHONE, who later receives the comment as a circle
        // message.
        State.User author = Harness.state().ensureUser(PHONE);
        CommunityEndpoints.Circle circle = CommunityEndpoints.circle(Harness.state());
        CommunityEndpoints.Post post = circle.addPost(author.customerId, "白银今天涨得不错", null);
        // another user comments on it through the post screen
        Harness.loginUser("13900002222");
        BBSDetailActivity detail = Robolectric.buildActivity(BBSDetailActivity.class,
                new Intent(app, BBSDetailActivity.class).putExtra("circleId", post.circleId).putExtra("tags", "0"))
                .setup().get();
        settle();
        ((EditText) detail.findViewById(R.id.reply_edit)).setText("我看还会涨");
        idleFor(600); // past the double-click guard
        detail.findViewById(R.id.btn_publish).performClick();
        settle();
        // The stub now holds exactly one message for the author, which is later pushed to the main
        // screen.
        assertEquals(1, circle.messagesFor(author.customerId).size());

        // Back as the author before the main screen opens, so it loads that user's state.
        Harness.loginUser(PHONE);
        MainActivity a = start();
        // Tab 3 is the circle tab; it has no badge until the push arrives.
        assertFalse(badge(a, 3));
        push("1", circle.messagesFor(author.customerId).get(0));
        assertTrue(badge(a, 3));
        a.findViewById(R.id.tab_circle).performClick();
        settle();
        View banner = a.findViewById(R.id.message_new_ly);
        assertTrue(banner.isShown());

        // Moves past the double-click guard again before tapping the banner.
        idleFor(600);
        banner.performClick();
        settle();
        // Opening the unread list clears both the circle badge and the banner.
        assertFalse(badge(a, 3));
        assertFalse(banner.isShown());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UnReadMessageActivity.class.getName(), next.getComponent().getClassName());
        UnReadMessageActivity list = Robolectric.buildActivity(UnReadMessageActivity.class, next).setup().get();
        settle();
        View rows = list.findViewById(R.id.list_view);
        // findViewById from the list returns the first row's views, which show the comment and the
        // post text.
        assertEquals("我看还会涨", ((TextView) rows.findViewById(R.id.tv_reply)).getText().toString());
        assertEquals("白银今天涨得不错", ((TextView) rows.findViewById(R.id.tv_contentText)).getText().toString());
    }
}
