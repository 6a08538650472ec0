/*
 * Cycles through the entries of a bound bulletin list in a view switcher, showing one entry every
 * 3.2 seconds. bindBulletin shows or hides the root view and starts a loop. In that loop the
 * lazily created Handler posts itself a WHAT_SCROLL message after each step. pauseScroll ends the
 * loop by removing the queued message. The handler, bindBulletin and the pause path share
 * bulletin, bulletinIndex and scrolling, and the handler reads viewSwitcher, which initView sets.
 * Any exception in a step is logged, the index is reset to 0 and the loop is rescheduled, so a
 * failing step does not end it.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.model2.BulletinModel;
import com.ralvato.calftrader.ui.trade.bean.BulletinBean;
import com.ralvato.calftrader.widget.HomeTradeAutoViewSwitcher;

/**
 * 公告 滚动显示
 */

public class BulletinViewModel extends BaseViewModel {
    private static final String LOG_TAG = "XNKBViewModel";
    private BulletinBean bulletin;
    private static final int WHAT_SCROLL = 0;
    private static final int SCROLL_DELAY_MS = 3200;
    private Handler scrollHandler;
    /**
     * Position of the entry the next step shows; it wraps to 0 after the last entry, and start,
     * stop and the error path all reset it to 0.
     */
    private volatile int bulletinIndex;
    /**
     * Guards startScrollAds so repeated binds do not restart the loop; only stopScrollAds clears
     * it.
     */
    private boolean scrolling = false;
    private boolean paused = false;
    private HomeTradeAutoViewSwitcher viewSwitcher;

    public BulletinViewModel(Context context) {
        super(context);
    }

    @Override
    public BaseModel2 createModel(Context context, int viewType, Object bean) {
        return createBulletinView(context, viewType, bean);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.home_trade_earn_history_tips;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void bindData(Object o, Object bean) {
        bindBulletin((BulletinBean) o, bean);
    }

    public BulletinModel createBulletinView(Context context, int viewType, Object bean) {
        return new BulletinModel(context);
    }

    /**
     * Non-null data replaces the current bulletin and starts the loop only if it is not already
     * running, so a running loop keeps its index and reads the new list on its next step. Null
     * hides the view but leaves the loop running.
     */
    public void bindBulletin(BulletinBean data, Object o) {
        Log.d(LOG_TAG, "data-->" + data);
        if (data != null) {
            view.setVisibility(View.VISIBLE);
            bulletin = data;
            startScrollAds();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        viewSwitcher = (HomeTradeAutoViewSwitcher) view.findViewById(R.id.view_switcher);
        // Kept invisible until the first step fills a child and makes it visible, so an empty
        // switcher is not shown.
        viewSwitcher.setVisibility(View.INVISIBLE);
    }


    /**
     * Restarts through the inherited refresh rather than by calling startScrollAds directly.
     */
    public void resumeScroll() {
        refresh(true);
    }

    public void pauseScroll() {
        Log.d(LOG_TAG, "onPause:");
        stopScrollAds();
    }

    /**
     * The first step is sent with no delay, so entry 0 appears at once instead of after 3.2 s.
     */
    private void startScrollAds() {
        if (!scrolling) {
            scrolling = true;
            Log.d(LOG_TAG, "startScrollAds:");
            if (getScrollHandler() != null) {
                Log.d(LOG_TAG, "startScrollAds: mHandler");
                scrollHandler.removeMessages(WHAT_SCROLL);
                bulletinIndex = 0;
                scrollHandler.sendEmptyMessage(WHAT_SCROLL);
            }
        }
    }

    private void stopScrollAds() {
        Log.d(LOG_TAG, "stopScrollAds: ");
        // Clearing the flag lets a later bind start the loop again.
        scrolling = false;
        if (getScrollHandler() != null) {
            scrollHandler.removeMessages(WHAT_SCROLL);
            bulletinIndex = 0;
        }
    }

    private Handler getScrollHandler() {
        if (scrollHandler == null) {
            scrollHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == WHAT_SCROLL) {
                            // An empty list skips the display but still reschedules, so the loop
                            // keeps checking every 3.2 s until stopped or until entries arrive.
                            if (bulletin != null && bulletin.getData().getList().size() > 0) {
                                viewSwitcher.next();
                                BulletinBean.DataBean.ListBean ad = bulletin.getData().getList().get(bulletinIndex);
                                String content2 = ad.getContent2();
                                String content1 = ad.getContent1();

                                // The child about to become visible is filled before showNext
                                // switches to it; updateAd takes content2 before content1.
                                View nextView = viewSwitcher.getNextView();
                                viewSwitcher.setVisibility(View.VISIBLE);
                                updateAd(nextView, content2, content1);
                                viewSwitcher.showNext();
                                // Wraps after the last entry: with 3 entries the index runs 0, 1,
                                // 2, 0.
                                if (bulletinIndex >= bulletin.getData().getList().size() - 1) {
                                    bulletinIndex = 0;
                                } else {
                                    bulletinIndex++;
                                }
                            }
                            scrollHandler.sendEmptyMessageDelayed(WHAT_SCROLL, SCROLL_DELAY_MS);
                        }
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "handleMessage: ", e);
                        bulletinIndex = 0;
                        scrollHandler.removeMessages(WHAT_SCROLL);
                        scrollHandler.sendEmptyMessageDelayed(WHAT_SCROLL, SCROLL_DELAY_MS);
                    }
                }
            };
        }
        return scrollHandler;
    }

    /**
     * Both texts are parsed as HTML; each TextView is shown only when its own content is present.
     */
    private void updateAd(View nextView, String content2, String content1) {
        if (nextView.getContext() != null) {
            TextView tv_content = (TextView) nextView.findViewById(R.id.tv_content);
            TextView tv_content_desc = (TextView) nextView.findViewById(R.id.tv_content_desc);
            if (!TextUtils.isEmpty(content1)) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(Html.fromHtml(content1));
            } else {
                tv_content.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(content2)) {
                tv_content_desc.setVisibility(View.VISIBLE);
                tv_content_desc.setText(Html.fromHtml(content2));
            } else {
                tv_content_desc.setVisibility(View.GONE);
            }
        }
    }
}
