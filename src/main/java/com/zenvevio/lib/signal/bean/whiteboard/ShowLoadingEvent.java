/*
 * Carries a show-or-hide flag for a loading display; the constructor fixes it and isToShow reads
 * it, with no way to change it later.
 */
package com.zenvevio.lib.signal.bean.whiteboard;

public class ShowLoadingEvent {
    private boolean toShow;//是否显示

    public ShowLoadingEvent(boolean toShow) {
        this.toShow = toShow;
    }

    public boolean isToShow() {
        return toShow;
    }

    @Override
    public String toString() {
        return "ShowLoadingEvent " +
                "toShow=" + toShow;
    }
}
