/*
 * Binds the views of an ImagesSelectorActivity layout into the activity's fields and sends clicks
 * on the confirm and back views to target.onViewClicked. The one-argument constructor looks the
 * views up under the window's decor view, and the two-argument one does the binding. The confirm
 * and back views are kept here so that unbind can detach their listeners once it has nulled the
 * target's view fields.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class ImagesSelectorActivity_ViewBinding implements Unbinder {
  private ImagesSelectorActivity target;

  /**
   * This view also appears as target.mButtonConfirm, but that field is nulled separately, so this
   * reference lets unbind still reach the view to clear its listener.
   */
  private View confirmButtonView;

  private View backButtonView;

  @UiThread
  public ImagesSelectorActivity_ViewBinding(ImagesSelectorActivity target) {
    // The decor view is the lookup root, so the layout must already be in the window;
    // Utils.findRequiredView throws when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesSelectorActivity_ViewBinding(final ImagesSelectorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selector_button_confirm, "field 'mButtonConfirm' and method 'onViewClicked'");
    target.mButtonConfirm = Utils.castView(view, R.id.selector_button_confirm, "field 'mButtonConfirm'", Button.class);
    confirmButtonView = view;
    // A debouncing listener, so a quick second tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.image_recycerview, "field 'recyclerView'", RecyclerView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.recyclerview_fast_scroller, "field 'mFastScroller'", VerticalRecyclerViewFastScroller.class);
    target.mPopupAnchorView = Utils.findRequiredViewAsType(source, R.id.selector_footer, "field 'mPopupAnchorView'", RelativeLayout.class);
    target.mPreviewButton = Utils.findRequiredViewAsType(source, R.id.selector_image_preview_button, "field 'mPreviewButton'", Button.class);
    target.mFolderSelectButton = Utils.findRequiredViewAsType(source, R.id.selector_image_folder_button, "field 'mFolderSelectButton'", TextView.class);
    // The back view is bound only for its click and has no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesSelectorActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so any later call hits the check above.
    this.target = null;

    target.mButtonConfirm = null;
    target.recyclerView = null;
    target.mFastScroller = null;
    target.mPopupAnchorView = null;
    target.mPreviewButton = null;
    target.mFolderSelectButton = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
