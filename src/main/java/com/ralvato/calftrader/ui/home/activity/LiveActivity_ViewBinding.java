/*
 * Looks up the live screen's views in a root view and stores them in the matching fields of a
 * LiveActivity, then sets those fields back to null on unbind. The one-argument constructor uses
 * the activity window's decor view as the root and passes it to the two-argument one. unbind must
 * come after construction and may run only once, because the held target is what shows whether the
 * bindings are still live.
 */
package com.ralvato.calftrader.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Searches the whole window, so the content view must already be set or every lookup below
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another class, and the message names the field. One missing view therefore stops binding,
    // and the fields after it stay unset.
    target.textWatcherNumber = Utils.findRequiredViewAsType(source, R.id.text_watcher_number, "field 'textWatcherNumber'", TextView.class);
    target.textWatcherNum = Utils.findRequiredViewAsType(source, R.id.text_watcher_num, "field 'textWatcherNum'", TextView.class);
    target.layoutLiveRoom = Utils.findRequiredViewAsType(source, R.id.layout_live_room, "field 'layoutLiveRoom'", LinearLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
    target.textInteract = Utils.findRequiredViewAsType(source, R.id.textInteract, "field 'textInteract'", TextView.class);
    target.imgThumpsUp = Utils.findRequiredViewAsType(source, R.id.imgThumpsUp, "field 'imgThumpsUp'", ImageView.class);
    target.textThumpsNumber = Utils.findRequiredViewAsType(source, R.id.textThumpsNumber, "field 'textThumpsNumber'", TextView.class);
    target.listViewComment = Utils.findRequiredViewAsType(source, R.id.listViewComment, "field 'listViewComment'", ListView.class);
    target.textSpeak = Utils.findRequiredViewAsType(source, R.id.textSpeak, "field 'textSpeak'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.btnLiveBack = Utils.findRequiredViewAsType(source, R.id.btn_live_back, "field 'btnLiveBack'", ImageView.class);
    target.btnLiveFullscreen = Utils.findRequiredViewAsType(source, R.id.btn_live_fullscreen, "field 'btnLiveFullscreen'", ImageView.class);
    target.activityLive = Utils.findRequiredViewAsType(source, R.id.activity_live, "field 'activityLive'", LinearLayout.class);
    target.layoutLiveMiddle = Utils.findRequiredViewAsType(source, R.id.layout_live_middle, "field 'layoutLiveMiddle'", RelativeLayout.class);
    target.layoutLiveBelow = Utils.findRequiredViewAsType(source, R.id.layout_live_below, "field 'layoutLiveBelow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A repeated call ends here with an exception instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not held
    // through the activity object after unbinding.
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
