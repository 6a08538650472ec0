/*
 * Fetches a bulletin list with an encrypted POST and shows one entry at a time in a view switcher,
 * moving on every 3.2 seconds. onResume stops any running loop and starts a fetch; the response
 * replaces the list and restarts scrolling from the first entry unless onPause has set the paused
 * flag. Scrolling is one handler message that reschedules itself after each entry, so curPosition,
 * mGainerList and paused are shared between the callbacks and that loop. stopScollAds ends the
 * loop by removing the pending message.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.BulletinBean;
import com.ralvato.calftrader.widget.HomeTradeAutoViewSwitcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeTradeGainerHelper {

    private HomeTradeAutoViewSwitcher mOtherExchange;

    private static final int SCROLL_AD_CHANG = 0;
    /**
     * Delay between entries, in milliseconds.
     */
    private static final int DUATION = 3200;

    /**
     * Index of the entry the next message will show; start and stop both reset it to 0.
     */
    private volatile int curPosition;
    private ArrayList<BulletinBean.DataBean.ListBean> mGainerList = new ArrayList<>();
    /** Set by onPause, so a bulletin response that arrives afterwards does not restart scrolling. */
    private boolean paused;

    public HomeTradeGainerHelper(View view) {
        this.mOtherExchange = view.findViewById(R.id.view_switcher);
        // INVISIBLE keeps the switcher's space in the layout until the first entry makes it
        // VISIBLE.
        this.mOtherExchange.setVisibility(View.INVISIBLE);
    }

    public void onResume(Context context) {
        paused = false;
        stopScollAds();
        getGainers(context);
    }

    public void onPause() {
        paused = true;
        stopScollAds();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this helper, so
     * messages run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == SCROLL_AD_CHANG) {
                    // With an empty list nothing is shown, but the message is still sent again
                    // below, so the loop keeps polling until data arrives or it is stopped.
                    if (mGainerList != null && mGainerList.size() > 0) {
                        mOtherExchange.next();
                        BulletinBean.DataBean.ListBean item = mGainerList.get(curPosition);
                        // content2 fills the description text and content1 fills the main text.
                        String leftTitle = item.getContent2();
                        String rightTitle = item.getContent1();
                        View nextView = mOtherExchange.getNextView();
                        mOtherExchange.setVisibility(View.VISIBLE);
                        setLeftImgAndText(nextView, leftTitle, rightTitle);
                        mOtherExchange.showNext();
                        // With three entries the order is 0, 1, 2, then back to 0.
                        if (curPosition >= mGainerList.size() - 1) {
                            curPosition = 0;
                        } else {
                            curPosition++;
                        }
                    }
                    // Sending the message again keeps the loop alive; removing it in stopScollAds
                    // is the only thing that ends it.
                    mHandler.sendEmptyMessageDelayed(SCROLL_AD_CHANG, DUATION);
                }
            } catch (Exception e) {
                //发生各种错误 则重新拾取广告位置进行轮播
                //切记不可影响正常绘制UI
                curPosition = 0;
                // Restarts from the first item, because the list may have shrunk below
                // curPosition, after the usual delay, so an item that always fails is not
                // retried at once.
                mHandler.sendEmptyMessageDelayed(SCROLL_AD_CHANG, DUATION);
            }
        }
    };

    public void startScollAds() {
        if (mHandler != null) {
            // Removing any pending message first keeps a single loop running; two chains would
            // advance entries twice as often.
            mHandler.removeMessages(SCROLL_AD_CHANG);
            curPosition = 0;
            // Sent without delay, so the first entry appears at once.
            mHandler.sendEmptyMessage(SCROLL_AD_CHANG);
        }
    }

    public void stopScollAds() {
        if (mHandler != null) {
            mHandler.removeMessages(SCROLL_AD_CHANG);
            curPosition = 0;
        }
    }

    public void setLeftImgAndText(View inflate, String leftTitle, String rightTitle) {
        if (inflate.getContext() == null) {
            return;
        }
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        TextView tvContentDesc = inflate.findViewById(R.id.tv_content_desc);
        // TextUtils.isEmpty is true for null or empty text, which hides the view; otherwise the
        // text is shown as HTML markup.
        if (!TextUtils.isEmpty(rightTitle)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(Html.fromHtml(rightTitle));
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(leftTitle)) {
            tvContentDesc.setVisibility(View.VISIBLE);
            tvContentDesc.setText(Html.fromHtml(leftTitle));
        } else {
            tvContentDesc.setVisibility(View.GONE);
        }
    }

    public void getGainers(Context context) {
        Map<String, String> params = new HashMap<>();
        // The stored phone number is sent with the request.
        params.put("mobile", AndroidUtil.getPhone(App.appContext));

        HttpRequest httpRequest = new HttpRequest(new HttpResultCallback<BulletinBean>(BulletinBean.class) {
            @Override
            public void getData(BulletinBean bulletinBean) {
                // The whole list is replaced, then scrolling restarts from index 0 to match the
                // new contents, unless the page has been paused meanwhile.
                mGainerList.clear();
                mGainerList.addAll(bulletinBean.getData().getList());
                if (!paused) {
                    startScollAds();
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void showExtraOp(String errorData) {

            }
        });
        httpRequest.postEncrypted(ApiUrls2.MainApi.getNewGoodNewsList(), params);
    }
}
