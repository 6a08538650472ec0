/*
 * Fills one list row's ViewHolder from its inflated item view: it finds the title and time
 * TextViews, the picture ImageView and the previous marker, then stores them in the holder. Unbind
 * nulls all four fields and throws if it is called again.
 */
package com.ralvato.calftrader.ui.home.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class HotActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotActivityAdapter.ViewHolder target;

  @UiThread
  public HotActivityAdapter$ViewHolder_ViewBinding(HotActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_cv_img_activity, "field 'imageView'", ImageView.class);
    // The previous marker is bound as a plain View without a type check, because the adapter only
    // changes its visibility.
    target.previous = Utils.findRequiredView(source, R.id.rl_previous_activity, "field 'previous'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HotActivityAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView = null;
    target.previous = null;
    target.tvTime = null;
  }
}
