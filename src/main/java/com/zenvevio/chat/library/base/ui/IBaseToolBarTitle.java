/*
 * Toolbar click callbacks; ToolBarWrapper calls left and back together for both views.
 */
package com.zenvevio.chat.library.base.ui;

import android.view.View;

public interface IBaseToolBarTitle {
    public void leftClickListener(View v);
    public void rightClickListener(View v);
    public void backClickListener(View v);
}
