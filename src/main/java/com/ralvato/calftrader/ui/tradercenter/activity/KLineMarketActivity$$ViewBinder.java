/*
 * Connects a KLineMarketActivity instance to its layout through ButterKnife. bind looks up each
 * required view in source by resource id, casts it to the field's declared type and stores it on
 * target. Five of those views also get a click listener that forwards to target.onClick. unbind
 * sets the same fields back to null. bind has to run once the layout holding these ids exists,
 * because every lookup is required, and the activity's field types must match the views in that
 * layout for the casts to succeed.
 */
package com.ralvato.calftrader.ui.tradercenter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.SlidingTabLayout;
import com.ralvato.calftrader.ui.tradercenter.ckchart.widget.ViewPagerEx;
import com.ralvato.calftrader.widget.TitleBar;

/**
 * T is bounded to KLineMarketActivity so the binder can assign its package-private view fields and
 * call its onClick directly.
 */
public class KLineMarketActivity$$ViewBinder<T extends KLineMarketActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder hides where views come from, and source is the object it searches. Each
     * findRequiredView call fails with an error instead of returning null when the id is absent,
     * and the quoted description names the field in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field type, so a layout whose titlebar is
        // some other widget fails here with an error that names mTitleBar.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
        target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvNewPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice'"), R.id.tv_new_price, "field 'mTvNewPrice'");
        target.mTvRise = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rise, "field 'mTvRise'"), R.id.tv_rise, "field 'mTvRise'");
        target.mTvRisePercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rise_percent, "field 'mTvRisePercent'"), R.id.tv_rise_percent, "field 'mTvRisePercent'");
        target.mTvOpenPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_open_price, "field 'mTvOpenPrice'"), R.id.tv_open_price, "field 'mTvOpenPrice'");
        target.mTvClosePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_close_price, "field 'mTvClosePrice'"), R.id.tv_close_price, "field 'mTvClosePrice'");
        target.mTvHeight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_height, "field 'mTvHeight'"), R.id.tv_height, "field 'mTvHeight'");
        target.mTvLow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_low, "field 'mTvLow'"), R.id.tv_low, "field 'mTvLow'");
        target.mTabLayout = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'"), R.id.tablayout, "field 'mTabLayout'");
        target.mViewPager = (ViewPagerEx) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        // Views that carry both a field and a click handler are fetched once into view, so the
        // same instance is cast for the field and given the listener. The description mentions
        // both uses, so a missing id points at both.
        View view = (View) finder.findRequiredView(source, R.id.tv_remind, "field 'mTvRemind' and method 'onClick'");
        target.mTvRemind = (TextView) finder.castView(view, R.id.tv_remind, "field 'mTvRemind'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so a fast double tap does not run onClick twice. v is passed through so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // view is reused for each clickable widget. Each listener captures target rather than
        // view, so reassigning view does not change listeners already set.
        view = (View) finder.findRequiredView(source, R.id.buy_up, "field 'mBuyUp' and method 'onClick'");
        target.mBuyUp = (TextView) finder.castView(view, R.id.buy_up, "field 'mBuyUp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.buy_down, "field 'mBuyDown' and method 'onClick'");
        target.mBuyDown = (TextView) finder.castView(view, R.id.buy_down, "field 'mBuyDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.opsition, "field 'mOpsition' and method 'onClick'");
        target.mOpsition = (TextView) finder.castView(view, R.id.opsition, "field 'mOpsition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The choose fields are plain required lookups with no listener; their text and colours
        // are written later by showChoosePanel.
        target.mTvChooseOpen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_open, "field 'mTvChooseOpen'"), R.id.tv_choose_open, "field 'mTvChooseOpen'");
        target.mTvChooseClose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_close, "field 'mTvChooseClose'"), R.id.tv_choose_close, "field 'mTvChooseClose'");
        target.mTvChooseHeight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_height, "field 'mTvChooseHeight'"), R.id.tv_choose_height, "field 'mTvChooseHeight'");
        target.mTvChooseLow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_low, "field 'mTvChooseLow'"), R.id.tv_choose_low, "field 'mTvChooseLow'");
        target.mTvChooseRise = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_rise, "field 'mTvChooseRise'"), R.id.tv_choose_rise, "field 'mTvChooseRise'");
        target.mTvChooseRisePercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_rise_percent, "field 'mTvChooseRisePercent'"), R.id.tv_choose_rise_percent, "field 'mTvChooseRisePercent'");
        // mLayoutChoose is cast to RelativeLayout, so the layout element with this id must be a
        // RelativeLayout or binding fails.
        target.mLayoutChoose = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_choose, "field 'mLayoutChoose'"), R.id.layout_choose, "field 'mLayoutChoose'");
        target.mTxtOpen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_open, "field 'mTxtOpen'"), R.id.txt_open, "field 'mTxtOpen'");
        target.mTxtClose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_close, "field 'mTxtClose'"), R.id.txt_close, "field 'mTxtClose'");
        target.mTxtHeight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_height, "field 'mTxtHeight'"), R.id.txt_height, "field 'mTxtHeight'");
        target.mTxtLow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_low, "field 'mTxtLow'"), R.id.txt_low, "field 'mTxtLow'");
        target.mTxtRise = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_rise, "field 'mTxtRise'"), R.id.txt_rise, "field 'mTxtRise'");
        target.mTxtRisePercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_rise_percent, "field 'mTxtRisePercent'"), R.id.txt_rise_percent, "field 'mTxtRisePercent'");
        target.mActivityGuangYinK = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_guang_yin_k, "field 'mActivityGuangYinK'"), R.id.activity_guang_yin_k, "field 'mActivityGuangYinK'");
        // tv_has_remind shares onClick with tv_remind; the activity tells the two apart by view
        // id.
        view = (View) finder.findRequiredView(source, R.id.tv_has_remind, "field 'mTvHasRemind' and method 'onClick'");
        target.mTvHasRemind = (TextView) finder.castView(view, R.id.tv_has_remind, "field 'mTvHasRemind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvStoreNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_num, "field 'mTvStoreNum'"), R.id.tv_store_num, "field 'mTvStoreNum'");
        // mLayoutOpsition is declared as a plain View, so no cast is needed.
        target.mLayoutOpsition = (View) finder.findRequiredView(source, R.id.layout_opsition, "field 'mLayoutOpsition'");
        target.mTvClose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose'"), R.id.tv_close, "field 'mTvClose'");
        target.mLayoutTrade = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_trade, "field 'mLayoutTrade'"), R.id.layout_trade, "field 'mLayoutTrade'");
    }

    /**
     * Nulls each field that bind assigned, so the activity no longer holds its views. The click
     * listeners stay attached to the views themselves, and the fields are unusable until bind runs
     * again.
     */
    @Override
    public void unbind(final T target) {
        target.mTitleBar = null;
        target.mTvTime = null;
        target.mTvNewPrice = null;
        target.mTvRise = null;
        target.mTvRisePercent = null;
        target.mTvOpenPrice = null;
        target.mTvClosePrice = null;
        target.mTvHeight = null;
        target.mTvLow = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTvRemind = null;
        target.mBuyUp = null;
        target.mBuyDown = null;
        target.mOpsition = null;
        target.mTvChooseOpen = null;
        target.mTvChooseClose = null;
        target.mTvChooseHeight = null;
        target.mTvChooseLow = null;
        target.mTvChooseRise = null;
        target.mTvChooseRisePercent = null;
        target.mLayoutChoose = null;
        target.mTxtOpen = null;
        target.mTxtClose = null;
        target.mTxtHeight = null;
        target.mTxtLow = null;
        target.mTxtRise = null;
        target.mTxtRisePercent = null;
        target.mActivityGuangYinK = null;
        target.mTvHasRemind = null;
        target.mTvStoreNum = null;
        target.mLayoutOpsition = null;
        target.mTvClose = null;
        target.mLayoutTrade = null;
    }
}
