/*
 * Renders one remaining-class-hours entry in a multi-type list. getLayoutId names the layout,
 * onCreateViewHolder wraps the inflated view in a ViewHolder, and onBindViewHolder copies a
 * SurplusClassHoursBean into the views. Flags on the bean choose which count, unit and icon are
 * shown. A shadow background is applied to the row on every bind, using the context given at
 * construction.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.SurplusClassHoursBean;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class CourseHourListBinder extends BaseItemBinder<SurplusClassHoursBean, CourseHourListBinder.ViewHolder> {

    /**
     * Used only to read the colors and dimensions for the row's shadow.
     */
    private Context context;

    public CourseHourListBinder(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, SurplusClassHoursBean data) {
        // A null bean leaves the holder showing whatever it last displayed.
        if (data == null)
            return;
        holder.tvCourseTypeName.setText(data.getSectionTitle());
        // When isClassNumber is true, the totals are shown with the 小时 unit; otherwise the
        // class-based totals are shown with the 节 unit. For example, a getTotalRemain of 12 and a
        // getGiftRemainCanUse of 3 give 12, 小时, and a gift line ending in 3课时.
        if(data.isClassNumber()){
            // Appending an empty string turns the count into text before it reaches setText.
            holder.tvCourseNumber.setText(data.getTotalRemain() + "");
            holder.tvCourseUnit.setText("小时");
            holder.tvGiveCourseValue.setText("其中包含赠送课时：" + data.getGiftRemainCanUse() + "课时");
        }else{
            holder.tvCourseNumber.setText(data.getTotalRemainClass() + "");
            holder.tvCourseUnit.setText("节");
            holder.tvGiveCourseValue.setText("其中包含赠送课时：" + data.getGiftRemainCanUseClass() + "节");
        }
        // Codes 0, 1, 2, 5 and 6 each pick an icon. Any other value sets no background, so the
        // icon view keeps the one it already has.
        if (data.getClassHourType() == 0) {
            holder.ivCourseTypeIcon.setBackgroundResource(R.drawable.profile_calssmanagement_img_n);
        } else if (data.getClassHourType() == 1) {
            holder.ivCourseTypeIcon.setBackgroundResource(R.drawable.profile_calssmanagement_img_s);
        } else if (data.getClassHourType() == 2) {
            holder.ivCourseTypeIcon.setBackgroundResource(R.drawable.profile_calssmanagement_img_f);
        } else if (data.getClassHourType() == 5) {
            holder.ivCourseTypeIcon.setBackgroundResource(R.drawable.profile_calssmanagement_img_vip);
        } else if (data.getClassHourType() == 6) {
            holder.ivCourseTypeIcon.setBackgroundResource(R.drawable.profile_calssmanagement_img_t);
        }
        // Rebuilt on each bind from resource values, so the shadow looks the same whatever the
        // holder showed before.
        ShadowDrawable.setShadowDrawable(holder.rlCourseHour,
                context.getResources().getColor(R.color.color_FFFFFF),
                context.getResources().getDimensionPixelOffset(R.dimen.x8),
                context.getResources().getColor(R.color.color_11000000),
                context.getResources().getDimensionPixelOffset(R.dimen.x8), 0,
                context.getResources().getDimensionPixelOffset(R.dimen.x4));

    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_course_manager_list;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_course_hour)
        RelativeLayout rlCourseHour;
        @BindView(R.id.iv_course_type_icon)
        ImageView ivCourseTypeIcon;
        @BindView(R.id.tv_course_type_name)
        TextView tvCourseTypeName;
        @BindView(R.id.tv_give_course_value)
        TextView tvGiveCourseValue;
        @BindView(R.id.tv_course_number)
        TextView tvCourseNumber;
        @BindView(R.id.tv_course_unit)
        TextView tvCourseUnit;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
