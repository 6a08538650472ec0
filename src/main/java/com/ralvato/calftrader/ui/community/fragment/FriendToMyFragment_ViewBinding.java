/*
 * Connects the five view fields of FriendToMyFragment to views inside a given root and releases
 * them again. The constructor looks up each id once, and unbind nulls every field. Unbind may run
 * only once per binding.
 */
package com.ralvato.calftrader.ui.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendToMyFragment_ViewBinding implements Unbinder {
    private FriendToMyFragment target;

    @UiThread
    public FriendToMyFragment_ViewBinding(FriendToMyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent from source or the
        // view has another type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullToRefreshListView'", SmartRefreshLayout.class);
        target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.friend1_empty_view, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendToMyFragment target = this.target;
        // The target reference is cleared first, so a second unbind finds null and throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds its views after unbinding.
        target.listView = null;
        target.pullToRefreshListView = null;
        target.emptyIv = null;
        target.emptyTv = null;
        target.emptyView = null;
    }
}
