/*
 * Opens courseware preview screens through ShowCoursewareActivity.startPreview and sets the
 * visibility and label of a preview-state TextView.
 */
package com.zenvevio.chat.apad.course

import android.content.Context
import android.view.View
import android.widget.TextView

import com.zenvevio.chat.apad.course.model.bean.LessonBean
import com.zenvevio.chat.apad.course.ui.activity.ShowCoursewareActivity

object ShowCoursewareManager {
    /**
     * 课件预习
     *
     * @param classType
     * @param lessonUid
     * @param lessonId
     */
    fun previewCourseware(context: Context, classType: Int, lessonUid: String, lessonId: String) {
        ShowCoursewareActivity.startPreview(context, classType, lessonUid, lessonId)
    }

    /**
     * Does nothing when bean is null; otherwise it passes the bean's classType, lessonUID and
     * lessonId to the same preview start.
     */
    fun previewCourseware(context: Context, bean: LessonBean?) {
        bean?.let {
            ShowCoursewareActivity.startPreview(
                context,
                it.classType,
                it.lessonUID,
                it.lessonId
            )
        }
    }

    /**
     * 预习状态
     *  0:未上传 1:未预习 2:预习中 3:已预习
     *
     * @param textview
     * @param classType
     * @param isFollowUp
     */
    fun setPreviewState(textview: TextView?, classType: Int, isFollowUp: Boolean) {
        if (null == textview) return
        // The view is shown only when isFollowUp is true and classType is non-zero; otherwise it
        // is hidden. On a shown view, values other than 1, 2 or 3 leave whatever text it already
        // had.
        if (isFollowUp && 0 != classType) {
            textview.visibility = View.VISIBLE
            when (classType) {
                1 -> {
                    textview.text = "预习"
                }
                2 -> {
                    textview.text = "继续预习"
                }
                3 -> {
                    textview.text = "已预习"
                }
            }
        } else {
            textview.visibility = View.GONE
        }
    }
}
