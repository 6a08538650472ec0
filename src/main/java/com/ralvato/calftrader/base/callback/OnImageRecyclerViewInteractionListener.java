package com.ralvato.calftrader.base.callback;

import com.ralvato.calftrader.ui.community.bean.ImageItem;

/**
 * @描述 圈子图片对外公开接口
 */

public interface OnImageRecyclerViewInteractionListener {
    /**
     * 点击图片相应接口
     *
     * @param item
     */
    void onImageItemInteraction(ImageItem item);
}
