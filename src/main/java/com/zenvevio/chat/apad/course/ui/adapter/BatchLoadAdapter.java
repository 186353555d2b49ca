/*
 * Shows lessons in a batch-download list, one row per wrapped LessonInfoBean, and reacts to
 * download events for those rows. onBind fills in the title, time slot and subject badge. It then
 * picks a status icon from the lesson's state code or its selection flag, adds a corner mark for
 * the lesson type and draws a shadow behind the row. The inner ViewHolder gets ready, progress,
 * error and completion events. Each one flags the wrapped item as downloading and swaps its icon,
 * and some also refresh the whole list. Toasts appear only while the owning BatchLoadFrg reports
 * itself visible.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldetec.download.Params;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.course.ui.fragment.BatchLoadFrg;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadAdapter;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadHolder;
import com.zenvevio.chat.apad.utils.DrawableUtils;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.List;

public class BatchLoadAdapter extends BaseLoadAdapter<ModelWrapper<LessonInfoBean>, BatchLoadAdapter.ViewHolder> {
    /**
     * Owning fragment, asked by the holder callbacks whether it is visible before they toast or,
     * on error, refresh.
     */
    private BatchLoadFrg batchLoadFrg;

    /**
     * The callback list dl goes straight to BaseLoadAdapter together with the items.
     */
    public BatchLoadAdapter(List<ModelWrapper<LessonInfoBean>> list, List<ZMDownLoadCallBack> dl, BatchLoadFrg batchLoadFrg) {
        super(list, dl);

        this.batchLoadFrg = batchLoadFrg;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBind(final ViewHolder holder, int position, final ModelWrapper<LessonInfoBean> itemData) {
        final LessonInfoBean lesson = itemData.model;
        holder.tv_item_batchload_class_title.setText(lesson.getKnowledgeName());
        holder.tv_item_batchload_class_date.setText(TimeUtils.getDayTimeSlot(lesson.startTime, lesson.endTime));
        holder.tv_class_flag.setText(lesson.subjectText);
        // A blank subjectColor leaves the badge's layout background in place; otherwise the parsed
        // color is passed twice to getRoundDrawable along with 5 and 0.
        if(!StringUtils.isBlank(lesson.subjectColor)){
            holder.tv_class_flag.setBackground(DrawableUtils.getRoundDrawable(5,Color.parseColor(lesson.subjectColor),0,Color.parseColor(lesson.subjectColor)));
        }

        // Download state flags of the lesson
        switch (lesson.state){
            // State codes with a fixed icon: 64 gives done; 16, 8, 128 and 4 give the downloading
            // icon; 32 and 256 give failure. Any other value falls back to the selection icon
            // driven by isChecked, so only those rows show the user's pick.
            case 64:
                holder.iv_check.setImageResource(R.drawable.but_done);
                break;
            case 16:
            case 8:
            case 128:
            case 4:
                holder.iv_check.setImageResource(R.drawable.but_download);
                break;
            case 32:
            case 256:
                holder.iv_check.setImageResource(R.drawable.but_failure);
                break;
            default:
                holder.iv_check.setImageResource(itemData.isChecked ? R.drawable.btn_selected : R.drawable.btn_default);
                break;
        }

        // Hiding the mark first means a recycled holder does not keep an icon from an earlier row.
        holder.iv_item_batchload_class_test.setVisibility(View.GONE);

        // Each kind is matched against both type and lessonType, as the English code or the
        // Chinese label. The branches run in order, so a bean whose two fields disagree takes the
        // first branch that matches. Regular lessons and unknown kinds show no mark.
        if("regular-lesson".equals(lesson.type) || "正式课".equals(lesson.type) ||
                "regular-lesson".equals(lesson.lessonType) || "正式课".equals(lesson.lessonType)){

            holder.iv_item_batchload_class_test.setVisibility(View.GONE);
        }else if("debug-lesson".equals(lesson.type) || "调试课".equals(lesson.type) ||
                "debug-lesson".equals(lesson.lessonType) || "调试课".equals(lesson.lessonType)){
            holder.iv_item_batchload_class_test.setImageResource(R.drawable.img_subscript_debug);
            holder.iv_item_batchload_class_test.setVisibility(View.VISIBLE);
        }else if("test-lesson".equals(lesson.type) || "测评课".equals(lesson.type) ||
                "test-lesson".equals(lesson.lessonType) || "测评课".equals(lesson.lessonType)){
            holder.iv_item_batchload_class_test.setImageResource(R.drawable.img_subscript_evaluation);
            holder.iv_item_batchload_class_test.setVisibility(View.VISIBLE);
        }else {
            holder.iv_item_batchload_class_test.setVisibility(View.GONE);
        }

        // The shadow is set again on every bind, with white fill, the color_11000000 shadow color,
        // x20 for both dimension arguments and zero for the last two.
        ShadowDrawable.setShadowDrawable(holder.flMain,getColor( R.color.color_FFFFFF),
                getContext().getResources().getDimensionPixelOffset(R.dimen.x20)
                ,getColor(R.color.color_11000000),
                getContext().getResources().getDimensionPixelOffset(R.dimen.x20)
                ,0,0);
    }

    @Override
    public int getLayoutId() {
        // Row layout; it must contain every id bound in ViewHolder, because the binding requires
        // all of them.
        return R.layout.item_batchload;
    }

    class ViewHolder extends BaseLoadHolder {

        @BindView(R.id.tv_class_flag)
        TextView tv_class_flag;
        @BindView(R.id.tv_item_batchload_class_title)
        TextView tv_item_batchload_class_title;
        @BindView(R.id.tv_item_batchload_class_date)
        TextView tv_item_batchload_class_date;
        @BindView(R.id.iv_check)
        ImageView iv_check;
        @BindView(R.id.iv_item_batchload_class_test)
        ImageView iv_item_batchload_class_test;
        @BindView(R.id.ll_item_batchload_class_name)
        LinearLayout ll_item_batchload_class_name;
        @BindView(R.id.fl_main)
        FrameLayout flMain;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public void ready(LessonInfoBean bean, Params params, final String id) {
            // The item is flagged as downloading whether or not the fragment is visible; only the
            // toast depends on visibility.
            item.isDownLoad = true;
            if (batchLoadFrg.isVisible()) {
                ToastUtils.showToastLong(getContext(), context.getString(R.string.success_enqueue_download_queue),"offset_sub_fragment_center");
            }
        }

        @Override
        public void onError(LessonInfoBean bean, Throwable e, final String id) {
            // The failure icon is set at once, but the flag and the full list refresh happen only
            // while getIsVisiable returns true.
            iv_check.setImageResource(R.drawable.but_failure);
            if (batchLoadFrg.getIsVisiable()) {
                ToastUtils.showToastLong(context, "该课程下载失败\n请至离线中心重新下载","offset_sub_fragment_center");
                item.isDownLoad = true;
                notifyDataSetChanged();//更新RecyclerView
            }
        }

        @Override
        public void onProgress(LessonInfoBean bean, float progress, final String id, String downloadSzie, String unit) {
            // Progress only swaps the icon and sets the flag; it never refreshes the list, and the
            // progress value and size text go unused here.
            iv_check.setImageResource(R.drawable.but_download);
            item.isDownLoad = true;
        }

        @Override
        public void onCompleted(LessonInfoBean bean, final String id) {
            item.isDownLoad = true;
            iv_check.setImageResource(R.drawable.but_done);
            // A full refresh lets onBind redraw every row from its current state after a download
            // finishes.
            notifyDataSetChanged();
        }
    }
}
