/*
 * Shows a paged strip of market prices, three item cells per page, in a ViewPager with a dot
 * indicator, and marks each cell with colors, a brief flash and a coupon badge. Data arrives
 * through bindData and updatePriceList, which refill priceList, grow lastPrices to match, attach
 * the adapter and refresh the pages. The adapter's instantiateItem calls bindPageItems, which
 * reuses or rebuilds the row of cells and calls bindGoodsItem for each cell. Badge flags are
 * cleared and then set again by an asynchronous coupon-count request, started when page 0 or 1 is
 * selected or when COUPON_REFRESH_EVENT arrives. initView must run before any data is bound,
 * because it creates viewPager and pagerAdapter.
 */
package com.ralvato.calftrader.viewmodel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.model2.HomeMarketPriceModel;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.model.TradeRatioModel;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.ui.trade.bean.LXCouponsBean;
import com.ralvato.calftrader.ui.trade.quotation.KLineMarketActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.LogUtils;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener of every item cell it inflates; each cell's tag holds the product
 * remark that onClick forwards.
 */
public class HomeMarketView extends BaseViewModel implements View.OnClickListener {
    /**
     * Event name checked in onEvent; when it arrives, coupons are requested again for the page
     * currently shown.
     */
    public static final String COUPON_REFRESH_EVENT = "EVENT_REFRESH_COUPT";
    /**
     * Cells per pager page; it sets the page count, the index range of each page (page p holds
     * items 3p to 3p+2) and the cell width, deviceWidth / 3.
     */
    private static final int ITEMS_PER_PAGE = 3;
    /**
     * Last price seen for each list position, indexed like priceList; initPrices only appends to
     * it, and bindGoodsItem overwrites an entry when the price moves.
     */
    ArrayList<Double> lastPrices = null;
    /**
     * While true, the next bindGoodsItem call stores that item's high, low, open and close
     * strings; it is cleared after every bind, so only one item is written per arming.
     */
    private boolean firstLoad = true;
    private int deviceWidth;
    private ViewPager viewPager;
    /**
     * Index of the last page reported by onPageSelected, starting at 0; onEvent uses it to choose
     * coupon request 1002 or 1006.
     */
    private int currentPage;
    private IndicatorViewModel indicator;
    /**
     * Non-null records from the latest update, shared by the adapter and bindPageItems; it is
     * cleared and refilled in place, so the adapter always reads the current contents.
     */
    private ArrayList<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> priceList;
    /**
     * Makes sure the indicator gets a page count only once, on the first non-empty update; later
     * changes in list size do not update the indicator.
     */
    private boolean indicatorInitialized;
    /**
     * Coupon badge flags, one per product id; bindGoodsItem reads them only for cells whose state
     * is "1", so a flag change appears only when the cell is next bound.
     */
    private boolean agCouponShown;
    private boolean coCouponShown;
    private boolean cuCouponShown;
    private boolean zjwlagCouponShown;
    private boolean zjwlclCouponShown;
    private boolean zjwlniCouponShown;
    private boolean urpCouponShown;
    /**
     * Built once in initPager but set on viewPager only in updatePriceList, after priceList
     * exists.
     */
    private PagerAdapter pagerAdapter;
    private SparseArray<String> pendingTags = new SparseArray<>();

    public HomeMarketView(Context context) {
        super(context);
    }

    /**
     * Ignores pos and extra; each call builds a fresh HomeMarketPriceModel through
     * newHomeItemView.
     */
    @Override
    public BaseModel2 createModel(Context context, int pos, Object extra) {
        return newHomeItemView(context, pos, extra);
    }

    public HomeMarketPriceModel newHomeItemView(Context context, int pos, Object extra) {
        return new HomeMarketPriceModel(context);
    }

