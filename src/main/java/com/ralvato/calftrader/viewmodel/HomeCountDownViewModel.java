/*
 * Builds a home-screen section of countdown rows inside one LinearLayout from a list of activity
 * beans, reusing the child at each list position when its tag matches the row kind and replacing
 * it otherwise. bindData hands the list to renderActivities, and onLoadResult shows the section
 * only for a successful, non-empty load. Type 0 beans with a negative countdown become image
 * banner rows. Type 1 beans become market-data rows with published values, an influence label, a
 * countdown and a buy-up/buy-down split fetched per row. Timer callbacks remove rows and rewrite
 * visibleCount, which the next render compares with the new list size; containerLayout is set in
 * initView and is dereferenced by every render.
 */
package com.ralvato.calftrader.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.LoadError;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.home.bean.CountDownBean;
import com.ralvato.calftrader.ui.home.contract.Refreshable;
import com.ralvato.calftrader.ui.home.contract.Retryable;
import com.ralvato.calftrader.ui.home.model.TradeRatioModel;
import com.ralvato.calftrader.ui.trade.bean.PositionRatioBean;
import com.ralvato.calftrader.ui.trade.widget.FlickerProgressBar;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.model2.HomeCountDownModel;
import com.ralvato.calftrader.widget.RushBuyCountDownTimerView;

import java.util.List;

/**
 * Extends the raw BaseViewModel, so the list arrives as Object and is cast in bindData and
 * onLoadResult.
 */
public class HomeCountDownViewModel extends BaseViewModel {
    /**
     * Returned by getKey as this view model's key.
     */
    public static final String TAG6 = "HomeCountDownViewModel";
    private LinearLayout containerLayout;
    /**
     * Set to the container's child count after each entry is handled, and to the child count
     * after a timer callback removes a row. It is compared with the incoming list size
     * to decide whether to clear the whole container.
     */
    private int visibleCount = 0;    //   表示界面当前所有的定时器的子View数量
    /**
     * Screen width read once in the constructor; only the banner image size is derived from it.
     */
    private int deviceWidth;

    public HomeCountDownViewModel(Context context) {
        super(context);
        deviceWidth = AndroidUtil.getDeviceWidth(this.context);
    }

    @Override
    public BaseModel2 createModel(Context context, int viewType, Object data) {
        return createItem(context, viewType, data);
    }

    @Override
    public void bindData(Object container, Object data) {
        // The container argument carries the activity list and is cast unchecked; data is passed
        // on as loadTag, which setActivities does not use.
        setActivities((List<CountDownBean.DataBean.ActivityBean>) container, data);
    }

    @Override
    public void onLoadResult(boolean success, Object loadTag, LoadError error) {
        // loadTag must be null or a List of ActivityBean, otherwise the cast throws.
        updateVisibility(success, (List<CountDownBean.DataBean.ActivityBean>) loadTag, error);
    }


