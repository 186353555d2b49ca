/*
 * Renders the card shown when no lesson needs attending, in a multi-type list. onBindViewHolder
 * stores the NoNeedCourseBean on the holder. It picks the message and the button's visibility from
 * whether the bean carries an unstarted-lessons entry. A click on the button hands that stored
 * bean to the listener given at construction.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.NoNeedCourseBean;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class NoNeedCourseBinder extends BaseItemBinder<NoNeedCourseBean, NoNeedCourseBinder.ViewHolder> {
    private          Context                 context;
    /**
     * May be null, in which case button clicks do nothing.
     */
    private          OnNoCourseClickListener onNeedCourseClickListener;

    public interface OnNoCourseClickListener {
        void onclick(NoNeedCourseBean bean);
    }

    public NoNeedCourseBinder(Context context, OnNoCourseClickListener onNeedCourseClickListener) {
        this.context = context;
        this.onNeedCourseClickListener = onNeedCourseClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, NoNeedCourseBean info) {
        holder.item = info;
        // When unstarted lessons are present, their text is shown and the button is visible.
        // Otherwise a fixed contact message appears and the button turns INVISIBLE, which keeps
        // its space in the layout but takes no taps.
        if(info.getUnstartLessonsBean()!=null){
            holder.tvNoCourseDesc.setText(info.getUnstartLessonsBean().getText());
            holder.tvNoCourseClick.setVisibility(View.VISIBLE);
        }else{
            holder.tvNoCourseDesc.setText(context.getString(R.string.no_need_course_to_contact));
            holder.tvNoCourseClick.setVisibility(View.INVISIBLE);
        }
        // The button background and card shadow are set on every bind, whichever branch ran.
        holder.tvNoCourseClick.setBackgroundResource(R.drawable.bg_radius_x100_stroke_ef4c4f);
        ShadowDrawable.setShadowDrawable(holder.flMain, getColor(R.color.color_FFFFFF), getContext().getResources().getDimensionPixelOffset(R.dimen.x20), getColor(R.color.color_11000000),
                getContext().getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_no_need_course;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.fl_main)
        FrameLayout flMain;
        @BindView(R.id.tv_no_course_click)
        TextView tvNoCourseClick;
        @BindView(R.id.tv_no_course_desc)
        TextView tvNoCourseDesc;
        /**
         * Set on each bind so a click passes the bean this recycled holder currently shows.
         */
        private NoNeedCourseBean item;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        @OnClick(R.id.tv_no_course_click)
        public void noCourseClick(View v) {
            if(onNeedCourseClickListener !=null){
                onNeedCourseClickListener.onclick(item);
            }
        }

    }
}
