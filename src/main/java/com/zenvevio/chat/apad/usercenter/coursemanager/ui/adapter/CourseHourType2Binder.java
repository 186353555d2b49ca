/*
 * Binds divider items of a course-hour list. The type text of each CourseHourType2Bean is shown,
 * and the row switches between a dashed separator and a description row depending on that text.
 * getLayoutId supplies the layout, and onCreateViewHolder wraps the inflated view.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.CourseHourType2Bean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class CourseHourType2Binder extends BaseItemBinder<CourseHourType2Bean, CourseHourType2Binder.ViewHolder> {

    private Context context;

    public CourseHourType2Binder(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CourseHourType2Bean data) {
        holder.tvCourseType.setText(data.getType());
        //画虚线
        holder.dashView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A type equal to 虚线 shows only the dash view. Any other type shows only the description
        // row, and so does null, because the constant is the receiver of equals. Both visibilities
        // are set on every bind, so a recycled holder never keeps the other state.
        if ("虚线".equals(data.getType())) {
            holder.dashView.setVisibility(View.VISIBLE);
            holder.rlTypeDes.setVisibility(View.GONE);
        } else {
            holder.dashView.setVisibility(View.GONE);
            holder.rlTypeDes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder2_course_hour_divide;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_course_type)
        TextView tvCourseType;
        @BindView(R.id.dash_view)
        View dashView;
        @BindView(R.id.rl_type_des)
        RelativeLayout rlTypeDes;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
