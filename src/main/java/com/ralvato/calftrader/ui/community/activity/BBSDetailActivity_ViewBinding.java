/*
 * Binds BBSDetailActivity's refresh layout, list, reply box, publish button, content and error
 * views by id to the activity's fields, and unbind() nulls the same eight fields again.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSDetailActivity_ViewBinding implements Unbinder {
  private BBSDetailActivity target;

  @UiThread
  public BBSDetailActivity_ViewBinding(BBSDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSDetailActivity_ViewBinding(BBSDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent from the
    // layout.
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pullTo_refresh_view, "field 'mPullToRefreshView'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.reply_edit, "field 'mInputEdit'", EditText.class);
    target.mPublishBtn = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'mPublishBtn'", TextView.class);
    // These two layouts are bound as plain View because only their visibility or position matters
    // to the activity.
    target.mLayoutContent = Utils.findRequiredView(source, R.id.frame_lv, "field 'mLayoutContent'");
    target.mLayoutError = Utils.findRequiredView(source, R.id.layout_error, "field 'mLayoutError'");
    target.mImgErro = Utils.findRequiredViewAsType(source, R.id.iv_imgError, "field 'mImgErro'", ImageView.class);
    target.mErro = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mErro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws rather than nulling fields on
    // an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshView = null;
    target.mListView = null;
    target.mInputEdit = null;
    target.mPublishBtn = null;
    target.mLayoutContent = null;
    target.mLayoutError = null;
    target.mImgErro = null;
    target.mErro = null;
  }
}
