/*
 * Holds a private draw-forbidden flag with a getter and setter, plus a public joined-room flag.
 * The no-argument constructor leaves both false, and the two-argument constructor sets both.
 */
package com.zenvevio.lib.signal.bean.whiteboard.onetomany;

public class ForbiddenDrawBean {
    private boolean isdrawforbidden;
    public boolean isJoinRoom;//是否已经加入房间

    public boolean isIsdrawforbidden() {
        return isdrawforbidden;
    }

    public void setIsdrawforbidden(boolean isdrawforbidden) {
        this.isdrawforbidden = isdrawforbidden;
    }

    public ForbiddenDrawBean() {
    }

    /**
     * The arguments come in the order join state, then draw ban, which is the reverse of the field
     * declaration order.
     */
    public ForbiddenDrawBean(boolean isJoinRoom, boolean isdrawforbidden) {
        this.isJoinRoom = isJoinRoom;
        this.isdrawforbidden = isdrawforbidden;
    }
}
