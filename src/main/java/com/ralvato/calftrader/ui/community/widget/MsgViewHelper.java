/*
 * Sizes and fills a MsgView badge, which must sit in a RelativeLayout because both methods cast
 * its layout params to RelativeLayout.LayoutParams. setCount shows a small dot for a count of zero
 * or less and a numeric badge otherwise. setSize sets a square size in pixels. Both methods ignore
 * a null view.
 */
package com.ralvato.calftrader.ui.community.widget;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

public class MsgViewHelper {

    public static void setCount(final MsgView msgView, final int count) {
        if (msgView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
            DisplayMetrics displayMetrics = msgView.getResources().getDisplayMetrics();
            // The view is made visible in both branches, the dot case included.
            msgView.setVisibility(View.VISIBLE);
            // A count of zero or less becomes a 5dp dot with no text or stroke; at density 3 that
            // is 15 pixels square.
            if (count <= 0) {
                msgView.setStrokeWidth(0);
                msgView.setText("");
                layoutParams.width = (int) (5 * displayMetrics.density);
                layoutParams.height = (int) (5 * displayMetrics.density);
                msgView.setLayoutParams(layoutParams);
            } else {
                // Numeric badges are 18dp tall. Counts 1–9 are also 18dp wide (54 pixels at
                // density 3), counts 10–99 wrap their content with 6dp side padding, and anything
                // above 99 shows "99+".
                layoutParams.height = (int) (18 * displayMetrics.density);
                if (count > 0 && count < 10) {
                    layoutParams.width = (int) (18 * displayMetrics.density);
                    msgView.setText("" + count);
                } else if (count > 9 && count < 100) {
                    layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    msgView.setPadding((int) (6 * displayMetrics.density), 0, (int) (6 * displayMetrics.density), 0);
                    msgView.setText("" + count);

                } else {
                    layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    msgView.setPadding((int) (6 * displayMetrics.density), 0, (int) (6 * displayMetrics.density), 0);
                    msgView.setText("99+");
                }
                msgView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * size is in raw pixels, not dp, and is applied to both width and height.
     */
    public static void setSize(final MsgView msgView, int size) {
        if (msgView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            msgView.setLayoutParams(layoutParams);
        }
    }

}
