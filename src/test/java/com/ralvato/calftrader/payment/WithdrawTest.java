/*
 * Drives the withdraw, card-binding and trade-password screens against the stub state. Each test
 * funds or sets up an exchange account and opens a screen. It then types and clicks through
 * helpers that idle the looper after each step, so text listeners and server answers finish before
 * the next one. Results are checked on the stub account itself (balance, cards, password, session)
 * as well as on toasts and the next started screen. SMS codes are read back from the stub with
 * lastSmsCode after the send button has been clicked.
 */
package com.ralvato.calftrader.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.PayEndpoints;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.payment.activity.HgWithdrawActivity;
import com.ralvato.calftrader.ui.payment.activity.LxBindCardActivity;
import com.ralvato.calftrader.ui.payment.activity.LxWithdrawStep1Activity;
import com.ralvato.calftrader.ui.payment.activity.TransferRecordActivity;
import com.ralvato.calftrader.ui.payment.widget.VerificationCodeInput;
import com.ralvato.calftrader.utils.AndroidUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money jobs 4-7: HG withdraw, LX/ZJ withdraw, reset the trade password, bind a bank card. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private static final String PHONE = "13700004444";
    /**
     * The bound card's label ends in its last four digits, e.g. the bank name followed by (6789).
     */
    private static final String CARD = "6222020000123456789";

    @Before
    public void setUp() {
        Harness.prepare();
        Harness.loginUser(PHONE);
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    private static <T extends Activity> T start(Class<T> type, String... extras) {
        T a = Harness.open(type, extras);
        Harness.idle();
        return a;
    }

    /**
     * setText fires the field's listeners, e.g. the card-number field fills in the bank name.
     * Idling lets any request they start be answered.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        Harness.idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Logs in with 123456, the trade password the LX test types, and records a successful recharge
     * of the amount. The later checks show this sets the balance: 1000 − 300 = 700.
     */
    private static State.Account funded(String exchange, String amount) {
        State.Account a = Harness.loginExchange(exchange, PHONE, "123456");
        Harness.state().addFlow(a, "充值", new BigDecimal(amount), "成功", "");
        return a;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        Harness.idle();
    }

    /** Step 1 takes a new card (bank found by number, region from the city wheel), step 2 the amount and the SMS code. */
    @Test
    public void hgWithdraw_newCard_thenAmountWithSmsCode() {
        State.Account hg = funded(State.HG, "1000");
        HgWithdrawActivity a = start(HgWithdrawActivity.class);
        // Views are looked up from the decor view so the same helpers also work on a dialog's
        // decor view.
        View root = a.getWindow().getDecorView();

        type(root, R.id.bind_card_num, CARD);
        assertEquals("工商银行", text(root, R.id.card_info));
        type(root, R.id.card_name, "张三");
        type(root, R.id.et_bank_branch, "北京分行");
        click(root, R.id.tv_region);
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Pressing the wheel dialog's left button fills the region field, as the next check shows.
        wheel.findViewById(R.id.dialog_choose_city_left_btn).performClick();
        assertFalse(text(root, R.id.tv_region).isEmpty());
        // Binding moves to step two, which shows the bank name without the digits and the user's
        // phone.
        click(root, R.id.bind);

        assertEquals("工商银行", text(root, R.id.card_info));
        assertEquals(PHONE, text(root, R.id.phone_num));
        // A code must be sent first; lastSmsCode then reads the code the stub issued for this
        // phone.
        click(root, R.id.test_sendCode);
        assertEquals("验证码已发送，请查收", ShadowToast.getTextOfLatestToast());
        type(root, R.id.edit_money, "300");
        type(root, R.id.sms_code, Harness.state().lastSmsCode(PHONE));
        click(root, R.id.confirm);

        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(TransferRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("HG", records.getStringExtra("bourse"));
        // setScale(2) is needed because BigDecimal.equals compares scale too: 1000 − 300 must
        // equal 700.00.
        assertEquals(new BigDecimal("700.00"), hg.balance.setScale(2));
        assertEquals(CARD, hg.cards.get(0).cardNo);
    }

    /** Rules: a wrong SMS code and an amount above the balance are refused; the balance stays. */
    @Test
    public void hgWithdraw_boundCard_refusesWrongCodeAndTooMuch() {
        State.Account hg = funded(State.HG, "100");
        // A pre-bound card skips step one, and the label shows the bank plus the card's last four
        // digits.
        hg.cards.add(new State.Card("1", "工商银行", CARD, "", "张三"));
        HgWithdrawActivity a = start(HgWithdrawActivity.class);
        View root = a.getWindow().getDecorView();
        assertEquals("工商银行(6789)", text(root, R.id.card_info));

        click(root, R.id.test_sendCode);
        type(root, R.id.edit_money, "50");
        // Chooses a code that surely differs from the issued one: 1111 if the stub issued 0000,
        // otherwise 0000.
        type(root, R.id.sms_code, "0000".equals(Harness.state().lastSmsCode(PHONE)) ? "1111" : "0000");
        click(root, R.id.confirm);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());

        click(root, R.id.test_sendCode);
        // The code is right this time, so only the amount can be refused: 500 is above the 100
        // balance.
        type(root, R.id.edit_money, "500");
        type(root, R.id.sms_code, Harness.state().lastSmsCode(PHONE));
        click(root, R.id.confirm);
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // compareTo ignores scale, so 100 and 100.00 both count as unchanged.
        assertEquals(0, hg.balance.compareTo(new BigDecimal("100")));
    }

    @Test
    public void lxWithdraw_withTradePassword() {
        State.Account lx = funded(State.LX, "500");
        lx.cards.add(new State.Card("1", "建设银行", "6217000000111122223", "", "张三"));
        LxWithdrawStep1Activity a = start(LxWithdrawStep1Activity.class, "goodsType", "LX");
        View root = a.getWindow().getDecorView();

        assertEquals(1, ((ListView) a.findViewById(R.id.withdraw_card)).getAdapter().getCount());
        // The hint shows the funded balance with two decimals.
        assertEquals("可提金额: 500.00", ((EditText) a.findViewById(R.id.edt_withdraw_money)).getHint().toString());
        type(root, R.id.edt_withdraw_money, "200");
        click(root, R.id.btn_confirm);

        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("华凝商城提现", text(password.getWindow().getDecorView(), R.id.tv_bourse_name));
        VerificationCodeInput input = password.findViewById(R.id.edt_password);
        // The password input holds six EditText children, one digit each. Filling 1 to 6 spells
        // 123456, the password funded() logged in with.
        for (int i = 0; i < 6; i++) {
            ((EditText) input.getChildAt(i)).setText(String.valueOf(i + 1));
        }
        password.findViewById(R.id.btn_confirm).performClick();
        Harness.idle();

        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(TransferRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("LX", records.getStringExtra("bourse"));
        // 500 − 200 leaves 300.
        assertEquals(0, lx.balance.compareTo(new BigDecimal("300")));
    }

    /** Rules: with no card bound there is nothing to confirm; while withdraw is closed the reason shows. */
    @Test
    public void zjWithdraw_noCard_andClosed() {
        funded(State.ZJWL, "500");
        // Withdrawal is closed before the screen opens, so its first request sees the reason.
        PayEndpoints.of(Harness.state()).withdrawClosed.put(State.ZJWL, "节假日暂停提现");
        LxWithdrawStep1Activity a = start(LxWithdrawStep1Activity.class, "goodsType", "ZJWL");

        assertEquals(View.GONE, a.findViewById(R.id.layout_card).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_confirm).getVisibility());
        // performClick runs the handler even on a GONE view, and the handler shows the closing
        // reason.
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("节假日暂停提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetTradePassword_fromThePasswordDialog() {
        State.Account lx = funded(State.LX, "500");
        lx.cards.add(new State.Card("1", "建设银行", "6217000000111122223", "", "张三"));
        LxWithdrawStep1Activity a = start(LxWithdrawStep1Activity.class, "goodsType", "LX");
        type(a.getWindow().getDecorView(), R.id.edt_withdraw_money, "100");
        click(a.getWindow().getDecorView(), R.id.btn_confirm);
        // Forgetting the password from the trade-password dialog opens the reset dialog on top,
        // which then becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forget_password).performClick();

        Dialog reset = ShadowDialog.getLatestDialog();
        View root = reset.getWindow().getDecorView();
        // The phone is masked down to its first three and last four digits.
        assertEquals("137****4444", text(root, R.id.tv_phone));
        click(root, R.id.text_sendCode);
        type(root, R.id.edt_code, Harness.state().lastSmsCode(PHONE));
        type(root, R.id.edt_new_password, "654321");
        click(root, R.id.btn_confirm);

        assertEquals("654321", lx.password);
        // After the reset, the LX session stored in the app matches the stub account's session.
        assertEquals(lx.session, AndroidUtil.getLxSessionId(a));
    }

    @Test
    public void bindCard_lx() {
        State.Account lx = Harness.loginExchange(State.LX, PHONE, "123456");
        LxBindCardActivity a = start(LxBindCardActivity.class, "goodsType", "LX");
        View root = a.getWindow().getDecorView();
        type(root, R.id.card_name, "张三");
        type(root, R.id.bind_card_num, "6225880000111122223");
        // The bank is looked up from the card number as it is typed.
        assertEquals("招商银行", text(root, R.id.card_info));
        type(root, R.id.phone_num, PHONE);
        click(root, R.id.confirm);

        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("招商银行", lx.cards.get(0).bank);
    }

    /** Rule: ZJ binding needs a valid ID number; a wrong one is refused before anything is sent. */
    @Test
    public void bindCard_zj_refusesAWrongIdNumber() {
        State.Account zj = Harness.loginExchange(State.ZJWL, PHONE, "123456");
        LxBindCardActivity a = start(LxBindCardActivity.class, "goodsType", "ZJWL");
        View root = a.getWindow().getDecorView();
        // The ZJ screen first shows a dialog that has to be agreed to before the form is filled
        // in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        type(root, R.id.card_name, "张三");
        type(root, R.id.et_id_card, "110101199003070000");
        type(root, R.id.bind_card_num, "6225880000111122223");
        type(root, R.id.phone_num, PHONE);
        click(root, R.id.confirm);

        assertEquals("请输入正确身份证号码", ShadowToast.getTextOfLatestToast());
        // No bind request reached the stub, so the ID number is refused by a check inside the app.
        assertNull(Harness.server().lastRequest(PayEndpoints.ZJWL_BIND_CARD));
        assertTrue(zj.cards.isEmpty());
    }
}
