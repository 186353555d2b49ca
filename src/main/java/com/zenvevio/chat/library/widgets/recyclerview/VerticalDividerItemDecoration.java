/*
 * Divider decoration fixed to vertical lines right of each item but the last.
 */
package com.zenvevio.chat.library.widgets.recyclerview;

import android.content.Context;

/**
 * Vertical lines between the columns of a horizontal list.
 */
public class VerticalDividerItemDecoration extends DividerItemDecoration {

    /**
     * Private, so instances come only from Builder.build().
     */
    private VerticalDividerItemDecoration(Builder builder) {
        super(builder, false);
    }

    public static class Builder extends DividerItemDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
