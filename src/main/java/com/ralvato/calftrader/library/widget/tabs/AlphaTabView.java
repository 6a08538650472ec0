/*
 * Draws the tab by hand. onMeasure places a square icon rectangle above the space kept for the
 * text. onDraw paints the normal and selected icons with complementary alpha, draws the text in a
 * colour interpolated by the same mAlpha, and adds the optional badge circle. setIconAlpha,
 * showBadge and hideBadge only change state and invalidate, so the drawing happens on the next
 * onDraw.
 */
package com.ralvato.calftrader.library.widget.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvato.calftrader.R;

/**
 * One tab of an AlphaTabsIndicator: an icon above a text. Selection cross-fades the normal icon
 * into the selected one and the text colour from normal to selected; a red dot at the icon's top
 * right corner is the badge.
 */
public class AlphaTabView extends View {

    private Drawable mIconNormal;
    private Drawable mIconSelected;
    private String mText;
    private int mTextColorNormal;
    private int mTextColorSelected;
    private int mPaddingTextWithIcon;
    /**
     * Badge radius in pixels; it also moves the circle's center down by one radius, so the
     * circle's top lines up with the icon's top.
     */
    private final int mBadgeRadius;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mIconRect = new Rect();
    private final Rect mTextBound = new Rect();
    /**
     * 0 shows the normal look, 1 the selected one.
     */
    private float mAlpha;
    private boolean mShowBadge;

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to a dimen or color resource when the layout leaves it out;
        // the badge colour falls back to plain red.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlphaTabView, defStyleAttr, 0);
        mIconNormal = a.getDrawable(R.styleable.AlphaTabView_tabIconNormal);
        mIconSelected = a.getDrawable(R.styleable.AlphaTabView_tabIconSelected);
        mText = a.getString(R.styleable.AlphaTabView_tabText);
        mTextPaint.setTextSize(a.getDimension(R.styleable.AlphaTabView_tabTextSize,
                getResources().getDimension(R.dimen.alpha_tab_text_size)));
        mTextColorNormal = a.getColor(R.styleable.AlphaTabView_textColorNormal,
                getResources().getColor(R.color.alpha_tab_text_normal));
        mTextColorSelected = a.getColor(R.styleable.AlphaTabView_textColorSelected,
                getResources().getColor(R.color.alpha_tab_text_selected));
        mPaddingTextWithIcon = a.getDimensionPixelSize(R.styleable.AlphaTabView_paddingTextWithIcon,
                getResources().getDimensionPixelSize(R.dimen.alpha_tab_padding_text_icon));
        mBadgePaint.setColor(a.getColor(R.styleable.AlphaTabView_badgeBackgroundColor, Color.RED));
        // Recycled only after every value has been read, because the TypedArray must not be used
        // afterwards.
        a.recycle();
        // Each tab sets its icons' alpha, which must not reach other users of the same images.
        if (mIconNormal != null) {
            mIconNormal = mIconNormal.mutate();
        }
        if (mIconSelected != null) {
            mIconSelected = mIconSelected.mutate();
        }
        mBadgeRadius = getResources().getDimensionPixelSize(R.dimen.alpha_tab_badge_radius);
    }

    /**
     * 1 draws the tab selected, 0 normal; values between blend the two.
     */
    public void setIconAlpha(float alpha) {
        // Clamped to 0..1, so 1.3 is treated as 1 and -0.2 as 0; this keeps the icon alphas that
        // onDraw derives within 0..255.
        mAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    public void showBadge() {
        // Invalidates only when the state really changes, so repeated calls cause no redraw.
        if (!mShowBadge) {
            mShowBadge = true;
            invalidate();
        }
    }

    public void hideBadge() {
        if (mShowBadge) {
            mShowBadge = false;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is left as the superclass set it; only the icon rectangle inside the
        // padding is computed here.
        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mText != null) {
            mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
        } else {
            mTextBound.setEmpty();
        }
        // The icon is a square as large as the height left over by the text allows.
        int textSpace = mText == null ? 0 : mTextBound.height() + mPaddingTextWithIcon;
        // Example: 100 by 120 px available, text 20 px high and an 8 px gap give textSpace 28 and
        // iconSize min(100, 92) = 92. The rectangle then starts at paddingLeft + 4 and paddingTop
        // + 0.
        int iconSize = Math.max(0, Math.min(availableWidth, availableHeight - textSpace));
        int left = getPaddingLeft() + (availableWidth - iconSize) / 2;
        int top = getPaddingTop() + (availableHeight - iconSize - textSpace) / 2;
        mIconRect.set(left, top, left + iconSize, top + iconSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: mAlpha 0.5 gives ceil(127.5) = 128, so the selected icon draws at 128 and the
        // normal one at 127. At 0 the selected icon is skipped, and at 1 the normal one is.
        int alpha = (int) Math.ceil(255 * mAlpha);
        drawIcon(canvas, mIconNormal, 255 - alpha);
        drawIcon(canvas, mIconSelected, alpha);
        if (mText != null) {
            mTextPaint.setColor(blend(mTextColorNormal, mTextColorSelected, mAlpha));
            // The text is centered in the padded width using its measured advance. Its baseline is
            // placed one text-bound height below the icon bottom plus the gap.
            float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - mTextPaint.measureText(mText)) / 2f;
            float y = mIconRect.bottom + mPaddingTextWithIcon + mTextBound.height();
            canvas.drawText(mText, x, y, mTextPaint);
        }
        if (mShowBadge) {
            // The circle's center sits on the icon's right edge, so half of the badge extends past
            // the icon.
            canvas.drawCircle(mIconRect.right, mIconRect.top + mBadgeRadius, mBadgeRadius, mBadgePaint);
        }
    }

    private void drawIcon(Canvas canvas, Drawable icon, int alpha) {
        // A missing drawable or an alpha of 0 draws nothing. Bounds and alpha are set on every
        // draw because layout and selection change them.
        if (icon != null && alpha > 0) {
            icon.setBounds(mIconRect);
            icon.setAlpha(alpha);
            icon.draw(canvas);
        }
    }

    private static int blend(int from, int to, float ratio) {
        // Each ARGB channel is interpolated linearly and truncated; for example, a channel going
        // from 0 to 255 at ratio 0.5 gives (int) 127.5 = 127.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * ratio);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.argb(a, r, g, b);
    }
}
