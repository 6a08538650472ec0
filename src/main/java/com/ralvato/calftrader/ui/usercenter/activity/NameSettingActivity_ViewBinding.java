/*
 * Butter Knife binding for NameSettingActivity: it sets the activity's mEditText field and routes
 * taps on the modify button to the activity's onClick. unbind clears that field and detaches the
 * listener, and it may be called only once.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class NameSettingActivity_ViewBinding implements Unbinder {
  private NameSettingActivity target;

  /**
   * Kept only so that unbind can remove the listener.
   */
  private View view_btn_name_modify;

  @UiThread
  public NameSettingActivity_ViewBinding(NameSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameSettingActivity_ViewBinding(final NameSettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup; it fails if editText is missing or is not an EditText.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_name_modify, "method 'onClick'");
    view_btn_name_modify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NameSettingActivity target = this.target;
    // Guards against a second unbind, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    view_btn_name_modify.setOnClickListener(null);
    view_btn_name_modify = null;
  }
}
