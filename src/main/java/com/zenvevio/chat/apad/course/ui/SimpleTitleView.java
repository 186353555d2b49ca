package com.zenvevio.chat.apad.course.ui;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title of the app's magic-indicator tabs: text in the normal colour, switched to the selected
 * colour when its tab is selected.
 */
public class SimpleTitleView extends SimplePagerTitleView {

    public SimpleTitleView(Context context) {
        super(context);
    }
}
