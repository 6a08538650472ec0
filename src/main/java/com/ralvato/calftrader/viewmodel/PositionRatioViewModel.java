/*
 * Shows the share of buy-up against buy-down positions for a product code as two labels and an
 * animated bar. PositionRatioModel is built from the code param and the item view id. Bound beans
 * fill the labels and the bar, and createViewState copies the two ratios into a PositionRatioData.
 * refresh(code) swaps in a new code and reloads.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.model2.PositionRatioModel;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.ui.trade.bean.PositionRatioBean;
import com.ralvato.calftrader.ui.trade.widget.FlickerProgressBar;

public class PositionRatioViewModel extends BaseViewModel<PositionRatioModel, PositionRatioBean.DataBeanXX.DataBeanX.DataBean, Object, PositionRatioViewModel.PositionRatioData, String> {

    private static final String TAG = "PositionRationViewModel";
    private TextView buyUpView;
    private TextView buyDownView;
    private FlickerProgressBar progressBar;

    public PositionRatioViewModel(Context context, int itemViewId, String param) {
        super(context, itemViewId, param);
    }

    @Override
    public PositionRatioModel createModel(Context context, int itemViewId, String param) {
        return new PositionRatioModel(context, param, itemViewId);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.product_today_buy;
    }

    @Override
    public String getKey() {
        return TAG;
    }


    @Override
    public void bindData(PositionRatioBean.DataBeanXX.DataBeanX.DataBean dataBean, Object items) {
        // A null bean leaves the views as they were.
        if (dataBean != null) {
            buyUpView.setText("买涨" + dataBean.getRiseRatio() + "%");
            buyDownView.setText("买跌" + dataBean.getFallRatio() + "%");
            // A max of 100 lets the rise ratio read as a percent. Example: rise 62 fills 62 of 100
            // and the label reads 买涨62%.
            progressBar.setMax(100);
            progressBar.setProgress(dataBean.getRiseRatio());
            progressBar.startAnimation();
        }
    }

    @Override
    public void initView(View view) {
        progressBar = (FlickerProgressBar) view.findViewById(R.id.progress);
        buyUpView = (TextView) view.findViewById(R.id.tv_buy_up);
        buyDownView = (TextView) view.findViewById(R.id.tv_buy_down);
    }

    @Override
    public PositionRatioData createViewState(BaseViewModel model, PositionRatioBean.DataBeanXX.DataBeanX.DataBean dataBean) {
        PositionRatioData data = null;
        if (dataBean != null) {
            data = new PositionRatioData();
            data.riseRatio = dataBean.getRiseRatio();
            data.fallRatio = dataBean.getFallRatio();
        }
        Log.d(TAG, "outData:--> " + data);
        return data;
    }

    public void showView() {
        // view is the inherited root view.
        view.setVisibility(View.VISIBLE);
    }

    public void hideView() {
        view.setVisibility(View.GONE);
    }

    public void refresh(String code) {
        // setParam runs before refresh(true) so that the reload sees the new code.
        setParam(code);
        refresh(true);
    }

    public void stopFlicker() {
        // Stops the animation only while the bar is visible.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.stopAnimation();
        }
    }


    public static class PositionRatioData {
        /**
         * Defaults split 50/50, but createViewState overwrites both values from the bean.
         */
        public int riseRatio = 50;
        public int fallRatio = 50;

        @Override
        public String toString() {
            // Printed by the log call in createViewState.
            return "PositionRationData{" +
                    "riseRatio=" + riseRatio +
                    ", fallRatio=" + fallRatio +
                    '}';
        }
    }
}
