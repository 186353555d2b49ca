/*
 * Fills rows of the completed-course list from LessonInfoBean items and keeps each row's download
 * button in step with download progress. onBindViewHolder sets the subject, course name, date,
 * time slot, lesson-type badge and the visibility of the report, courseware and break-time parts.
 * It also sets the download button from the state stored locally under the item's uid. The
 * ViewHolder then changes that button as the download callbacks (ready, progress, pause,
 * completion, error, thaw) arrive. Play, courseware and report clicks and download errors go to
 * the listeners given to the constructor, download clicks go straight to ZMDownLoadManager, and
 * break-time clicks open a BreakTimeDialog.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldetec.download.Params;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.course.ui.BreakTimeDialog;
import com.zenvevio.chat.apad.course.ui.fragment.MyCourseHaveFragment;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.dl.ZMDownloadConstanst;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadBinder;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadHolder;
import com.zenvevio.chat.apad.home.ui.view.WHDrawableTextView;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.List;

/**
 * 我的课程(已完成)
 */

public class CompleteCourseBinder extends BaseLoadBinder<LessonInfoBean, CompleteCourseBinder.ViewHolder> {

    /**
     * Used by onBindViewHolder and by every holder callback to resolve colours and strings,
     * without a null check, so it must not be null.
     */
    private Context context;
    /**
     * Read only in ready, to show the enqueue toast while this fragment is visible; null means no
     * toast.
     */
    private MyCourseHaveFragment myCourseHaveFragment;//传入myCourseFragment
    private OnPlayClickListener playClickListener;//点击播放回调
    /**
     * Called from onError with the row's item, not when the download button is clicked.
     */
    private OnDownloadClickListener downloadClickListener;//下载失败回调
    private OnWareClickListener wareClickListener;//点击课件回调
    private OnReportClickListener reportClickListener;//点击报告回调

