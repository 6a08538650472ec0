/*
 * Loads minute-hour prices through LightningModelImpl and turns the response into exactly the list
 * LightningFragment.showPrices draws. Both request failure paths go to the view's netError. cancel
 * drops pending requests by their fragment tag.
 */
package com.ralvato.calftrader.ui.trade.quotation.lightning;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.MinuteHour;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class LightningPresenterImpl extends LightningContract.LightningPresenter {


    public LightningPresenterImpl(LightningFragment v) {
        // Wires the fragment as mView and a new model as mModel; the request and cancel both use
        // mView as the tag.
        setVM(v, new LightningModelImpl());
    }

    @Override
    public void loadMinuteHour(final String goodsType) {
        mModel.requestMinuteHour(new HttpResultCallback<MinuteHour>(MinuteHour.class) {

            @Override
            public void getData(MinuteHour entity) {
                handleMinuteHour(entity);
            }

            public void handleMinuteHour(MinuteHour minuteHourBean) {
                // Any missing level or an empty list returns without telling the view, so the
                // spinner and the old chart stay as they are.
                if (minuteHourBean == null || minuteHourBean.getData() == null
                        || minuteHourBean.getData().getData() == null
                        || minuteHourBean.getData().getData().getDataList() == null
                        || minuteHourBean.getData().getData().getDataList().size() <= 0) {
                    return;
                }
                // Reverses the list and pads short lists at the front. With 5 values [a,b,c,d,e],
                // 15 copies of e come first, then e,d,c,b,a, giving 20 values. Lists of 20 or more
                // are only reversed, never cut down.
                List<Float> newData = new ArrayList<Float>();
                // 不够20个时，先用最后一个数据补齐到20个
                if (minuteHourBean.getData().getData().getDataList().size() >= 20) {
                    for (int i = minuteHourBean.getData().getData().getDataList().size() - 1;
                         i >= 0; i--) {
                        newData.add(minuteHourBean.getData().getData().getDataList().get(i));
                    }
                } else {
                    for (int i = 0; i < 20 - minuteHourBean.getData().getData().getDataList().size(); i++) {
                        newData.add(minuteHourBean.getData().getData().getDataList().get(minuteHourBean.getData().getData().getDataList().size() - 1));
                    }
                    for (int i = minuteHourBean.getData().getData().getDataList().size() - 1;
                         i >= 0; i--) {
                        newData.add(minuteHourBean.getData().getData().getDataList().get(i));
                    }
                }
                mView.showPrices(newData);
            }

            @Override
            public void showExtraOp(String s) {
                mView.netError();
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }


        }, mView, goodsType);
    }

    @Override
    public void cancel() {
        // The tag must match the mView passed to requestMinuteHour, or nothing is cancelled.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
