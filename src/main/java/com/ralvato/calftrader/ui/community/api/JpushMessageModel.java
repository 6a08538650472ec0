/*
 * Serves the circle home screen from two sources: requestCircleData posts to circleListInfById,
 * while the other two methods work only on the push messages stored locally through TableManager.
 * requestUnread rewrites every stored row with tag "1" inside one database transaction, then calls
 * back with an empty string. requestReadMsg scans the rows for the first one still tagged "0" and
 * reports it in a CircleReadMsgBean. If requestUnread commits before requestReadMsg runs, no "0"
 * rows remain and the bean keeps readMsgTag "1".
 */
package com.ralvato.calftrader.ui.community.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ralvato.calftrader.base.AsyCallback;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.community.bean.CircleReadMsgBean;
import com.ralvato.calftrader.ui.community.contract.CircleHomeContract;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.db.DBManager;
import com.ralvato.calftrader.utils.db.TableManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushMessageModel implements CircleHomeContract.CircleHomeModel {

    @Override
    public void requestCircleData(Activity context, String currentPage, String token, HttpCallback callback) {
        // currentPage arrives here already as a string, whereas CircleListModel converts an int
        // page.
        String url = ApiUrls2.CommunityApi.circleListInfById();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("currentPage", currentPage);
        new HttpRequest(callback, context).post(url, params);
    }

    // 更新一下数据库 未读变已读
    @Override
    public void requestUnread(BaseActivity context, HttpCallback callback) {
        List<Map<String, Object>> list_msg = TableManager.queryAllJpush(context);
        Log.e("list_msg...", list_msg.toString());
        // All row updates share one transaction. If an exception skips setTransactionSuccessful,
        // endTransaction leaves every row uncommitted rather than only some of them marked.
        DBManager.getDBconnection(context).beginTransaction();
        try {
            for (int i = 0; i < list_msg.size(); i++) {
                // Each field is read with toString, so a row missing id, message, tag or phone
                // throws, lands in the catch and leaves the transaction uncommitted.
                String id_db = list_msg.get(i).get("id").toString();
                String message_db = list_msg.get(i).get("message").toString();
                String tag_db = list_msg.get(i).get("tag").toString();
                String phone_db = list_msg.get(i).get("phone").toString();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", id_db);
                map.put("message", message_db);
                // Only tag changes: it is forced to "1" while id, message and phone are written
                // back as they were read. For example, a row {id 7, tag "0"} becomes {id 7, tag
                // "1"}.
                map.put("tag", "1");
                map.put("phone", phone_db);
                TableManager.UpdateJpush(context, map);
            }
            DBManager.getDBconnection(context).setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            DBManager.getDBconnection(context).endTransaction();
            // The callback runs in finally, so it fires with an empty string whether or not the
            // updates were committed.
            callback.onResponse("");


        }
    }

    @Override
    public void requestReadMsg(BaseActivity context, AsyCallback<CircleReadMsgBean> callback) {
        List<Map<String, Object>> list = TableManager.queryAllJpush(context);
        // Stays null when the table is empty, and the callback then receives null instead of a
        // bean.
        CircleReadMsgBean CircleReadMsgBean = null;
        if (list != null && list.size() > 0) {
            CircleReadMsgBean = new CircleReadMsgBean();
            // Starts at "1" and is lowered to "0" only if some row still carries tag "0".
            CircleReadMsgBean.setReadMsgTag("1");
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = list.get(i);
                // Rows without both keys are skipped, and the loop stops at the first row whose
                // tag is "0". With tags ["1","0","0"], only the second row's message is read.
                if (map.containsKey("tag") && map.containsKey("message")) {
                    String s = map.get("tag").toString();
                    if (!TextUtils.isEmpty(s) && s.equals("0")) {
                        CircleReadMsgBean.setReadMsgTag("0");
                        try {
                            String readMsgBeans = map.get("message").toString();
                            // The stored message is parsed as JSON, and the userAvatar of its
                            // comment object is appended to the head image base URL. optString
                            // yields an empty string when userAvatar is absent, so the URL is then
                            // just the base. A parse failure leaves readMsgTag at "0" with no
                            // image URL.
                            JSONObject jsonObject = new JSONObject(readMsgBeans).getJSONObject("comment");
                            String headImgUrl = AndroidUtil.getHeadImgUrl() + jsonObject.optString("userAvatar");
                            CircleReadMsgBean.setImgUrl(headImgUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
        callback.onResponse(CircleReadMsgBean);
    }
}
