/*
 * Callback that asks the implementer to start dragging the given RecyclerView view holder.
 */
package com.ralvato.calftrader.base.callback;

import android.support.v7.widget.RecyclerView;

public interface StartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
