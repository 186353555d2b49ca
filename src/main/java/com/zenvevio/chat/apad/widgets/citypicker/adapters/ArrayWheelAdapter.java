/*
 * Wheel adapter over a fixed array. The one-argument super constructor makes each row a code-built
 * TextView, and getItemText turns the element at an index into text.
 */
package com.zenvevio.chat.apad.widgets.citypicker.adapters;

import android.content.Context;

/**
 * Array wheel adapter.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // Items
    private T[] items;

    /**
     * 构造.
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);

        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];

            // CharSequence elements are returned as they are, keeping any spans. Null elements
            // become an empty string, other objects use toString, and out-of-range indices give
            // null.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }

            return item == null ? "" : item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
