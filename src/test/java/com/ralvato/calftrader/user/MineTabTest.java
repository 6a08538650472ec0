/*
 * Robolectric tests add UserCenterFragment to a bare FragmentActivity and check the mine tab. It
 * shows the user's name, masked phone and counters, with one row per exchange under layout_bourses
 * in the order LX, ZJ, HG. Tests seed accounts or sessions in the Harness state before start, and
 * then check the rows, the stored flags and sessions, and what a tap starts: an activity, a dialog
 * pane or a toast.
 */
package com.ralvato.calftrader.user;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.payment.activity.RechargeActivity;
import com.ralvato.calftrader.ui.user.assets.AssetActivity;
import com.ralvato.calftrader.ui.user.setting.SettingActivity;
import com.ralvato.calftrader.ui.user.user.UserCenterFragment;
import com.ralvato.calftrader.ui.user.user.UserSettingActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the mine tab and its exchange rows (LX, ZJ, HG in that order). */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private static final String PHONE = "13600003333";
    /**
     * Child indexes of the exchange rows inside layout_bourses.
     */
    private static final int LX = 0;
    private static final int ZJ = 1;
    private static final int HG = 2;
    private Application app;
    private FragmentActivity host;

    @Before
    public void setUp() {
        Harness.prepare();
        app = RuntimeEnvironment.getApplication();
        Harness.loginUser(PHONE);
    }

    private void start() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, and Harness.idle lets its requests be answered
        // before any assertion.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserCenterFragment.newInstance("我的")).commitNow();
        Harness.idle();
    }

    private View row(int i) {
        return ((LinearLayout) host.findViewById(R.id.layout_bourses)).getChildAt(i);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits out DeviceUtils.isFastDoubleClick (500 ms) before the click. */
    private static void click(View v) {
        try {
            // A real sleep, since the double-click guard is waited out rather than reset, so each
            // click adds about half a second to the test.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // Rethrown unchecked, so click needs no throws clause.
            throw new IllegalStateException(e);
        }
        v.performClick();
        Harness.idle();
    }

    @Test
    public void showsTheUser_andEachExchangesRegistrationState() {
        Harness.state().openAccount(PHONE, State.ZJWL, "123456");
        Harness.state().openAccount(PHONE, State.HG, "123456");
        start();

        // Both texts come from the phone: the name uses its last four digits, and 13600003333 is
        // shown as "136 **** 3333".
        assertEquals("用户3333", text(host.getWindow().getDecorView(), R.id.user_name));
        assertEquals("136 **** 3333", text(host.getWindow().getDecorView(), R.id.user_phone));
        // the circle counters (no follows, fans or posts yet)
        assertEquals("0", text(host.getWindow().getDecorView(), R.id.tv_fts));
        assertEquals("0", text(host.getWindow().getDecorView(), R.id.tv_fans));
        // LX has no account, while ZJ and HG do, so only the LX row offers opening one.
        assertEquals("开户", text(row(LX), R.id.tv_button));
        assertEquals("登录", text(row(ZJ), R.id.tv_button));
        assertEquals("登录", text(row(HG), R.id.tv_button));
        // The default here is true, so passing proves that a false value was stored for LX.
        assertFalse(SPUtil.getBoolean(app, "lx_isRegister", true));
        assertTrue(SPUtil.getBoolean(app, "zj_isRegister", false));
        assertTrue(SPUtil.getBoolean(app, "hg_isRegist", false));
        assertTrue(AndroidUtil.getHgLoginUrl(app).contains("mobile=" + PHONE));
    }

    @Test
    public void loggedInRowShowsNetAssets_tapOpensAssets_buttonOpensRecharge() {
        State.Account lx = Harness.loginExchange(State.LX, PHONE, "123456");
        lx.balance = new BigDecimal("1200");
        start();

        assertEquals("充值", text(row(LX), R.id.tv_button));
        // A balance of 1200 is shown with two decimals.
        assertEquals("1200.00", text(row(LX), R.id.tv_total_amount));

        click(row(LX));
        Intent assets = shadowOf(host).getNextStartedActivity();
        assertEquals(AssetActivity.class.getName(), assets.getComponent().getClassName());
        // The row's tap passes the exchange code as the bourse extra.
        assertEquals("LX", assets.getStringExtra("bourse"));

        click(row(LX).findViewById(R.id.tv_button));
        Intent recharge = shadowOf(host).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("LX", recharge.getStringExtra("bourse"));
    }

    @Test
    public void expiredExchangeSessionIsCleared() {
        State.Account zj = Harness.loginExchange(State.ZJWL, PHONE, "123456");
        Harness.state().endSession(zj);
        start();

        // A session that the server has ended is shown as dashes, and the stored ZJ session is
        // wiped.
        assertEquals("----", text(row(ZJ), R.id.tv_total_amount));
        assertEquals("", AndroidUtil.getZjSessionId(app));
    }

    @Test
    public void tapWithoutSession_opensTheExchangesLoginOrSetPassword() {
        Harness.state().openAccount(PHONE, State.ZJWL, "654321");
        start();

        // LX has no account, so its row opens the set-password pane.
        click(row(LX));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.layout_gn_set_password).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // ZJ has an account but no session, so its row opens the login pane.
        click(row(ZJ));
        android.app.Dialog zjDialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, zjDialog.findViewById(R.id.layout_gn_login).getVisibility());
        ((EditText) zjDialog.findViewById(R.id.edit_login_password)).setText("654321");
        click(zjDialog.findViewById(R.id.login_btn));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Harness.state().account(PHONE, State.ZJWL).session, AndroidUtil.getZjSessionId(app));
        assertEquals("充值", text(row(ZJ), R.id.tv_button));

        click(row(HG));
        // HG has no account, and its row only shows a toast.
        assertEquals("哈贵商城暂不支持开户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactDialog_andTheEntriesToSettingsAndProfile() {
        start();
        click(host.findViewById(R.id.user_contact));
        // The dialog text includes the support number.
        assertEquals("确定拨打客服电话 4001234567 吗？",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_tv_content));

        click(host.findViewById(R.id.user_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(host.findViewById(R.id.layout_personal));
        assertEquals(UserSettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
