/*
 * Title bar built from an inflated layout with a title image, a circular avatar, a message area
 * with an unread marker, and a progress bar. Every constructor ends in initView, which reads the
 * styled attributes into fields, then inflates and looks up the child views, and only then applies
 * those fields through the public setters, since the setters use the child views. Callers can
 * later change images and visibility, start or stop the progress bar's animation, or reach the
 * avatar and message views directly.
 */
package com.ralvato.calftrader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvato.calftrader.R;

/**
 * TitleBar
 */

public class HtTitleBar extends RelativeLayout {
    private CircleImageView mImgAvatar;//头像
    private ImageView mImgTitle;//标题
    private RelativeLayout mLayoutMsg;//消息布局
    private ImageView mImgUnread;//消息未读标志
    private Drawable mDrawableTitle;//标题图片
    private Drawable mDrawableAvatar;//头像图片
    private boolean mIsMsgLayoutVisible;//消息布局是否显示
    private boolean mIsMsgReadVisible;//消息未读标志是否显示
    private TitleProgressBar mProgressBar;

    /**
     * Unlike setTitleDrawable, this leaves visibility alone, so a title hidden at creation because
     * no drawable was set stays hidden.
     */
    public void setTitle(Drawable drawable){
        mImgTitle.setImageDrawable(drawable);
    }

    public void setImgTitle(@DrawableRes int resId){
        setTitle(getResources().getDrawable(resId));
    }

    /**
     * Loads the resource and applies the same show-or-GONE rule as the Drawable overload.
     */
    public void setAvatarDrawable( @DrawableRes int resId){
       Drawable drawable=getResources().getDrawable(resId);
        if (drawable != null) {
            mImgAvatar.setImageDrawable(drawable);
            mImgAvatar.setVisibility(VISIBLE);
        } else {
            mImgAvatar.setVisibility(GONE);
        }

    }

    public CircleImageView getAvatarImage(){
        return mImgAvatar;
    }

    public RelativeLayout getMsgLayout(){
        return mLayoutMsg;
    }
    public HtTitleBar(Context context) {
        this(context, null);
    }

    public HtTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        //获取属性值
        getObtainStyleAttributes(attrs, R.style.TitleBarDefaultStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.ht_title_bar_layout, this);
        mImgTitle = (ImageView) findViewById(R.id.img_title);
        mImgAvatar = (CircleImageView) findViewById(R.id.img_avatar);
        mLayoutMsg = (RelativeLayout) findViewById(R.id.layout_msg);
        mImgUnread = (ImageView) findViewById(R.id.iv_right_action_imgind);
        mProgressBar = (TitleProgressBar) findViewById(R.id.progress);
        setTitleDrawable(mDrawableTitle);
        // mDrawableAvatar is declared as a Drawable, so this calls the Drawable overload, not the
        // resource-id one.
        setAvatarDrawable(mDrawableAvatar);
        setMsgLayoutVisible(mIsMsgLayoutVisible);
        setMsgReadVisible(mIsMsgReadVisible);
        // The progress bar starts full, at 100 of 100.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(100);
    }

    public void startAnimation() {
        mProgressBar.startAnimation();
    }

    public void stopAnimation() {
        mProgressBar.stopAnimation();
    }

    public void setTitleDrawable(Drawable drawable) {
        if (drawable != null) {
            mImgTitle.setImageDrawable(drawable);
            mImgTitle.setVisibility(VISIBLE);
        } else {
            mImgTitle.setVisibility(GONE);
        }
    }

    public void setAvatarDrawable(Drawable drawable) {
        if (drawable != null) {
            mImgAvatar.setImageDrawable(drawable);
            mImgAvatar.setVisibility(VISIBLE);
        } else {
            mImgAvatar.setVisibility(GONE);
        }
    }

    /**
     * 设置消息布局显示与隐藏
     */
    public void setMsgLayoutVisible(boolean isVisible) {
        // Null only if the inflated layout has no view with that id; in that case the call does
        // nothing.
        if (mLayoutMsg != null) {
            mLayoutMsg.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * 设置消息未读标志显示与隐藏
     */
    public void setMsgReadVisible(boolean isVisible) {
        if (mImgUnread != null) {
            mImgUnread.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * 获取属性值
     */
    private void getObtainStyleAttributes(AttributeSet attrs, int defStyleRes) {
        // Values come from attrs first, then from the given default style resource; a defStyleAttr
        // of 0 means no theme attribute is consulted.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.HtTitleBar, 0, defStyleRes);
        // getIndexCount counts only attributes that actually have a value, so the fields for
        // absent ones keep their defaults.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int resId = typedArray.getIndex(i);
            // Indices are positions in R.styleable.HtTitleBar compared as fixed numbers 0 to 3, so
            // reordering that attribute list changes which field each value lands in.
            if (resId == 0) {
                mDrawableTitle = typedArray.getDrawable(resId);
            } else if (resId == 1) {
                mDrawableAvatar = typedArray.getDrawable(resId);
            } else if (resId == 2) {
                mIsMsgLayoutVisible = typedArray.getBoolean(resId, false);
            } else if (resId == 3) {
                mIsMsgReadVisible = typedArray.getBoolean(resId, false);
            }
        }
        // The TypedArray must be recycled after use, and nothing may be read from it afterwards.
        typedArray.recycle();
    }
}
