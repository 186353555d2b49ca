/*
 * Subclasses BridgeWebView without adding behaviour; each constructor passes its arguments
 * unchanged to the matching superclass constructor.
 */
package com.zenvevio.chat.apad.widgets.sideDragLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvevio.lib.zml.BridgeWebView;

public class SideWebview extends BridgeWebView {
    public SideWebview(Context context) {
        super(context);
    }

    public SideWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
