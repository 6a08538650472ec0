/*
 * Binds the five view fields of ExpertRankActivity by finding each id in a source view and casting
 * it to the field's type, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the source, so it must run after the activity's content view is set.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.AllListView;
import com.ralvato.calftrader.widget.OverScrollView;
import com.ralvato.calftrader.widget.TitleBar;

public class ExpertRankActivity_ViewBinding implements Unbinder {
    private ExpertRankActivity target;

    @UiThread
    public ExpertRankActivity_ViewBinding(ExpertRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertRankActivity_ViewBinding(ExpertRankActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field description appears in the error message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", AllListView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", com.ralvato.calftrader.widget.TitleBar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", OverScrollView.class);
        target.mIvProfitIcon = Utils.findRequiredViewAsType(source, R.id.iv_profit_icon, "field 'mIvProfitIcon'", ImageView.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertRankActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // clearing twice. Subclasses that override unbind must call super, as @CallSuper requires.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTitleBar = null;
        target.mScrollView = null;
        target.mIvProfitIcon = null;
        target.mRlHead = null;
    }
}
