/*
 * Drives the recharge screens under Robolectric against the stub server. Each test logs the user
 * in, logs into one exchange account and opens an activity with string extras through start. It
 * then checks the views and the intent that a click starts. The payment-page tests fetch the
 * loaded URL's HTML over HTTP and call the WebView's JavaScript bridge objects directly in place
 * of the page script. Every test relies on setUp's prepare and user login having run, and
 * tearDown's Harness.finish ends the run.
 */
package com.ralvato.calftrader.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.standin.pay.PayAppActivity;
import com.ralvato.calftrader.stubserver.PayEndpoints;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.payment.activity.HgRechargeTypeActivity;
import com.ralvato.calftrader.ui.payment.activity.HgTransferAccountActivity;
import com.ralvato.calftrader.ui.payment.activity.LxRechargeTypeActivity;
import com.ralvato.calftrader.ui.payment.activity.LxTransferAccountActivity;
import com.ralvato.calftrader.ui.payment.activity.RechargeActivity;
import com.ralvato.calftrader.ui.user.assets.hgdetail.HgAssetsDetailActivity;
import com.ralvato.calftrader.ui.user.assets.lxdetail.LxAssetsDetailActivity;
import com.ralvato.calftrader.widget.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money jobs 1-3: choose the recharge amount, the H5 payment pages (unpaid), the transfer screens. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Every test logs in with this number and passes it again to loginExchange, so the exchange
     * account belongs to the same user.
     */
    static final String PHONE = "13700003333";

    @Before
    public void setUp() {
        Harness.prepare();
        Harness.loginUser(PHONE);
    }

    @After
    public void tearDown() {
        Harness.finish();
    }

    /**
     * Extras are given as key, value pairs, as the calls below pass them ("money", "300",
     * "rechargeId", "LX-2"). Idling after opening lets the requests made at start be answered
     * before the test reads any view.
     */
    private static <T extends Activity> T start(Class<T> type, String... extras) {
        T a = Harness.open(type, extras);
        Harness.idle();
        return a;
    }

    /**
     * The \A delimiter matches only at the start of input, so next() returns the whole body as one
     * token. The try-with-resources closes both the scanner and the stream. An empty body makes
     * next() throw NoSuchElementException.
     */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void recharge_lx_showsAmountsAndOpensThePaymentPage() {
        Harness.loginExchange(State.LX, PHONE, "123456");
        RechargeActivity a = start(RechargeActivity.class, "bourse", "LX");

        FlowLayout amounts = a.findViewById(R.id.flow_layout);
        // The LX account offers six preset amounts; the HG test below sees four.
        assertEquals(6, amounts.getChildCount());
        assertEquals("100元", ((RadioButton) amounts.getChildAt(0)).getText().toString());
        assertEquals("充值时间：交易日 09:00-16:00", ((TextView) a.findViewById(R.id.recharge_time)).getText().toString());
        // Picks the third preset. The intent below shows it carries 500 and the id LX-3, while the
        // first preset reads 100元.
        amounts.getChildAt(2).performClick();
        a.findViewById(R.id.confirm).performClick();

        // getNextStartedActivity hands back the intent the confirm click started; if nothing
        // started, it is null and the next line fails.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LxRechargeTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("500", next.getStringExtra("money"));
        assertEquals("LX-3", next.getStringExtra("rechargeId"));
    }

    /** Rule: while recharge is closed the confirm shows the server's reason and opens nothing. */
    @Test
    public void recharge_whenClosed_showsTheReason() {
        Harness.loginExchange(State.HG, PHONE, "pw");
        // The stub is closed before the activity opens, so the very first request already sees the
        // closed state and this reason.
        PayEndpoints.of(Harness.state()).rechargeClosed.put(State.HG, "非交易时间，暂停充值");
        RechargeActivity a = start(RechargeActivity.class, "bourse", "HG");

        // The amounts still load while recharge is closed; only confirm is refused.
        assertEquals(4, ((FlowLayout) a.findViewById(R.id.flow_layout)).getChildCount());
        a.findViewById(R.id.confirm).performClick();
        assertEquals("非交易时间，暂停充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The LX page: its bridge hands off to the payment app, which answers unpaid; the balance stays. */
    @Test
    public void lxPaymentPage_handsOffAndStaysUnpaid() throws Exception {
        // The account is kept so its balance can be checked after the unpaid result.
        State.Account lx = Harness.loginExchange(State.LX, PHONE, "123456");
        LxRechargeTypeActivity a = start(LxRechargeTypeActivity.class, "money", "300", "rechargeId", "LX-2");

        WebView web = a.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // startsWith lets more query parameters follow money and jnRechargeId.
        assertTrue(url, url.startsWith(Harness.server().baseUrl() + PayEndpoints.LX_PAY_PAGE + "?money=300&jnRechargeId=LX-2"));
        String html = page(url);
        // The page's own script would call endPay('unpaid'). The test only checks that the text is
        // there, then makes the same call on the bridge itself further down.
        assertTrue(html, html.contains("充值 300 元") && html.contains("window.h5pay.endPay('unpaid')"));

        // The activity registered this object under the JavaScript name "h5pay", the same name the
        // page script calls.
        LxRechargeTypeActivity.JsBridge bridge = (LxRechargeTypeActivity.JsBridge) shadowOf(web).getJavascriptInterface("h5pay");
        bridge.aliPay("ORDER-1");
        Intent handOff = shadowOf(a).getNextStartedActivity();
        assertEquals("alipayqr", handOff.getData().getScheme());
        ActivityController<PayAppActivity> payApp = Robolectric.buildActivity(PayAppActivity.class, handOff).setup();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payApp.get()).getResultCode());
        assertEquals("unpaid", shadowOf(payApp.get()).getResultIntent().getStringExtra("result"));

        // Ending unpaid opens the LX assets detail screen and finishes the payment page.
        bridge.endPay("unpaid");
        assertEquals(LxAssetsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // signum 0 shows an unpaid run credits nothing to the account.
        assertEquals(0, lx.balance.signum());
    }

    /** The HG page needs the request id the server gives for the app and HG users. */
    @Test
    public void hgPaymentPage_loadsWithTheRequestId() throws Exception {
        Harness.loginExchange(State.HG, PHONE, "pw");
        HgRechargeTypeActivity a = start(HgRechargeTypeActivity.class, "money", "100", "rechargeId", "HG-1");

        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        // The requestId taken from the loaded URL must be a key in the stub's orders, which shows
        // the activity asked the server for it before loading the page.
        String requestId = Uri.parse(url).getQueryParameter("requestId");
        assertTrue(PayEndpoints.of(Harness.state()).orders.containsKey(requestId));
        assertTrue(page(url).contains("window.jdpay.endPay('unpaid')"));
        // The HG page's bridge is registered under a different JavaScript name than the LX one,
        // and ending unpaid leads to the HG assets screen.
        HgRechargeTypeActivity.JsBridge bridge = (HgRechargeTypeActivity.JsBridge) shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("jdpay");
        bridge.endPay("unpaid");
        assertEquals(HgAssetsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hgTransfer_rechargeTabThenWithdrawTab() {
        State.Account hg = Harness.loginExchange(State.HG, PHONE, "pw");
        Harness.state().addFlow(hg, "充值", new BigDecimal("800"), "成功", "");
        HgTransferAccountActivity a = start(HgTransferAccountActivity.class);

        FlowLayout amounts = a.findViewById(R.id.layout_product_select);
        assertEquals(4, amounts.getChildCount());
        // No amount was picked, so confirm uses the first preset: the intent below carries 100 and
        // HG-1.
        a.findViewById(R.id.confirm).performClick();
        // Idles before reading the next intent, so any request behind the click has finished.
        Harness.idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HgRechargeTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HG-1", next.getStringExtra("rechargeId"));
        assertEquals("100", next.getStringExtra("money"));

        // Switching to the withdraw tab hides the amount grid.
        a.findViewById(R.id.mid).performClick();
        Harness.idle();
        // no card bound yet: the withdraw tab asks for one first
        assertTrue(a.findViewById(R.id.bind_card_num).isShown());
        assertFalse(amounts.isShown());
    }

    @Test
    public void lxTransfer_rechargeTabShowsTheAmounts() {
        Harness.loginExchange(State.LX, PHONE, "123456");
        LxTransferAccountActivity a = start(LxTransferAccountActivity.class);
        FlowLayout amounts = a.findViewById(R.id.layout_product_select);
        // Six presets again for LX; with none picked, confirm sends the first one, 100.
        assertEquals(6, amounts.getChildCount());
        a.findViewById(R.id.confirm).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LxRechargeTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100", next.getStringExtra("money"));
    }
}
