/*
 * Binds RegisterActivity's views from the activity window into the activity's fields and sends
 * clicks on seven of them to the activity's single onClick(View). Each clickable view is kept in
 * its own field so unbind can detach its listener. The checkbox and the two underline views are
 * bound without listeners. Construction must follow the layout being set, since findRequiredView
 * fails on a missing id, and unbind undoes the bindings once.
 */
package com.ralvato.calftrader.ui.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.CountDownTextView;
import com.ralvato.calftrader.widget.ToggleEnableButton;

/**
 * Implements Unbinder so the owner can release every view reference and listener through unbind.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private RegisterActivity target;

  /**
   * Holds the mobile field so unbind can clear its click listener; the six view fields below do
   * the same for the other clickable views.
   */
  private View view2131624218;

  private View view2131624220;

  private View view2131624214;

  private View view2131624216;

  private View view2131624219;

  private View view2131624223;

  private View view2131624222;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing or the cast fails.
    // Each listener is a DebouncingOnClickListener, which drops a click that arrives before the
    // previous one has been handled and forwards the rest to target.onClick.
    view = Utils.findRequiredView(source, R.id.edit_mobile, "field 'mEditMobile' and method 'onClick'");
    target.mEditMobile = Utils.castView(view, R.id.edit_mobile, "field 'mEditMobile'", EditText.class);
    view2131624218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_code, "field 'mEditCode' and method 'onClick'");
    target.mEditCode = Utils.castView(view, R.id.edit_code, "field 'mEditCode'", EditText.class);
    view2131624220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teb_regist, "field 'mRegist' and method 'onClick'");
    target.mRegist = Utils.castView(view, R.id.teb_regist, "field 'mRegist'", ToggleEnableButton.class);
    view2131624214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVoiceCode, "field 'mtvVoiceCode' and method 'onClick'");
    target.mtvVoiceCode = Utils.castView(view, R.id.tvVoiceCode, "field 'mtvVoiceCode'", TextView.class);
    view2131624216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No click handler is attached, so the activity uses this view only through its field.
    target.mSetCheck = Utils.findRequiredViewAsType(source, R.id.set_check, "field 'mSetCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cdcv_sendCode, "field 'mSendCodeView' and method 'onClick'");
    target.mSendCodeView = Utils.castView(view, R.id.cdcv_sendCode, "field 'mSendCodeView'", CountDownTextView.class);
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain View lookups for the two underline views, needing no cast.
    target.mPhoneLine = Utils.findRequiredView(source, R.id.v_phoneLine, "field 'mPhoneLine'");
    target.mCodeLine = Utils.findRequiredView(source, R.id.v_codeLine, "field 'mCodeLine'");
    // These two views get click handling only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.set_agreement, "method 'onClick'");
    view2131624223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_risk, "method 'onClick'");
    view2131624222 = view;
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
    // Throws IllegalStateException on a second call. Otherwise it nulls the target first, then the
    // activity's view fields, then removes each stored listener so the views no longer reference
    // the activity.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditMobile = null;
    target.mEditCode = null;
    target.mRegist = null;
    target.mtvVoiceCode = null;
    target.mSetCheck = null;
    target.mSendCodeView = null;
    target.mPhoneLine = null;
    target.mCodeLine = null;

    view2131624218.setOnClickListener(null);
    view2131624218 = null;
    view2131624220.setOnClickListener(null);
    view2131624220 = null;
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
    view2131624216.setOnClickListener(null);
    view2131624216 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131624223.setOnClickListener(null);
    view2131624223 = null;
    view2131624222.setOnClickListener(null);
    view2131624222 = null;
  }
}
