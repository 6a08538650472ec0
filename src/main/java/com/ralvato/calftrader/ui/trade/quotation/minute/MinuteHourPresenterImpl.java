/*
 * Fetches minute-hour price series through the model and turns each reply into MinuteHourBean
 * points held in lists the caller owns, then asks the view to redraw. The two load methods clear
 * and rebuild both lists. appendMinuteHourByDate splices an incremental reply onto lists that an
 * earlier load filled, and returns early if they are empty. Every point gets its change against
 * closePrice plus a running total and average, which are recomputed over the whole list after each
 * reply. cancel asks OkHttpUtils to cancel requests under the view as tag, the same object handed
 * to each model call.
 */
package com.ralvato.calftrader.ui.trade.quotation.minute;

import android.text.TextUtils;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.MinuteHour;
import com.ralvato.calftrader.ui.trade.bean.MinuteHourBean;
import com.ralvato.calftrader.ui.trade.ckchart.utils.MinuteHourLineUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MinuteHourPresenterImpl extends MinuteHourContract.MinuteHourPresenter{
    /**
     * Each presenter builds its own MinuteHourModelImpl, and the mView and mModel used below are
     * set by this call.
     */
    public MinuteHourPresenterImpl(MinuteHourFragment mView) {
        setVM(mView,new MinuteHourModelImpl());
    }

    @Override
    public void loadMinuteHourByGoods(final List<MinuteHourBean> beans, final List<String> times, final String closePrice, String code) {
        mModel.requestMinuteHourByGoods(new HttpResultCallback<MinuteHour>(MinuteHour.class) {
            @Override
            public void getData(MinuteHour data) {
                handleHour(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showError();
            }

            @Override
            public void netConnectError() {
                mView.showError();
            }

            public void handleHour(MinuteHour hour) {
                // Clearing comes before the null checks, so a reply without a date list leaves
                // both lists empty and showMinuteHour is not called.
                beans.clear();
                times.clear();
                if (hour != null && hour.getData() != null &&  hour.getData().getData() != null && hour.getData().getData().getDateList() != null) {
                    for (int i = 0; i < hour.getData().getData().getDateList().size(); i++) {
                        times.add(hour.getData().getData().getDateList().get(i));
                    }
                    // Bean i takes times entry i, so dataList must be no longer than dateList. A
                    // shorter dataList just leaves the later slots without points.
                    for (int i = 0; i < hour.getData().getData().getDataList().size(); i++) {
                        MinuteHourBean bean = new MinuteHourBean();
                        bean.time = times.get(i);
                        bean.price = hour.getData().getData().getDataList().get(i);
                        // percent is a fraction of closePrice: with closePrice "100" and price 102
                        // it is (102 - 100) / 100 = 0.02.
                        bean.percent = (bean.getPrice() - NumberUtils.getDouble(closePrice)) / NumberUtils.getDouble(closePrice);
                        beans.add(bean);
                    }
                    // Each total adds the price to the previous total, and the average is total /
                    // (i + 1). For prices 10 and 13 the totals are 10 and 23, and the int cast
                    // truncates the second average from 11.5 to 11.
                    for (int i = 0; i < beans.size(); i++) {
                        MinuteHourBean bean = beans.get(i);
                        if (i != 0) {
                            bean.total = bean.getPrice() + beans.get(i - 1).total;
                            bean.average = (int) (bean.total / (i + 1));
                            // For code HGNI the average comes from MinuteHourLineUtils.round with
                            // 2 instead of the int cast. In both branches the assignment just
                            // above is replaced.
                            if (!TextUtils.isEmpty(code) && TextUtils.equals("HGNI", code)) {
                                bean.average =MinuteHourLineUtils.round(bean.total / (i + 1), 2);
                            } else {
                                bean.average = (int) (bean.total / (i + 1));
                            }
                        } else {
                            bean.total = bean.getPrice();
                            bean.average = (int) (bean.total / (i + 1));
                            if (!TextUtils.isEmpty(code) && TextUtils.equals("HGNI", code)) {
                                bean.average = MinuteHourLineUtils.round(bean.total / (i + 1), 2);
                            } else {
                                bean.average = (int) (bean.total / (i + 1));
                            }
                        }
                    }
                    mView.showMinuteHour();
                }
            }
        }, mView, code);
    }

    @Override
    public void appendMinuteHourByDate(final List<MinuteHourBean> beans, final List<String> times, final String closePrice, String code, String date) {
        mModel.requestMinuteHourByDate(new HttpResultCallback<MinuteHour>(MinuteHour.class) {
            @Override
            public void getData(MinuteHour data) {
                handleHour(data);
            }

            // A failed incremental request is ignored, leaving the lists and the view as they
            // were.
            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {
            }

            public void handleHour(MinuteHour hour) {
                if (hour != null && hour.getData() != null &&  hour.getData().getData() != null && hour.getData().getData().getDateList() != null && hour.getData().getData().getDateList().size() != 0) {
                    // Without an earlier load there is nothing to splice onto, so the reply is
                    // dropped.
                    if (beans.size() == 0 || times.size() == 0) {
                        return;
                    }
                    // Replace the time slots after the last loaded point with the incremental ones
                    int start, end;
                    List<String> mm = new ArrayList<>();
                    // start is the slot of the last loaded point and end the slot of the last
                    // incoming date. Slots after start up to and including end are removed, then
                    // the incoming dates go in right after the last loaded point. If end is -1,
                    // nothing is removed.
                    start = times.indexOf(beans.get(beans.size() - 1).getTime());
                    // Example: times run 09:00 to 09:03, the last bean is at 09:01 and the
                    // incoming dates are 09:02 and 09:03. That gives start 1 and end 3, so 09:02
                    // and 09:03 are removed and the incoming dates go back in after 09:01.
                    end = times.indexOf(hour.getData().getData().getDateList().get(hour.getData().getData().getDateList().size() - 1));
                    for (int i = start + 1; i <= end; i++) {
                        mm.add(times.get(i));
                    }
                    // removeAll drops every entry equal to a collected string, not only those at
                    // the collected positions.
                    times.removeAll(mm);
                    // The insert index is looked up again after removeAll instead of reusing
                    // start.
                    times.addAll(times.indexOf(beans.get(beans.size() - 1).getTime()) + 1, hour.getData().getData().getDateList());
                    // dataList entry i pairs with dateList entry i, so dataList must be no longer
                    // than dateList.
                    for (int i = 0; i < hour.getData().getData().getDataList().size(); i++) {
                        // When the first incremental entry's date equals the last loaded bean's
                        // time, it overwrites that bean's price and percent; otherwise it adds a
                        // bean like the other entries.
                        if (i == 0 && hour.getData().getData().getDateList().get(0).equals(beans.get(beans.size() - 1).time)) {
                            beans.get(beans.size() - 1).price = hour.getData().getData().getDataList().get(i);
                            beans.get(beans.size() - 1).percent = (hour.getData().getData().getDataList().get(i) - NumberUtils.getDouble(closePrice)) / NumberUtils.getDouble(closePrice);
                        } else {
                            MinuteHourBean bean = new MinuteHourBean();
                            bean.time = hour.getData().getData().getDateList().get(i);
                            bean.price = hour.getData().getData().getDataList().get(i);
                            bean.percent = (bean.getPrice() - NumberUtils.getDouble(closePrice)) / NumberUtils.getDouble(closePrice);
                            beans.add(bean);
                        }
                    }
                    // Totals and averages are recomputed from the first bean, since an overwritten
                    // last price changes its total and every later point builds on the one before
                    // it.
                    for (int i = 0; i < beans.size(); i++) {
                        MinuteHourBean bean = beans.get(i);
                        if (i != 0) {
                            bean.total = bean.getPrice() + beans.get(i - 1).total;
                            bean.average = (int) (bean.total / (i + 1));
                            // As in loadMinuteHourByGoods, only code HGNI uses
                            // MinuteHourLineUtils.round for the average.
                            if (!TextUtils.isEmpty(code) && TextUtils.equals("HGNI", code)) {
                                bean.average =MinuteHourLineUtils.round(bean.total / (i + 1), 2);
                            } else {
                                bean.average = (int) (bean.total / (i + 1));
                            }
                        } else {
                            bean.total = bean.getPrice();
                            bean.average = (int) (bean.total / (i + 1));
                            if (!TextUtils.isEmpty(code) && TextUtils.equals("HGNI", code)) {
                                bean.average = MinuteHourLineUtils.round(bean.total / (i + 1), 2);
                            } else {
                                bean.average = (int) (bean.total / (i + 1));
                            }
                        }
                    }
                    mView.showMinuteHour();
                }
            }
        }, mView, code, date);
    }

    @Override
    public void loadMinuteHour(final List<MinuteHourBean> beans, final List<String> times, final String closePrice) {
        mModel.requestMinuteHour(new HttpResultCallback<MinuteHour>(MinuteHour.class) {
            @Override
            public void getData(MinuteHour data) {
                handleHour(data);
            }

            @Override
            public void showExtraOp(String msg) {
                // Unlike the goods-based load, a server message is shown as a toast rather than
                // the error view.
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {
                mView.showError();
            }

            public void handleHour(MinuteHour hour){
                beans.clear();
                times.clear();
                if (hour != null && hour.getData() != null &&  hour.getData().getData() != null && hour.getData().getData().getDateList() != null){
                    for (int i = 0; i < hour.getData().getData().getDateList().size(); i++) {
                        times.add(hour.getData().getData().getDateList().get(i));
                    }
                    for (int i = 0; i < hour.getData().getData().getDataList().size(); i++) {
                        MinuteHourBean bean = new MinuteHourBean();
                        bean.time = times.get(i);
                        bean.price = hour.getData().getData().getDataList().get(i);
                        bean.percent = (bean.getPrice() - NumberUtils.getDouble(closePrice)) / NumberUtils.getDouble(closePrice);
                        beans.add(bean);
                    }
                    // No code is passed here, so every average goes through the int cast only.
                    for (int i = 0; i < beans.size(); i++) {
                        MinuteHourBean bean = beans.get(i);
                        if (i != 0) {
                            bean.total = bean.getPrice() + beans.get(i - 1).total;
                            bean.average = (int) (bean.total / (i + 1));
                        } else {
                            bean.total = bean.getPrice();
                            bean.average = (int) (bean.total / (i + 1));
                        }
                    }
                    mView.showMinuteHour();
                }
            }
        }, mView);
    }

    @Override
    public void cancel() {
        // Requests are cancelled with the view object as tag, the same object passed as fragment
        // to each model call.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
