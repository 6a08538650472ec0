/*
 * Fills NewbiesActivity's view fields from a root view by resource id, and sets all of them to
 * null on unbind. It follows the same lifecycle as the other binding: it is built once after the
 * layout is set, and unbind runs at most once. Most fields are fetched with a type check. The
 * overlay views and the generic layout container are fetched as plain View to match their declared
 * type, so any view class under those ids is accepted.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.ckchart.widget.ViewPagerEx;

public class NewbiesActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until the first unbind. unbind reads it to reject repeated
   * calls.
   */
  private NewbiesActivity target;

  @UiThread
  public NewbiesActivity_ViewBinding(NewbiesActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewbiesActivity_ViewBinding(NewbiesActivity target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, throws IllegalStateException with the field
    // description string in its message. Fields after the failing one stay unset.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPagerEx.class);
    target.mImgPre = Utils.findRequiredViewAsType(source, R.id.img_pre, "field 'mImgPre'", ImageView.class);
    target.mImgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'mImgNext'", ImageView.class);
    target.mActivityNewbies = Utils.findRequiredViewAsType(source, R.id.activity_newbies, "field 'mActivityNewbies'", RelativeLayout.class);
    // A plain lookup with no cast, matching the View-typed field. It still throws if the id is
    // missing.
    target.mLayout = Utils.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mItem1MainLayout = Utils.findRequiredViewAsType(source, R.id.item1MainLayout, "field 'mItem1MainLayout'", RelativeLayout.class);
    target.mItem1Bg = Utils.findRequiredViewAsType(source, R.id.iv_item1bg, "field 'mItem1Bg'", ImageView.class);
    target.mItem1Layout = Utils.findRequiredViewAsType(source, R.id.item1Layout, "field 'mItem1Layout'", LinearLayout.class);
    target.mItem1Text = Utils.findRequiredViewAsType(source, R.id.iv_item1Text, "field 'mItem1Text'", ImageView.class);
    target.mItem1Img = Utils.findRequiredViewAsType(source, R.id.iv_item1Img, "field 'mItem1Img'", ImageView.class);
    target.mView1Bg = Utils.findRequiredView(source, R.id.viewbg1, "field 'mView1Bg'");
    target.mImageItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'mImageItem1'", ImageView.class);
    target.mItem2MainLayout = Utils.findRequiredViewAsType(source, R.id.item2MainLayout, "field 'mItem2MainLayout'", RelativeLayout.class);
    target.mItem2Bg = Utils.findRequiredViewAsType(source, R.id.iv_item2bg, "field 'mItem2Bg'", ImageView.class);
    target.mItem2Layout = Utils.findRequiredViewAsType(source, R.id.item2Layout, "field 'mItem2Layout'", RelativeLayout.class);
    target.mItem2Text = Utils.findRequiredViewAsType(source, R.id.iv_item2Text, "field 'mItem2Text'", ImageView.class);
    target.mItem2Img = Utils.findRequiredViewAsType(source, R.id.iv_item2Img, "field 'mItem2Img'", ImageView.class);
    target.mView2Bg = Utils.findRequiredView(source, R.id.viewbg2, "field 'mView2Bg'");
    target.mImageItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'mImageItem2'", ImageView.class);
    target.mItem3MainLayout = Utils.findRequiredViewAsType(source, R.id.item3MainLayout, "field 'mItem3MainLayout'", RelativeLayout.class);
    target.mItem3Bg = Utils.findRequiredViewAsType(source, R.id.iv_item3bg, "field 'mItem3Bg'", ImageView.class);
    target.mItem3Layout = Utils.findRequiredViewAsType(source, R.id.item3Layout, "field 'mItem3Layout'", RelativeLayout.class);
    target.mItem3Text = Utils.findRequiredViewAsType(source, R.id.iv_item3Text, "field 'mItem3Text'", ImageView.class);
    target.mItem3Img = Utils.findRequiredViewAsType(source, R.id.iv_item3Img, "field 'mItem3Img'", ImageView.class);
    target.mView3Bg = Utils.findRequiredView(source, R.id.viewbg3, "field 'mView3Bg'");
    target.mImageItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'mImageItem3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbiesActivity target = this.target;
    // A second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity drops its view references. Code that touches these
    // fields afterwards must check for null, as NewbiesActivity's clearAnimations and clearImages
    // do.
    target.mViewpager = null;
    target.mImgPre = null;
    target.mImgNext = null;
    target.mActivityNewbies = null;
    target.mLayout = null;
    target.mItem1MainLayout = null;
    target.mItem1Bg = null;
    target.mItem1Layout = null;
    target.mItem1Text = null;
    target.mItem1Img = null;
    target.mView1Bg = null;
    target.mImageItem1 = null;
    target.mItem2MainLayout = null;
    target.mItem2Bg = null;
    target.mItem2Layout = null;
    target.mItem2Text = null;
    target.mItem2Img = null;
    target.mView2Bg = null;
    target.mImageItem2 = null;
    target.mItem3MainLayout = null;
    target.mItem3Bg = null;
    target.mItem3Layout = null;
    target.mItem3Text = null;
    target.mItem3Img = null;
    target.mView3Bg = null;
    target.mImageItem3 = null;
  }
}
