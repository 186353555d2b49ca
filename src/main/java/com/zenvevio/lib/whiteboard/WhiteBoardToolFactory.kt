/*
 * Maps tool names to prototype shape builders and keeps a cache of live shapes by id. The
 * prototypes are built once, when the object is first initialised, with no view and pool id 0
 * unless stated otherwise. create attaches the change list to the event, looks up the prototype by
 * action name and lets it build the shape. The ellipse and rectangle builders register their
 * result through putShape, so later events can find it with getShape and drop it with removeShape.
 */
package com.zenvevio.lib.whiteboard

import com.zenvevio.lib.analyes.BaseSocketEventFactory
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean
import com.zenvevio.lib.whiteboard.brush.AbsShape
import com.zenvevio.lib.whiteboard.brush.Brush
import com.zenvevio.lib.whiteboard.brush.Eraser
import com.zenvevio.lib.whiteboard.brush.IShape
import com.zenvevio.lib.whiteboard.brush.Line
import com.zenvevio.lib.whiteboard.brush.LineArrow
import com.zenvevio.lib.whiteboard.brush.RectanglesSincere
import com.zenvevio.lib.whiteboard.brush.Star
import com.zenvevio.lib.whiteboard.brush.Text
import com.zenvevio.lib.whiteboard.brush.Triangle
import com.zenvevio.lib.whiteboard.edit.CircleEdit
import com.zenvevio.lib.whiteboard.edit.CoordSysEdit
import com.zenvevio.lib.whiteboard.edit.FocusEllipseEdit
import com.zenvevio.lib.whiteboard.edit.LineArrowEdit
import com.zenvevio.lib.whiteboard.edit.LineEdit
import com.zenvevio.lib.whiteboard.edit.PolygonEdit
import java.util.concurrent.ConcurrentHashMap
import kotlin.TypeCastException

/**
 * 白板工具工厂
 */

object WhiteBoardToolFactory {
    /**
     * Prototypes keyed by tool name; some names share one instance, so triangle and
     * s_triangle_edit reach the same object.
     */
    private val mFactorys: HashMap<String, AbsShape>
    /**
     * Shape cache keyed by id; a later putShape with an id already present replaces the earlier
     * shape.
     */
    private val cachShapeMap: ConcurrentHashMap<Int, IShape>

    init {
        this.mFactorys = HashMap(10)
        this.mFactorys["brush"] = Brush(null, 0)
        this.mFactorys["line"] = Line(null, 0)
        this.mFactorys["linearrow"] = LineArrow(null, 0)
        this.mFactorys["eraser"] = Eraser(null, 0)
        this.mFactorys["eraserrectangle"] = RectanglesSincere(null, 0)
        this.mFactorys["star"] = Star(null, 0)
        val a_triangle = Triangle(null, 0)
        mFactorys["triangle"] = a_triangle
        mFactorys["s_triangle_edit"] = a_triangle
        val a_rect = RectangleShape(null, 0)
        mFactorys["rectangle"] = a_rect
        mFactorys["rectangle_edit"] = a_rect
        val a_ellipse = EllipseShape(null, 0)
        mFactorys["ellipse"] = a_ellipse
        mFactorys["s_ellipse_edit"] = a_ellipse
        val a_text = Text(null, 0)
        this.mFactorys["texttool"] = a_text
        this.mFactorys["text_edit"] = a_text
        this.mFactorys["line_edit"] = LineEdit(null, 0)
        // The same class as line_edit, but built with pool id 4 instead of 0.
        this.mFactorys["linedash_edit"] = LineEdit(null, 4)
        this.mFactorys["linearrow_edit"] = LineArrowEdit(null, 0)
        this.mFactorys["ellipse_edit"] = FocusEllipseEdit(null, 0)
        this.mFactorys["coord_sys"] = CoordSysEdit(null, 0)
        this.mFactorys["circle_edit"] = CircleEdit(null, 0)
        this.mFactorys["polygon_edit"] = PolygonEdit(null, 0)
        this.cachShapeMap = ConcurrentHashMap()
    }

    /**
     * 构建相对应的图形
     *
     * @param actionName 图形的名字
     */
    fun create(whiteBoardView: IWhiteBoardView, actionName: String, changeBeanList: List<WhiteBoardToolChangeBean>, baseSocketEventFactory: BaseSocketEventFactory): IShape {
        // Set before dispatch, so the builder receives the event already carrying the change list.
        baseSocketEventFactory.changeBeanList = changeBeanList
        // An unknown action name gives null from the map, which ends in a TypeCastException rather
        // than a null result.
        return mFactorys[actionName]?.create(whiteBoardView, baseSocketEventFactory) ?: throw TypeCastException("null cannot be cast to non-null type com.zenvevio.lib.whiteboard.brush.IShape")
    }

    /**
     * 缓存shape到集合里里，
     * 每个shape都有自己的id(用来对应服务返回的数据)
     *
     * @param id    shapeId
     * @param shape shape
     */
    fun putShape(id: Int, shape: IShape) {
        cachShapeMap[id] = shape
    }

    /**
     * 通过ID得到shape
     *
     * @param id shapeId
     * @return 画板所画图形
     */
    fun getShape(id: Int): IShape? {
        return cachShapeMap[id]
    }

    fun removeShape(shapeId: Int) {
        // Removing an id that is not in the cache does nothing.
        cachShapeMap.remove(shapeId)
    }
}