    public CompleteCourseBinder(Context context, MyCourseHaveFragment myCourseHaveFragment, List<ZMDownLoadCallBack> callBacks,
                                OnPlayClickListener playClickListener,
                                OnDownloadClickListener downloadClickListener,
                                OnWareClickListener wareClickListener,
                                OnReportClickListener reportClickListener) {
        super(callBacks);
        this.context = context;
        this.myCourseHaveFragment = myCourseHaveFragment;
        this.playClickListener = playClickListener;
        this.downloadClickListener = downloadClickListener;
        this.wareClickListener = wareClickListener;
        this.reportClickListener = reportClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_complete_course;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LessonInfoBean item) {
        // Holders are reused across rows, so the item is stored here for the click handlers and
        // callbacks to act on the lesson last bound to this row.
        holder.item = item;
        // Both type and lessonType are checked, each in Chinese and English, and the first
        // matching branch wins: type "测评课" with lessonType "debug-lesson" shows the debug badge
        // because that branch is tested first.
        if ("调试课".equals(item.getType()) || "debug-lesson".equals(item.getType()) || "调试课".equals(item.getLessonType()) || "debug-lesson".equals(item.getLessonType())) {
            holder.ivCourseType.setVisibility(View.VISIBLE);
            holder.ivCourseType.setImageResource(R.drawable.img_subscript_debug);
        } else if ("测评课".equals(item.getType()) || "test-lesson".equals(item.getType()) || "测评课".equals(item.getLessonType()) || "test-lesson".equals(item.getLessonType())) {
            holder.ivCourseType.setVisibility(View.VISIBLE);
            holder.ivCourseType.setImageResource(R.drawable.img_subscript_evaluation);
        } else if ("正式课".equals(item.getType()) || "regular-lesson".equals(item.getType()) || "正式课".equals(item.getLessonType()) || "regular-lesson".equals(item.getLessonType())) {
            // Regular and unknown types both use INVISIBLE rather than GONE, so the badge keeps
            // its space in the layout.
            holder.ivCourseType.setVisibility(View.INVISIBLE);
        } else {
            holder.ivCourseType.setVisibility(View.INVISIBLE);
        }
        holder.tvSubject.setText(item.getSubjectText());
        // An empty colour gives back the layout's own background, not the last row's colour.
        if (!StringUtils.isEmpty(item.getSubjectColor())) {
            GradientDrawableUtil.setBackgrounDrawable(holder.tvSubject, item.getSubjectColor());
        } else {
            holder.tvSubject.setBackground(holder.subjectBackground == null ? null : holder.subjectBackground.newDrawable());
        }
        holder.tvCourse.setText(item.getKnowledgeName());
        // Date and time slot both come from the start time; TimeUtils does the formatting.
        holder.tvCourseDay.setText(TimeUtils.getDateTodayChineseDay(item.getStartTime()));
        holder.tvCourseTime.setText(TimeUtils.getTimeSlot(item.getStartTime(), item.getEndTime()));

        // 按本地保存的下载状态设置下载按钮
        LessonInfoBean dbInfo = LessonInfoDaoHelper.get(item.getUid());
        // Every branch sets text, colour and clickability, so a reused row keeps nothing from the
        // previous lesson; no local record gives the same clickable "下载" state as the default
        // case.
        if (dbInfo != null) {
            // State 32, for example, shows "下载失败" in red and not clickable. States 4, 8 and 16 all
            // show "下载中", and 64 shows "已下载". 128 and 256 show the thaw texts. Only values outside
            // these leave the button clickable.
            switch (dbInfo.getState()) {
                case 4:
                    setDownLoadBtn(holder, "下载中", R.color.color_5ACE55, false);
                    break;
                case 8:
                case 16:
                    setDownLoadBtn(holder, "下载中", R.color.color_5ACE55, false);
                    break;
                case 32:
                    setDownLoadBtn(holder, "下载失败", R.color.color_EF4C4F, false);
                    break;
                case 64:
                    setDownLoadBtn(holder, "已下载", R.color.color_999999, false);
                    break;
                case 128:
                    setDownLoadBtn(holder, ZMDownloadConstanst.THAWING_TEXT, R.color.color_333333, false);
                    break;
                case 256:
                    setDownLoadBtn(holder, ZMDownloadConstanst.THAW_ERROR_TEXT, R.color.color_EF4C4F, false);
                    break;
                default:
                    setDownLoadBtn(holder, "下载", R.color.color_333333, true);
                    break;
            }
        } else {
            holder.tvDownload.setText("下载");
            holder.tvDownload.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.tvDownload.setClickable(true);
        }

        if (item.getClassType() == 1) { //班型为1时隐藏课程报告
            holder.tvCourseReport.setVisibility(View.GONE);
            holder.viewCourseReport.setVisibility(View.GONE);
        }else {
            // The lesson type comes from both fields; the report link is hidden for "debug-lesson"
            // and shown for any other result.
            String lessonType = BusinessUtils.getLessonType(item.lessonType, item.type);
            holder.tvCourseReport.setVisibility(lessonType.equals("debug-lesson") ? View.GONE : View.VISIBLE);//课程报告
            holder.viewCourseReport.setVisibility(lessonType.equals("debug-lesson") ? View.GONE : View.VISIBLE);//课程报告
        }
        // This block runs after the report block and sets viewCourseReport again, so that view
        // finally follows whether course docs exist.
        if (ListUtils.isEmpty(item.getCourseDoc())) {
            holder.tvCourseware.setVisibility(View.GONE);
            holder.viewCourseReport.setVisibility(View.GONE);
        } else {
            holder.tvCourseware.setVisibility(View.VISIBLE);
            holder.viewCourseReport.setVisibility(View.VISIBLE);
        }
        // The break-time entry appears only when needRecess is set; an empty recessDesc falls back
        // to "休息时间".
        if (item.needRecess) {
            holder.tvCompleteBreakTime.setVisibility(View.VISIBLE);
            holder.tvCompleteBreakTime.setText(StringUtils.isEmpty(item.recessDesc) ?
                    "休息时间" : item.recessDesc);
        } else {
            holder.tvCompleteBreakTime.setVisibility(View.GONE);
        }
        // The shadow is reapplied on every bind, so a recycled row always gets the same card
        // shadow.
        ShadowDrawable.setShadowDrawable(holder.flMain, getColor(R.color.color_FFFFFF), getContext().getResources().getDimensionPixelOffset(R.dimen.x20),
                getColor(R.color.color_11000000), getContext().getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);

    }

    /**
     * Sets text, colour and clickability together so no branch can leave one of them from an
     * earlier bind.
     */
    private void setDownLoadBtn(final ViewHolder holder, String text, int colorId, boolean clickable) {
        holder.tvDownload.setText(text);
        holder.tvDownload.setTextColor(context.getResources().getColor(colorId));
        holder.tvDownload.setClickable(clickable);
    }

    /**
     * Inner (non-static) class so its handlers can reach the binder's context, fragment and
     * listeners; the annotated fields are filled by CompleteCourseBinder$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseLoadHolder {
        /**
         * Null until the first onBindViewHolder, and read by every click handler and by onError.
         */
        private LessonInfoBean item;

