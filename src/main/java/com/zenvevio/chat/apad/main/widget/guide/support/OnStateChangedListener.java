/*
 * Callbacks for the guide showing, hiding and a highlighted view being tapped.
 */
package com.zenvevio.chat.apad.main.widget.guide.support;

import android.view.View;

public interface OnStateChangedListener {

    void onShow();

    void onDismiss();

    void onHeightlightViewClick(View view);
}
