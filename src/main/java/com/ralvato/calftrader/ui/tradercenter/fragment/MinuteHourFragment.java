/*
 * Draws the intraday minute chart for one goods code and polls the presenter every minute while
 * the page is visible. Each refresh reads the stored previous close for the code and hands it,
 * with the shared dataList and timeList, to that code's loader. refreshChart then pushes the lists
 * and close price to MinuteHourView. showCross, touchEnabled and goodsCode are read in initView,
 * so their setters must run before the view is built to affect the chart. A click on the retry
 * area repeats the load once, and a click on the chart area opens KLineMarketActivity for the
 * code.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.tradercenter.activity.KLineMarketActivity;
import com.ralvato.calftrader.ui.tradercenter.bean.MinuteHourBean;
import com.ralvato.calftrader.ui.tradercenter.ckchart.utils.MinuteHourParse;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.CrossView;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.MinuteHourView;
import com.ralvato.calftrader.ui.tradercenter.contract.MinuteHourContract;
import com.ralvato.calftrader.ui.tradercenter.presenter.MinuteHourPresenter;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;

public class MinuteHourFragment extends PagerFragment implements MinuteHourContract.MinuteHourLineView {

    private MinuteHourView chartView;
    private CrossView crossView;
    private RelativeLayout lightSpotLayout;
    private MinuteHourParse parser;
    private String goodsCode;

    private RelativeLayout disconnectionLayout;
    private ProgressBar loadingProgress;
    private ArrayList<MinuteHourBean> dataList = new ArrayList<>();
    private ArrayList<String> timeList = new ArrayList<>();

    private Handler handler = new Handler();

    private MinuteHourPresenter presenter = new MinuteHourPresenter(this);

    /**
     * Previous close as text, kept from the last refresh so refreshChart can draw against it.
     */
    private String closePrice;

    /**
     * Both flags default to true and take effect only in initView.
     */
    private boolean showCross = true;
    private boolean touchEnabled = true;

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The spinner is shown only when the parser already holds data.
            if (parser.getmDataList() != null && parser.getmDataList().size() > 0) {
                loadingProgress.setVisibility(View.VISIBLE);
            }
            // Reads a per-code preference: goodsCode KC looks up key KCclose, falling back to "0"
            // when none is stored.
            closePrice = KLineSPUtils.getString(getContext(), goodsCode + "close", "0");
            if ("S".equals(goodsCode) || "URP".equals(goodsCode) || "KC".equals(goodsCode)) {
                presenter.loadMinuteHour(dataList, timeList, closePrice, goodsCode);
            } else if ("XAG1".equals(goodsCode)) {
                presenter.loadXagMinuteHour(dataList, timeList, closePrice);
            }
            // Re-posting every 60 s keeps the loop alive until onInvisible removes it.
            handler.postDelayed(this, 60 * 1000);
        }
    };

    private void refreshChart() {
        // An empty dataList leaves the chart and both indicators untouched, so an empty load keeps
        // the last state on screen.
        if (dataList.size() > 0) {
            chartView.setDataAndInvalidate(dataList, goodsCode, timeList, NumberUtils.getDouble(closePrice));
            loadingProgress.setVisibility(View.GONE);
            disconnectionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        handler.post(refreshTask);
        // lightSpotLayout is assigned in initView, so the null check covers a visibility call made
        // before the views exist.
        if (lightSpotLayout != null) {
            lightSpotLayout.removeAllViews();
        }
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    /**
     * Only stores the flag; the chart reads it once, in initView.
     */
    public void dispatchVisibility(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        handler.removeCallbacks(refreshTask);
    }

    public void setShowCross(boolean showCross) {
        this.showCross = showCross;
    }

    public void reloadChart() {
        refreshChart();
    }

    /**
     * 请求网络失败
     */
    public void showNetError() {
        // When points are already drawn, a failed refresh keeps the chart instead of covering it
        // with the error layout.
        if (dataList.size() == 0) {
            disconnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_minute_line;
    }

    @Override
    protected void initView() {
        parser = new MinuteHourParse();//初始化 分时图数据格式化
        chartView = (MinuteHourView) rootView.findViewById(R.id.minute_hour_view);
        chartView.setTouchEnabled(touchEnabled);
        if (showCross) {
            crossView = (CrossView) rootView.findViewById(R.id.cross_view);
            // goodsCode is passed here only once, so a code set after initView does not reach the
            // cross view.
            chartView.setCrossView(crossView, goodsCode);
        }
        lightSpotLayout = (RelativeLayout) rootView.findViewById(R.id.light_spot_ly);
        disconnectionLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_internet_disconnection);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progress);

        TextView netErroText = (TextView) rootView.findViewById(R.id.tv_net_error);
        netErroText.setText("网络无法连接,点击重新加载");
        rootView.findViewById(R.id.rel_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  点击重新加载
                if (parser.getmDataList() != null && parser.getmDataList().size() > 0) {
                    loadingProgress.setVisibility(View.VISIBLE);
                }
                closePrice = KLineSPUtils.getString(getContext(), goodsCode + "close", "0");
                if ("S".equals(goodsCode) || "URP".equals(goodsCode) || "KC".equals(goodsCode)) {
                    presenter.loadMinuteHour(dataList, timeList, closePrice, goodsCode);
                } else if ("XAG1".equals(goodsCode)) {
                    presenter.loadXagMinuteHour(dataList, timeList, closePrice);
                }
            }
        });
        // Tapping the chart area opens the market screen and passes the code under the same
        // goodsType key that MarketFragment uses.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入行情
                Bundle bundle = new Bundle();
                bundle.putString("goodsType", goodsCode);
                startActivity(KLineMarketActivity.class, bundle);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void netError() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter once the views its callbacks would touch are destroyed.
        presenter.cancel();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
