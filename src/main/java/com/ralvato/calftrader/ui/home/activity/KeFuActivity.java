/*
 * Starts the customer-service launcher with this activity and finishes at once. It also holds two
 * file-chooser callbacks, one taking a single Uri and one taking a Uri array, which
 * onActivityResult fulfils for request codes 1 and 2.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.main.widget.kefu.KeFuLauncher;

public class KeFuActivity extends Activity {

    /**
     * Public so outside code can set it before starting a chooser with request code 1; it is
     * cleared after one delivery.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Set from outside for request code 2; it receives an array and is cleared after one delivery.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each callback gets exactly one value and is then nulled, so a later result cannot reach
        // it twice. A cancelled result or missing data gives null for code 1 and an empty array
        // for code 2.
        if (requestCode == 1) {
            if (uploadMessage != null) {
                Uri result = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.getData();
                }

                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 2) {
            if (uploadMessageAboveL != null) {
                Uri uri = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                }
                if (uri != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                } else {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{});
                }
                uploadMessageAboveL = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        KeFuLauncher.launch(this);
        finish();
    }
}
