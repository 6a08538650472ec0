/*
 * Hosts one market list: initView builds an AllMarketViewModel for the type in the fragment
 * arguments, adds its view to the frame and turns its refresh events into closing the loading page
 * or showing the network error page. startRefresh starts a runnable on the fragment's handler that
 * refreshes the model and reposts itself every second, and stopRefresh removes it. onReload forces
 * a single refresh from the error page. initView must run before either refresh path, because
 * marketPage is null until then.
 */
package com.ralvato.calftrader.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.ViewEventListener;
import com.ralvato.calftrader.viewmodel.AllMarketViewModel;

/**
 * 全部行情页面
 */
public class ZxAllMarketFragment extends BaseFragment {

    @BindView(R.id.frame_lv) FrameLayout frameLayout;
    private AllMarketViewModel marketPage;

    private Handler handler = new Handler();

    /**
     * Starts true and is only ever set to true, so stopRefresh stops the loop by removing the
     * callback rather than by clearing this flag.
     */
    private boolean refreshEnabled = true;

    // Refreshes the market data once per second while enabled
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (refreshEnabled) {
                marketPage.refresh(true);
                // Removing before reposting keeps at most one pending copy, so a startRefresh
                // during the loop cannot stack a second timer.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void stopRefresh() {
        Log.d("ZxAllMarketFragment", "removeRunnable: ");
        handler.removeCallbacks(refreshRunnable);
    }

    public void startRefresh() {
        Log.d("ZxAllMarketFragment", "postRunnable: ");
        refreshEnabled = true;
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_all_market_contain;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // 1001 is used only when there are no arguments at all; a bundle without KEY_ALL_MARKET
        // gives 0 instead.
        int type = 1001;
        if (bundle != null) {
            type = bundle.getInt("KEY_ALL_MARKET");
        }
        marketPage = new AllMarketViewModel(getActivity(), type);

        frameLayout.addView(marketPage.view);
        marketPage.setListener(new ViewEventListener() {
            @Override
            public void onEvent(BaseViewModel viewModel, String event, Object param) {
                if (event.equals("IS_REFRESH_DATA_ERRO")) {
                    showNetErrorLoadingPage();
                } else if (event.equals("IS_REFRESH_DATA_SUCCESS")) {
                    closeLoadingPage();
                }
            }

            @Override
            public void onViewEvent(BaseViewModel viewModel, View eventView, Object param) {

            }
        });
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        // Hides the error page first; the model's next success or error event then decides which
        // page shows.
        closeLoadingPage();
        marketPage.refresh(true);
    }
}
