package com.zenvevio.lib.whiteboard.brush;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * A shape given by two points, its start and its end (rectangles, squares, ovals, circles). A
 * socket-built one starts at the sender's unscaled point; the end options bring the unscaled end
 * point and any edit, and both points are scaled to this view there.
 */
public abstract class BaseDoubleDataShape extends AbsShape {
    protected float mStartX;
    protected float mStartY;

    public BaseDoubleDataShape(IWhiteBoardView view, int type) {
        super(view, type);
    }

    public void touchMove(BaseSocketEventFactory endBean) {
        float[] graph = {mStartX, mStartY, endBean.x0, endBean.y0};
        boolean ellipse = this instanceof Oval || this instanceof OvalSincere || this instanceof Circle
                || this instanceof CircleSincere;
        float[] points = ellipse
                ? WhiteBoardEditUtil.dealEllipseEdit(endBean.widthScale, endBean.heightScale, endBean.changeBean, graph)
                : WhiteBoardEditUtil.dealRectangleEdit(endBean.widthScale, endBean.heightScale, endBean.changeBean, graph);
        touchDown(points[0], points[1]);
        touchMove(points[2], points[3]);
    }
}
