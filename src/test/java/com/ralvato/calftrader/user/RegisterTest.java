/*
 * Runs RegisterActivity under Robolectric against the stub server state that Harness gives, and
 * checks what the screen does with a phone number and a code. Each test fills the phone and code
 * fields, clicks through click(), and then checks several things: the latest toast or refusal bar,
 * the server's SMS log, the session stored through AndroidUtil, SPUtil and UserUtil, and the next
 * activity the application started. setUp prepares the harness and then builds a fresh activity
 * before each test. The expired-token test logs in through Harness instead, then opens
 * SettingActivity to see how a rejected token is handled.
 */
package com.ralvato.calftrader.user;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.navigation.MainActivity;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: login/register by phone and SMS code, and what refuses it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Must stay a well-formed number: the 7-digit "1381234" in
     * emptyOrWrongPhoneIsRefusedBeforeAnyRequest is the case the screen refuses.
     */
    private static final String PHONE = "13812345678";
    private Application app;
    private RegisterActivity activity;

    @Before
    public void setUp() {
        // Runs before buildActivity(...).setup(), so everything the activity does while being
        // created already meets the prepared harness.
        Harness.prepare();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits out DeviceUtils.isFastDoubleClick (500 ms) before the click. */
    private void click(int id) {
        try {
            // 510 ms is 10 ms past the 500 ms window, so two clicks in one test, such as send code
            // and then log in, are not dropped as a double click. Each click costs about half a
            // second of real time.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        activity.findViewById(id).performClick();
        // Idles after every click, so the request a click starts and its callback have run before
        // the caller asserts.
        Harness.idle();
    }

    /** The yellow bar the presenter shows its refusals in. */
    private String sneakerText() {
        // Returns null when no bar with the "Sneaker" tag is under the content root, so a test can
        // tell "nothing shown" apart from an empty message.
        View bar = ((ViewGroup) activity.findViewById(android.R.id.content)).findViewWithTag("Sneaker");
        return bar == null ? null : ((TextView) bar).getText().toString();
    }

    @Test
    public void smsCodeLogin_storesTheUser_checksTheExchanges_andOpensMain() {
        // The account is opened on State.HG before the login. That is why hg_isRegist below ends
        // true while the zj flag stays false.
        Harness.state().openAccount(PHONE, State.HG, "123456");
        type(R.id.edit_mobile, PHONE);
        click(R.id.cdcv_sendCode);
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        // Reads the code the server actually generated, so the test does not depend on a fixed
        // code.
        String code = Harness.state().lastSmsCode(PHONE);

        type(R.id.edit_code, code);
        click(R.id.teb_regist);

        State.User user = Harness.state().user(PHONE);
        assertEquals(user.token, AndroidUtil.getToken(app));
        assertEquals(PHONE, UserUtil.getUserInfo(app).getPhoneNum());
        assertEquals(user.customerId, AndroidUtil.getCustomerId(app));
        // registration state per exchange, from the checks that follow the login
        assertTrue(SPUtil.getBoolean(app, "hg_isRegist", false));
        assertTrue(AndroidUtil.getHgLoginUrl(app).contains("mobile=" + PHONE));
        // The default is true, so this passes only if the app really wrote false under
        // "zj_isRegister", not if the key was never set.
        assertFalse(SPUtil.getBoolean(app, "zj_isRegister", true));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isRegister", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void voiceCodeIsSentAfterConfirming() {
        type(R.id.edit_mobile, PHONE);
        click(R.id.tvVoiceCode);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_btn_right).performClick();
        Harness.idle();
        // get(0) is the only send this test makes; channel "2" marks it as the voice request
        // rather than an SMS.
        assertEquals("2", Harness.state().smsLog().get(0).channel);
        assertEquals("语音验证码已发送，请注意接听电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrWrongPhoneIsRefusedBeforeAnyRequest() {
        // The phone field is still empty at this point, which gives the first refusal.
        click(R.id.cdcv_sendCode);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_mobile, "1381234");
        click(R.id.cdcv_sendCode);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // Both refusals came before any request, since the server logged no code at all.
        assertTrue(Harness.state().smsLog().isEmpty());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        type(R.id.edit_mobile, PHONE);
        click(R.id.cdcv_sendCode);
        String code = Harness.state().lastSmsCode(PHONE);
        // Always types a code that differs from the real one: a real code of "0000" gets "1111",
        // and any other real code gets "0000".
        type(R.id.edit_code, code.equals("0000") ? "1111" : "0000");
        click(R.id.teb_regist);

        // The server's refusal appears in the Sneaker bar, not as a toast.
        assertEquals("验证码错误或已失效", sneakerText());
        // A refused login leaves the stored token as the empty string, not null.
        assertEquals("", AndroidUtil.getToken(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void expiredToken1009_logsOutAndOpensRegister() {
        Harness.loginUser(PHONE);
        // Replaces the valid token with one the server does not know. The test expects the next
        // request carrying it to be answered with the 1009 expiry.
        SPUtil.setString(app, AndroidUtil.KEY_TOKEN, "expired-token");
        // Drains every intent the login setup queued, so the intent read after SettingActivity
        // opens is the one caused by the expired token.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the setup started
        }

        // Opening SettingActivity makes it load the user's settings, which sends the stored token
        // (SettingTest checks that these settings come from the server).
        Robolectric.buildActivity(SettingActivity.class).setup();
        Harness.idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", AndroidUtil.getToken(app));
        assertNull(UserUtil.getUserInfo(app));
    }
}
