package com.ralvato.calftrader.widget.wheelview;

import android.content.Context;

/**
 * The items of a WheelView, taken from an array; each shows as its toString().
 */
public class ArrayWheelAdapter<T> {

    protected final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        // An out-of-range index or a null item shows as an empty string. A null array counts as
        // zero items.
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }
}
