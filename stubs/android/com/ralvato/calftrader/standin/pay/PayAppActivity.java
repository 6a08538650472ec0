/*
 * Plain stand-in (written for this build) for the payment apps (Alipay, WeChat Pay) that the H5
 * recharge pages hand off to by intent (alipays://, weixin://, alipayqr:// links; the manifest routes
 * them here). It is a billing service stand-in: no payment is ever made. Each hand-off is answered
 * "unpaid" (toast "支付未完成", result RESULT_CANCELED with extra "result" = "unpaid") and the screen
 * closes; only a test's own call to setPaidForTest(true) makes it answer "paid".
 */
package com.ralvato.calftrader.standin.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class PayAppActivity extends Activity {

    private static volatile boolean paidForTest;

    /** For tests only: the answer the next hand-offs get. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = paidForTest;
        Intent result = new Intent();
        result.putExtra("result", paid ? "paid" : "unpaid");
        result.putExtra("order", String.valueOf(getIntent().getData()));
        setResult(paid ? RESULT_OK : RESULT_CANCELED, result);
        Toast.makeText(this, paid ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT).show();
        finish();
    }
}
