/*
 * Shows a candlestick chart for one goods code and keeps it current while the page is visible.
 * onVisible posts refreshTask, which asks KLinePresenter2 for data by goodsCode and period and
 * then reschedules itself every 60 seconds until onInvisible removes it. showData hides the error
 * and progress views and hands the entities to the KChartAdapter built in initView. Touch
 * selections reported through KLineChartController are turned into open, close, high, low, change
 * and change ratio and passed to selectionListener.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.tradercenter.bean.KLineBean;
import com.ralvato.calftrader.ui.tradercenter.bean.KLineEntity;
import com.ralvato.calftrader.ui.tradercenter.ckchart.utils.KLineChartController;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.KChartAdapter;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.KChartView;
import com.ralvato.calftrader.ui.tradercenter.contract.KLineContract;
import com.ralvato.calftrader.ui.tradercenter.contract.KLineContract2;
import com.ralvato.calftrader.ui.tradercenter.presenter.KLinePresenter2;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.List;

/**
 * 功能描述：K线图
 */
public class KLineFragment extends PagerFragment implements KLineContract.KLineView {

    private KChartView chartView;
    private KChartAdapter adapter;

    private Handler handler = new Handler();
    /**
     * Defaults to the silver code, so a fragment that never gets setGoodsCode loads through
     * loadXagKLine.
     */
    private String goodsCode = "XAG1";
    /**
     * Passed unchanged to the presenter; it stays null until setPeriod is called.
     */
    private String period;
    private KLineContract2.KLineSelectionListener selectionListener;

    private KLinePresenter2 presenter = new KLinePresenter2(this);

    private RelativeLayout disconnectionLayout;
    private ProgressBar loadingProgress;

    /**
     * Codes S, URP and KC go through loadKLine with the code, and XAG1 uses its own loader. Any
     * other code requests nothing, but the task still reschedules itself.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if ("S".equals(goodsCode) || "URP".equals(goodsCode) || "KC".equals(goodsCode)) {
                presenter.loadKLine(goodsCode, period);
            } else if ("XAG1".equals(goodsCode)) {
                presenter.loadXagKLine(period);
            }
            // Re-posting itself gives a one-minute polling loop that only the removeCallbacks in
            // onInvisible stops.
            handler.postDelayed(refreshTask, 60 * 1000);
        }
    };

    @Override
    protected void onVisible() {
        super.onVisible();
        handler.post(refreshTask);
    }

    public void setSelectionListener(KLineContract2.KLineSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    /**
     * Clears both the disconnection and loading indicators before replacing the adapter's data, so
     * a successful load after an error brings the chart back.
     */
    public void showData(List<KLineEntity> datas) {
        disconnectionLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        adapter.setData(datas);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        handler.removeCallbacks(refreshTask);
    }

    /**
     * 加载周期
     */
    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * 请求网络失败
     */
    public void showNetError() {
        disconnectionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void netError() {
    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_professional_kline;
    }

    @Override
    protected void initView() {
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progress);
        chartView = (KChartView) rootView.findViewById(R.id.ly_professional_kline);
        disconnectionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_internet_disconnection);
        TextView netErroText = (TextView) rootView.findViewById(R.id.tv_net_error);
        View reloadView = rootView.findViewById(R.id.rel_refresh);

        netErroText.setText("网络无法连接,点击重新加载");
        // Manual retry runs the same code dispatch as refreshTask, but only once and without
        // scheduling another refresh.
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("S".equals(goodsCode) || "URP".equals(goodsCode) || "KC".equals(goodsCode)) {
                    presenter.loadKLine(goodsCode, period);
                } else if ("XAG1".equals(goodsCode)) {
                    presenter.loadXagKLine(period);
                }
            }
        });//重新加载

        adapter = new KChartAdapter();
        chartView.setAdapter(adapter);
        // Lets the chart scroll 100 dp past its data, converted to pixels for the current device.
        chartView.setOverScrollRange(DeviceUtils.dip2px(getContext(), 100f));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLineChartController.getInstance().setOnKlineOnTouchListener(new KLineChartController.onKLineOnTouchListener() {
            @Override
            public void onNothingSelected() {
                selectionListener.onNothingSelected();
            }

            @Override
            public void onValueSelected(KLineBean bean) {
                // Absolute change and its ratio to the open: open 10.0 and close 10.5 give scale
                // 0.5 and upDown 0.05.
                float scale = bean.close - bean.open;
                float upDown = scale / bean.open;
                selectionListener.onValueSelected(bean.open, bean.close, bean.high, bean.low, scale, upDown);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter to cancel once the views from initView that its results would update
        // have been destroyed.
        presenter.cancel();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