        @BindView(R.id.iv_course_type)
        ImageView ivCourseType;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_course)
        TextView tvCourse;
        @BindView(R.id.fl_main)
        FrameLayout flMain;
        @BindView(R.id.tv_course_day)
        TextView tvCourseDay;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_complete_break_time)
        WHDrawableTextView tvCompleteBreakTime;
        @BindView(R.id.tv_download)
        TextView tvDownload;
        @BindView(R.id.tv_courseware)
        TextView tvCourseware;
        @BindView(R.id.tv_course_report)
        TextView tvCourseReport;
        @BindView(R.id.view_course_report)
        View viewCourseReport;

        // The layout's own background, kept as a state: GradientDrawableUtil recolours the view's drawable in place.
        private Drawable.ConstantState subjectBackground;

        public ViewHolder(View view) {
            super(view);
            // Captured once, before any bind recolours the view, so it holds the layout's original
            // background; tvSubject must already be bound when super(view) returns.
            subjectBackground = tvSubject.getBackground() == null ? null : tvSubject.getBackground().getConstantState();
        }

        //点击播放
        @OnClick(R.id.iv_play)
        public void playClick() {
            // The analytics event is sent before the listener check, so it is logged even when no
            // listener was given.
            AgentHelper.onEvent(getContext(), "2_mykecheng_bofang");
            if (playClickListener != null) {
                playClickListener.onclick(item);
            }
        }

        //点击下载
        @OnClick(R.id.tv_download)
        public void downloadClick() {
            AgentHelper.onEvent(getContext(), "2_mykecheng_download");
            // No listener is involved; the manager starts the download for the bound item, and the
            // button then changes through the callback methods below.
            ZMDownLoadManager.getInstance().start(item);
        }

        //点击课件
        @OnClick(R.id.tv_courseware)
        public void wareClick() {
            // Unlike the other click events, this one also records the lesson's lessonUid.
            AgentHelper.onEvent(getContext(), "2_mykecheng_kejian", item.lessonUid);
            if (wareClickListener != null) {
                wareClickListener.onclick(item);
            }
        }

        //点击报告
        @OnClick(R.id.tv_course_report)
        public void reportClick() {
            AgentHelper.onEvent(getContext(), "2_mykecheng_report");
            if (reportClickListener != null) {
                reportClickListener.onclick(item);
            }
        }

        //点击休息时间
        @OnClick(R.id.tv_complete_break_time)
        public void breakTimeClick() {
            // The recess detail is filled in only when present; otherwise the dialog shows what
            // its own setup puts there.
            new BreakTimeDialog(getContext()) {
                @Override
                public void setUiBeforShow() {
                    super.setUiBeforShow();
                    if (item.recessDetail != null) {
                        setBreakTimeInfo(item.recessDetail);
                    }
                }
            }.show();
        }


        @Override
        public void ready(LessonInfoBean data, Params param, String id) {
            // The old text is read before it is overwritten: the toast appears only when the row
            // was not already "下载中" and the fragment is visible, so queuing a download that is
            // already running shows no toast.
            String dtext = tvDownload.getText().toString();
            tvDownload.setText("下载中");
            tvDownload.setTextColor(context.getResources().getColor(R.color.color_5ACE55));
            tvDownload.setClickable(false);
            if (myCourseHaveFragment != null && myCourseHaveFragment.isVisible()) {
                if (!"下载中".equals(dtext)) {
                    ToastUtils.showToastShort(getContext(), context.getString(R.string.success_enqueue_download_queue));
                }
            }
        }

        @Override  //进度
        public void onProgress(LessonInfoBean item, float progress, String downloadLength, String totalLength, String networkSpeed) {
            // The progress figures are not shown; the button only keeps the downloading text and
            // colour.
            tvDownload.setText("下载中");
            tvDownload.setTextColor(context.getResources().getColor(R.color.color_5ACE55));
        }

        @Override
        public void onPause(LessonInfoBean data, String id) {
            // A paused download shows the same text and colour as a running one.
            tvDownload.setText("下载中");
            tvDownload.setTextColor(context.getResources().getColor(R.color.color_5ACE55));
        }

        @Override
        public void onCompleted(LessonInfoBean data, String id) {
            // Clickability is not changed here, so it stays as ready or the last bind left it.
            tvDownload.setText("已下载");
            tvDownload.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        @Override
        public void onError(LessonInfoBean data, Throwable e, String id) {
            tvDownload.setText("下载失败");
            tvDownload.setTextColor(context.getResources().getColor(R.color.color_EF4C4F));
            if (downloadClickListener != null) {
                // The listener receives the holder's bound item, not the data argument of this
                // callback.
                downloadClickListener.onclick(item);
            }
        }

        @Override
        public void onThaw(boolean success, String text) {
            // The base handling runs first, then the given text is shown, in normal colour on
            // success and red on failure.
            super.onThaw(success, text);
            tvDownload.setText(text);
            tvDownload.setTextColor(context.getResources().getColor(success ? R.color.color_333333 : R.color.color_EF4C4F));
        }
    }


    /**
     * Each of the four listener interfaces receives the LessonInfoBean bound to the clicked or
     * failing row.
     */
    public interface OnPlayClickListener {
        void onclick(LessonInfoBean item);
    }

    public interface OnDownloadClickListener {
        void onclick(LessonInfoBean item);
    }

    public interface OnWareClickListener {
        void onclick(LessonInfoBean item);
    }

    public interface OnReportClickListener {
        void onclick(LessonInfoBean item);
    }


}
