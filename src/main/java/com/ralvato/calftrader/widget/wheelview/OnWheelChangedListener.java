package com.ralvato.calftrader.widget.wheelview;

/**
 * Told each time the item in the middle of a WheelView changes, while it scrolls as well as when
 * it comes to rest.
 */
public interface OnWheelChangedListener {
    /**
     * Both values are item indexes. They always differ, and newValue is an index of the adapter's
     * items.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
