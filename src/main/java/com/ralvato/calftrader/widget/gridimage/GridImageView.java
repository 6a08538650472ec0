/*
 * Adds nothing to ImageView itself; both constructors only pass their arguments to the matching
 * ImageView constructor.
 */
package com.ralvato.calftrader.widget.gridimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One cell of a NineGridImageView.
 */
public class GridImageView extends ImageView {

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
