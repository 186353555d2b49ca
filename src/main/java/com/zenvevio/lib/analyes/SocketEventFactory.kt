/*
 * Turns a socket action name plus its JSON array into a parsed event by picking a registered
 * BaseSocketEventFactory and calling its create. The lookup table is filled once when the object
 * initializes, and several names share one instance, such as "triangle" and "s_triangle_edit".
 * Before the lookup, get maps edit-style names onto two shared keys. For other names it may pass
 * only the nested array at index 4. Names with no registered factory give null.
 */
package com.zenvevio.lib.analyes

import com.zenvevio.lib.analyes.course.ScrollSlideOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.BrushOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.EllipseOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.EraserOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.EraserRectangle
import com.zenvevio.lib.analyes.whiteboard.bean.LineSegment
import com.zenvevio.lib.analyes.whiteboard.bean.LinearrowOptionBean
import com.zenvevio.lib.analyes.whiteboard.bean.RectangleOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.StarOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.TextToolOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.TriangleOptionBean
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean

import org.json.JSONArray

object SocketEventFactory {
    /**
     * The capacity of 11 is only an initial size; the map holds 17 keys and grows as needed.
     */
    private val mFactorys = HashMap<String, BaseSocketEventFactory?>(11)

    /**
     * The init block registers under these keys and get rewrites names onto them, so both sides
     * must keep the same values.
     */
    private var KEY_EDITEVENT = "edit_event"
    private var KEY_EDIT_CHANE_EVENT = "edit_change_event"
    init {
        mFactorys["brush"] = BrushOptionsBean()
        mFactorys["eraser"] = EraserOptionsBean()
        mFactorys["eraserrectangle"] = EraserRectangle()
        mFactorys["line"] = LineSegment()
        mFactorys["linearrow"] = LinearrowOptionBean()
        mFactorys["star"] = StarOptionsBean()

        val triangleOptionBean = TriangleOptionBean()
        mFactorys["triangle"] = triangleOptionBean
        mFactorys["s_triangle_edit"] = triangleOptionBean

        val rectangleOptionsBean = RectangleOptionsBean()
        mFactorys["rectangle"] = rectangleOptionsBean
        mFactorys["rectangle_edit"] = rectangleOptionsBean

        val ellipseOptionsBean = EllipseOptionsBean()
        mFactorys["ellipse"] = ellipseOptionsBean
        mFactorys["s_ellipse_edit"] = ellipseOptionsBean
        val textToolOptionsBean = TextToolOptionsBean()
        mFactorys["texttool"] = textToolOptionsBean
        mFactorys["text_edit"] = textToolOptionsBean

        mFactorys["!rotate-slide"] = ScrollSlideOptionsBean()
        mFactorys[KEY_EDITEVENT] = WhiteBoardToolEditBean()
        mFactorys[KEY_EDIT_CHANE_EVENT] = WhiteBoardToolChangeBean()
    }

    operator fun get(actionName: String, jsonArray: JSONArray): BaseSocketEventFactory? {
        var key = actionName
        var jsonMsg = jsonArray
        // For example, "line_edit" has no entry of its own and becomes "edit_event", so
        // WhiteBoardToolEditBean receives the whole array rather than element 4.
        when (key) {
            "polygon_edit", "line_edit", "ellipse_edit", "linearrow_edit", "linedash_edit", "circle_edit", "coord_sys" -> {
                key = KEY_EDITEVENT
            }
            "texttool", "text_edit" -> {
            }
            "edit_delete", "edit_regular", "edit_delete_page" -> {
                key = KEY_EDIT_CHANE_EVENT
            }
            else -> {
                //获取有效的数组
                if (jsonArray.length() >= 5 && jsonArray.get(4) is JSONArray) {
                    jsonMsg = jsonArray.get(4) as JSONArray
                }
            }
        }
        // An unknown key gives null here, so create is skipped and the caller gets null.
        val mFactory = mFactorys[key]
        return mFactory?.create(jsonMsg)
    }
}
