/*
 * Crops the drawn image to a circle. onDraw renders the ImageView as usual into an offscreen
 * layer, then erases every pixel outside the circle with a CLEAR-mode paint over an inverse-filled
 * path, and then draws the optional ring on top. The border width and colour come from the civ_
 * layout attributes, and the width can also be changed at runtime.
 */
package com.ralvato.calftrader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralvato.calftrader.R;

/**
 * An ImageView cropped to the largest circle that fits inside its padding, with an optional ring
 * drawn on the edge. Any drawable works (Glide's animated ones too), since the image is drawn as
 * usual and everything outside the circle is cleared afterwards.
 */
public class CircleImageView extends ImageView {

    /**
     * Used only to ask whether the layout set the scaleType attribute itself.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutsidePath = new Path();
    private int mBorderWidth;
    private int mBorderColor = Color.WHITE;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
            // A missing width gives 0, which onDraw treats as no ring.
            mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
            mBorderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.WHITE);
            a.recycle();
        }
        // The picture fills the circle unless the layout asks for another scale type.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // With inverse fill, drawing the circle path covers everything outside the circle, and
        // that is the area the CLEAR paint erases.
        mOutsidePath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    /**
     * Repaints only when the width actually changes. The colour has no setter, so it stays the
     * layout value or white.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth != mBorderWidth) {
            mBorderWidth = borderWidth;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        // Example: a 200x120 view with 10 px padding on every side has 180x100 content, so the
        // radius is 50 and the centre is at (100, 60).
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        // The offscreen layer makes CLEAR erase only what this view drew. Drawn straight on the
        // canvas, it would also punch through whatever the parent painted underneath.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        mOutsidePath.reset();
        mOutsidePath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(mOutsidePath, mClearPaint);
        canvas.restoreToCount(saved);

        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the ring inside the circle. With radius 50 and width 4, the ring is drawn at 48 and
            // covers 46 to 50.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
