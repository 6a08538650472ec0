/*
 * Shows the intraday minute chart for one goods code and keeps it refreshed on a timer while
 * visible. It also overlays short-lived trade-reminder markers that arrive over EventBus. The
 * fragment hands its own dataList and timeList to the presenter; showMinuteHour and showLoading
 * later redraw from those same lists, with the close price read from preferences. refreshTask is
 * first posted after 10 seconds and then reposts itself every 30 seconds until onInvisible,
 * onStopRefresh or a cancelRunnable event removes it. setCode, setCrossViewEnabled and
 * dispatchVisibility must be called before initView, which reads them once.
 */
package com.ralvato.calftrader.ui.trade.quotation.minute;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnKLineRefreshListener;
import com.ralvato.calftrader.ui.home.bean.MessageEvent;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.MinuteHourBean;
import com.ralvato.calftrader.ui.trade.bean.TreadRemindBean;
import com.ralvato.calftrader.ui.trade.ckchart.utils.KLineChartController;
import com.ralvato.calftrader.ui.trade.ckchart.utils.MinuteHourParse;
import com.ralvato.calftrader.ui.trade.ckchart.widget.CrossView;
import com.ralvato.calftrader.ui.trade.ckchart.widget.LightSpotMarkerView;
import com.ralvato.calftrader.ui.trade.ckchart.widget.MinuteHourView;
import com.ralvato.calftrader.ui.trade.ckchart.widget.PopupView;
import com.ralvato.calftrader.ui.trade.quotation.KLineMarketActivity;
import com.ralvato.calftrader.ui.trade.quotation.common.PagerFragment;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinuteHourFragment extends PagerFragment implements OnKLineRefreshListener, MinuteHourContract.MinuteHourView2 {
    /**
     * Thirty seconds between repeated refreshes; the first run after a start is delayed by a
     * separate 10000 ms.
     */
    private static final int REFRESH_INTERVAL = 30 * 1000;
    @BindView(R.id.minute_hour_view)
    MinuteHourView mMinuteHourView;
    @BindView(R.id.cross_view)
    CrossView mCrossView;
    @BindView(R.id.light_spot_ly)
    RelativeLayout mLightSpotLy;
    @BindView(R.id.rl_internet_disconnection)
    RelativeLayout mInternetDisconnectedLy;
    @BindView(R.id.rel_refresh)
    RelativeLayout mRelRefresh;
    @BindView(R.id.popup_view)
    PopupView mPopupView;
    @BindView(R.id.loading_progress)
    ProgressBar mLoadingProgress;
    /**
     * Compared with the empty string to choose between the goods-less and the per-goods request;
     * it is also the prefix of the close-price preference key.
     */
    private String code;
    /**
     * Read again from preferences before every request, and parsed with NumberUtils.getDouble only
     * when drawing.
     */
    private String closePrice;
    private boolean crossViewEnabled = true;
    /**
     * Read only in initView and setupListeners, so changing it after the view is built does not
     * enable touch or the tap-to-open listener.
     */
    private boolean touchEnabled = false;
    private MinuteHourParse parser;
    private ArrayList<MinuteHourBean> dataList = new ArrayList<>();
    private ArrayList<String> timeList = new ArrayList<>();
    /**
     * A no-argument Handler posts to the looper of the thread that builds the fragment, and
     * refreshTask runs there.
     */
    private Handler handler = new Handler();
    private MinuteHourPresenterImpl presenter = new MinuteHourPresenterImpl(this);


    public void setCode(String code) {
        this.code = code;
    }

    public void dispatchVisibility(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setCrossViewEnabled(boolean crossViewEnabled) {
        this.crossViewEnabled = crossViewEnabled;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Schedules the first refresh only if the fragment really is visible at this point.
        if (isVisible()) {
            handler.postDelayed(refreshTask, 10000);
        }
        if (mLightSpotLy != null) {
            // Clears any reminder marker left from before, because showRemind adds a new one only
            // when the container is empty.
            mLightSpotLy.removeAllViews();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        handler.removeCallbacks(refreshTask);
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            closePrice = KLineSPUtils.getString(getContext(), code + "close", "0");
            // A refresh is requested only after a first load has produced data; otherwise the task
            // just reschedules itself.
            if (dataList.size() > 0) {
                presenter.loadMinuteHourByGoods(dataList, timeList, closePrice, code);
            }
            // Reposts unconditionally, so the cycle continues until one of the removeCallbacks
            // calls stops it.
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    private void updateChart() {

        // Guards against a view that is already unbound, and against drawing before any data has
        // arrived.
        if (mMinuteHourView != null && dataList.size() > 0) {
            mMinuteHourView.setDataAndInvalidate(dataList, code, timeList, NumberUtils.getDouble(closePrice));
            mLoadingProgress.setVisibility(View.GONE);
            mInternetDisconnectedLy.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    /**
     * Network failures are shown through showError instead of here.
     */
    @Override
    public void netError() {
    }

    @Override
    public void showMinuteHour() {
        updateChart();
    }

    @Override
    public void showLoading() {
        // Draws whatever data is already held and hides the spinner and error layout; with no data
        // yet, the spinner stays.
        if (dataList.size() > 0) {
            mMinuteHourView.setDataAndInvalidate(dataList, code, timeList, NumberUtils.getDouble(closePrice));
            mLoadingProgress.setVisibility(View.GONE);
            mInternetDisconnectedLy.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // The disconnected layout appears only when nothing has been drawn, so a failed refresh
        // keeps the previous chart on screen.
        if (dataList.size() == 0 && mInternetDisconnectedLy != null) {
            mInternetDisconnectedLy.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEvent(MessageEvent event) {
        if ("tradeRemind".equals(event.type)) {
            // event.msg is parsed as JSON with Gson; a reminder is shown only if its type equals
            // this fragment's code and the fragment is not hidden.
            TreadRemindBean bean = new Gson().fromJson(event.msg, TreadRemindBean.class);
            if (bean != null && !isHidden()) {
                if ((code).equals(bean.getType())) {
                    showRemind(bean);
                }
            }
        } else if ("cancelRunnable".equals(event.type)) {
            // Stops this chart's timer when the event names an exchange other than the one this
            // code belongs to.
            if (!GoodsType.getExchange(code).equals(event.msg)) {
                handler.removeCallbacks(refreshTask);
            }
        }
    }

    public void showRemind(TreadRemindBean bean) {
        // Only one marker at a time: it needs a non-empty message, drawn data, and no marker
        // already in the container.
        if (!TextUtils.isEmpty(bean.getMessage()) && dataList != null && dataList.size() > 0 && mMinuteHourView != null && mLightSpotLy.getChildCount() == 0
                && rootView != null) {
            float lengthX = mMinuteHourView.getTrueWidth();
            float lengthY = mMinuteHourView.getExcludeTimeHeight();
            float avgX = mMinuteHourView.getxUnit();
            // A zero width or height means the chart has not been measured yet, so no position can
            // be computed.
            if (lengthX == 0 || lengthY == 0) {
                return;
            }
            // The halves split the chart into four quadrants, and the quadrant of the last point
            // picks the marker's scale type and offset. Example: width 600 and height 400 give
            // midlines 300 and 200; 250 points at 2px each put x at 500, and a price drawn at y
            // 100 gives type 1, so the marker is shifted left by its width minus half its height
            // and up by half its height. A point exactly on a midline matches no branch and keeps
            // its raw position.
            float minX = lengthX / 2;
            float minY = lengthY / 2;
            float pointX = avgX * dataList.size();
            float pointY = (float) mMinuteHourView.getY(dataList.get(dataList.size() - 1).getPrice());
            final LightSpotMarkerView marker = new LightSpotMarkerView(rootView.getContext(), bean.getMessage());
            if (pointX > minX && pointY < minY) {
                marker.setScaleType(1);
                pointX = pointX - marker.getMeasuredWidth() + (marker.getMeasuredHeight() >> 1);
                pointY = pointY - (marker.getMeasuredHeight() >> 1);
            } else if (pointX < minX && pointY < minY) {
                marker.setScaleType(2);
                pointX = pointX - (marker.getMeasuredHeight() >> 1);
                pointY = pointY - (marker.getMeasuredHeight() >> 1);
            } else if (pointX < minX && pointY > minY) {
                marker.setScaleType(3);
                pointX = pointX - (marker.getMeasuredHeight() >> 1);
                pointY = pointY - marker.getMeasuredHeight() + (marker.getMeasuredHeight() >> 1);
            } else if (pointX > minX && pointY > minY) {
                marker.setScaleType(4);
                pointX = pointX - marker.getMeasuredWidth() + (marker.getMeasuredHeight() >> 1);
                pointY = pointY - marker.getMeasuredHeight() + (marker.getMeasuredHeight() >> 1);
            }
            // Shifts right by the width of the left price labels, so the marker's x lines up with
            // the plotted point.
            pointX = pointX + mMinuteHourView.getmLeftPriceTextWidth();
            marker.setMessage(bean.getMessage(), bean.getDirection());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins((int) pointX, (int) pointY, 0, 0);
            mLightSpotLy.addView(marker, lp);
            // The marker is removed after 4000 ms; the null check covers a view that was destroyed
            // in the meantime.
            mLightSpotLy.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLightSpotLy != null) {
                        mLightSpotLy.removeView(marker);
                    }
                }
            }, 4000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests, then ends the EventBus registration made at the end of
        // initView.
        presenter.cancel();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_minute_line;
    }

    @Override
    protected void initView() {
        // Setup order: chart options first, then listeners, then the first fetch, and EventBus
        // registration last, so no reminder event is handled before the chart and its lists exist.
        parser = new MinuteHourParse();
        mMinuteHourView.setTouchEnabled(touchEnabled);
        if (crossViewEnabled) {
            // The cross view is attached only when enabled, and it gets the code along with it.
            mCrossView = (CrossView) rootView.findViewById(R.id.cross_view);
            mMinuteHourView.setCrossView(mCrossView, code);
        }
        mPopupView = (PopupView) rootView.findViewById(R.id.popup_view);
        mMinuteHourView.setPopupView(mPopupView);
        ((TextView) rootView.findViewById(R.id.tv_net_error)).setText("");
        setupListeners();
        fetchData();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    private void fetchData() {
        // Reads the current close before loading, so the first draw uses the latest stored value.
        closePrice = KLineSPUtils.getString(getContext(), code + "close", "0");
        if ("".equals(code)) {
            presenter.loadMinuteHour(dataList, timeList, closePrice);
        } else {
            presenter.loadMinuteHourByGoods(dataList, timeList, closePrice, code);
        }

    }

    private void setupListeners() {
        mRelRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the lightning chart, a retry here always shows the spinner; showLoading
                // or updateChart hides it once data exists.
                mLoadingProgress.setVisibility(View.VISIBLE);
                mInternetDisconnectedLy.setVisibility(View.GONE);
                closePrice = KLineSPUtils.getString(getContext(), code + "close", "0");
                if ("".equals(code)) {
                    presenter.loadMinuteHour(dataList, timeList, closePrice);
                } else {
                    presenter.loadMinuteHourByGoods(dataList, timeList, closePrice, code);
                }
            }
        });
        // Tapping the chart opens KLineMarketActivity for this goods code only when touch was
        // enabled, and isFastDoubleClick filters out rapid repeat taps.
        if (touchEnabled) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!DeviceUtils.isFastDoubleClick()){
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsType", code);
                        startActivity(KLineMarketActivity.class, bundle);
                    }
                }
            });
        }
        setupPointListener();
    }

    private void setupPointListener() {
        // Shows the popup while the shared controller reports a selected point, and hides it
        // otherwise.
        KLineChartController.getInstance().setOnPointClickListener(new KLineChartController.OnPointClickListener() {
            @Override
            public void onPointClick(boolean enable) {
                if (enable) {
                    mPopupView.setVisibility(View.VISIBLE);
                } else {
                    mPopupView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onStratRefresh(String code) {
        // Refresh requests for other codes are ignored. A matching one fetches at once and then
        // restarts the timer.
        if (code.equals(this.code)) {
            fetchData();
            handler.postDelayed(refreshTask, 10000);
        }
    }

    @Override
    public void onStopRefresh(String code) {
        if (code.equals(this.code)) {
            // Stops only the repeating refresh; a request already in flight is not cancelled.
            handler.removeCallbacks(refreshTask);
        }
    }
}
