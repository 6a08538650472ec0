/*
 * Fills each view field of a DiscoveryMainAdapter.ViewHolder from an inflated row, and clears
 * those fields again on unbind. The constructor does every lookup at once against the source view.
 * Each lookup throws if the id is absent from the row, and the typed lookups also throw if the
 * view is of another class. After a successful bind, unbind may run only once; a second call
 * throws.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.AllListView;
import com.ralvato.calftrader.widget.CircleImageView;
import com.ralvato.calftrader.widget.gridimage.NineGridImageView;

public class DiscoveryMainAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
	 */
	private DiscoveryMainAdapter.ViewHolder target;

	@UiThread
	public DiscoveryMainAdapter$ViewHolder_ViewBinding(DiscoveryMainAdapter.ViewHolder target, View source) {
		this.target = target;

		// The description string names the field in the exception raised when the view with this
		// id is missing or has the wrong type.
		target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'mHeaderImg'", CircleImageView.class);
		target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
		target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
		target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
		target.mIvEssence = Utils.findRequiredViewAsType(source, R.id.iv_essence, "field 'mIvEssence'", ImageView.class);
		target.mHotTitle = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'mHotTitle'", TextView.class);
		target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
		target.mLyMultiImg = Utils.findRequiredViewAsType(source, R.id.ly_multi_img, "field 'mLyMultiImg'", NineGridImageView.class);
		target.mAnnounceTime = Utils.findRequiredViewAsType(source, R.id.announce_time, "field 'mAnnounceTime'", TextView.class);
		target.mSupportUserLayout = Utils.findRequiredViewAsType(source, R.id.support_user_layout, "field 'mSupportUserLayout'", LinearLayout.class);
		target.mIvHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'mIvHeart'", ImageView.class);
		target.mSupport = Utils.findRequiredViewAsType(source, R.id.support, "field 'mSupport'", TextView.class);
		target.mSupportIv = Utils.findRequiredViewAsType(source, R.id.support_iv, "field 'mSupportIv'", LinearLayout.class);
		target.mReply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mReply'", TextView.class);
		target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
		// mLySeparatorComment and mVLine are plain View fields, so they use findRequiredView with
		// no type check.
		target.mLySeparatorComment = Utils.findRequiredView(source, R.id.ly_separator_comment, "field 'mLySeparatorComment'");
		target.mReplayLl = Utils.findRequiredViewAsType(source, R.id.replay_ll, "field 'mReplayLl'", AllListView.class);
		// Field and id names differ here: the card_view_circle id feeds mCardView.
		target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view_circle, "field 'mCardView'", CardView.class);
		target.mVLine = Utils.findRequiredView(source, R.id.v_lien, "field 'mVLine'");
	}

	@Override
	@CallSuper
	public void unbind() {
		// The holder is copied to a local and the field nulled before clearing, so any later
		// unbind fails at the null check.
		DiscoveryMainAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every view drops the holder's references to the row, in the same field order as
		// the constructor.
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
		target.tv_read = null;
		target.mLySeparatorComment = null;
		target.mReplayLl = null;
		target.mCardView = null;
		target.mVLine = null;
	}
}
