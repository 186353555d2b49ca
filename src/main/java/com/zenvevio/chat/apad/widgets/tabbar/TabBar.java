package com.zenvevio.chat.apad.widgets.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The main screen's side tab bar: a vertical column of TabItems of which one at most is active.
 * Tapping an item selects it and tells the listener.
 */
public class TabBar extends LinearLayout {

    public interface OnTabItemSelectedListener {
        void onItemSelected(TabItem item, int position);
    }

    private OnTabItemSelectedListener listener;
    private int selectedPosition = -1;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Makes each child item select itself when tapped; call after the items are added.
     */
    public void initChild() {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            View child = getChildAt(i);
            child.setOnClickListener(v -> setTabItemSelected(position));
        }
    }

    /**
     * Activates the item at position (deactivating the others) and tells the listener.
     */
    public void setTabItemSelected(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabItem) {
                ((TabItem) child).setActive(i == position);
            }
        }
        selectedPosition = position;
        if (listener != null && getChildAt(position) instanceof TabItem) {
            listener.onItemSelected((TabItem) getChildAt(position), position);
        }
    }

    /**
     * The active item, or null when none is.
     */
    public TabItem getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getChildCount() && getChildAt(selectedPosition) instanceof TabItem) {
            TabItem item = (TabItem) getChildAt(selectedPosition);
            return item.getActive() ? item : null;
        }
        return null;
    }

    /**
     * Deactivates every item (e.g. while a screen that has no tab, such as messages, is shown).
     */
    public void clearTabItemSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabItem) {
                ((TabItem) child).setActive(false);
            }
        }
        selectedPosition = -1;
    }
}
