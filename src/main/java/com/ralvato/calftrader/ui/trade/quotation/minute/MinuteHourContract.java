/*
 * Declares the model, view and presenter roles for the minute-hour price chart. The model posts
 * requests whose MinuteHour results come back through an HttpResultCallback. The presenter turns
 * those results into points and time slots in lists the caller passes in, then asks the view to
 * redraw.
 */
package com.ralvato.calftrader.ui.trade.quotation.minute;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.MinuteHour;
import com.ralvato.calftrader.ui.trade.bean.MinuteHourBean;

import java.util.List;

public interface MinuteHourContract {

    interface MinuteHourModel extends BaseModel {
        void requestMinuteHour(HttpResultCallback<MinuteHour> callback, BaseFragment fragment);

        void requestMinuteHourByGoods(HttpResultCallback<MinuteHour> callback, BaseFragment fragment, String goods);

        void requestMinuteHourByDate(HttpResultCallback<MinuteHour> callback, BaseFragment fragment, String goods, String date);
    }

    interface MinuteHourView2 extends BaseView {
        void showMinuteHour();

        void showLoading();

        void showError();
    }

    abstract class MinuteHourPresenter extends BasePresenter<MinuteHourFragment, MinuteHourModel> {
        /**
         * The two lists are filled in place and stay owned by the caller, which reads them once
         * the view is told to show the chart.
         */
        public abstract void loadMinuteHour(List<MinuteHourBean> beans, List<String> times, String closePrice);

        public abstract void loadMinuteHourByGoods(List<MinuteHourBean> beans, List<String> times, String closePrice, String code);

        public abstract void appendMinuteHourByDate(List<MinuteHourBean> beans, List<String> times, String closePrice, String code, String date);
    }
}
