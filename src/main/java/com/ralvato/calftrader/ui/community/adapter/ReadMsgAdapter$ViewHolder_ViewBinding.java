/*
 * Binds the seven view fields of a message row holder to child views of the row, and clears them
 * on unbind. ButterKnife.bind in the holder's constructor runs this constructor. unbind works
 * once, and a second call throws because the target is already cleared.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.CircleImageView;

public class ReadMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadMsgAdapter.ViewHolder target;

  @UiThread
  public ReadMsgAdapter$ViewHolder_ViewBinding(ReadMsgAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // quoted field name appears in that error.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivFabulous = Utils.findRequiredViewAsType(source, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvTiem = Utils.findRequiredViewAsType(source, R.id.tv_tiem, "field 'tvTiem'", TextView.class);
    target.ivContentImg = Utils.findRequiredViewAsType(source, R.id.iv_contentImg, "field 'ivContentImg'", ImageView.class);
    target.tvContentText = Utils.findRequiredViewAsType(source, R.id.tv_contentText, "field 'tvContentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMsgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.ivFabulous = null;
    target.tvReply = null;
    target.tvTiem = null;
    target.ivContentImg = null;
    target.tvContentText = null;
  }
}
