/*
 * Looks up the fragment's tab layout and list container in the inflated view and assigns them;
 * unbind clears both fields. Unbind works only once: a second call throws IllegalStateException.
 */
package com.ralvato.calftrader.ui.home.economiccalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.ckchart.widget.CommonTabLayout;

public class EconomicCalendarFragment_ViewBinding implements Unbinder {
  private EconomicCalendarFragment fragment;

  @UiThread
  public EconomicCalendarFragment_ViewBinding(EconomicCalendarFragment fragment, View source) {
    this.fragment = fragment;
    // If either id is missing from the layout or has another view type, ButterKnife throws here.
    fragment.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.date_common_tab_layout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    fragment.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.economic_parent_ly, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EconomicCalendarFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so a repeated unbind fails the null check above.
    this.fragment = null;

    fragment.mCommonTabLayout = null;
    fragment.mLinearLayout = null;
  }
}
