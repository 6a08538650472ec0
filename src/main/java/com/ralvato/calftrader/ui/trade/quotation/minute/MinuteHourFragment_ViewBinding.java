/*
 * Connects the fragment's seven view fields to views found by id under a given root view, and
 * later clears them. The constructor fills every field at once. unbind works only once per
 * binding, because it drops its target before clearing the fields.
 */
package com.ralvato.calftrader.ui.trade.quotation.minute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.ckchart.widget.CrossView;
import com.ralvato.calftrader.ui.trade.ckchart.widget.MinuteHourView;
import com.ralvato.calftrader.ui.trade.ckchart.widget.PopupView;

public class MinuteHourFragment_ViewBinding implements Unbinder {
    private MinuteHourFragment target;

    @UiThread
    public MinuteHourFragment_ViewBinding(MinuteHourFragment target, View source) {
        this.target = target;

        // Each lookup is a required one, so the layout under source must hold all seven ids with
        // matching view types, or binding fails with an exception.
        target.mMinuteHourView = Utils.findRequiredViewAsType(source, R.id.minute_hour_view, "field 'mMinuteHourView'", MinuteHourView.class);
        target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgress'", ProgressBar.class);
        target.mRelRefresh = Utils.findRequiredViewAsType(source, R.id.rel_refresh, "field 'mRelRefresh'", RelativeLayout.class);
        target.mInternetDisconnectedLy = Utils.findRequiredViewAsType(source, R.id.rl_internet_disconnection, "field 'mInternetDisconnectedLy'", RelativeLayout.class);
        target.mCrossView = Utils.findRequiredViewAsType(source, R.id.cross_view, "field 'mCrossView'", CrossView.class);
        target.mLightSpotLy = Utils.findRequiredViewAsType(source, R.id.light_spot_ly, "field 'mLightSpotLy'", RelativeLayout.class);
        target.mPopupView = Utils.findRequiredViewAsType(source, R.id.popup_view, "field 'mPopupView'", PopupView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MinuteHourFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes any second unbind call fail the check above instead of
        // clearing the fields again.
        this.target = null;

        // Nulling the fields releases the views, so the fragment holds none of them after
        // unbinding.
        target.mMinuteHourView = null;
        target.mLoadingProgress = null;
        target.mRelRefresh = null;
        target.mInternetDisconnectedLy = null;
        target.mCrossView = null;
        target.mLightSpotLy = null;
        target.mPopupView = null;
    }
}
