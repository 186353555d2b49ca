/*
 * Renders the section headers of a course list and handles taps on them. An upcoming-course header
 * shows its count and an optional view-all link. A completed-course header shows a one-to-one
 * versus small-class toggle and a batch-download action. The holder stores the bound bean so that
 * each click handler can pass it to the matching listener. The toggle handlers change the
 * highlight at once, and each later bind rebuilds the highlight from the bean's isToOne().
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.MyCourseDivideBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class MyCourseDivideBinder extends  BaseItemBinder<MyCourseDivideBean,MyCourseDivideBinder.ViewHolder>{
    private Context context;
    /**
     * Any of the three listeners may be null. The toggle handlers still change the highlight in
     * that case; only the callback is skipped.
     */
    private OnDoAllClickListener doAllClickListener;
    private OnToOneClickListener toOneClickListener;
    private OnToManyClickListener toManyClickListener;

    public MyCourseDivideBinder(Context context,OnDoAllClickListener doAllClickListener,
                                OnToOneClickListener toOneClickListener,
                                OnToManyClickListener toManyClickListener) {
        this.context = context;
        this.doAllClickListener = doAllClickListener;
        this.toOneClickListener = toOneClickListener;
        this.toManyClickListener = toManyClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MyCourseDivideBean item) {
        // The bean is stored first so that taps on a recycled header report the current item.
        holder.item = item;
        if(item.getType() == MyCourseDivideBean.NEED_COURSE){
            // A positive count appears in the title; for example, 3 gives "待上课程(3)". The
            // visibility set just below is then overridden by isLookAllVisible(), which alone
            // decides whether the link shows.
            if(item.getTotalNum()>0){
                holder.tvCourseType.setText("待上课程("+item.getTotalNum()+")");
                holder.tvCourseToOne.setVisibility(View.INVISIBLE);
                holder.tvCourseToMany.setVisibility(View.INVISIBLE);
                holder.lvCourseDoAll.setVisibility(View.VISIBLE);
                holder.tvCourseDoAll.setText("查看全部");
                if(item.isLookAllVisible()){
                    holder.lvCourseDoAll.setVisibility(View.VISIBLE);
                }else{
                    holder.lvCourseDoAll.setVisibility(View.INVISIBLE);
                }
            }else{
                // A count of zero or less shows the bare title and hides the toggle and the link.
                holder.tvCourseType.setText("待上课程");
                holder.tvCourseToOne.setVisibility(View.INVISIBLE);
                holder.tvCourseToMany.setVisibility(View.INVISIBLE);
                holder.lvCourseDoAll.setVisibility(View.INVISIBLE);
            }

        }else if(item.getType() == MyCourseDivideBean.COMPLETE_COURSE){
            // The count always appears here, even when it is zero, which gives "已上课程(0)".
            holder.tvCourseType.setText("已上课程("+item.getTotalNum()+")");
            if(item.haveToOneToMany()){
                holder.tvCourseToOne.setVisibility(View.VISIBLE);
                holder.tvCourseToMany.setVisibility(View.VISIBLE);
                holder.tvCourseToOne.setText("1对1课程 "+item.getToOneNum());
                holder.tvCourseToMany.setText("小班课 "+item.getToManyNum());
                // Exactly one of the two toggles gets the red highlight. isToOne() true selects
                // one-to-one; otherwise small class is selected.
                if(item.isToOne()){
                    holder.tvCourseToOne.setBackgroundResource(R.drawable.bg_radius_x100_ef4c4f);
                    holder.tvCourseToOne.setTextColor(getColor(R.color.white));
                    holder.tvCourseToMany.setBackgroundResource(R.color.transparent);
                    holder.tvCourseToMany.setTextColor(getColor(R.color.color_333333));
                }else{
                    holder.tvCourseToMany.setBackgroundResource(R.drawable.bg_radius_x100_ef4c4f);
                    holder.tvCourseToMany.setTextColor(getColor(R.color.white));
                    holder.tvCourseToOne.setBackgroundResource(R.color.transparent);
                    holder.tvCourseToOne.setTextColor(getColor(R.color.color_333333));
                }
            }else{
                holder.tvCourseToOne.setVisibility(View.INVISIBLE);
                holder.tvCourseToMany.setVisibility(View.INVISIBLE);
            }
            // Completed headers always show the action, relabelled as batch download. doAllClick
            // reports the bean for both labels, so a receiver can tell them apart only by the
            // bean's type.
            holder.lvCourseDoAll.setVisibility(View.VISIBLE);
            holder.tvCourseDoAll.setText("批量下载");

        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain all six bound ids, or binding the holder throws.
        return R.layout.binder_my_course_divide;
    }

    /**
     * This is an inner class, not a static one, so its handlers can reach the binder's listeners
     * and getColor through MyCourseDivideBinder.this.
     */
    class ViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_course_to_one)
         TextView tvCourseToOne;
        @BindView(R.id.tv_course_to_many)
         TextView tvCourseToMany;
        @BindView(R.id.tv_course_do_all)
         TextView tvCourseDoAll;
        @BindView(R.id.lv_course_do_all)
        LinearLayout lvCourseDoAll;
        @BindView(R.id.iv_course_type)
         ImageView ivCourseType;
        @BindView(R.id.tv_course_type)
         TextView tvCourseType;

        /**
         * The bean stays null until the first bind; a tap before that passes null to the listener.
         */
        private MyCourseDivideBean item;

        public ViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * The highlight changes here without touching the bean. A later bind restores it from
         * item.isToOne() unless the listener updates the bean.
         */
        @OnClick({R.id.tv_course_to_one})
        public void toOneClick(View v){
            tvCourseToOne.setBackgroundResource(R.drawable.bg_radius_x100_ef4c4f);
            tvCourseToOne.setTextColor(MyCourseDivideBinder.this.getColor(R.color.white));
            tvCourseToMany.setBackgroundResource(R.color.transparent);
            tvCourseToMany.setTextColor(MyCourseDivideBinder.this.getColor(R.color.color_333333));
            if(toOneClickListener != null){
                toOneClickListener.onclick(item);
            }
        }

        /**
         * This mirrors toOneClick with the two views' roles swapped.
         */
        @OnClick({R.id.tv_course_to_many})
        public void toManyClick(View v){
            tvCourseToMany.setBackgroundResource(R.drawable.bg_radius_x100_ef4c4f);
            tvCourseToMany.setTextColor(MyCourseDivideBinder.this.getColor(R.color.white));
            tvCourseToOne.setBackgroundResource(R.color.transparent);
            tvCourseToOne.setTextColor(MyCourseDivideBinder.this.getColor(R.color.color_333333));
            if(toManyClickListener != null){
                toManyClickListener.onclick(item);
            }
        }

        @OnClick({R.id.lv_course_do_all})
        public void doAllClick(View v){
            if(doAllClickListener != null){
                doAllClickListener.onclick(item);
            }
        }

    }

    /**
     * Each of the three interfaces receives the header bean that was bound when the tap happened.
     */
    public static interface OnDoAllClickListener{
        void onclick(MyCourseDivideBean item);
    }

    public static interface OnToOneClickListener{
        void onclick(MyCourseDivideBean item);
    }

    public static interface OnToManyClickListener{
        void onclick(MyCourseDivideBean item);
    }
}
