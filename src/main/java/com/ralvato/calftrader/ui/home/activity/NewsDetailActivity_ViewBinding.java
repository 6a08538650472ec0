/*
 * Binds NewsDetailActivity's four annotated views by looking up their ids under a root view and
 * assigning each to the activity's field, failing if one is missing or has the wrong type. The
 * publish button also gets a DebouncingOnClickListener that forwards to the activity's onClick.
 * unbind reverses this: it nulls the fields and detaches the click listener, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 资讯详情
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View publishBtnView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.pullTo_refresh_view, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.reply_edit, "field 'mInputEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mPublishBtn' and method 'onClick'");
    target.mPublishBtn = Utils.castView(view, R.id.btn_publish, "field 'mPublishBtn'", TextView.class);
    // Kept so unbind can detach the listener after the activity's field has been cleared.
    publishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mListView = null;
    target.mInputEdit = null;
    target.mPublishBtn = null;

    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
  }
}
