/*
 * Builds a reusable title bar for screens. Styled XML attributes, with TitleBarDefaultStyle as the
 * default style, are read into fields first. The title_bar_layout is then inflated into this
 * RelativeLayout, and each field is pushed into its child view through the public setters. The
 * same setters let code change the title, the left and right image and text slots, the background
 * and the separator later. Image and text setters hide their view when given null or empty input,
 * and tapping the left image finishes the hosting Activity.
 */
package com.ralvato.calftrader.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;

/**
 * 自定义标题栏
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Child view references are filled in by initView after inflation, and every setter below
     * dereferences them.
     */
    private View mRootLy;
    private View mSeparatorLineLy;
    //标题内容
    private TextView mTitleTV;
    private CircleImageView imgHead;
    private CircleImageView mIvRightCircleimg;

    //左侧试图
    private ImageView mLeftActionIV;
    private TextView mLeftActionTV;
    //右侧视图

    private ImageView mRightActionIV;
    private TextView mRightActionTV;
    //分割线
    private boolean isSeparatorLine = true;
    /**
     * Assigned only when the matching attribute has a value. Otherwise it stays 0, and for the
     * size a 0 is ignored by setSeparatorLineSize, so the layout's own height is kept.
     */
    private int separatorColor;
    private int separatorSize;
    //标题属性
    private String title;
    /**
     * The title, left and right values below are raw attribute values: sizes and paddings in
     * pixels, colors as ARGB ints, styles as Typeface style ints. initView applies them once.
     */
    private int titleColor;
    private int titleSize;
    /**
     * Field initialisers run after the RelativeLayout constructor, so getResources is already
     * usable here. An attribute value read in getObtainStyleAttributes replaces this default.
     */
    private Drawable rootviewBackgroundColor = getResources().getDrawable(R.color.white);
    private Drawable leftImg;
    private String leftText;
    private int leftColor;
    private int leftSize;
    /**
     * Typeface style ints, later combined with each view's current typeface in initView.
     */
    private int leftTextStyle;
    private int leftTextPaddingLeft;
    private int leftTextPaddingRight;
    private int rightTextPaddingLeft;
    private int rightTextPaddingRight;
    private Drawable rightImg;
    private String rightText;
    private int rightColor;
    private int rightSize;
    private int titleTextStyle;
    private int rightTextStyle;

    /**
     * 设置分割线颜色
     *
     * @param color
     */
    public void setSeparatorLineColor(@ColorInt int color) {
        mSeparatorLineLy.setBackgroundColor(color);
    }

    public void setSeparatorLineColorRes(@ColorRes int color) {
        mSeparatorLineLy.setBackgroundResource(color);
    }

    /**
     * 设置分割线高度
     *
     * @param dpSize 需要AndroidUtil#dip2px(context, dpSize)
     */
    public void setSeparatorLineSize(int dpSize) {
        // Non-positive sizes are ignored and the current height is kept. The value is used as
        // pixels, so a dp size must be converted by the caller first.
        if (dpSize > 0) {
            ViewGroup.LayoutParams layoutParams = mSeparatorLineLy.getLayoutParams();
            layoutParams.height = dpSize;
            mSeparatorLineLy.setLayoutParams(layoutParams);
        }

    }

    public void setSeparatorLineSizeRes(@DimenRes int dpSize) {
        // getDimensionPixelSize converts the resource to pixels, rounding so that a non-zero
        // dimension gives at least 1 px.
        int size = getResources().getDimensionPixelSize(dpSize);
        if (size > 0) {
            ViewGroup.LayoutParams layoutParams = mSeparatorLineLy.getLayoutParams();
            layoutParams.height = size;
            mSeparatorLineLy.setLayoutParams(layoutParams);
        }

    }

    /**
     * Returned as a plain View; this class never sets its content or visibility.
     */
    public View getIvRightCircleimg() {
        return mIvRightCircleimg;
    }

    /**
     * 设置标题内容
     *
     * @param txt 标题文本
     */
    public void setTitle(String txt) {
        // The title view is never hidden, unlike the left and right text views. A null text shows
        // as empty.
        mTitleTV.setText(txt);
    }

    public void setTitle(@StringRes int txt) {
        // getText returns a CharSequence; toString drops any styling spans from the resource.
        setTitle(getResources().getText(txt).toString());
    }

    /**
     * 设置标题文本颜色
     *
     * @param textColor
     */
    public void setTitleColor(@ColorInt int textColor) {
        mTitleTV.setTextColor(textColor);
    }

    public void setTitleColorRes(@ColorRes int textColor) {
        mTitleTV.setTextColor(getResources().getColor(textColor));
    }

    /**
     * 设置标题文本大小 sp
     *
     * @param size
     */
    public void setTitleSize(int size) {
        // TextView.setTextSize with a single value reads it as sp. That is why initView converts
        // the pixel attribute with DeviceUtils.px2sp before calling this.
        mTitleTV.setTextSize(size);
    }

    public void setTitleSize(int unit, int size) {

        // unit is a TypedValue.COMPLEX_UNIT_* constant; for example, COMPLEX_UNIT_PX passes pixels
        // unchanged.
        mTitleTV.setTextSize(unit, size);
    }

    /**
     * 设置标题栏背景
     *
     * @param backGround
     */
    public void setRootviewBackgroundColor(Drawable backGround) {
        // Changes the background of the inflated root layout, not of this TitleBar itself; null
        // removes it.
        mRootLy.setBackground(backGround);
    }

    /**
     * 设置标题栏左侧图片
     *
     * @param drawable
     */
    public void setLeftActionDrawable(Drawable drawable) {
        // A null drawable hides the image with GONE, so it takes no space in the layout. A
        // non-null drawable makes it visible again.
        if (drawable != null) {
            mLeftActionIV.setImageDrawable(drawable);
            mLeftActionIV.setVisibility(View.VISIBLE);
        } else {
            mLeftActionIV.setVisibility(GONE);
        }

    }

    public void setLeftActionDrawable(@DrawableRes int drawable) {
        setLeftActionDrawable(getResources().getDrawable(drawable));
    }

    /**
     * 设置标题栏左侧头像
     *
     * @param drawable
     */
    public void setLeftHeadDrawable(@DrawableRes int drawable) {
        // Only this method touches the head view's image and visibility. Until it is called, the
        // layout's own settings apply.
        Drawable mydrawable = getResources().getDrawable(drawable);
        if (mydrawable != null) {
            imgHead.setImageDrawable(mydrawable);
            imgHead.setVisibility(View.VISIBLE);
        } else {
            imgHead.setVisibility(View.GONE);
        }

    }

    /**
     * 设置标题栏左侧视图文本
     *
     * @param text
     */
    public void setLeftActionText(String text) {
        // TextUtils.isEmpty treats both null and empty text as empty, so an unset attribute hides
        // the left text view.
        if (!TextUtils.isEmpty(text)) {
            mLeftActionTV.setText(text);
            mLeftActionTV.setVisibility(View.VISIBLE);
        } else {
            mLeftActionTV.setVisibility(View.GONE);
        }
    }

    public void setLeftActionText(@StringRes int text) {
        setLeftActionText(getResources().getText(text).toString());
    }

    /**
     * 设置标题栏左侧视图文本颜色
     *
     * @param color
     */
    public void setLeftActionTextColor(@ColorInt int color) {
        mLeftActionTV.setTextColor(color);
    }

    public void setLeftActionTextColorRes(@ColorRes int color) {
        mLeftActionTV.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置标题栏左侧视图文本字体大小
     *
     * @param fontSize
     */
    public void setLeftActionTextSize(int fontSize) {
        mLeftActionTV.setTextSize(fontSize);
    }

    public void setLeftActionTextSize(int unit, int fontSize) {
        mLeftActionTV.setTextSize(unit, fontSize);
    }

    /**
     * 设置左侧tv边距
     *
     * @param l 左
     * @param r 右
     */
    public void setLeftTextPadding(int l, int r) {
        // Top and bottom padding are forced to 0, discarding any vertical padding from the layout.
        // The values are pixels.
        mLeftActionTV.setPadding(l, 0, r, 0);
    }

    /**
     * 设置标题栏右侧视图图片，为空的时候gone掉
     *
     * @param drawable
     */
    public void setRightActionDrawable(Drawable drawable) {
        if (drawable != null) {
            mRightActionIV.setImageDrawable(drawable);
            mRightActionIV.setVisibility(View.VISIBLE);
        } else {
            mRightActionIV.setVisibility(View.GONE);
        }

    }

    /**
     * 设置标题栏右侧视图图片
     *
     * @param drawable 当传入为空的时候gone掉图片
     */
    public void setRightActionDrawable(@DrawableRes int drawable) {
        setRightActionDrawable(getResources().getDrawable(drawable));
    }

    /**
     * 设置标题栏右侧视图文本 当text为空的时候影藏
     *
     * @param text
     */
    public void setRightActionText(CharSequence text) {

        // Takes a CharSequence, so styled text is kept. The resource overload below converts to a
        // plain String first.
        if (!TextUtils.isEmpty(text)) {
            mRightActionTV.setText(text);
            mRightActionTV.setVisibility(View.VISIBLE);
        } else {
            mRightActionTV.setVisibility(View.GONE);
        }
    }

    public void setRightActionText(@StringRes int text) {
        setRightActionText(getResources().getText(text).toString());
    }

    /**
     * 设置标题栏右侧视图文本颜色
     *
     * @param color
     */
    public void setRightActionTextColor(@ColorInt int color) {
        mRightActionTV.setTextColor(color);
    }

    public void setRightActionTextColorRes(@ColorRes int color) {
        mRightActionTV.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置标题栏右侧视图字体大小
     *
     * @param fontSize 注意px 可能需要
     */
    public void setRightActionTextSize(int fontSize) {
        // The value is treated as sp by TextView; pass pixels through the (unit, size) overload
        // instead.
        mRightActionTV.setTextSize(fontSize);
    }

    public void setRightActionTextSize(int unit, int fontSize) {
        mRightActionTV.setTextSize(unit, fontSize);
    }

    /**
     * 设置右侧tv内边距
     *
     * @param l
     * @param r
     */
    public void setRightTextPadding(int l, int r) {
        mRightActionTV.setPadding(l, 0, r, 0);
    }


    public TitleBar(Context context) {
        // Both shorter constructors funnel into the three-argument one, so initView runs exactly
        // once per instance.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr goes only to the superclass. Attribute reading uses the fixed
        // TitleBarDefaultStyle as its default style resource.
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }


    private void initView(AttributeSet attrs) {
        // Attributes must be read before the setters below run, because initView applies the field
        // values right after the views are found.
        getObtainStyleAttributes(attrs, R.style.TitleBarDefaultStyle);
        // Inflating with this as the root attaches the layout's children directly into the
        // TitleBar.
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_layout, this);
        //root view
        mRootLy = findViewById(R.id.root_ly);
        //分割线
        mSeparatorLineLy = findViewById(R.id.separator_line_ly);
        //标题
        mTitleTV = (TextView) findViewById(R.id.tv_title);
        mLeftActionIV = (ImageView) findViewById(R.id.iv_left_action_img);
        //头像

        imgHead = (CircleImageView) findViewById(R.id.img_left);
        mLeftActionTV = (TextView) findViewById(R.id.tv_left_action_text);
        mRightActionIV = (ImageView) findViewById(R.id.iv_right_action_img);
        mRightActionTV = (TextView) findViewById(R.id.tv_right_action_text);
        mIvRightCircleimg = (CircleImageView) findViewById(R.id.iv_right_circleimg);

        // click listener
        mLeftActionIV.setOnClickListener(this);


        //字体样式
        mTitleTV.setTypeface(mTitleTV.getTypeface(), titleTextStyle);
        mLeftActionTV.setTypeface(mLeftActionTV.getTypeface(), leftTextStyle);
        mRightActionTV.setTypeface(mRightActionTV.getTypeface(), rightTextStyle);
        //=======================首先做好对应数据
        setTitle(title);
        setRootviewBackgroundColor(rootviewBackgroundColor);
        setTitleColor(titleColor);
        setTitleSize(DeviceUtils.px2sp(getContext(), titleSize));
        //left
        setLeftActionDrawable(leftImg);
        setLeftActionText(leftText);
        setLeftActionTextColor(leftColor);
        setLeftActionTextSize(DeviceUtils.px2sp(getContext(), leftSize));
        setLeftTextPadding(leftTextPaddingLeft, leftTextPaddingRight);
        //right
        setRightActionDrawable(rightImg);
        setRightActionText(rightText);
        setRightActionTextColor(rightColor);
        setRightActionTextSize(DeviceUtils.px2sp(getContext(), rightSize));
        setRightTextPadding(rightTextPaddingLeft, rightTextPaddingRight);
        //=============分割线
        if (isSeparatorLine) {
            //显示
            mSeparatorLineLy.setVisibility(View.VISIBLE);
            setSeparatorLineSize(separatorSize);
            setSeparatorLineColor(separatorColor);
        } else {
            //影藏
            mSeparatorLineLy.setVisibility(View.GONE);
        }
    }

    private void getObtainStyleAttributes(AttributeSet attrs, int defStyleRes) {
        // Passing defStyleRes with defStyleAttr 0 lets the style supply any attribute the XML
        // leaves out. getIndexCount covers only attributes that end up with a value from either
        // source.
        TypedArray typedArray = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.TitleBar, 0, defStyleRes);
        // 读取属性，index 为 R.styleable.TitleBar 中的下标
        int indexCount = typedArray.getIndexCount();
        // The numbers are positions in R.styleable.TitleBar, so changing the order of that
        // declaration changes which branch reads which attribute. The loop visits only indices
        // that hold a value. An attribute missing from both sources therefore leaves its field at
        // the Java default or the initialiser above, not at the fallback argument shown.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == 18) {
                isSeparatorLine = typedArray.getBoolean(index, true);
            } else if (index == 19) {
                separatorColor = typedArray.getColor(index, getResources().getColor(R.color.color_d8d7d7));
            } else if (index == 20) {
                separatorSize = typedArray.getDimensionPixelSize(index, AndroidUtil.dip2px(getContext(), 0.5f));
            } else if (index == 0) {
                title = typedArray.getString(index);
            } else if (index == 1) {
                titleColor = typedArray.getColor(index, Color.WHITE);
            } else if (index == 2) {
                titleSize = typedArray.getDimensionPixelSize(index, 0);
            } else if (index == 3) {
                titleTextStyle = typedArray.getInt(index, Typeface.NORMAL);//normal
            } else if (index == 4) {
                leftImg = typedArray.getDrawable(index);
            } else if (index == 5) {
                leftText = typedArray.getString(index);
            } else if (index == 6) {
                leftColor = typedArray.getColor(index, Color.BLACK);
            } else if (index == 7) {//不需要前面乘
                // getDimensionPixelOffset truncates to whole pixels. getDimensionPixelSize, used
                // for the title and right sizes, rounds and keeps at least 1 px.
                leftSize = typedArray.getDimensionPixelOffset(index, 0);
            } else if (index == 8) {
                leftTextStyle = typedArray.getInt(index, Typeface.NORMAL);
            } else if (index == 11) {
                rightImg = typedArray.getDrawable(index);
            } else if (index == 12) {
                rightText = typedArray.getString(index);
            } else if (index == 13) {
                rightColor = typedArray.getColor(index, Color.BLACK);
            } else if (index == 14) {
                rightSize = typedArray.getDimensionPixelSize(index, 0);
            } else if (index == 15) {
                rightTextStyle = typedArray.getInt(index, Typeface.NORMAL);
            } else if (index == 9) {//不需要前面乘
                leftTextPaddingLeft = typedArray.getDimensionPixelOffset(index, 0);
            } else if (index == 10) {//不需要前面乘
                leftTextPaddingRight = typedArray.getDimensionPixelOffset(index, 0);
            } else if (index == 16) {//不需要前面乘
                rightTextPaddingLeft = typedArray.getDimensionPixelOffset(index, 0);
            } else if (index == 17) {//不需要前面乘
                rightTextPaddingRight = typedArray.getDimensionPixelOffset(index, 0);
            } else if (index == 21) {
                rootviewBackgroundColor = typedArray.getDrawable(index);
            }
        }
        // The TypedArray must be recycled after use; nothing reads it afterwards.
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        // If the view's context is not itself an Activity instance, for example a ContextWrapper
        // around one, the click does nothing.
        if (v.getId() == R.id.iv_left_action_img) {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * These getters return the live child views. Changes made through them bypass the show and
     * hide logic in the setters.
     */
    public TextView getTitleTextView() {
        return mTitleTV;
    }

    public TextView getLeftTextView() {
        return mLeftActionTV;
    }

    public TextView getRightTextView() {
        return mRightActionTV;
    }

    public ImageView getLeftImageView() {
        return mLeftActionIV;
    }

    public ImageView getLeftHead() {
        return imgHead;
    }

    public ImageView getRightImageView() {
        return mRightActionIV;
    }
}