    @Override
    public int getLayoutId(int pos) {
        return R.layout.home_market_view;
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * Casts data to JNNewPriceListBean, so any other type throws ClassCastException before
     * anything is updated.
     */
    @Override
    public void bindData(Object data, Object extra) {
        updatePriceList((JNNewPriceListBean) data, extra);
    }


    /**
     * 更新价格集合
     */
    public void updatePriceList(final JNNewPriceListBean data, Object extra) {
        // If any level of the nested response is null, nothing changes and the pages already shown
        // stay as they were.
        if (data != null && data.getData() != null && data.getData().getData() != null) {
            List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> allPrices = data.getData().getData().getDataList();
            // The list object is reused so that the adapter, which reads the field, sees the new
            // contents.
            if (priceList != null) {
                priceList.clear();
            } else {
                priceList = new ArrayList<>();
            }
            // Null records are dropped, so positions in priceList (and therefore in lastPrices)
            // count only the non-null entries.
            for (int k = 0; k < allPrices.size(); k++) {
                if (allPrices.get(k) != null) {
                    priceList.add(allPrices.get(k));
                }
            }
            // Must run after priceList is filled: lastPrices is grown from it so every
            // position has an entry.
            initPrices();
            // The adapter is attached on the first successful update; before that the ViewPager
            // has none, so getCount is never called while priceList is still null.
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                adapter = pagerAdapter;
                viewPager.setAdapter(adapter);
            }
            if (priceList != null && priceList.size() > 0) {
                if (!indicatorInitialized) {
                    indicatorInitialized = true;
                    // Page count is size / 3 rounded up; for example 7 items give 7 % 3 = 1, so 7
                    // / 3 + 1 = 3 pages, while 6 items give exactly 2.
                    int pages = priceList.size() % ITEMS_PER_PAGE > 0 ? (priceList == null || priceList.size() == 0) ? 0 : priceList.size() / ITEMS_PER_PAGE + 1 : (priceList == null || priceList.size() == 0) ? 0 : priceList.size() / ITEMS_PER_PAGE;
                    if (indicator != null) {
                        indicator.setParam(pages, false);
                    }
                }
                // Runs only for a non-empty list, so an update with no records leaves the old
                // pages on screen; the adapter's override makes every live page rebuild.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initView(View view) {
        // Cached so each cell can be given a third of the screen width.
        deviceWidth = AndroidUtil.getDeviceWidth(context);
        viewPager = (ViewPager) view.findViewById(R.id.vp_market);
        LinearLayout llIndicator = (LinearLayout) view.findViewById(R.id.ll_indicator_view);
        // The indicator bar is 30dp wide and 2dp tall, centered in its container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                AndroidUtil.dip2px(context, 30), AndroidUtil.dip2px(context, 2.0f));
        params.gravity = Gravity.CENTER;
        indicator = new IndicatorViewModel(context, 3);
        llIndicator.addView(indicator.view, params);
        // Must come after viewPager is found, because initPager configures it.
        initPager();
    }

    private void initPager() {
        if (pagerAdapter == null) {
            // The adapter is created only once; later calls reuse the existing one and its closure
            // over priceList.
            pagerAdapter = new PagerAdapter() {
                // pages still to be recreated after a data change
                private int pendingNotify = 0;

                @Override
                public void notifyDataSetChanged() {
                    // Base PagerAdapter returns POSITION_UNCHANGED by default, which keeps stale
                    // pages; here the next getCount() position queries return POSITION_NONE so
                    // ViewPager destroys and re-instantiates them with the new data.
                    pendingNotify = getCount();
                    super.notifyDataSetChanged();
                }

                @Override
                public int getItemPosition(Object object) {
                    // The counter is reset on each notify rather than added to, so queries left
                    // unused because fewer pages were live than the count do not carry over to the
                    // next change.
                    if (pendingNotify > 0) {
                        pendingNotify--;
                        return POSITION_NONE;
                    }
                    return super.getItemPosition(object);
                }

                @Override
                public int getCount() {
                    // Same round-up as the indicator: 4 items give 4 % 3 = 1, so 1 + 1 = 2 pages.
                    // It reads priceList.size() before any null check, so it depends on the
                    // adapter being attached only after priceList is set.
                    int count = 0;
                    if (priceList.size() % ITEMS_PER_PAGE > 0) {
                        count = (priceList == null || priceList.size() == 0) ? 0 : priceList.size() / ITEMS_PER_PAGE + 1;
                    } else {
                        count = (priceList == null || priceList.size() == 0) ? 0 : priceList.size() / ITEMS_PER_PAGE;
                    }
                    return count;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Only the inner line_ggy layout is added to the pager and returned as the
                    // page key; isViewFromObject matches against that view.
                    View pageContainer = View.inflate(container.getContext(), R.layout.new_home_item2, null);
                    LinearLayout llcontain = (LinearLayout) pageContainer.findViewById(R.id.line_ggy);
                    bindPageItems(llcontain, position, priceList);
                    container.addView(llcontain);
                    return llcontain;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            };
        }
        // Keeps one page on each side of the current one alive, so a data change usually
        // re-instantiates two or three pages.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.selectDot(position);
                }
                currentPage = position;
                // Only pages 0 and 1 start a coupon request, with types 1002 and 1006; selecting
                // any later page leaves the flags unchanged.
                if (position == 0) {
                    refreshCouponsForPage(1002);
                } else if (position == 1) {
                    refreshCouponsForPage(1006);
                }
            }
        });

    }

    /**
     * Uses childs (full pages), yu (items on a last partial page) and items (index of the last
     * full page). With 7 items, childs = 2, yu = 1 and items = 1: pages 0 and 1 get three cells (k
     * = 0..2 and 3..5), and page 2 gets one cell (k = 6). If the existing row already has the
     * expected number of cells, they are rebound in place; otherwise the row is rebuilt.
     */
    private void bindPageItems(LinearLayout llcontain, int pos, ArrayList<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> priceList) {
        if (priceList == null || priceList.size() == 0) {
            return;
        }
        int childs = priceList.size() / ITEMS_PER_PAGE;
        int yu = priceList.size() % ITEMS_PER_PAGE;
        int items = childs - 1;
        // The first child is treated as the row of cells; when there is none, childCount stays 0
        // and the row is rebuilt.
        LinearLayout sub = (LinearLayout) llcontain.getChildAt(0);
        int childCount = 0;
        if (sub != null) {
            childCount = sub.getChildCount();
        }
        if (items >= pos) {
            // The reuse path indexes lastPrices directly at k, which relies on initPrices having
            // grown it to at least priceList.size().
            if (childCount == ITEMS_PER_PAGE) {
                for (int k = pos * ITEMS_PER_PAGE; k < ITEMS_PER_PAGE * (pos + 1); k++) {
                    View sc = sub.getChildAt(k - (pos * ITEMS_PER_PAGE));
                    bindGoodsItem(sc, priceList.get(k), lastPrices.get(k), k);
                }
            } else {
                // Rebuild: clears the page, inflates a row, removes the row's template children,
                // then adds exactly the cells this page needs.
                llcontain.removeAllViews();
                LinearLayout sub2 = (LinearLayout) View.inflate(context, R.layout.homegoods_item_thr,
                        null);
                sub2.removeAllViews();
                for (int k = pos * ITEMS_PER_PAGE; k < ITEMS_PER_PAGE * (pos + 1); k++) {
                    View item = View.inflate(context, R.layout.new_homegoods_item, null);
                    // The remark set as the tag is what onClick passes on as "goodsType".
                    item.setTag(priceList.get(k).getRemark());
                    item.setOnClickListener(this);
                    LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    // Every cell is one third of the device width whatever the number of cells, so
                    // a partial page with one cell fills only a third of the row.
                    pm.width = deviceWidth / ITEMS_PER_PAGE;
                    sub2.addView(item, pm);
                    // A failing bind is logged and the loop goes on, so one bad record leaves its
                    // cell unfilled but still builds the rest of the row.
                    try {
                        if (priceList != null && lastPrices != null && priceList.size() > k && lastPrices.size() > k) {
                            bindGoodsItem(item, priceList.get(k), lastPrices.get(k), k);
                        }
                    } catch (Exception e) {
                        LogUtils.e("err", e);
                    }
                }
                llcontain.addView(sub2);
            }
        } else {
            // Last partial page: it expects yu cells, for example 1 for 7 items; the loop runs to
            // the end of the list.
            if (childCount == yu) {
                for (int k = pos * ITEMS_PER_PAGE; k < this.priceList.size(); k++) {
                    View sc = sub.getChildAt(k - (pos * ITEMS_PER_PAGE));
                    bindGoodsItem(sc, priceList.get(k), lastPrices.get(k), k);
                }
            } else {
                llcontain.removeAllViews();
                LinearLayout sub2 = (LinearLayout) View.inflate(context, R.layout.homegoods_item_thr,
                        null);
                sub2.removeAllViews();
                for (int k = pos * ITEMS_PER_PAGE; k < this.priceList.size(); k++) {
                    View item = View.inflate(context, R.layout.new_homegoods_item, null);
                    item.setTag(priceList.get(k).getRemark());
                    item.setOnClickListener(this);
                    LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    pm.width = deviceWidth / ITEMS_PER_PAGE;
                    sub2.addView(item, pm);
                    try {
                        bindGoodsItem(item, priceList.get(k), lastPrices.get(k), k);
                    } catch (Exception e) {
                        LogUtils.e("xxxxx", e);
                    }
                }
                llcontain.addView(sub2);
            }
        }
    }

    /**
     * Seeds one 0.0 per item not yet tracked, so the first bind of any non-zero price
     * counts as a change and triggers the flash animation.
     */
    private void initPrices() {
        if (lastPrices == null) {
            lastPrices = new ArrayList<Double>();
        }
        // Starts at the current size, so prices already tracked are kept; with 3 tracked and 5
        // listed, two zeros are appended. Entries are matched only by index, so a reordered list
        // pairs stored prices with whatever item now sits at that index.
        for (int k = lastPrices.size(); k < priceList.size(); k++) {
            lastPrices.add(0.0);
        }
    }

    /**
     * 绑定item数据
     */
    private void bindGoodsItem(View view, JNNewPriceListBean.DataBeanX.DataBean.DataListBean bean, double lastPrice, int pos) {
        TextView tvname = (TextView) view.findViewById(R.id.tvitemname);
        TextView tvrise = (TextView) view.findViewById(R.id.tvitemprice);
        TextView tvrise2 = (TextView) view.findViewById(R.id.tvitemrise);
        ImageView imgstatus = (ImageView) view.findViewById(R.id.imgitemclose);
        ImageView imgup = (ImageView) view.findViewById(R.id.imggreen);
        ImageView market_icon = (ImageView) view.findViewById(R.id.img_icon_market);
        // The icon comes from the product id alone; see setProductIcon.
        setProductIcon(market_icon,bean.getInvestProductId());


        ImageView imgdown = (ImageView) view.findViewById(R.id.imgred);
        ImageView ivcoupon = (ImageView) view.findViewById(R.id.ivConpon);
        double todayPrice = NumberUtils.getDouble(bean.getTodayPrice());
        double closingPrice = NumberUtils.getDouble(bean.getClosingPrice());
        if (todayPrice - lastPrice > 0) {
            tvrise2.setTextColor(context.getResources().getColor(R.color.color_ff5376));
            tvrise.setTextColor(context.getResources().getColor(R.color.color_ff5376));
        } else if (todayPrice - lastPrice < 0) {
            tvrise2.setTextColor(context.getResources().getColor(R.color.color_00ce64));
            tvrise.setTextColor(context.getResources().getColor(R.color.color_00ce64));
        }
        // A move against the last seen price stores the new price and flashes an arrow from alpha
        // 0 to 1 and back to 0 over 500 ms, played twice. A rise flashes imgred and uses color
        // ff5376; a fall flashes imggreen and uses color 00ce64. For example, with the seeded 0.0
        // and a price of 4500, the rise branch runs and stores 4500; binding 4500 again runs
        // neither branch, so there is no flash and the text keeps its previous color.
        if (todayPrice - lastPrice > 0) {
            lastPrices.set(pos, todayPrice);
            imgdown.setVisibility(View.VISIBLE);
            ObjectAnimator oa = ObjectAnimator.ofFloat(imgdown, "alpha", 0f, 1f, 0f);
            oa.setDuration(500);
            oa.setRepeatCount(1);
            oa.start();
            tvrise2.setTextColor(context.getResources().getColor(R.color.color_ff5376));
            tvrise.setTextColor(context.getResources().getColor(R.color.color_ff5376));
        } else if (todayPrice - lastPrice < 0) {
            lastPrices.set(pos, todayPrice);
            imgup.setVisibility(View.VISIBLE);
            ObjectAnimator oa = ObjectAnimator.ofFloat(imgup, "alpha", 0f, 1f, 0f);
            oa.setDuration(500);
            oa.setRepeatCount(1);
            oa.start();
            tvrise2.setTextColor(context.getResources().getColor(R.color.color_00ce64));
            tvrise.setTextColor(context.getResources().getColor(R.color.color_00ce64));
        }
        // State "1" hides the imgitemclose marker, and it is also required for any coupon badge
        // below; each listed id reads its own flag, and ids not listed, such as HGNI, always hide
        // the badge.
        if (bean.getState().equals("1")) {
            imgstatus.setVisibility(View.GONE);
        } else {
            imgstatus.setVisibility(View.VISIBLE);
        }
        //根据不同的品种控制是否显示优惠券icon
        if ("URP".equals(bean.getInvestProductId())) {
            if(bean.getState().equals("1")){
                if (urpCouponShown) {
                    ivcoupon.setVisibility(View.VISIBLE);
                } else {
                    ivcoupon.setVisibility(View.GONE);
                }
            }else {
                ivcoupon.setVisibility(View.GONE);
            }
        } else if ("AG".equals(bean.getInvestProductId())) {
            if(bean.getState().equals("1")){
                if (agCouponShown) {
                    ivcoupon.setVisibility(View.VISIBLE);
                } else {
                    ivcoupon.setVisibility(View.GONE);
                }
            }else {
                ivcoupon.setVisibility(View.GONE);
            }

        } else if ("CO".equals(bean.getInvestProductId())){
            if(bean.getState().equals("1")){
                if (coCouponShown) {
                    ivcoupon.setVisibility(View.VISIBLE);
                } else {
                    ivcoupon.setVisibility(View.GONE);
                }
            }else {
                ivcoupon.setVisibility(View.GONE);
            }

        }
        else if ("CU".equals(bean.getInvestProductId())){
            if(bean.getState().equals("1")){
                if (cuCouponShown) {
                    ivcoupon.setVisibility(View.VISIBLE);
                } else {
                    ivcoupon.setVisibility(View.GONE);
                }
            }else {
                ivcoupon.setVisibility(View.GONE);
            }

        }
        else if ("ZJWLAG".equals(bean.getInvestProductId())){
            if(bean.getState().equals("1")){
                if (zjwlagCouponShown) {
                    ivcoupon.setVisibility(View.VISIBLE);
                } else {
                    ivcoupon.setVisibility(View.GONE);
                }
            }else {
                ivcoupon.setVisibility(View.GONE);
            }

        }
        else if ("ZJWLCL".equals(bean.getInvestProductId())){
            if(bean.getState().equals("1")){
                if (zjwlclCouponShown) {
                    ivcoupon.setVisibility(View.VISIBLE);
                } else {
                    ivcoupon.setVisibility(View.GONE);
                }
            }else {
                ivcoupon.setVisibility(View.GONE);
            }

        }
        else if ("ZJWLNI".equals(bean.getInvestProductId())){
            if(bean.getState().equals("1")){
                if (zjwlniCouponShown) {
                    ivcoupon.setVisibility(View.VISIBLE);
                } else {
                    ivcoupon.setVisibility(View.GONE);
                }
            }else {
                ivcoupon.setVisibility(View.GONE);
            }

        }
        else {
            ivcoupon.setVisibility(View.GONE);
        }
        tvname.setText(bean.getInvestProductName());
        // HGNI formats both the change and the percentage with getFloatStr2 and shows the raw
        // double as the price; other ids format the change and the price with getIntegerStr. The
        // percentage is (today - close) * 100 / close, for example 45 * 100 / 4500 = 1.0 before
        // formatting. A "+" is added only when the change is zero or more.
        if("HGNI".equals(bean.getInvestProductId())){
            if (todayPrice - closingPrice >= 0.0) {
                tvrise2.setText("+" + NumberUtils.getFloatStr2(todayPrice - closingPrice) + "   +"
                        + NumberUtils.getFloatStr2((todayPrice - closingPrice) * 100 / closingPrice) + "%");
            } else if (todayPrice - closingPrice < 0.0) {
                tvrise2.setText(NumberUtils.getFloatStr2(todayPrice - closingPrice) + "   "
                        + NumberUtils.getFloatStr2((todayPrice - closingPrice) * 100 / closingPrice) + "%");
            }
            tvrise.setText("" + todayPrice);

        }else {
            if (todayPrice - closingPrice >= 0.0) {
                tvrise2.setText("+" + NumberUtils.getIntegerStr(todayPrice - closingPrice) + "   +"
                        + NumberUtils.getFloatStr2((todayPrice - closingPrice) * 100 / closingPrice) + "%");
            } else if (todayPrice - closingPrice < 0.0) {
                tvrise2.setText(NumberUtils.getIntegerStr(todayPrice - closingPrice) + "   "
                        + NumberUtils.getFloatStr2((todayPrice - closingPrice) * 100 / closingPrice) + "%");
            }
            tvrise.setText(NumberUtils.getIntegerStr(todayPrice));
        }
        // Writes four values under keys made of remark plus "high", "low", "open" and "close";
        // because firstLoad is cleared right after, only the first item bound after arming is
        // stored.
        if (firstLoad) {
            KLineSPUtils.setString(context, bean.getRemark() + "high", bean.getHighestPrice());
            KLineSPUtils.setString(context, bean.getRemark() + "low", bean.getFloorPrice());
            KLineSPUtils.setString(context, bean.getRemark() + "open", bean.getOpeningPrice());
            KLineSPUtils.setString(context, bean.getRemark() + "close", bean.getClosingPrice());
        }
        firstLoad = false;

    }

    /**
     * Upper-cases the id and picks the icon by the first substring match in the order CO, NI, CL,
     * CU, falling back to icon_ag; for example "ZJWLCL" gets icon_sl, "hgni" gets icon_ni and
     * "URP" gets icon_ag.
     */
    private void setProductIcon(ImageView imageView,String InvestProductId) {
        // A null or empty id leaves the image as it was.
        if (!TextUtils.isEmpty(InvestProductId)) {
            InvestProductId = InvestProductId.toUpperCase();
            int resId = R.mipmap.icon_ag;
            if (InvestProductId.contains("CO")) {
                resId = R.mipmap.icon_co;
            } else {
                if (InvestProductId.contains("NI")) {
                    resId = R.mipmap.icon_ni;
                }else{
                    if (InvestProductId.contains("CL")) {
                        resId = R.mipmap.icon_sl;
                    }else{
                        if (InvestProductId.contains("CU")) {
                            resId = R.mipmap.icon_cu;
                        }
                    }
                }
            }
            imageView.setImageResource(resId);
        }
    }


    /**
     * Setting true arms the one-time price cache write in bindGoodsItem again.
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    public void onClick(View v) {
        // Clicks that DeviceUtils reports as a fast double click are ignored; otherwise the tag is
        // sent to KLineMarketActivity as "goodsType".
        if (!DeviceUtils.isFastDoubleClick()) {
            String goodsType = (String) v.getTag();
            Bundle bl = new Bundle();
            bl.putString("goodsType", goodsType);
            startActivity(KLineMarketActivity.class, bl);
        }
    }

    @Override
    public void onEvent(BaseViewModel event, String name, Object extra) {
        // Events with any other name are ignored; pages beyond 1 do not start a request.
        if (COUPON_REFRESH_EVENT.equals(name)) {
            if (currentPage == 0) {
                refreshCouponsForPage(1002);
            } else if (currentPage == 1) {
                refreshCouponsForPage(1006);
            }
        }
    }

    private void setAgCouponShown(boolean couponShown) {
        this.agCouponShown = couponShown;
    }

    private void setCoCouponShown(boolean couponShown) {
        this.coCouponShown = couponShown;
    }
    public void setZjwlagCouponShown(boolean couponShown) {
        this.zjwlagCouponShown = couponShown;
    }
    public void setZjwlclCouponShown(boolean couponShown) {
        this.zjwlclCouponShown = couponShown;
    }
    public void setZjwlniCouponShown(boolean couponShown) {
        this.zjwlniCouponShown = couponShown;
    }

    private void setCuCouponShown(boolean couponShown) {
        this.cuCouponShown = couponShown;
    }

    /**
     * 请求优惠券
     *
     * @param loginId   登录id
     * @param sessionId 登录session
     * @param goodsType 商品类型
     * @param tabletType 交易平台类型
     */
    private void requestCoupons(final String loginId, final String sessionId, final String goodsType, final int tabletType) {
        // Every outcome goes to updateCouponVisibility: each returned entry sets its flag to count
        // > 0, while a missing or empty list, a server message or a network error clears every
        // flag of this tabletType.
        HttpResultCallback callback = new HttpResultCallback(LXCouponsBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                onCouponDataLoaded((LXCouponsBean) baseEntity);
            }

            public void onCouponDataLoaded(LXCouponsBean couponsBean) {
                if (couponsBean != null && couponsBean.getData() != null && couponsBean.getData().getData() != null &&
                        couponsBean.getData().getData().getData() != null && couponsBean.getData().getData().getData().size() > 0) {
                    for (int i = 0; i < couponsBean.getData().getData().getData().size(); i++) {
                        LXCouponsBean.DataBeanXX.DataBeanX.DataBean dataBean = couponsBean.getData().getData().getData().get(i);
                        updateCouponVisibility(dataBean.getCount() > 0, dataBean.getGoodsCode(), tabletType);
                    }
                } else {
                    updateCouponVisibility(false, null, tabletType);
                }
            }

            @Override
            public void showExtraOp(String message) {
                updateCouponVisibility(false, null, tabletType);

            }

            @Override
            public void netConnectError() {
                updateCouponVisibility(false, null, tabletType);
            }
        };
        TradeRatioModel model = new TradeRatioModel();
        // The context is cast to MainActivity, so this view must be hosted in that activity.
        model.requestCouponCount(callback, (MainActivity) context, loginId, sessionId, goodsType, tabletType);
    }

    /**
     * 更新优惠券显示状态
     *
     * @param b          是否有可用优惠券
     * @param goodsCode  商品代码
     * @param tabletType 交易类型
     */
    private void updateCouponVisibility(boolean b, String goodsCode, int tabletType) {
        // A null or empty code clears the three flags of the given type, ag/co/cu for 1002 or
        // zjwlag/zjwlcl/zjwlni for 1006; any other type changes nothing.
        if (TextUtils.isEmpty(goodsCode)) {
            if(tabletType==1006){
                setZjwlagCouponShown(false);
                setZjwlclCouponShown(false);
                setZjwlniCouponShown(false);

            }else if(tabletType==1002){
                setAgCouponShown(false);
                setCoCouponShown(false);
                setCuCouponShown(false);

            }
        } else {
            // The AG check stands alone: "AG" sets the ag flag for 1002 and the zjwlag flag for
            // any other type.
            if (goodsCode.contains("AG")) {
                if(tabletType==1002){
                    setAgCouponShown(b);
                }else {
                    setZjwlagCouponShown(b);
                }

            }
            // This separate chain then takes the first match: "CO" sets co for any type, "CU" sets
            // cu only for 1002, and "CL" and "NI" set the zjwl flags for any type. For example,
            // "ZJWLNI" sets zjwlni, and "CU" with 1006 changes nothing.
            if (goodsCode.contains("CO")) {
                setCoCouponShown(b);
            }
            else if (goodsCode.contains("CU")) {
                if(tabletType==1002){
                    setCuCouponShown(b);
                }
            }else if(goodsCode.contains("CL")){
                setZjwlclCouponShown(b);
            }else if(goodsCode.contains("NI")){
                setZjwlniCouponShown(b);
            }
        }
    }


    private void refreshCouponsForPage(int targetPage) {
        // The page's flags are cleared before the request, so their badges stay hidden until a
        // response sets them again; both types ask for "ALL" goods, each with its own login and
        // session ids, and any other value does nothing.
        if (1002 == targetPage) {
            setAgCouponShown(false);
            setCoCouponShown(false);
            setCuCouponShown(false);
            requestCoupons(AndroidUtil.getLxLoginId(activity), AndroidUtil.getLxSessionId(context), "ALL",1002);
        } else if (1006 == targetPage) {
            setZjwlagCouponShown(false);
            setZjwlclCouponShown(false);
            setZjwlniCouponShown(false);
            requestCoupons(AndroidUtil.getZjLoginId(activity), AndroidUtil.getZjSessionId(context), "ALL",1006);

        }
    }

}
