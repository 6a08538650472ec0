package com.ralvato.calftrader.start;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.stubserver.TradeEndpoints;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.common.SplashActivity;
import com.ralvato.calftrader.ui.home.activity.GuideActivity;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.user.register.RegisterActivity;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash's routing and what it loads, and the guide pages. */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {

    private static final String PHONE = "13900001111";
    private Application app;

    @Before
    public void setUp() {
        Harness.prepare();
        app = RuntimeEnvironment.getApplication();
        // App.stringCache is static and outlives the fresh app Robolectric gives each test, so it
        // is emptied before the splash fills it. Otherwise the reminder assertions could see an
        // earlier test's entries.
        App.stringCache.clear();
    }

    /** Starts the splash, lets its second pass and returns the screen it started. */
    private Intent runSplash() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // The first idle() lets the splash's first-pass requests, such as the channel report,
        // complete.
        Harness.idle();
        // idle() moves the clock by at most a frame a pass, so the splash's delayed second pass
        // only runs once the clock is moved a whole second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // This handles the requests and answers that the second pass started.
        Harness.idle();
        // The splash finishes itself once it has routed, so a splash that is still open means no
        // screen was chosen.
        assertTrue(c.get().isFinishing());
        // getNextStartedActivity takes the intent off the queue, so each call returns the next
        // screen started. It returns null when none was started, and target() then throws.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A price reminder saved as the trade screen saves it. */
    private static void saveReminder(String token, String product, String price) {
        Map<String, String> form = new HashMap<>();
        form.put("token", token);
        form.put("productName", product);
        form.put("kpoint", price);
        Harness.postForm(Harness.server().baseUrl() + TradeEndpoints.SAVE_REMINDER, form);
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensGuide_andReportsTheDownloadOnce() {
        assertEquals(GuideActivity.class.getName(), target(runSplash()));
        assertEquals(1, Harness.state().channelReports().size());
        assertFalse(Harness.state().channelReports().get(0).deviceNumber.isEmpty());

        // The second start runs in the same test with the same preferences, so the count shows
        // whether the report is skipped once it has been answered.
        runSplash();
        assertEquals("the report counts as done once the server answered", 1,
                Harness.state().channelReports().size());
    }

    @Test
    public void guideSeenWithoutTokenOpensRegister() {
        // Setting "guide" to false marks the guide as seen. Without it the splash opens
        // GuideActivity, as in the first test.
        SPUtil.setGuideBoolean(app, "guide", false);
        assertEquals(RegisterActivity.class.getName(), target(runSplash()));
    }

    @Test
    public void loggedInUserOpensMain_withRemindersAndPrices() {
        SPUtil.setGuideBoolean(app, "guide", false);
        String token = Harness.loginUser(PHONE).token;
        // Another phone's reminder is saved first, so only filtering by token can keep "CU" out of
        // the cache.
        saveReminder(Harness.state().login("13900002222").token, "CU", "51000");
        saveReminder(token, "AG", "4100");

        assertEquals(MainActivity.class.getName(), target(runSplash()));
        assertEquals("4100", App.stringCache.get("AG"));
        assertFalse("another user's reminders stay out", App.stringCache.containsKey("CU"));
        // The splash also loads prices for the reminded product and stores them under the product
        // name plus "high" ("AG" gives "AGhigh").
        assertFalse(KLineSPUtils.getString(app, "AGhigh", "").isEmpty());
    }

    @Test
    public void guideLastPageEntersTheApp() {
        ActivityController<GuideActivity> c = Robolectric.buildActivity(GuideActivity.class).setup();
        View enter = c.get().findViewById(R.id.ll_guide);
        ViewPager pager = c.get().findViewById(R.id.vp_guide);
        // There are four pages, so index 3 is the last one. The enter view stays invisible until
        // that page is shown.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, enter.getVisibility());

        // With smoothScroll false the page change, and with it the enter view's visibility,
        // applies at once without idling.
        pager.setCurrentItem(3, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        assertEquals(RegisterActivity.class.getName(), target(shadowOf(app).getNextStartedActivity()));
        assertTrue(c.get().isFinishing());
        // Entering clears "guide", so the next splash skips the guide.
        assertFalse(SPUtil.getGuideBoolean(app, "guide", true));
    }

    @Test
    public void guideWithTokenGoesToMain() {
        // With a stored token, the same last-page click leads to MainActivity instead of
        // RegisterActivity.
        Harness.loginUser(PHONE);
        ActivityController<GuideActivity> c = Robolectric.buildActivity(GuideActivity.class).setup();
        ((ViewPager) c.get().findViewById(R.id.vp_guide)).setCurrentItem(3, false);
        c.get().findViewById(R.id.ll_guide).performClick();
        assertEquals(MainActivity.class.getName(), target(shadowOf(app).getNextStartedActivity()));
    }
}
