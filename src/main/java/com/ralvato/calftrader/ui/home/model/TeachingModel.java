/*
 * Requests the beginners teaching list with no parameters and returns the parsed TeachingEntity
 * result to the caller's callback.
 */
package com.ralvato.calftrader.ui.home.model;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.contract.TeachingContract;
import com.ralvato.calftrader.ui.home.activity.TeachingActivity;
import com.ralvato.calftrader.ui.home.bean.TeachingEntity;

import java.util.HashMap;
import java.util.Map;

public class TeachingModel implements TeachingContract.TeachingModel {
    @Override
    public void requestTeaching(HttpResultCallback<TeachingEntity> callback, TeachingActivity activity) {
        String url ;
        // The map is left empty.
        Map<String ,String > params = new HashMap<>();
        url = ApiUrls2.MainApi.beginnersList();
        new HttpRequest(callback,activity).post(url,params);

    }
}
