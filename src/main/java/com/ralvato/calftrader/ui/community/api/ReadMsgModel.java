/*
 * Loads the push messages stored locally, turns each stored JSON message into a ReadMsgBean with
 * Gson, and hands the whole list to the caller's callback in one call. It reads only through
 * TableManager and makes no network request.
 */
package com.ralvato.calftrader.ui.community.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.community.bean.ReadMsgBean;
import com.ralvato.calftrader.ui.community.contract.UnReadMessageContract;
import com.ralvato.calftrader.utils.db.TableManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReadMsgModel implements UnReadMessageContract.UnReadMessageModel {

    @Override
    public void requestUnread(BaseActivity context, UnReadMessageContract.UnReadMessageCallback callback) {
        List<Map<String, Object>> list = TableManager.queryAllJpush(context);
        // Stays null when no rows exist, so the callback gets null for an empty table but an empty
        // list when rows exist and none of them parse.
        List<ReadMsgBean> readMsgBeans = null;
        if (list != null && list.size() > 0) {
            Gson gson = new Gson();
            readMsgBeans = new ArrayList<>();
            // Walks the rows from last to first, so rows A, B, C come out as C, B, A.
            for (int i = list.size() - 1; i >= 0; i--) {
                Map<String, Object> map = list.get(i);
                if (map.containsKey("message")) {
                    String message = map.get("message").toString();
                    if (!TextUtils.isEmpty(message)) {
                        try {
                            ReadMsgBean readMsgBean = gson.fromJson(message, ReadMsgBean.class);
                            if (readMsgBean == null) {
                                continue;
                            }
                            readMsgBeans.add(readMsgBean);
                        } catch (Exception e) {
                            // malformed messages are skipped
                        }
                    }
                }
            }
        }
        callback.onMessages(readMsgBeans);
    }
}
