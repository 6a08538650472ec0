/*
 * Checks the transfer-record list for three exchanges against flows added to the stub state before
 * the screen opens. start builds TransferRecordActivity through a kept controller. That lets
 * tearDown pause, stop and destroy it, and lets a test pause and resume it to watch its EventBus
 * registration. Rows are read by asking the adapter for a fresh view per position, so the checks
 * don't depend on what the ListView has laid out.
 */
package com.ralvato.calftrader.payment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.PayEndpoints;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.payment.activity.TransferRecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money job 8: the transfer and account records (HG with the date filter, LX, ZJ). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private static final String PHONE = "13700005555";
    /**
     * Null until start runs, so tearDown winds down a lifecycle only when a screen was opened.
     */
    private ActivityController<TransferRecordActivity> controller;

    @Before
    public void setUp() {
        Harness.prepare();
        Harness.loginUser(PHONE);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is destroyed before the harness finishes, so a screen still registered
            // with EventBus does not outlive the test.
            controller.pause().stop().destroy();
        }
        Harness.finish();
    }

    private TransferRecordActivity start(String bourse) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferRecordActivity.class)
                .putExtra("bourse", bourse);
        controller = Robolectric.buildActivity(TransferRecordActivity.class, intent).setup();
        Harness.idle();
        return controller.get();
    }

    /**
     * With a null convertView the adapter builds a new row view on each call; the text is read
     * from the view with the given id.
     */
    private static String row(ListView list, int position, int id) {
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void hgRecords_newestFirstWithinTheLast30Days() {
        State.Account hg = Harness.loginExchange(State.HG, PHONE, "pw");
        // Flows are added oldest first. The list shows the newest first, so the withdrawal is row
        // 0.
        Harness.state().addFlow(hg, "充值", new BigDecimal("500"), "成功", "");
        Harness.state().addFlow(hg, "提现", new BigDecimal("-120"), "处理中", "工商银行(6789)");
        TransferRecordActivity a = start("HG");

        assertTrue(((TextView) a.findViewById(R.id.choose_time)).getText().toString().startsWith("时间筛选："));
        ListView list = a.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("提现", row(list, 0, R.id.tv_retype));
        // The HG rows show the amount with one decimal but the balance with two: 500 − 120 gives
        // 380.00 after the withdrawal.
        assertEquals("-120.0", row(list, 0, R.id.tv_money));
        assertEquals("380.00", row(list, 0, R.id.tv_balance));
        assertEquals("+500.0", row(list, 1, R.id.tv_money));
    }

    /** LX flows; a withdrawal elsewhere ("isWithdraw" event) reloads the list while the screen is shown. */
    @Test
    public void lxRecords_reloadAfterAWithdrawal() {
        State.Account lx = Harness.loginExchange(State.LX, PHONE, "123456");
        Harness.state().addFlow(lx, "充值", new BigDecimal("300"), "成功", "");
        TransferRecordActivity a = start("LX");
        ListView list = a.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("+300.00", row(list, 0, R.id.tv_money));

        // This flow only reaches the stub state; the list shows it only after the event below
        // triggers a reload.
        Harness.state().addFlow(lx, "提现", new BigDecimal("-100"), "处理中", "");
        assertTrue(EventBus.getDefault().isRegistered(a));
        EventBus.getDefault().post("isWithdraw");
        // Moves the main looper clock 1.5 s so that work scheduled after the event becomes due.
        // The following idle lets its request be answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Harness.idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("-100.00", row(list, 0, R.id.tv_money));

        // Pausing unregisters the screen. Resuming afterwards puts the controller back in the
        // resumed state that tearDown's pause().stop().destroy() expects.
        controller.pause();
        assertFalse(EventBus.getDefault().isRegistered(a));
        controller.resume();
    }

    /** Error path: a ZJ session the exchange no longer knows lists nothing and shows the empty view. */
    @Test
    public void zjRecords_expiredSession_showEmpty() {
        State.Account zj = Harness.loginExchange(State.ZJWL, PHONE, "123456");
        Harness.state().addFlow(zj, "充值", new BigDecimal("300"), "成功", "");
        // The session ends after the flow is stored, so the screen still asks for flows (checked
        // next) but gets no rows.
        Harness.state().endSession(zj);
        TransferRecordActivity a = start("ZJWL");
        // The request was sent, so the empty list comes from the server's answer, not from
        // skipping the call.
        assertTrue(Harness.server().lastRequest(PayEndpoints.ZJWL_FLOWS) != null);
        assertEquals(0, ((ListView) a.findViewById(R.id.list_view)).getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty).getVisibility());
    }
}
