package com.ralvato.calftrader.ui.main.widget.kefu;

import android.app.Activity;
import android.content.Intent;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;

/**
 * Opens the customer-service chat: the server's support page, shown in the app's H5 screen.
 */
public final class KeFuLauncher {

    private KeFuLauncher() {
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, UserLoadH5Activity.class);
        intent.putExtra("activity_title", "在线客服");
        intent.putExtra("webview_url", ApiUrls2.baseUrl + "/operateh5/page/index/kefu.html");
        activity.startActivity(intent);
    }
}
