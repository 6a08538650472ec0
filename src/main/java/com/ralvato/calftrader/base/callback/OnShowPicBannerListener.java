/*
 * Callback that asks the implementer to load the picture at an item URL into a banner ImageView.
 */
package com.ralvato.calftrader.base.callback;

import android.widget.ImageView;

public interface OnShowPicBannerListener {
    void showPic(ImageView holderImageView, String itemUrl);
}
