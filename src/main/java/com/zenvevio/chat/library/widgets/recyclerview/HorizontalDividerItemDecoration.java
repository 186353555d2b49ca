/*
 * Divider decoration fixed to horizontal lines under each item but the last.
 */
package com.zenvevio.chat.library.widgets.recyclerview;

import android.content.Context;

/**
 * Horizontal lines between the rows of a vertical list.
 */
public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    /**
     * Private, so instances come only from Builder.build().
     */
    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder, true);
    }

    public static class Builder extends DividerItemDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
