/*
 * Shows the K-line chart for one symbol and chart type. Each post of refreshTask to the handler
 * triggers one presenter load, and a post happens when the fragment turns visible, when
 * onStratRefresh names this symbol, and when the retry view is tapped (which calls the presenter
 * directly). Results reach chartAdapter through showKLines, and failures show the disconnection
 * layout.
 */
package com.ralvato.calftrader.ui.trade.quotation.kline;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnKLineRefreshListener;
import com.ralvato.calftrader.ui.trade.bean.KLineEntity;
import com.ralvato.calftrader.ui.trade.ckchart.widget.KChartAdapter;
import com.ralvato.calftrader.ui.trade.ckchart.widget.KChartView;
import com.ralvato.calftrader.ui.trade.quotation.common.PagerFragment;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.List;

public class KLineFragment extends PagerFragment implements OnKLineRefreshListener, KLineContract.KLineView {

    @BindView(R.id.loading_progress)
    ProgressBar mLoadingProgress;
    @BindView(R.id.ly_professional_kline)
    KChartView mProfKChartView;
    @BindView(R.id.rl_internet_disconnection)
    RelativeLayout mInternetDisconnectedLy;
    @BindView(R.id.tv_net_error)
    TextView mNetError;
    @BindView(R.id.rel_refresh)
    View mRefresh;

    /**
     * Used until setSymbol changes it; chartType stays null until setChartType, and is sent to the
     * presenter as it stands.
     */
    private String symbol = "XAG1";
    private String chartType;
    private KChartAdapter chartAdapter;
    private KLinePresenterImpl presenter;
    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment; refreshTask
     * does not post itself again, so each post makes exactly one request.
     */
    private Handler handler = new Handler();
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            presenter.loadKLine(symbol, chartType);
        }
    };

    /**
     * The presenter exists from construction, before any lifecycle callback can trigger a load.
     */
    public KLineFragment() {
        presenter = new KLinePresenterImpl(this);
    }

    /**
     * 设置需要查询的品种
     *
     * @param symbol 品种
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        handler.post(refreshTask);
    }

    @Override
    protected void onInvisible() {
        // removeCallbacks drops only a post that has not run yet; a request already sent still
        // completes, and in-flight requests are cancelled only in onDestroyView.
        super.onInvisible();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public void showKLines(List<KLineEntity> entities) {
        mInternetDisconnectedLy.setVisibility(View.GONE);
        mLoadingProgress.setVisibility(View.GONE);
        chartAdapter.setData(entities);
    }

    @Override
    public void showNetError() {
        if(mInternetDisconnectedLy != null){
            mInternetDisconnectedLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_professional_kline;
    }

    @Override
    protected void initView() {
        mNetError.setText("网络无法连接,点击重新加载");
        chartAdapter = new KChartAdapter();
        mProfKChartView.setAdapter(chartAdapter);
        // Allows 100 dp of over-scroll, converted to pixels for this device.
        mProfKChartView.setOverScrollRange(DeviceUtils.dip2px(getContext(), 100));
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress bar and hides the error layout before reloading; showKLines
                // or showNetError then settles which one stays.
                mLoadingProgress.setVisibility(View.VISIBLE);
                mInternetDisconnectedLy.setVisibility(View.GONE);
                presenter.loadKLine(symbol, chartType);
            }
        });
    }

    @Override
    public void onStratRefresh(String symbol) {
        // Refresh events for other symbols are ignored, so several chart fragments can share the
        // same listener events.
        if (symbol.equals(this.symbol)) {
            handler.post(refreshTask);
        }
    }

    @Override
    public void onStopRefresh(String symbol) {
        if (symbol.equals(this.symbol)) {
            handler.removeCallbacks(refreshTask);
        }
    }
}
