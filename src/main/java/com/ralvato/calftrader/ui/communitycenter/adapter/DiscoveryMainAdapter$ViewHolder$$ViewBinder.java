/*
 * Connects each view field of the discovery row holder to its view in the row layout, and later
 * clears those fields. ButterKnife calls bind with the row view as source. For each field, bind
 * looks up the id, which must exist in the layout, and casts the view to the field's declared
 * type. unbind sets the same sixteen fields back to null so that the holder no longer references
 * the row's views.
 */
package com.ralvato.calftrader.ui.communitycenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.AllListView;
import com.ralvato.calftrader.widget.CircleImageView;
import com.ralvato.calftrader.widget.gridimage.NineGridImageView;

public class DiscoveryMainAdapter$ViewHolder$$ViewBinder<T extends DiscoveryMainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides what kind of object the source is. The description string passed with each id
   * names the field in the error message ButterKnife raises when the id is missing or the cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The fields are filled in layout-id order. Each field's declared type in
    // DiscoveryMainAdapter.ViewHolder decides what castView must produce, so changing a field type
    // there also changes what the layout view must be.
    view = finder.findRequiredView(source, R.id.header_img, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.header_img, "field 'mHeaderImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow'");
    target.mIvFollow = finder.castView(view, R.id.iv_follow, "field 'mIvFollow'");
    view = finder.findRequiredView(source, R.id.iv_essence, "field 'mIvEssence'");
    target.mIvEssence = finder.castView(view, R.id.iv_essence, "field 'mIvEssence'");
    view = finder.findRequiredView(source, R.id.hot_title, "field 'mHotTitle'");
    target.mHotTitle = finder.castView(view, R.id.hot_title, "field 'mHotTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.ly_multi_img, "field 'mLyMultiImg'");
    target.mLyMultiImg = finder.castView(view, R.id.ly_multi_img, "field 'mLyMultiImg'");
    view = finder.findRequiredView(source, R.id.announce_time, "field 'mAnnounceTime'");
    target.mAnnounceTime = finder.castView(view, R.id.announce_time, "field 'mAnnounceTime'");
    view = finder.findRequiredView(source, R.id.support_user_layout, "field 'mSupportUserLayout'");
    target.mSupportUserLayout = finder.castView(view, R.id.support_user_layout, "field 'mSupportUserLayout'");
    view = finder.findRequiredView(source, R.id.iv_heart, "field 'mIvHeart'");
    target.mIvHeart = finder.castView(view, R.id.iv_heart, "field 'mIvHeart'");
    view = finder.findRequiredView(source, R.id.support, "field 'mSupport'");
    target.mSupport = finder.castView(view, R.id.support, "field 'mSupport'");
    view = finder.findRequiredView(source, R.id.support_iv, "field 'mSupportIv'");
    target.mSupportIv = finder.castView(view, R.id.support_iv, "field 'mSupportIv'");
    view = finder.findRequiredView(source, R.id.reply, "field 'mReply'");
    target.mReply = finder.castView(view, R.id.reply, "field 'mReply'");
    // The separator field is declared as a plain View, so the found view is assigned directly with
    // no cast. Giving the field a narrower type would need a castView here.
    view = finder.findRequiredView(source, R.id.ly_separator_comment, "field 'mLySeparatorComment'");
    target.mLySeparatorComment = view;
    view = finder.findRequiredView(source, R.id.replay_ll, "field 'mReplayLl'");
    target.mReplayLl = finder.castView(view, R.id.replay_ll, "field 'mReplayLl'");
  }

  /**
   * This must null exactly the fields that bind set. A field added to the holder needs a line in
   * both methods.
   */
  @Override public void unbind(T target) {
    target.mHeaderImg = null;
    target.mUserName = null;
    target.mStatus = null;
    target.mIvFollow = null;
    target.mIvEssence = null;
    target.mHotTitle = null;
    target.mContent = null;
    target.mLyMultiImg = null;
    target.mAnnounceTime = null;
    target.mSupportUserLayout = null;
    target.mIvHeart = null;
    target.mSupport = null;
    target.mSupportIv = null;
    target.mReply = null;
    target.mLySeparatorComment = null;
    target.mReplayLl = null;
  }
}
