package com.ralvato.calftrader.base.callback;

import com.ralvato.calftrader.ui.community.bean.FolderItem;

/**
 * @描述 点击相应接口
 */

public interface OnFolderRecyclerViewInteractionListener {
    /**
     * 点击相应接口
     *
     * @param item
     */
    void onFolderItemInteraction(FolderItem item);
}