    /**
     * Always a fresh HomeCountDownModel; viewType and data are not consulted.
     */
    public HomeCountDownModel createItem(Context context, int viewType, Object data) {
        return new HomeCountDownModel(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_model_count_down;
    }

    @Override
    public String getKey() {
        return TAG6;
    }


    /**
     * A null list leaves the rows already on screen untouched.
     */
    public void setActivities(List<CountDownBean.DataBean.ActivityBean> bannerList, Object loadTag) {
        if (bannerList != null)
            renderActivities(bannerList);
    }


    @Override
    public void onEvent(BaseViewModel request, String tag, Object object) {

    }

    public void updateVisibility(boolean success, List<CountDownBean.DataBean.ActivityBean> loadTag, LoadError error) {
        // The base handling runs first; the section is then shown only when success is true and
        // the list has at least one entry, and hidden otherwise.
        super.onLoadResult(success, loadTag, error);
        if (success && loadTag != null && loadTag.size() > 0)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    @Override
    public void initView(View view) {
        containerLayout = (LinearLayout) view.findViewById(R.id.ll_CountDownContainer);
        // Hidden until the first successful non-empty load.
        view.setVisibility(View.GONE);
    }

    /**
     * Rows are matched to list entries by position. Example: three rows on screen and a two-entry
     * list clears the container, resets visibleCount to 0 and recurses; in the recursive call 0 is
     * not greater than 2, so the list is rendered once into the empty container.
     */
    private void renderActivities(List<CountDownBean.DataBean.ActivityBean> activities) {
        // When the screen holds more rows than the new list, the container is cleared and then
        // rebuilt from the new list.
        if (visibleCount > activities.size()) {
            containerLayout.removeAllViews();
            visibleCount = 0;
            renderActivities(activities);
        } else {
            // An empty list clears every row and returns.
            if (activities.size() == 0) {
                if (containerLayout != null) {
                    containerLayout.removeAllViews();
                }
                return;
            } else {
                for (int index = 0; index < activities.size(); index++) {
                    final CountDownBean.DataBean.ActivityBean bean = activities.get(index);
                    // Only activity types 0 and 1 produce a row; other types add nothing, but
                    // visibleCount is still refreshed at the end of the iteration.
                    if (activities.get(index).getActivityType() == 0) {
                        // Banners are shown only while the countdown is negative; zero or positive
                        // values create no row.
                        if (bean.getCountDownTime() < 0) {
                                    /*活动*/
                            View countdl = containerLayout.getChildAt(index);
                            // No child at this position yet: a new banner row is inflated and
                            // appended, with the list index as its id.
                            if (countdl == null) {
                                countdl = View.inflate(context, R.layout.home_item5, null);
                                countdl.setId(index);
                                countdl.setTag("activityView");
                                containerLayout.addView(countdl);
                            } else {
                                // A child of another kind sits at this position, so it is swapped
                                // for a banner row inserted at the same index.
                                if (!"activityView".equals(countdl.getTag())) {
                                    containerLayout.removeView(countdl);
                                    countdl = View.inflate(context, R.layout.home_item5, null);
                                    countdl.setId(index);
                                    countdl.setTag("activityView");
                                    containerLayout.addView(countdl, index);
                                }
                            }
                            final View row = countdl;
                            final RushBuyCountDownTimerView timer = (RushBuyCountDownTimerView) countdl.findViewById(R.id.tv_timer5);
                            final ImageView imgView = (ImageView) countdl.findViewById(R.id.iv_timer5Img);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgView.getLayoutParams();
                            // The image spans the screen minus 24dp, matching the 12dp side
                            // margins, and its height is 0.27 of that width; with a 1080px screen
                            // and 24dp = 72px, width is 1008 and height (int)272.16 = 272.
                            lp.width = deviceWidth  - AndroidUtil.dip2px(context,24);
                            lp.height = (int) ((deviceWidth - AndroidUtil.dip2px(context,24))*0.27);
                            lp.setMargins(AndroidUtil.dip2px(context,12),AndroidUtil.dip2px(context,8),AndroidUtil.dip2px(context,12),AndroidUtil.dip2px(context,12));
                            imgView.setLayoutParams(lp);
                            if ((bean.getImageUrl() != null) && (imgView != null))
                                ImageUtil.display(bean.getImageUrl(), imgView, R.mipmap.stragy_default);
                            // The countdown is read as HHMMSS digits packed in one int after
                            // dropping its sign; -123456 gives 12 h, 34 min, 56 s.
                            final int timerText = Math.abs(bean.getCountDownTime());
                            // More than 99 hours, for example 1000000 → 100, is shown as 99:59:59
                            // instead.
                            if (timerText / 10000 > 99) {
                                timer.setTime(99, 59, 59, new Refreshable() {
                                    @Override
                                    public void refresh() {
                                        // When a banner timer ends, its own row is removed.
                                        row.setVisibility(View.GONE);
                                        containerLayout.removeView(row);
                                        // Re-read from the container so the next render compares
                                        // the list against the rows that are still present.
                                        visibleCount = containerLayout.getChildCount();

                                    }
                                });
                            } else {
                                timer.setTime(timerText / 10000,
                                        timerText % 10000 / 100,
                                        timerText % 10000 % 100, new Refreshable() {
                                            @Override
                                            public void refresh() {
                                                row.setVisibility(View.GONE);
                                                containerLayout.removeView(row);
                                                visibleCount = containerLayout.getChildCount();

                                            }
                                        });
                            }
                            // Started for both the capped and the exact time.
                            timer.start();
                            // A tap on the banner opens UserLoadH5Activity with the bean title and
                            // its link address, to which the phone and customer id from
                            // AndroidUtil are appended as mobile and customerId query parameters.
                            imgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("activity_title", bean.getTitle());
                                    bundle.putString("webview_url", bean.getLinkAddress() + "?mobile=" + AndroidUtil.getPhone(context) + "&customerId=" + AndroidUtil.getCustomerId(context));
                                    startActivity(UserLoadH5Activity.class, bundle);
                                }
                            });
                        }
                    } else if (activities.get(index).getActivityType() == 1) {
                                /*行情数据*/
                        View countdl = containerLayout.getChildAt(index);
                        if (countdl == null) {
                            countdl = View.inflate(context, R.layout.home_item4, null);
                            countdl.setId(index);
                            countdl.setTag("marketView");
                            containerLayout.addView(countdl);
                        } else {
                            if (!"marketView".equals(countdl.getTag())) {
                                containerLayout.removeView(countdl);
                                countdl = View.inflate(context, R.layout.home_item4, null);
                                countdl.setId(index);
                                countdl.setTag("marketView");
                                containerLayout.addView(countdl, index);
                            }
                        }
                        final View row = countdl;
                        final TextView fabuTitle = (TextView) countdl.findViewById(R.id.tv_fabuTitle);
                        TextView title = (TextView) countdl.findViewById(R.id.tv_title);
                        TextView qzValue = (TextView) countdl.findViewById(R.id.tv_qz);
                        TextView ycValue = (TextView) countdl.findViewById(R.id.tv_ycz);
                        TextView yxValue = (TextView) countdl.findViewById(R.id.tv_yx);
                        TextView gbValue = (TextView) countdl.findViewById(R.id.tv_gbz);
                        final ImageView img = (ImageView) countdl.findViewById(R.id.iv_rightImg);
                        LinearLayout lines = (LinearLayout) countdl.findViewById(R.id.llQz1);
                        LinearLayout lines2 = (LinearLayout) countdl.findViewById(R.id.llQz2);
                        TextView hqjd = (TextView) countdl.findViewById(R.id.tvHqjd);
                        TextView buyUp = (TextView) countdl.findViewById(R.id.tv_buyup);
                        TextView buyDown = (TextView) countdl.findViewById(R.id.tv_buydown);
                        FlickerProgressBar progress = (FlickerProgressBar) countdl.findViewById(R.id.progress);
                        // A 50/50 split is shown first; loadPositionRatio overwrites it if the
                        // ratio request returns data.
                        if (buyUp != null) {
                            buyUp.setText("买涨50%");
                        }
                        if (buyDown != null) {
                            buyDown.setText("买跌50%");
                        }
                        progress.setMax(100);
                        progress.setProgress(50);
                        progress.startAnimation();
                        final RushBuyCountDownTimerView timer = (RushBuyCountDownTimerView) countdl.findViewById(R.id.tv_timer);
                        title.setText(bean.getTitle());
                        final LinearLayout linesRight = (LinearLayout) countdl.findViewById(R.id.lines_right);
                        // The right column's height is known only after layout, so the image is
                        // sized on the first global layout pass to that height with a 180:189
                        // width ratio, for example 378px high gives 360px wide; the listener then
                        // removes itself so it runs once.
                        linesRight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();
                                lp.height = linesRight.getHeight();
                                lp.width = 180 * lp.height / 189;
                                img.setLayoutParams(lp);
                                linesRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                        // A null or empty value counts as not yet published: this branch and the
                        // "待公布" fallbacks below.
                        if (TextUtils.isEmpty(bean.getProValue()) && TextUtils.isEmpty(bean.getExpectValue()) && TextUtils.isEmpty(bean.getPublishValue()) && bean.getInfluence() == 4) {
                            lines.setVisibility(View.GONE);
                            lines2.setVisibility(View.GONE);
                            hqjd.setVisibility(View.VISIBLE);
                            // String concatenation shows the text "null" when the explanation is
                            // null.
                            hqjd.setText("" + bean.getMarketExplain());
                        } else {
                            lines.setVisibility(View.VISIBLE);
                            lines2.setVisibility(View.VISIBLE);
                            hqjd.setVisibility(View.GONE);
                            // Each of the three values falls back to 待公布 with color_323232 when
                            // null or empty.
                            if (TextUtils.isEmpty(bean.getProValue())) {
                                qzValue.setText("待公布");
                                qzValue.setTextColor(context.getResources().getColor(R.color.color_323232));
                            } else {
                                qzValue.setText("" + bean.getProValue());
                            }
                            if (TextUtils.isEmpty(bean.getExpectValue())) {
                                ycValue.setText("待公布");
                                ycValue.setTextColor(context.getResources().getColor(R.color.color_323232));
                            } else {
                                ycValue.setText("" + bean.getExpectValue());
                            }
                            if (TextUtils.isEmpty(bean.getPublishValue())) {
                                gbValue.setText("待公布");
                                gbValue.setTextColor(context.getResources().getColor(R.color.color_323232));
                            } else {
                                gbValue.setText("" + bean.getPublishValue());
                            }
                            // Influence codes: 0 → 利多 in red, 1 → 利空 in green, 2 and 4 → 待公布, 3 →
                            // 影响较小 in yellow; any other code leaves the label as it was.
                            if (bean.getInfluence() == 4) {
                                yxValue.setText("待公布");
                                yxValue.setTextColor(context.getResources().getColor(R.color.color_323232));
                            } else if (bean.getInfluence() == 0) {
                                yxValue.setText("利多");
                                yxValue.setTextColor(context.getResources().getColor(R.color.color_FF3B30));
                            } else if (bean.getInfluence() == 1) {
                                yxValue.setText("利空");
                                yxValue.setTextColor(context.getResources().getColor(R.color.green));
                            } else if (bean.getInfluence() == 2) {
                                yxValue.setText("待公布");
                                yxValue.setTextColor(context.getResources().getColor(R.color.color_323232));
                            } else if (bean.getInfluence() == 3) {
                                yxValue.setText("影响较小");
                                yxValue.setTextColor(context.getResources().getColor(R.color.color_FFCA02));
                            }
                        }
                        // A tap on the whole row opens the same H5 page as the banner, built from
                        // this bean's title and link address.
                        countdl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("activity_title", bean.getTitle());
                                bundle.putString("webview_url", bean.getLinkAddress() + "?mobile=" + AndroidUtil.getPhone(context) + "&customerId=" + AndroidUtil.getCustomerId(context));
                                startActivity(UserLoadH5Activity.class, bundle);
                            }
                        });
                        ImageUtil.display(bean.getImageUrl(), img, R.mipmap.empty_zfx);
                        // The sign of the countdown chooses the state: positive means the data is
                        // already out, zero or negative shows the waiting title.
                        final int timeText = bean.getCountDownTime();
                        final int timerText = Math.abs(timeText);
                        if (timeText > 0) {
                            fabuTitle.setText("数据已发布");
                        } else {
                            fabuTitle.setText("距离数据公布还有");
                        }
                        // Negative time counts down to publication; zero and positive values go to
                        // the elapsed-time branch below.
                        if (timeText < 0) { //正常展示时间
                            if (timerText / 10000 > 99) { //时间超过了两位
                                // Capped at 99:59:59 as for banners; when it ends, the title
                                // switches and the timer is restarted through setZTime from
                                // 0:00:00 with a Retryable that removes the row and refreshes
                                // visibleCount.
                                timer.setTime(99, 59, 59, new Refreshable() {
                                    @Override
                                    public void refresh() {
                                        fabuTitle.setText("数据已发布");
                                        timer.setZTime(0, 0, 0, new Retryable() {
                                            @Override
                                            public void retry() {
                                                row.setVisibility(View.GONE);
                                                containerLayout.removeView(row);
                                                visibleCount = containerLayout.getChildCount();
                                            }
                                        });
                                        timer.start();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        }, 1500);

                                    }
                                });
                            } else { // 时间为两位
                                timer.setTime(timerText / 10000,
                                        timerText % 10000 / 100,
                                        timerText % 10000 % 100, new Refreshable() {
                                            @Override
                                            public void refresh() {
                                                // At the end of an exact countdown the timer
                                                // restarts through setZTime from 0:00:00; its
                                                // Retryable removes the row, and 1.5 s later the
                                                // whole view model is asked to refresh(true).
                                                timer.setZTime(0, 0, 0, new Retryable() {
                                                    @Override
                                                    public void retry() {
                                                        row.setVisibility(View.GONE);
                                                        containerLayout.removeView(row);
                                                        visibleCount = containerLayout.getChildCount();
                                                    }
                                                });
                                                timer.start();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        HomeCountDownViewModel.this.refresh(true);
                                                    }
                                                }, 1500);
                                                fabuTitle.setText("数据已发布");

                                            }
                                        });
                            }
                            timer.start();
                            // The product name may hold several comma-separated names; only the
                            // first is used as the trade id for the ratio request.
                            final String name = bean.getProductName();
                            String[] splitName = name.split(",");
                            if (splitName[0] != null) {
                                loadPositionRatio(splitName[0], countdl);
                            }
                        } else {
                            //数据已发布且不超过30分钟
                            if ((timerText / 10000 == 0) && (timerText % 10000 / 100 <= 30)) {
                                timer.setZTime(timerText / 10000,
                                        timerText % 10000 / 100,
                                        timerText % 10000 % 100, new Retryable() {
                                            @Override
                                            public void retry() {
                                                // This callback only hides the row; it stays in the
                                                // container, so visibleCount still counts it.
                                                row.setVisibility(View.GONE);
                                            }
                                        });
                                timer.start();
                                final String name = bean.getProductName();
                                String[] splitName = name.split(",");
                                if (splitName[0] != null) {
                                    loadPositionRatio(splitName[0], countdl);
                                }
                            }

                        }

                    }
                    // Updated after every entry, including skipped ones, so it always equals the
                    // current child count.
                    visibleCount = containerLayout.getChildCount();
                }
            }
        }
    }

    /**
     * Requests the long/short ratio for one trade id and writes it into the given row; the context
     * is cast to Activity, so this view model needs an Activity context.
     */
    private void loadPositionRatio(String tradeId, final View countdl) {
        TradeRatioModel model = new TradeRatioModel();
        model.requestPositionRatio(new HttpResultCallback<PositionRatioBean>(PositionRatioBean.class) {
            @Override
            public void getData(PositionRatioBean data) {
                PositionRatioBean bean = (PositionRatioBean) data;
                bindRatio(bean);
            }

            @Override
            public void netConnectError() {
            }

            public void bindRatio(PositionRatioBean bean) {
                // Any missing level in the nested response leaves the 50/50 defaults in place;
                // network errors and extra messages are ignored as well.
                if (bean != null && bean.getData() != null && bean.getData().getData() != null
                        && bean.getData().getData().getData() != null) {
                    PositionRatioBean.DataBeanXX.DataBeanX.DataBean data = bean.getData().getData().getData();
                    TextView buyUp = (TextView) countdl.findViewById(R.id.tv_buyup);
                    TextView buyDown = (TextView) countdl.findViewById(R.id.tv_buydown);
                    FlickerProgressBar progress = (FlickerProgressBar) countdl.findViewById(R.id.progress);
                    if (buyUp != null) {
                        buyUp.setText("买涨" + data.getRiseRatio() + "%");
                    }
                    if (buyDown != null) {
                        buyDown.setText("买跌" + data.getFallRatio() + "%");
                    }

                    progress.setMax(100);
                    // The rise ratio is used directly as progress out of 100.
                    progress.setProgress(data.getRiseRatio());
                    progress.startAnimation();
                }
            }

            @Override
            public void showExtraOp(String msg) {
            }
        }, ((Activity) context), tradeId);
    }

    /**
     * True for both VISIBLE and INVISIBLE; only GONE counts as hidden.
     */
    public boolean isVisible() {
        return view.getVisibility() != View.GONE;
    }
}
