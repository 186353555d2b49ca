/*
 * Binds plain section-header items in a multi-type list. getLayoutId supplies the layout,
 * onCreateViewHolder wraps the inflated view, and onBindViewHolder writes the type text of the
 * CourseHourTypeBean into the holder's one label.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.CourseHourTypeBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class CourseHourTypeBinder extends BaseItemBinder<CourseHourTypeBean, CourseHourTypeBinder.ViewHolder> {

    private Context context;

    public CourseHourTypeBinder(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CourseHourTypeBean data) {
        // Expects a non-null bean, since getType is called on it directly. The type string is
        // shown exactly as given.
        holder.tvCourseType.setText(data.getType());
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_course_hour_divide;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_course_type)
        TextView tvCourseType;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
