/*
 * Looks up the publish screen's title bar, picture grid, content field and publish button in a
 * view tree and stores them in the activity's fields, then nulls those fields on unbind. The
 * one-argument constructor searches the window's decor view. Each field is required, so a missing
 * or wrongly typed view stops binding with an exception.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.TitleBar;

public class PublishPicActivity_ViewBinding implements Unbinder {
  private PublishPicActivity target;

  @UiThread
  public PublishPicActivity_ViewBinding(PublishPicActivity target) {
    // The decor view is only usable as a root once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPicActivity_ViewBinding(PublishPicActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mPublishGridView = Utils.findRequiredViewAsType(source, R.id.publish_gridView, "field 'mPublishGridView'", GridView.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'mContentEdit'", EditText.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPicActivity target = this.target;
    // Unbind may run once; a repeated call throws instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives them.
    target.mTitleBar = null;
    target.mPublishGridView = null;
    target.mContentEdit = null;
    target.mPublish = null;
  }
}
