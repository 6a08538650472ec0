package com.ralvato.calftrader.ui.community.api;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvato.calftrader.base.AsyCallback;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.bean.CircleReadMsgBean;
import com.ralvato.calftrader.ui.community.contract.CircleMainContract;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.db.DBManager;
import com.ralvato.calftrader.utils.db.TableManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnreadMessageModel implements CircleMainContract.CircleMainModel {
    @Override
    public void requestReadMsg(Activity context, AsyCallback<CircleReadMsgBean> callback) {
        // Only unread rows are returned here, so every count below is a count of unread messages.
        List<Map<String, Object>> list = TableManager.queryNoReadMsgJpush(context);
        CircleReadMsgBean CircleReadMsgBean = null;
        if (list != null && list.size() > 0) {
            CircleReadMsgBean = new CircleReadMsgBean();
            CircleReadMsgBean.setReadMsgTag("1");
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = list.get(i);
                if (map.containsKey("tag") && map.containsKey("message")) {
                    // Each row's tag is copied in until one is "0", and the next row ends the
                    // loop. So the avatar comes from the first row tagged "0", or from the last
                    // qualifying row if none is.
                    if (!TextUtils.isEmpty(CircleReadMsgBean.getReadMsgTag()) && CircleReadMsgBean.getReadMsgTag().equals("0")) {
                        break;
                    } else {
                        CircleReadMsgBean.setReadMsgTag(map.get("tag").toString());
                    }
                    try {
                        String readMsgBeans = map.get("message").toString();
                        JSONObject jsonObject = new JSONObject(readMsgBeans).optJSONObject("comment");
                        String headImgUrl = AndroidUtil.getHeadImgUrl() + jsonObject.optString("userAvatar");
                        CircleReadMsgBean.setImgUrl(headImgUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Counts the whole unread list, including rows skipped for missing keys; for example,
            // 5 unread rows give 5.
            CircleReadMsgBean.setNewReadMsgSize(list.size());
        }
        // null when there are no unread rows.
        callback.onResponse(CircleReadMsgBean);
    }

    // 更新一下数据库 未读变已读
    @Override
    public void requestUnread(Activity context, HttpCallback callback) {
        List<Map<String, Object>> list_msg = TableManager.queryAllJpush(context);
        // All rows are marked read inside one transaction, so a failure on any row rolls back the
        // whole batch.
        DBManager.getDBconnection(context).beginTransaction();
        try {
            for (int i = 0; i < list_msg.size(); i++) {
                String id_db = list_msg.get(i).get("id").toString();
                String message_db = list_msg.get(i).get("message").toString();
                String tag_db = list_msg.get(i).get("tag").toString();
                String phone_db = list_msg.get(i).get("phone").toString();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", id_db);
                map.put("message", message_db);
                // tag "1" marks the row as read; the other columns are written back as they were
                // read.
                map.put("tag", "1");
                map.put("phone", phone_db);
                TableManager.UpdateJpush(context, map);
            }
            DBManager.getDBconnection(context).setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            DBManager.getDBconnection(context).endTransaction();
            // Fires with an empty string in every case, including when the transaction was rolled
            // back.
            callback.onResponse("");


        }
    }


}
