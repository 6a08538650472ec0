/*
 * Robolectric tests exercise the LX, ZJ and HG login dialogs on a bare host activity, along with
 * the LoginLxCheck, LoginZjCheck and LoginHgCheck re-login helpers. Each test seeds accounts and
 * SMS codes in the Harness state, then types into the dialog's fields and clicks its buttons. It
 * checks toasts, the session or token stored through AndroidUtil, and the balances in state. setUp
 * clears the helpers' static dialog fields before each test, and click drains Harness after every
 * tap so that server answers arrive before the assertions.
 */
package com.ralvato.calftrader.user;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnHgLoginListener;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.base.callback.OnWithdrawSuccessListener;
import com.ralvato.calftrader.stubserver.AccountEndpoints;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.LoginHgCheck;
import com.ralvato.calftrader.utils.LoginLxCheck;
import com.ralvato.calftrader.utils.LoginZjCheck;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.dialogs.hgdialog.HgLoginDialog;
import com.ralvato.calftrader.utils.dialogs.lxdialog.LxLoginDialog;
import com.ralvato.calftrader.widget.dialog.ZjLoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-6: the LX, ZJ and HG login dialogs and the re-login checks. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeLoginTest {

    private static final String PHONE = "13500004444";
    private Application app;
    private Activity host;
    /**
     * A one-element array written by the anonymous listeners. It holds a session, a token or the
     * "error" mark for the assertions.
     */
    private final String[] loggedIn = new String[1];

    @Before
    public void setUp() {
        Harness.prepare();
        app = RuntimeEnvironment.getApplication();
        Harness.loginUser(PHONE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The helpers keep their dialog in static fields that outlive a test, and nulling them
        // means each test starts with no dialog held.
        LoginLxCheck.mLxLoginDialog = null;
        LoginZjCheck.mZjLoginDialog = null;
        LoginHgCheck.mHgLoginDialog = null;
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static void click(Dialog d, int id) {
        // performClick and then Harness.idle, so the request a button sends is answered before the
        // next line.
        d.findViewById(id).performClick();
        Harness.idle();
    }

    private static boolean shown(Dialog d, int paneId) {
        // A pane counts as shown only when it is VISIBLE; INVISIBLE and GONE both read as not
        // shown.
        return d.findViewById(paneId).getVisibility() == View.VISIBLE;
    }

    private static State.Account withCard(State.Account a, String balance) {
        // Overwrites the balance and adds one card whose id and number match the ones withdrawal
        // puts in its bundle.
        a.balance = new BigDecimal(balance);
        a.cards.add(new State.Card("card1", "工商银行", "6222020000001234", "", "张三"));
        return a;
    }

    private static Bundle withdrawal(String money) {
        // cardNum and bankCardId match the card added by withCard, so the withdrawal points at
        // that card.
        Bundle b = new Bundle();
        b.putString("cardNum", "6222020000001234");
        b.putString("bankCardId", "card1");
        b.putString("bankName", "工商银行");
        b.putString("money", money);
        return b;
    }

    @Test
    public void lxSetPassword_opensTheAccountWithTheSmsCode_andLogsIn() {
        LxLoginDialog d = new LxLoginDialog(host, new OnJnLoginListener() {
            @Override
            public void loginSuccess(String sessionId) {
                loggedIn[0] = sessionId;
            }
        });
        // showType 2 shows the set-password pane and hides the login pane.
        d.showType(2);
        assertTrue(shown(d, R.id.layout_gn_set_password));
        assertFalse(shown(d, R.id.layout_gn_login));
        // The pane shows the logged-in phone, and only its last four digits are checked.
        assertTrue(((TextView) d.findViewById(R.id.text_set_phoneNumber)).getText().toString().endsWith("4444"));

        click(d, R.id.test_set_sendCode);
        assertEquals("短信发送成功，请查收", ShadowToast.getTextOfLatestToast());
        // The code the server state last sent to this phone.
        type(d, R.id.edit_set_code, Harness.state().lastSmsCode(PHONE));
        type(d, R.id.edit_set_password, "112233");
        type(d, R.id.edit_set_password_confirm, "112234");
        click(d, R.id.set_register);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatched confirmation is refused before any LX account is created.
        assertNull(Harness.state().account(PHONE, State.LX));
        type(d, R.id.edit_set_password_confirm, "112233");
        click(d, R.id.set_register);

        State.Account lx = Harness.state().account(PHONE, State.LX);
        assertEquals("112233", lx.password);
        assertEquals(lx.session, AndroidUtil.getLxSessionId(app));
        assertEquals(lx.session, loggedIn[0]);
        assertTrue(AndroidUtil.isLxRegister(app));
        // Success also closes the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void lxForgotPassword_wrongCodeIsRefused_rightCodeResetsAndLogsIn() {
        // An existing LX account is needed for the forgotten-password path.
        Harness.state().openAccount(PHONE, State.LX, "000000");
        LxLoginDialog d = new LxLoginDialog(host);
        d.showType(1);
        click(d, R.id.login_forget_password);
        assertTrue(shown(d, R.id.layout_gn_forget_password));
        click(d, R.id.test_sendCode);
        String code = Harness.state().lastSmsCode(PHONE);

        // Picks a code that surely differs from the real one: "1111" when the real one is "0000",
        // else "0000".
        type(d, R.id.edit_code, code.equals("0000") ? "1111" : "0000");
        type(d, R.id.edit_forget_password, "778899");
        type(d, R.id.edit_forget_password_confirm, "778899");
        click(d, R.id.forget_login);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());

        type(d, R.id.edit_code, code);
        type(d, R.id.edit_forget_password, "778899");
        type(d, R.id.edit_forget_password_confirm, "778899");
        click(d, R.id.forget_login);
        // The right code sets the new password and logs in with it.
        assertEquals("778899", Harness.state().account(PHONE, State.LX).password);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Harness.state().account(PHONE, State.LX).session, AndroidUtil.getLxSessionId(app));
    }

    @Test
    public void lxWithdrawPassword_wrongIsRefused_rightWithdraws() {
        // An LX account with trade password 246810, a balance of 500 and one card.
        State.Account lx = withCard(Harness.loginExchange(State.LX, PHONE, "246810"), "500");
        final boolean[] done = new boolean[1];
        LxLoginDialog d = new LxLoginDialog(host);
        d.setBundle(withdrawal("100"));
        // showType 4 shows the withdraw pane, which uses the bundle set just before.
        d.showType(4);
        d.setOnWithdrawSuccessListener(new OnWithdrawSuccessListener() {
            @Override
            public void onWithdrawSuccess() {
                done[0] = true;
            }
        });
        type(d, R.id.edit_withdraw_password, "111111");
        click(d, R.id.withdraw_btn);
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());

        type(d, R.id.edit_withdraw_password, "246810");
        click(d, R.id.withdraw_btn);
        assertTrue(done[0]);
        // 500 minus the 100 withdrawn leaves 400; compareTo ignores scale, so 400.00 also matches.
        assertEquals(0, new BigDecimal("400").compareTo(lx.balance));
    }

    @Test
    public void zjPanesUseZjsOwnAddressesAndSession() {
        ZjLoginDialog d = new ZjLoginDialog(host);
        d.showType(2);
        click(d, R.id.test_set_sendCode);
        List<State.Sms> sms = Harness.state().smsLog();
        // The newest SMS must carry the ZJ registration purpose.
        assertEquals("zjwl_register", sms.get(sms.size() - 1).purpose);
        type(d, R.id.edit_set_password, "135790");
        type(d, R.id.edit_set_password_confirm, "135790");
        click(d, R.id.set_register);
        State.Account zj = Harness.state().account(PHONE, State.ZJWL);
        assertEquals(zj.session, AndroidUtil.getZjSessionId(app));
        assertTrue(AndroidUtil.isZjRegister(app));

        // an LX session of another account must not be what the ZJ withdrawal uses
        Harness.loginExchange(State.LX, PHONE, "999999");
        withCard(zj, "300");
        ZjLoginDialog w = new ZjLoginDialog(host);
        w.setBundle(withdrawal("50"));
        w.setOnWithdrawSuccessListener(new OnWithdrawSuccessListener() {
            @Override
            public void onWithdrawSuccess() {
            }
        });
        w.showType(4);
        type(w, R.id.edit_withdraw_password, "135790");
        click(w, R.id.withdraw_btn);
        // 300 minus 50 leaves 250 on the ZJ account.
        assertEquals(0, new BigDecimal("250").compareTo(zj.balance));
    }

    @Test
    public void hgWebLogin_storesTheTokenFromThePagesRedirect() {
        State.Account hg = Harness.state().openAccount(PHONE, State.HG, "hg1234");
        // The page address carries the phone as its mobile parameter.
        String url = Harness.server().baseUrl() + AccountEndpoints.HG_WEB_LOGIN_VIEW + "?mobile=" + PHONE;
        HgLoginDialog d = new HgLoginDialog(host, "哈贵商城登录", url, new OnHgLoginListener() {
            @Override
            public void hgLoginSuccess(String token) {
                loggedIn[0] = token;
            }
        });
        d.show();
        WebView web = d.findViewById(R.id.webview_hg);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Harness.hgWebLogin returns null for a wrong password and a redirect address for the
        // right one.
        assertNull("wrong password stays on the page", Harness.hgWebLogin(url, "nope"));
        String redirect = Harness.hgWebLogin(url, "hg1234");
        // Gives the redirect to the dialog's WebViewClient as if the page had navigated there; the
        // token is taken from that address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        Harness.idle();

        assertEquals(hg.session, AndroidUtil.getHgToken(app));
        assertEquals(hg.session, loggedIn[0]);
        assertFalse(d.isShowing());
    }

    @Test
    public void reloginChecks_clearTheSession_andShowOneDialogOnlyForTheirCode() {
        OnLoginErrorListener error = new OnLoginErrorListener() {
            @Override
            public void loginError() {
                loggedIn[0] = "error";
            }
        };
        SPUtil.setString(app, "lx_sessionId", "old");
        // I001 keeps the stored session and opens no dialog.
        LoginLxCheck.isLogin(host, "I001");
        assertEquals("old", AndroidUtil.getLxSessionId(app));
        assertNull(LoginLxCheck.mLxLoginDialog);

        SPUtil.setBoolean(app, "lx_isRegister", true);
        // EC03 with the register flag set clears the session and calls the error listener. It also
        // shows a dialog on the login pane.
        LoginLxCheck.isLogin(host, "EC03", null, error);
        assertEquals("", AndroidUtil.getLxSessionId(app));
        assertEquals("error", loggedIn[0]);
        LxLoginDialog lx = LoginLxCheck.mLxLoginDialog;
        assertTrue(lx.isShowing());
        assertTrue(shown(lx, R.id.layout_gn_login));
        LoginLxCheck.isLogin(host, "EC02");
        // A second code while the dialog is held reuses the same dialog instead of making another.
        assertSame(lx, LoginLxCheck.mLxLoginDialog);
        lx.cancel();
        // Cancelling the dialog clears the static field.
        assertNull(LoginLxCheck.mLxLoginDialog);

        LoginZjCheck.isLogin(host, "EC02");
        // For ZJ, with no register flag set in this test, the dialog opens on the set-password
        // pane.
        assertTrue(shown(LoginZjCheck.mZjLoginDialog, R.id.layout_gn_set_password));

        SPUtil.setString(app, "hg_token", "t");
        SPUtil.setBoolean(app, "hg_isRegist", true);
        // -99 clears the HG token and shows the HG dialog, and that dialog is the latest one
        // shown.
        LoginHgCheck.isLogin(host, "-99");
        assertEquals("", AndroidUtil.getHgToken(app));
        assertNotNull(LoginHgCheck.mHgLoginDialog);
        assertSame(LoginHgCheck.mHgLoginDialog, ShadowDialog.getLatestDialog());
    }
}
