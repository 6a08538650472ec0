/*
 * Binds fifteen views of a LiveActivity by resource id, assigning each to the field of the same
 * name and casting it to that field's type. unbind sets the same fifteen fields to null. No
 * listeners are attached here; this class only looks up views and stores them.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;

public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in declaration order, and a failure stops binding at that point, so later fields
    // stay unset.
    view = finder.findRequiredView(source, R.id.text_watcher_number, "field 'textWatcherNumber'");
    target.textWatcherNumber = finder.castView(view, R.id.text_watcher_number, "field 'textWatcherNumber'");
    view = finder.findRequiredView(source, R.id.text_watcher_num, "field 'textWatcherNum'");
    target.textWatcherNum = finder.castView(view, R.id.text_watcher_num, "field 'textWatcherNum'");
    view = finder.findRequiredView(source, R.id.layout_live_room, "field 'layoutLiveRoom'");
    target.layoutLiveRoom = finder.castView(view, R.id.layout_live_room, "field 'layoutLiveRoom'");
    // The video container is bound like every other field; its click handling is set up elsewhere.
    view = finder.findRequiredView(source, R.id.layout_video, "field 'layoutVideo'");
    target.layoutVideo = finder.castView(view, R.id.layout_video, "field 'layoutVideo'");
    view = finder.findRequiredView(source, R.id.textInteract, "field 'textInteract'");
    target.textInteract = finder.castView(view, R.id.textInteract, "field 'textInteract'");
    view = finder.findRequiredView(source, R.id.imgThumpsUp, "field 'imgThumpsUp'");
    target.imgThumpsUp = finder.castView(view, R.id.imgThumpsUp, "field 'imgThumpsUp'");
    view = finder.findRequiredView(source, R.id.textThumpsNumber, "field 'textThumpsNumber'");
    target.textThumpsNumber = finder.castView(view, R.id.textThumpsNumber, "field 'textThumpsNumber'");
    view = finder.findRequiredView(source, R.id.listViewComment, "field 'listViewComment'");
    target.listViewComment = finder.castView(view, R.id.listViewComment, "field 'listViewComment'");
    view = finder.findRequiredView(source, R.id.textSpeak, "field 'textSpeak'");
    target.textSpeak = finder.castView(view, R.id.textSpeak, "field 'textSpeak'");
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btnSend, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.btn_live_back, "field 'btnLiveBack'");
    target.btnLiveBack = finder.castView(view, R.id.btn_live_back, "field 'btnLiveBack'");
    view = finder.findRequiredView(source, R.id.btn_live_fullscreen, "field 'btnLiveFullscreen'");
    target.btnLiveFullscreen = finder.castView(view, R.id.btn_live_fullscreen, "field 'btnLiveFullscreen'");
    // The root layout is bound as a field like the rest, so it can be referenced directly.
    view = finder.findRequiredView(source, R.id.activity_live, "field 'activityLive'");
    target.activityLive = finder.castView(view, R.id.activity_live, "field 'activityLive'");
    view = finder.findRequiredView(source, R.id.layout_live_middle, "field 'layoutLiveMiddle'");
    target.layoutLiveMiddle = finder.castView(view, R.id.layout_live_middle, "field 'layoutLiveMiddle'");
    view = finder.findRequiredView(source, R.id.layout_live_below, "field 'layoutLiveBelow'");
    target.layoutLiveBelow = finder.castView(view, R.id.layout_live_below, "field 'layoutLiveBelow'");
  }

  @Override
  public void unbind(T target) {
    target.textWatcherNumber = null;
    target.textWatcherNum = null;
    target.layoutLiveRoom = null;
    target.layoutVideo = null;
    target.textInteract = null;
    target.imgThumpsUp = null;
    target.textThumpsNumber = null;
    target.listViewComment = null;
    target.textSpeak = null;
    target.btnSend = null;
    target.btnLiveBack = null;
    target.btnLiveFullscreen = null;
    target.activityLive = null;
    target.layoutLiveMiddle = null;
    target.layoutLiveBelow = null;
  }
}
