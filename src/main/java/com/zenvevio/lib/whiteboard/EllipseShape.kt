/*
 * Builds one shape of the ellipse family from an EllipseOptionsBean and does nothing else, since
 * its own touch and draw methods are empty. second chooses between the plain and the Sincere
 * variant, and third chooses between oval and circle. The new shape takes the bean's colour and a
 * width of first times penScale, and starts at (x0, y0). It is then cached in
 * WhiteBoardToolFactory under clientId.
 */
package com.zenvevio.lib.whiteboard

import android.graphics.Canvas
import com.zenvevio.lib.analyes.BaseSocketEventFactory
import com.zenvevio.lib.analyes.whiteboard.bean.EllipseOptionsBean
import com.zenvevio.lib.whiteboard.brush.AbsShape
import com.zenvevio.lib.whiteboard.brush.Circle
import com.zenvevio.lib.whiteboard.brush.CircleSincere
import com.zenvevio.lib.whiteboard.brush.IShape
import com.zenvevio.lib.whiteboard.brush.Oval
import com.zenvevio.lib.whiteboard.brush.OvalSincere

class EllipseShape(mCanvas: IWhiteBoardView?, mPoolId: Int) : AbsShape(mCanvas, mPoolId) {

    override fun create(canvas: IWhiteBoardView?, obg: BaseSocketEventFactory?): IShape {
        // A null event, or an event of any other type, makes this cast throw.
        val ellipseOptionsBean = obg as EllipseOptionsBean
        val ellipse: IShape
        if (ellipseOptionsBean.second == 0) {
            ellipse = if (ellipseOptionsBean.getThird() == 0) {
                Oval(canvas, 6)
            } else {
                Circle(canvas, 6)
            }
        } else {
            ellipse = if (ellipseOptionsBean.getThird() == 0) {
                OvalSincere(canvas, 6)
            } else {
                CircleSincere(canvas, 6)
            }
        }
        ellipse.setPaintColor(ellipseOptionsBean.getColor())
        // For example, first 2 with penScale 1.5 gives a stroke width of 3.
        ellipse.setPaintWinth(ellipseOptionsBean.first.toFloat() * ellipseOptionsBean.penScale)
        ellipse.touchDown(ellipseOptionsBean.x0.toFloat(), ellipseOptionsBean.y0.toFloat())
        WhiteBoardToolFactory.putShape(ellipseOptionsBean.clientId, ellipse)
        return ellipse
    }

    override fun touchDown(x: Float, y: Float) {

    }

    override fun touchMove(x: Float, y: Float) {

    }

    override fun drawShape(mDrawBitmapVew: Canvas?, mFingerUp: Boolean) {

    }

    override fun clearShape() {}
}
