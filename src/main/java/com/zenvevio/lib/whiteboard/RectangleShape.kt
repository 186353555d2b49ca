/*
 * Turns a RectangleOptionsBean into a rectangle-family shape and serves only as a factory, so its
 * touch and draw overrides stay empty. When second is 0 it picks a plain variant, otherwise a
 * Sincere one; when third is 0 it picks a rectangle, otherwise a square. Colour and a width of
 * first times penScale are applied, and the shape starts at (x0, y0). The shape is then stored in
 * WhiteBoardToolFactory under clientId.
 */
package com.zenvevio.lib.whiteboard

import android.graphics.Canvas
import com.zenvevio.lib.analyes.BaseSocketEventFactory
import com.zenvevio.lib.analyes.whiteboard.bean.RectangleOptionsBean
import com.zenvevio.lib.whiteboard.brush.AbsShape
import com.zenvevio.lib.whiteboard.brush.IShape
import com.zenvevio.lib.whiteboard.brush.Rectangle
import com.zenvevio.lib.whiteboard.brush.RectanglesSincere
import com.zenvevio.lib.whiteboard.brush.Square
import com.zenvevio.lib.whiteboard.brush.SquareSincere

class RectangleShape(mCanvas: IWhiteBoardView?, mPoolId: Int) : AbsShape(mCanvas, mPoolId) {


    override fun create(canvas: IWhiteBoardView?, obg: BaseSocketEventFactory?): IShape {
        val view: IShape
        // Throws if the event is null or is not a RectangleOptionsBean.
        val rectangleOptionsBean = obg as RectangleOptionsBean
        if (rectangleOptionsBean.second == 0) {
            view = if (rectangleOptionsBean.getThird() == 0) {
                Rectangle(canvas, 5)
            } else {
                Square(canvas, 5)
            }
        } else {
            view = if (rectangleOptionsBean.getThird() == 0) {
                RectanglesSincere(canvas, 5)
            } else {
                SquareSincere(canvas, 5)
            }
        }
        view.setPaintColor(rectangleOptionsBean.getColor())
        // For example, first 4 with penScale 0.5 yields a width of 2.
        view.setPaintWinth(rectangleOptionsBean.first.toFloat() * rectangleOptionsBean.penScale)
        // Only the start corner is set here, and later touch calls on the cached shape extend it.
        view.touchDown(rectangleOptionsBean.x0.toFloat(), rectangleOptionsBean.y0.toFloat())
        WhiteBoardToolFactory.putShape(rectangleOptionsBean.clientId, view)
        return view

    }

    override fun touchDown(x: Float, y: Float) {

    }

    override fun touchMove(x: Float, y: Float) {

    }

    override fun drawShape(mDrawBitmapVew: Canvas?, mFingerUp: Boolean) {

    }

    override fun clearShape() {}
}
