package com.zenvevio.lib.whiteboard.bean;

/**
 * Opens the whiteboard text input where the text tool was tapped, with the text size.
 */
public class PopupInputEvent {
    private final float downX;
    private final float downY;
    private final float textSize;

    public PopupInputEvent(float downX, float downY, float textSize) {
        this.downX = downX;
        this.downY = downY;
        this.textSize = textSize;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public float getTextSize() {
        return textSize;
    }
}
