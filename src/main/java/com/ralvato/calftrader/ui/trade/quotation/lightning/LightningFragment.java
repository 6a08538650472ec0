/*
 * Shows the lightning price chart for one goods code. Each time the page becomes visible, or the
 * refresh area is tapped, it asks LightningPresenterImpl to load recent prices; showPrices then
 * draws them against the previous close kept in preferences. updatePrice adds live prices passed
 * in from outside, and netError reveals the disconnected layout. Call setCode before the page is
 * shown, because every request and the close-price key use the code.
 */
package com.ralvato.calftrader.ui.trade.quotation.lightning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.ui.trade.ckchart.widget.AnimLightningView;
import com.ralvato.calftrader.ui.trade.quotation.common.PagerFragment;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.List;

/**
 * 闪电图
 * */
public class LightningFragment extends PagerFragment implements LightningContract.LightningView {
    @BindView(R.id.lightningview)
    AnimLightningView mLightningView;
    @BindView(R.id.rel_refresh)
    RelativeLayout mRelRefresh;
    @BindView(R.id.rl_internet_disconnection)
    RelativeLayout mInternetDisconnectedLy;
    @BindView(R.id.loading_progress)
    ProgressBar mLoadingProgress;
    @BindView(R.id.net_error_iv)
    ImageView mNetErrorIv;
    @BindView(R.id.tv_net_error)
    TextView mTvNetError;
    @BindView(R.id.text_refresh)
    TextView mTextRefresh;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    /**
     * Built with this fragment as its view, so the presenter and its model exist before the first
     * onVisible call.
     */
    private LightningPresenterImpl presenter = new LightningPresenterImpl(this);
    /**
     * Starts as an empty string rather than null, so a load before setCode still passes a non-null
     * goods type and the preference key becomes just "close".
     */
    private String code = "";
    /**
     * Kept only so the refresh tap can tell whether a chart has already been drawn.
     */
    private List<Float> prices;

    public void setCode(String code) {
        this.code = code;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_lightning;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Sends a new request on every visibility change to visible; no earlier result is reused.
        presenter.loadMinuteHour(code);
    }

    @Override
    protected void initView() {
        ((TextView) rootView.findViewById(R.id.tv_net_error)).setText("");
        mRelRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInternetDisconnectedLy.setVisibility(View.GONE);
                // The spinner appears only when nothing has been drawn yet, so retrying over an
                // existing chart does not cover it.
                if (prices == null || prices.size() == 0) {
                    mLoadingProgress.setVisibility(View.VISIBLE);
                }
                presenter.loadMinuteHour(code);
            }
        });
    }

    /**
     * showClose 为 true 时显示关闭按钮；
     * 否则隐藏关闭按钮，并把最新价格插入闪电图。
     * */
    public void updatePrice(String price, boolean showClose) {
        // Live prices that arrive while the fragment is detached or hidden are dropped, not
        // queued.
        if (isDetached() || isHidden()) {
            return;
        }
        if (showClose) {
            if (mImgClose != null) {
                mImgClose.setVisibility(View.VISIBLE);
            }
        } else {
            if (mImgClose != null) {
                mImgClose.setVisibility(View.GONE);
            }
            if (mLightningView != null) {
                mLightningView.insertPrice(price);
            }
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void netError() {
        if (mInternetDisconnectedLy != null) {
            mInternetDisconnectedLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPrices(List<Float> prices) {
        mLoadingProgress.setVisibility(View.INVISIBLE);
        this.prices = prices;
        // The previous close is stored as a string under the key code + "close", with "0" when
        // absent; it is parsed to a double and used as the chart's reference price.
        String string = KLineSPUtils.getString(App.getAppContext(), code + "close", "0");
        mLightningView.setDataAndInvalidate(prices, code, NumberUtils.getDouble(string));
    }


    /**
     * Passes num to the chart as its Y-axis count. Below 13 the layout is treated as compact: the
     * error icon shrinks to 35dp square, both texts drop to size 10 and the refresh padding
     * tightens to 10dp by 4dp.
     */
    public void adjustLayout(int num) {
        mLightningView.setLightningViewYNum(num);
        if (num < 13) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtils.dip2px(App.getAppContext(), 35),
                    DeviceUtils.dip2px(App.getAppContext(), 35));
            mNetErrorIv.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams textViewPa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewPa.topMargin = 5;
            textViewPa.bottomMargin = 5;
            mTvNetError.setTextSize(10);
            mTvNetError.setLayoutParams(textViewPa);
            mTextRefresh.setPadding(DeviceUtils.dip2px(App.getAppContext(), 10), DeviceUtils.dip2px(App.getAppContext(), 4),
                    DeviceUtils.dip2px(App.getAppContext(), 10), DeviceUtils.dip2px(App.getAppContext(), 4));
            mTextRefresh.setTextSize(10);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment, so no late callback reaches views that are
        // about to be unbound.
        presenter.cancel();
    }


}
