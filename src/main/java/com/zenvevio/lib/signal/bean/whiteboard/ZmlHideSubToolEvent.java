/*
 * Carries a hide flag that is fixed at construction and read through isHide.
 */
package com.zenvevio.lib.signal.bean.whiteboard;

public class ZmlHideSubToolEvent {

    private boolean hide;


    public boolean isHide() {
        return hide;
    }

    public ZmlHideSubToolEvent(boolean hide) {
        this.hide = hide;
    }

}
