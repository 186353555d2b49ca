package com.zenvevio.chat.apad.main.widget.guide.bean;

/**
 * A line of text on the guide.
 */
public class Message {

    public String message;
    /** In sp; -1 for the default. */
    public int textSize = -1;
}
