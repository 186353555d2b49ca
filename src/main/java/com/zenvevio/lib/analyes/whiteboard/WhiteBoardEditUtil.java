/*
 * Turns shape edits (moves, scales, point edits) into view coordinates, where even indexes are x
 * values multiplied by scaleX and odd indexes are y values multiplied by scaleY. dealEditData
 * merges an incoming change into the change bean kept on the event's options. The deal*Edit
 * methods take such a change bean and the shape's stored points and build a drawable array. A null
 * change bean means only the scaling to view space is applied.
 */
package com.zenvevio.lib.analyes.whiteboard;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.ShapeEndBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;

public class WhiteBoardEditUtil {
    /**
     * 编辑的数据处理
     *
     * @param scaleX
     * @param scaleY
     * @param evt
     */
    public static float[] dealEdit(final float scaleX, final float scaleY, final WhiteBoardToolChangeBean evt, final float[] graph) {
        float[] dest = new float[graph.length];
        // When evt is null, isNoChange has already filled dest with the scaled points, so it is
        // returned as is.
        if (isNoChange(scaleX, scaleY, evt, dest, graph)) {
            return dest;
        }
        float dx = evt.dx;
        float dy = evt.dy;
        float sx = 1;
        float sy = 1;
        // Both scales zero means no scale was received, so the factors stay 1; if either is
        // non-zero, both are taken as given.
        if (evt.scaleX != 0 || evt.scaleY != 0) {
            sx = evt.scaleX;
            sy = evt.scaleY;
        }
        for (int i = 0; i < graph.length; i++) {
            if (i % 2 == 0) {
                // Scale, then offset, then map to view: x=10, sx=2, dx=5, scaleX=0.5 gives
                // (10*2+5)*0.5 = 12.5.
                dest[i] = (graph[i] * sx + dx) * scaleX;
            } else {
                dest[i] = (graph[i] * sy + dy) * scaleY;
            }
        }
        return dest;
    }

    public static float[] dealTextEdit(final float scaleX, final float scaleY, final WhiteBoardToolChangeBean evt, final float... graph) {
        //在白板的移动
        float[] dest = new float[graph.length];
        if (isNoChange(scaleX, scaleY, evt, dest, graph)) {
            return dest;
        }
        // Text uses only the move point as its new anchor; every entry past index 1 stays 0.
        dest[0] = evt.moveX * scaleX;
        dest[1] = evt.moveY * scaleY;
        return dest;
    }

    public static float[] dealRectangleEdit(final float scaleX, final float scaleY, final WhiteBoardToolChangeBean evt, final float... graph) {
        float[] dest = new float[graph.length];
        if (isNoChange(scaleX, scaleY, evt, dest, graph)) {
            return dest;
        }
        float sx = 1;
        float sy = 1;
        if (evt.scaleX != 0 || evt.scaleY != 0) {
            sx = evt.scaleX;
            sy = evt.scaleY;
        }
        // Width and height come from the two original corners, and abs keeps them positive
        // whichever corner is first.
        float w = Math.abs(graph[2] - graph[0]);
        float h = Math.abs(graph[3] - graph[1]);
        // The move point becomes the first corner: graph [0,0,40,20], move (100,50), sx=sy=2, view
        // scale 1 gives [100,50,180,90].
        dest[0] = evt.moveX * scaleX;
        dest[1] = evt.moveY * scaleY;
        dest[2] = (evt.moveX + w * sx) * scaleX;
        dest[3] = (evt.moveY + h * sy) * scaleY;
        return dest;
    }

    /**
     * Returns true only for a null evt, after writing the scaled graph into dest; otherwise dest
     * is left untouched for the caller.
     */
    private static boolean isNoChange(float scaleX, float scaleY, WhiteBoardToolChangeBean evt, float[] dest, float[] graph) {

        if (evt == null) {
            for (int i = 0; i < graph.length; i++) {
                if (i % 2 == 0) {
                    dest[i] = (graph[i]) * scaleX;
                } else {
                    dest[i] = (graph[i]) * scaleY;
                }
            }
            return true;
        }
        return false;
    }

