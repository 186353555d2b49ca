/*
 * Callback contract for a view that renders whiteboard events: each WhiteBoardEventBean arrives
 * through draw, and the view reports its width and height scale.
 */
package com.zenvevio.lib.analyes.whiteboard;

public interface IDealWhiteBoardDataListener {


    void reset();

    void restoreBitmap();

    void setZmlControlViewWH(int canvasWidth, boolean isForce);

    void setControlViewWH(double canvasWidth, boolean isEdge, String who);

    float getHeightScale();

    //定义事件
    void draw(WhiteBoardEventBean whiteBoardEventBean);

    int getViewWidth();
}
