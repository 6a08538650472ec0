/*
 * Binds each view field of a rank-list row holder to its child view in the row layout, and clears
 * those fields again on unbind. The constructor must run before the holder's fields are read.
 * unbind works only once, because a second call finds no target and throws.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.CircleImageView;

public class DiscoveryRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private DiscoveryRankAdapter.ViewHolder target;

  @UiThread
  public DiscoveryRankAdapter$ViewHolder_ViewBinding(DiscoveryRankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, and the
    // quoted text names the field in that error.
    target.img_rank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'img_rank'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_yingli = Utils.findRequiredViewAsType(source, R.id.tv_yingli, "field 'tv_yingli'", TextView.class);
    target.tv_benjin = Utils.findRequiredViewAsType(source, R.id.tv_benjin, "field 'tv_benjin'", TextView.class);
    target.tv_yinglilv = Utils.findRequiredViewAsType(source, R.id.tv_yinglilv, "field 'tv_yinglilv'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryRankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.img_rank = null;
    target.tv_name = null;
    target.tv_yingli = null;
    target.tv_benjin = null;
    target.tv_yinglilv = null;
    target.img_head = null;
  }
}
