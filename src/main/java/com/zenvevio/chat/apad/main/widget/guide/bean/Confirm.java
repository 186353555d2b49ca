package com.zenvevio.chat.apad.main.widget.guide.bean;

import android.view.View;

/**
 * The guide's confirm button.
 */
public class Confirm {

    public String text;
    /** In sp; -1 for the default. */
    public int textSize = -1;
    /** Replaces the default action (dismiss) when set. */
    public View.OnClickListener listener;
}
