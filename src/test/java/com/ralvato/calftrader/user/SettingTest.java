/*
 * Drives SettingActivity for a user logged in through Harness. It covers the two push switches,
 * the about page, the update check and logout. setUp changes the server-side State.User before the
 * screen is built, so the screen opens with known switch states. The tests then read that same
 * User object to see what the server stored. They also check toasts, dialogs, the stored session
 * and the next started activity.
 */
package com.ralvato.calftrader.user;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.user.register.RegisterActivity;
import com.ralvato.calftrader.ui.user.setting.SettingActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.user.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static final String PHONE = "13700002222";
    private Application app;
    private State.User user;
    private SettingActivity activity;

    @Before
    public void setUp() {
        Harness.prepare();
        app = RuntimeEnvironment.getApplication();
        user = Harness.loginUser(PHONE);
        // Set before the activity is built, so that when the screen loads its settings the market
        // switch starts off, while the open switch starts on.
        user.marketReminder = 0;
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Lets the settings request finish, so the switches already show the server's values when
        // a test starts.
        Harness.idle();
    }

    /** Waits out DeviceUtils.isFastDoubleClick (500 ms) before the click. */
    private void click(int id) {
        try {
            // 510 ms waits out the 500 ms double-click window. Without it, the second of two quick
            // clicks, as in pushSwitchesShowAndChangeTheServersSetting, could be ignored.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        activity.findViewById(id).performClick();
        Harness.idle();
    }

    @Test
    public void pushSwitchesShowAndChangeTheServersSetting() {
        assertTrue(activity.findViewById(R.id.img_open).isSelected());
        assertFalse(activity.findViewById(R.id.img_wave).isSelected());

        // Each click flips one setting on the server. openReminder goes from on to 0, and
        // marketReminder goes from 0 to 1, as the asserts below trace.
        click(R.id.layoug_open);
        click(R.id.layout_wave);

        assertEquals(0, user.openReminder);
        assertEquals(1, user.marketReminder);
        assertFalse(activity.findViewById(R.id.img_open).isSelected());
        assertTrue(activity.findViewById(R.id.img_wave).isSelected());
    }

    @Test
    public void aboutOpensTheAboutPage() {
        click(R.id.layout_about);
        // JumpBus starts the page through MainActivity ("KEY_NEXT_INTENT")
        Intent web = shadowOf(app).getNextStartedActivity().getParcelableExtra("KEY_NEXT_INTENT");
        assertEquals(UserLoadH5Activity.class.getName(), web.getComponent().getClassName());
        // The first argument is the failure message, so a failing run prints the extras that
        // lacked "about_us.html".
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("about_us.html"));
    }

    @Test
    public void checkUpdate_upToDate_thenANewerVersion() {
        // With no newer version published yet, the check only toasts that the app is current.
        click(R.id.layout_update);
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        // Publishes version "99.0.0" with code 990, high enough to be newer than the app itself.
        // Its note "修复问题" must then appear in the prompt's message.
        Harness.state().publishAppVersion("99.0.0", 990, false, "修复问题");
        click(R.id.layout_update);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertTrue(shadowOf(prompt).getMessage().toString().contains("修复问题"));
    }

    @Test
    public void logoutEndsTheServerSession_clearsTheSession_andOpensRegister() {
        // Seeds a session id first, so the later empty value proves that logout cleared it rather
        // than it never having been set.
        SPUtil.setString(app, "lx_sessionId", "s1");
        click(R.id.layout_login_out);
        // The logout asks for confirmation first. Only the right-hand dialog button goes on to log
        // out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right).performClick();
        Harness.idle();

        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // A null token on the server-side user shows the server ended the session. An empty local
        // token shows only that the app forgot its own copy.
        assertNull(user.token);
        assertEquals("", AndroidUtil.getToken(app));
        assertEquals("", AndroidUtil.getLxSessionId(app));
        assertNull(UserUtil.getUserInfo(app));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }
}
