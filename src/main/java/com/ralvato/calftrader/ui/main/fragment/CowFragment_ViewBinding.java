/*
 * Binds CowFragment's tvcow view from the fragment's root and sends its clicks to onClick with the
 * clicked view. unbind clears the field and the listener, and it throws IllegalStateException if
 * called twice.
 */
package com.ralvato.calftrader.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class CowFragment_ViewBinding implements Unbinder {
  private CowFragment target;

  private View view_tvcow;

  @UiThread
  public CowFragment_ViewBinding(final CowFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvcow, "field 'tvcow' and method 'onClick'");
    // The same view found above is cast to TextView; a view of another type makes this fail with a
    // message naming tvcow.
    target.tvcow = Utils.castView(view, R.id.tvcow, "field 'tvcow'", TextView.class);
    view_tvcow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so onClick can tell which view fired.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CowFragment target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvcow = null;

    // Detaches the listener so the view no longer holds a reference back to the fragment.
    view_tvcow.setOnClickListener(null);
    view_tvcow = null;
  }
}
