package com.ralvato.calftrader.widget.htmlparse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the images of Html.fromHtml text through Glide. Each image starts empty; once loaded it
 * takes its own size (no wider than the TextView) and the TextView lays its text out again.
 */
public class URLImageParser implements Html.ImageGetter {

    private final TextView mTextView;

    public URLImageParser(TextView textView) {
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        // Requests go through the application context, so they are tied to the application's
        // lifecycle rather than to the activity that shows the text.
        Glide.with(mTextView.getContext().getApplicationContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Drawable drawable = new BitmapDrawable(mTextView.getResources(), resource);
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // This is zero or less before the TextView has been laid out. In that case the
                // image keeps its own size.
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // The height is scaled before the width is replaced, which keeps the aspect
                    // ratio. For example, 1200x800 into 600 gives 600x400. Integer division rounds
                    // down.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                // The span lays out by the wrapper's bounds and draws with the inner drawable's
                // bounds, so both must be set.
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the ImageSpan read the new bounds.
                mTextView.setText(mTextView.getText());
            }
        });
        // This returns at once with empty bounds, so the image takes no space until it loads.
        return urlDrawable;
    }

    /**
     * What the text holds for one image: empty until the image has loaded.
     */
    private static class URLDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            // The content is unknown and is empty at first, so translucent is reported.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
