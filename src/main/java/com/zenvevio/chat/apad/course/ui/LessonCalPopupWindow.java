/*
 * Popup that lists a day's lessons in a multi-type recycler view beside an anchor view. The
 * five-argument constructor first runs the base constructor and only then looks up and fills its
 * views, so it relies on the content from onCreateContentView already being in place. Lessons are
 * rendered by the CourseCalBinder passed in, which is registered for LessonBean.
 */
package com.zenvevio.chat.apad.course.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.ui.adapter.CourseCalBinder;
import com.zenvevio.chat.apad.widgets.PopupWindowBgLayout;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LessonCalPopupWindow extends BasePopupWindow {
    BaseMultiTypeRecyclerView rvPopNeedCourse;
    TextView tvCourseTitle;
    PopupWindowBgLayout popBgLayout;

    public LessonCalPopupWindow(Context context) {
        super(context);
    }

    public LessonCalPopupWindow(Context context, CourseCalBinder binder,
            List<LessonBean> lessonBeans, String title, View aChor) {
        this(context);

        popBgLayout = (PopupWindowBgLayout) findViewById(R.id.pop_bg_layout);
        popBgLayout.setmSide(3);

        rvPopNeedCourse = (BaseMultiTypeRecyclerView) findViewById(R.id.rv_pop_need_course);
        tvCourseTitle = (TextView) findViewById(R.id.tv_course_title);
        tvCourseTitle.setText(title);
        // The lessons are copied into a BaseItems list and shown with a vertical
        // LinearLayoutManager; the LessonBean binder is registered after the data is set.
        BaseItems baseItems = new BaseItems();
        baseItems.addAll(lessonBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvPopNeedCourse.setManager(layoutManager);
        rvPopNeedCourse.setItemData(baseItems);
        rvPopNeedCourse.register(LessonBean.class, binder);

        setBackgroundColor(Color.TRANSPARENT);
        setClipChildren(false);
        setKeepSize(true);
        // Places the popup on the start side of its anchor, centred vertically, over a transparent
        // background that does not clip child views.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_need_course);
    }

}
