/*
 * Queries the transfer history list for HgTransferRecordFragment. It posts the token, type, paging
 * and date-range fields to PayApi.hgHistoryList with postWithFragment. It uses the same keys as
 * the funds-record query but adds no xnToken, and the reply is parsed as AccountRecordEntity.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AccountRecordEntity;
import com.ralvato.calftrader.ui.payment.contract.TransferRecordContract;
import com.ralvato.calftrader.ui.payment.fragment.HgTransferRecordFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 资金记录
 */
public class TransferRecordRequest implements TransferRecordContract.Model {
    @Override
    public void queryRecords(String token, String type, int pageNo, String pageSize, String startTime, String endTime, HttpResultCallback<AccountRecordEntity> callback, HgTransferRecordFragment fragment) {
        String url = PayApi.hgHistoryList();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        // pageNo goes out as decimal text. startTime and endTime are sent unchanged under st and
        // et.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", pageSize);
        params.put("st", startTime);
        params.put("et", endTime);
        new HttpRequest(callback, fragment).postWithFragment(url, params);
    }
}