    public static float[] dealEllipseEdit(final float scaleX, final float scaleY, final WhiteBoardToolChangeBean evt, final float... graph) {
        float[] dest = new float[graph.length];
        if (isNoChange(scaleX, scaleY, evt, dest, graph)) {
            return dest;
        }

        // Semi-axes of the ellipse's bounding box, scaled by the received factors when present.
        float a = Math.abs(graph[2] - graph[0]) / 2F;
        float b = Math.abs(graph[3] - graph[1]) / 2F;
        if (evt.scaleX != 0 || evt.scaleY != 0) {
            a *= evt.scaleX;
            b *= evt.scaleY;
        }

        // The move point is the ellipse centre: graph [0,0,40,20] gives a=20, b=10, and move
        // (100,50) gives [80,40,120,60].
        dest[0] = (evt.moveX - a) * scaleX;
        dest[1] = (evt.moveY - b) * scaleY;
        dest[2] = (evt.moveX + a) * scaleX;
        dest[3] = (evt.moveY + b) * scaleY;
        return dest;
    }


    public static void dealEditData(String options, WhiteBoardEventBean mRecord, WhiteBoardToolChangeBean result) {
        if (mRecord.getActionOptions() == null) {
            ShapeEndBean s = new ShapeEndBean();
            mRecord.setActionOptions(s);
        }
        // actionOptions must be a BaseSocketEventFactory, or this cast throws ClassCastException.
        BaseSocketEventFactory shapeOptions = (BaseSocketEventFactory) mRecord.getActionOptions();
        if (shapeOptions.changeBean == null) {
            shapeOptions.changeBean = new WhiteBoardToolChangeBean();
        }
        final WhiteBoardToolChangeBean bean = shapeOptions.changeBean;
        // The type values match the layout parsed in WhiteBoardToolChangeBean.create: 1 carries
        // scales, 2 a point index, 3 text.
        boolean isScale = result.type == 1;// 是否是形变
        boolean isEdit = result.type == 2;// 是否是标注点
        boolean isTextEdit = result.type == 3;// 是否是文字编辑
        switch (options) {
            case "rectangle_edit":
            case "s_ellipse_edit":
            case "text_edit":
                // For these three shapes the move values are absolute positions, read by the
                // rectangle, ellipse and text edit methods.
                bean.moveX = result.moveX;
                bean.moveY = result.moveY;
                if (isScale) {
                    bean.scaleX = result.scaleX;
                    bean.scaleY = result.scaleY;
                }

                if (isTextEdit) {
                    bean.text = result.text;
                }
                break;
            default:
                if (isEdit) {
                    // Point edits need options of type WhiteBoardToolEditBean; any other type
                    // throws ClassCastException here.
                    WhiteBoardToolEditBean move = (WhiteBoardToolEditBean) shapeOptions;
                    //处理坐标系
                    if ("coord_sys".equals(options)) {
                        // changeIndex picks one axis value: 0 sets moveY, 1 sets moveX, 2 sets x0
                        // from moveX, 3 sets y0 from moveY; other indexes change nothing.
                        if (result.changeIndex == 0) {
                            bean.moveY = result.moveY;
                        } else if (result.changeIndex == 1) {
                            bean.moveX = result.moveX;
                        } else if (result.changeIndex == 2) {
                            bean.x0 = result.moveX;
                        } else if (result.changeIndex == 3) {
                            bean.y0 = result.moveY;
                        }
                    } else {
                        //其他
                        if (result.changeIndex * 2 + 1 < move.points.length) {
                            // Point changeIndex k occupies points[2k] and points[2k+1]; the check
                            // above skips indexes past the array, e.g. k=2 needs length 6.
                            move.points[result.changeIndex * 2] = result.moveX;
                            move.points[result.changeIndex * 2 + 1] = result.moveY;
                        }
                    }
                } else {
                    // For other shapes the move values are stored as offsets, which dealEdit adds
                    // after scaling.
                    bean.dx = result.moveX;
                    bean.dy = result.moveY;
                    if (isScale) {
                        bean.scaleX = result.scaleX;
                        bean.scaleY = result.scaleY;
                    }
                }
                break;
        }
    }
}
