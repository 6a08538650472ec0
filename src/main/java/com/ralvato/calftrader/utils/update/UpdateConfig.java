/*
 * Sets up the update library once: UpdateHelper.init must run before getInstance, then custom
 * dialog layouts are set and two parsers are registered. The check parser turns the server's JSON
 * into the library's Update object. The online parser returns null.
 */
package com.ralvato.calftrader.utils.update;

import android.content.Context;
import android.util.Log;

import com.dou361.update.ParseData;
import com.dou361.update.UpdateHelper;
import com.dou361.update.bean.Update;
import com.google.gson.Gson;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.user.bean.UpdateInfo;

public class UpdateConfig {

    private static final String TAG = "UpdateConfig";


    public static void init(Context context){

        UpdateHelper.init(context);
        UpdateHelper.getInstance()
                .setClearCustomLayoutSetting()
                .setDialogLayout(R.layout.activity_update_dialog)
                .setDialogDownloadLayout(R.layout.custom_download_dialog)
                .setCheckJsonParser(new ParseData() { //对后台返回的数据定义解析规则
                    @Override
                    public Update parse(String httpResponse) {
                        // Logs the whole raw response at debug level.
                        Log.d(TAG,"response="+httpResponse);
                        UpdateInfo info = new Gson().fromJson(httpResponse, UpdateInfo.class);
                        // The update fields sit two levels deep, under data and then data again.
                        UpdateInfo.DataBeanX.DataBean infoData = info.getData().getData();


                        Update update = new Update();
                        update.setUpdateUrl(infoData.getDownloadUrl());
                        // andVersion must be a decimal string, e.g. "42" gives version code 42.
                        // Any other text throws NumberFormatException out of parse.
                        update.setVersionCode(Integer.parseInt(infoData.getAndVersion()));
                        update.setOldVersion(infoData.getOldVersionNumber());
                        update.setNewVersion(infoData.getVersionNumber());
                        update.setUpdateContent(infoData.getChangeDesc());
                        // The update is forced only when changeProperties is exactly "1". "0", "2"
                        // or null all give an optional update, and a null value does not throw.
                        update.setForce("1".equals(infoData.getChangeProperties()));
                        return update;
                    }
                })
                .setOnlineJsonParser(new ParseData() { //对原始apk资源解析规则
                    @Override
                    public String parse(String httpResponse) {
                        // No raw apk response is parsed; this parser always returns null.
                        return null;
                    }
                });

    }
}
