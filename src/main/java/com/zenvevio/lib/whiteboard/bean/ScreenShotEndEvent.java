package com.zenvevio.lib.whiteboard.bean;

/**
 * A requested screenshot was uploaded (success) or failed.
 */
public class ScreenShotEndEvent {
    private final boolean success;

    public ScreenShotEndEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
