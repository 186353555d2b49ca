/*
 * Binds LessonBean items to course-calendar rows and keeps each row's download label in step with
 * download events. onBindViewHolder compares the lesson's start time with a reference time and
 * reads its client state. From these it decides whether a row shows a countdown, an
 * enter-classroom button, a finished label, or the replay, courseware, report and download
 * controls. It also fills the date range, lesson-type badge and break-time text. Clicks go either
 * to the caller's ItemBtnClickLinstener or to ViewHolder.downloadClick, and the holder's
 * overridden download callbacks rewrite the download label; updateDate replaces the whole list and
 * redraws every row.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldetec.download.Params;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.course.ShowCoursewareManager;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.ui.BreakTimeDialog;
import com.zenvevio.chat.apad.course.ui.fragment.NeedCourseFragment;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadBinder;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadHolder;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.utils.DrawableUtils;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.List;

public class CourseCalBinder extends BaseLoadBinder<LessonBean, CourseCalBinder.ViewHolder> {
    private Context context;
    /**
     * Read only in ready, where its visibility decides whether the enqueue toast is shown.
     */
    private NeedCourseFragment needCourseFragment;
    /**
     * May be null; the enter-classroom click and onError check it before use.
     */
    private ItemBtnClickLinstener itemBtnClickLinstener;

    public CourseCalBinder(Context context, NeedCourseFragment needCourseFragment, List<ZMDownLoadCallBack> downloadCallbacks, ItemBtnClickLinstener itemBtnClickLinstener) {
        super(downloadCallbacks);
        this.context = context;
        this.needCourseFragment = needCourseFragment;
        this.itemBtnClickLinstener = itemBtnClickLinstener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_pop_course;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LessonBean bean) {
        // Stored so downloadClick and the break-time dialog read the lesson currently bound; a
        // recycled holder gets the new lesson here on every bind.
        holder.item = bean;
        boolean isTestLesson = BusinessUtils.isTestLesson(bean.getLessonType(), bean.getType());
        // The last argument is true only for a test lesson whose client state is neither 2 nor 3;
        // for example, a test lesson in state 1 passes true and one in state 2 passes false.
        ShowCoursewareManager.INSTANCE.setPreviewState(holder.tv_preview, bean.preBtnState,
                isTestLesson && bean.getClientState() != 2 && bean.getClientState() != 3);
        // A non-zero time carried by the bean is used instead of the device clock, and every time
        // comparison below uses this single reference; zero falls back to
        // System.currentTimeMillis().
        long currentTime = bean.getCurrentTime() != 0 ? bean.getCurrentTime() : System.currentTimeMillis();
        holder.tvItemCalendarPopCourseTitle.setText(bean.getKnowledgeName());
        //设置科目名称
        holder.tvCalendarPopCourseFlag.setText(bean.getSubjectText());


        //设置科目背景颜色
        if (!StringUtils.isBlank(bean.getSubjectColor())) {
            // The one parsed colour is used for both fill and stroke; a blank colour string is
            // never parsed and leaves whatever background the view already had.
            holder.tvCalendarPopCourseFlag.setBackground(DrawableUtils.getRoundDrawable(5, Color.parseColor(bean.getSubjectColor()), 0, Color.parseColor(bean.getSubjectColor())));
        }

        //倒计时逻辑
        if (bean.getStartTime() - currentTime > 1200000) {
            //未到上课时间
            holder.llPopDownloadView.setVisibility(View.GONE);
            // Reached when the start is more than 1,200,000 ms (20 minutes) away; for example, a
            // start 30 minutes ahead gives 1,800,000, which is greater than 1,200,000, so only the
            // countdown shows.
            holder.ivItemCalendarPopCoursePlay.setVisibility(View.GONE);
            holder.tvItemCalendarPopCourseTime.setVisibility(View.GONE);
            holder.tv_countdown.setVisibility(View.VISIBLE);
            // getDistanceTime receives the start and the reference time, and its text is appended
            // after the fixed prefix.
            holder.tv_countdown.setText("距离上课" + TimeUtils.getDistanceTime(bean.getStartTime(), currentTime));
            // The dialog tells the user to wait until 20 minutes before the start; it is built
            // only when a listener was supplied.
            holder.tvItemCalendarPopCourseTime.setOnClickListener(v -> {
                if (itemBtnClickLinstener != null) {
                    new ConfirmationDialog.Builder(getContext())
                            .setTilte(context.getString(R.string.friendly_tip))
                            .setDesc(context.getString(R.string.not_lesson_time_please_wait_20_min))
                            .setSureButton(context.getString(R.string.i_know), dialog -> {
                                dialog.dismiss();
                            })
                            .setSureColor(R.color.color_EF4C4F)
                            .build().show();
                }

            });

        } else {

            // Java binds && tighter than ||, so this reads: state 1, or state 0 with the start
            // within the next 20 minutes, or state 0 with the start already passed. For example,
            // state 0 with the start 5 minutes ahead is true; a start 25 minutes ahead never
            // reaches here because the countdown branch took it.
            if (bean.getClientState() == 1 || (bean.getStartTime() > currentTime
                    && bean.getStartTime() - currentTime <= 1200000) && bean.getClientState() == 0 || (bean.getStartTime() <= currentTime && bean.getClientState() == 0)) {
                holder.llPopDownloadView.setVisibility(View.GONE);
                holder.tv_countdown.setVisibility(View.GONE);
                holder.ivItemCalendarPopCoursePlay.setVisibility(View.GONE);//播放按钮隐藏
                holder.tvItemCalendarPopCourseTime.setVisibility(View.VISIBLE);//进入教室显示
                //设置进入按钮状态
                holder.tvItemCalendarPopCourseTime.setText("进入教室");
                holder.tvItemCalendarPopCourseTime.setTextColor(context.getResources().getColor(R.color.white));
                // A filled red rounded background with a matching stroke marks the button as
                // active; the fallback branch below uses a transparent fill with a grey stroke.
                GradientDrawableUtil.setBackgrounDrawable(holder.tvItemCalendarPopCourseTime, R.color.color_EF4C4F, 30, 2, R.color.color_EF4C4F);
                //点击事件
                holder.tvItemCalendarPopCourseTime.setOnClickListener(v -> {
                    // With no listener the enter button does nothing.
                    if (itemBtnClickLinstener != null) {
                        itemBtnClickLinstener.onclick(bean);
                    }
                });
            } else if (bean.getClientState() == 2 || bean.getClientState() == 3) {//是否已经上过课
                // These rows show the replay, courseware, report and download controls; which
                // lesson object feeds them depends on classType.
                holder.llPopDownloadView.setVisibility(View.VISIBLE);//下载状态显示
                holder.tv_countdown.setVisibility(View.GONE);
                holder.ivItemCalendarPopCoursePlay.setVisibility(View.VISIBLE);//播放按钮状态显示
                holder.tvItemCalendarPopCourseTime.setVisibility(View.GONE);//进入教室隐藏
                // classType 0 reads getEndedLessonVO and classType 1 reads getEduLessonDTO; if the
                // matching object is null, the block is skipped.
                if (bean.getClassType() == 0 && bean.getEndedLessonVO() != null) {
                    holder.model = bean.getEndedLessonVO();
                    holder.uid = bean.getEndedLessonVO().getUid();
                    holder.ivItemCalendarPopCoursePlay.setOnClickListener(v -> itemBtnClickLinstener.play(bean.getEndedLessonVO()));
                    holder.tvPopCourseware.setOnClickListener(v -> itemBtnClickLinstener.courseware(bean.getEndedLessonVO(), bean.getClassType()));
                    // isNew and the report URL are copied onto the ended lesson object, so
                    // courseReport gets them from that object alone.
                    bean.getEndedLessonVO().isNew = bean.isNew();
                    bean.getEndedLessonVO().lessonReportUrl = bean.getLessonReportUrl();
                    holder.tvPopCourseReport.setOnClickListener(v -> itemBtnClickLinstener.courseReport(bean.getEndedLessonVO()));
                    holder.tvPopCourseReport.setVisibility(View.VISIBLE);
                    holder.viewReportSide.setVisibility(View.VISIBLE);
                    // A null or empty courseware list hides both the courseware entry and the
                    // divider; otherwise both show, and the divider separates courseware from the
                    // report made visible above.
                    if (bean.getEndedLessonVO().getCourseDoc() == null || ListUtils.isEmpty(bean.getEndedLessonVO().getCourseDoc())) {
                        holder.tvPopCourseware.setVisibility(View.GONE);
                        holder.viewReportSide.setVisibility(View.GONE);
                    } else {
                        holder.tvPopCourseware.setVisibility(View.VISIBLE);
                        holder.viewReportSide.setVisibility(View.VISIBLE);
                    }
                } else if (bean.getClassType() == 1 && bean.getEduLessonDTO() != null) {
                    holder.model = bean.getEduLessonDTO();
                    holder.uid = bean.getEduLessonDTO().getUid();
                    holder.ivItemCalendarPopCoursePlay.setOnClickListener(v -> {
                        itemBtnClickLinstener.play(bean.getEduLessonDTO());
                    });
                    holder.tvPopCourseware.setOnClickListener(v -> {
                        itemBtnClickLinstener.courseware(bean.getEduLessonDTO(), bean.getClassType());
                    });
                    // classType 1 lessons never show a report, so the divider stays hidden in both
                    // courseware cases.
                    holder.viewReportSide.setVisibility(View.GONE);
                    holder.tvPopCourseReport.setVisibility(View.GONE);
                    if (bean.getEduLessonDTO().getCourseDoc() == null || ListUtils.isEmpty(bean.getEduLessonDTO().getCourseDoc())) {
                        holder.tvPopCourseware.setVisibility(View.GONE);
                        holder.viewReportSide.setVisibility(View.GONE);
                    } else {
                        holder.tvPopCourseware.setVisibility(View.VISIBLE);
                        holder.viewReportSide.setVisibility(View.GONE);
                    }
                }
                //判断课程下载状态
                LessonInfoBean lessonDownLoadBean = null;
                // The stored download record is looked up by the same uid as the lesson object; a
                // missing object or any other classType leaves it null, which yields the plain
                // download button.
                if (bean.getClassType() == 0) {
                    if (bean.getEndedLessonVO() != null) {
                        lessonDownLoadBean = LessonInfoDaoHelper.get(bean.getEndedLessonVO().getUid());
                    }
                } else if (bean.getClassType() == 1) {
                    if (bean.getEduLessonDTO() != null) {
                        lessonDownLoadBean = LessonInfoDaoHelper.get(bean.getEduLessonDTO().getUid());
                    }
                }
                if (lessonDownLoadBean != null) {
                    // Several raw states share a label; for example, states 16 and 128 both give
                    // the green in-progress label, and any state not listed falls back to the
                    // clickable download button.
                    switch (lessonDownLoadBean.getState()) {
                        case 64://已下载
                            // Only the plain download label stays clickable; every other state
                            // disables the button, so no new download can be started from it.
                            setDownLoadBtn(holder, "已下载", R.color.color_999999, false);
                            break;
                        case 8:
                        case 16:
                        case 128://下载中
                            setDownLoadBtn(holder, "下载中", R.color.color_green_5ACE55, false);
                            break;
                        case 32:
                        case 256://下载失败
                            setDownLoadBtn(holder, "下载失败", R.color.color_EF4C4F, false);
                            break;
                        default:
                            setDownLoadBtn(holder, "下载", R.color.color_333333, true);
                            break;
                    }
                } else {
                    setDownLoadBtn(holder, "下载", R.color.color_333333, true);
                }
            } else {
                // Reached only for a client state outside 0 to 3, because within the 20-minute
                // window every state-0 lesson passes the first test; the button becomes a grey
                // label.
                holder.llPopDownloadView.setVisibility(View.GONE);
                holder.tv_countdown.setVisibility(View.GONE);
                holder.ivItemCalendarPopCoursePlay.setVisibility(View.GONE);//播放按钮隐藏
                holder.tvItemCalendarPopCourseTime.setVisibility(View.VISIBLE);//进入教室显示
                //设置进入按钮状态
                holder.tvItemCalendarPopCourseTime.setText("已上课程");
                holder.tvItemCalendarPopCourseTime.setTextColor(context.getResources().getColor(R.color.color_999999));
                GradientDrawableUtil.setBackgrounDrawable(holder.tvItemCalendarPopCourseTime, R.color.transparent, 30, 2, R.color.color_C8C8C8);
                // Clearing the listener matters because the row may be recycled from one that had
                // an enter-classroom handler.
                holder.tvItemCalendarPopCourseTime.setOnClickListener(null);

            }
        }
        // The date line prefers the start and end of the object for this class type and otherwise
        // uses the bean's own times; subject text and colour are copied onto that object so the
        // handlers that receive only it can show them.
        if (bean.getClassType() == 0 && bean.getEndedLessonVO() != null) {
            //开课时间
            holder.tvItemCalendarPopCourseDate.setText(TimeUtils.getTime(bean.getEndedLessonVO().getStartTime(), TimeUtils.DATE_FORMAT_TIME) + " - " + TimeUtils.getTime(bean.getEndedLessonVO().getEndTime(), TimeUtils.DATE_FORMAT_TIME));
            bean.getEndedLessonVO().setSubjectText(bean.getSubjectText());
            bean.getEndedLessonVO().setSubjectColor(bean.getSubjectColor());

        } else if (bean.getClassType() == 1 && bean.getEduLessonDTO() != null) {
            //开课时间
            holder.tvItemCalendarPopCourseDate.setText(TimeUtils.getTime(bean.getEduLessonDTO().getStartTime(), TimeUtils.DATE_FORMAT_TIME) + " - " + TimeUtils.getTime(bean.getEduLessonDTO().getEndTime(), TimeUtils.DATE_FORMAT_TIME));
            bean.getEduLessonDTO().setSubjectText(bean.getSubjectText());
            bean.getEduLessonDTO().setSubjectColor(bean.getSubjectColor());

        } else {
            //开课时间
            holder.tvItemCalendarPopCourseDate.setText(TimeUtils.getTime(bean.getStartTime(), TimeUtils.DATE_FORMAT_TIME) + " - " + TimeUtils.getTime(bean.getEndTime(), TimeUtils.DATE_FORMAT_TIME));
        }
        //判断课程标签
        holder.ivItemCalendarPopCourseType.setVisibility(View.GONE);
        // The badge was hidden just above, so a recycled row keeps no stale badge; a lesson of
        // none of the three types stays hidden.
        if (BusinessUtils.isRegularLesson(bean.getLessonType(), bean.getType())) {   //正式课
            holder.ivItemCalendarPopCourseType.setVisibility(View.GONE);
        } else if (BusinessUtils.isDebugLesson(bean.getLessonType(), bean.getType())) { //调试
            holder.ivItemCalendarPopCourseType.setImageResource(R.drawable.img_subscript_debug);
            holder.ivItemCalendarPopCourseType.setVisibility(View.VISIBLE);
        } else if (isTestLesson) { //体验
            holder.ivItemCalendarPopCourseType.setImageResource(R.drawable.img_subscript_evaluation);
            holder.ivItemCalendarPopCourseType.setVisibility(View.VISIBLE);
        }

        //课间休息时间按钮显示逻辑
        if (bean.needRecess) {
            holder.tvItemCalendarPopBreakTime.setVisibility(View.VISIBLE);
            // A null or empty recessDesc falls back to the fixed label.
            holder.tvItemCalendarPopBreakTime.setText(StringUtils.isEmpty(bean.recessDesc) ? "休息时间" : bean.recessDesc);
        } else {
            holder.tvItemCalendarPopBreakTime.setVisibility(View.GONE);
        }
    }

    /**
     * Sets label, colour and clickability together; downloadClick also disables the button itself
     * before it starts a download.
     */
    private void setDownLoadBtn(ViewHolder holder, String content, int colorId, boolean btnClick) {

        holder.tvPopDownload.setText(content);
        holder.tvPopDownload.setTextColor(getColor(colorId));
        holder.tvPopDownload.setClickable(btnClick);
    }

    /**
     * Replaces the adapter's items and redraws all rows, so every label is rebuilt from the new
     * list.
     */
    public void updateDate(List<LessonBean> datas) {
        getAdapter().setItems(datas);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * An inner class, so it can reach the binder's context, listener and fragment; its view fields
     * are filled and cleared by the binding class.
     */
    class ViewHolder extends BaseLoadHolder {
        @BindView(R.id.tv_calendar_pop_course_flag)
        TextView tvCalendarPopCourseFlag;
        @BindView(R.id.tv_item_calendar_pop_course_title)
        TextView tvItemCalendarPopCourseTitle;
        @BindView(R.id.ll_item_calendar_pop_course_name)
        LinearLayout llItemCalendarPopCourseName;
        @BindView(R.id.tv_item_calendar_pop_course_date)
        TextView tvItemCalendarPopCourseDate;
        @BindView(R.id.tv_item_calendar_pop_course_time)
        TextView tvItemCalendarPopCourseTime;
        @BindView(R.id.tv_item_calendar_pop_break_time)
        TextView tvItemCalendarPopBreakTime;
        @BindView(R.id.ll_pop_download_view)
        LinearLayout llPopDownloadView;
        @BindView(R.id.iv_item_calendar_pop_course_play)
        ImageView ivItemCalendarPopCoursePlay;
        @BindView(R.id.tv_pop_download)
        TextView tvPopDownload;
        @BindView(R.id.tv_pop_courseware)
        TextView tvPopCourseware;
        @BindView(R.id.tv_pop_course_report)
        TextView tvPopCourseReport;
        @BindView(R.id.iv_item_calendar_pop_course_type)
        ImageView ivItemCalendarPopCourseType;
        @BindView(R.id.view_report_side)
        View viewReportSide;
        @BindView(R.id.tv_countdown)
        TextView tv_countdown;
        @BindView(R.id.tv_preview)
        TextView tv_preview;

        /**
         * Set by onBindViewHolder on every bind and read by the click handlers and the break-time
         * dialog.
         */
        private LessonBean item;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * One handler serves three views and branches on the clicked id; any id other than
         * download and break time is treated as preview.
         */
        @OnClick({R.id.tv_pop_download, R.id.tv_item_calendar_pop_break_time, R.id.tv_preview})
        public void downloadClick(View view) {
            if (view.getId() == R.id.tv_pop_download) {
                //统计下载人数
                AgentHelper.onEvent(CourseCalBinder.this.getContext(), "2_kechengrili_download");
                // Disabled before starting so repeated taps cannot start the same lesson again; a
                // rebind makes it clickable again only when the label is the plain download state.
                tvPopDownload.setClickable(false);
                // classType 0 starts the download of the ended lesson object and classType 1 the
                // edu lesson object, matching the objects used when binding.
                if (item.getClassType() == 0) {
                    ZMDownLoadManager.getInstance().start(item.getEndedLessonVO());
                } else if (item.getClassType() == 1) {
                    ZMDownLoadManager.getInstance().start(item.getEduLessonDTO());
                }
            } else if (view.getId() == R.id.tv_item_calendar_pop_break_time) {
                // An anonymous subclass fills the dialog from the bound lesson's recessDetail just
                // before showing it; with no detail, the dialog shows what its base class sets up.
                BreakTimeDialog breakTimeDialog = new BreakTimeDialog(context) {
                    @Override
                    public void setUiBeforShow() {
                        super.setUiBeforShow();
                        if (ViewHolder.this.item.recessDetail != null) {
                            setBreakTimeInfo(ViewHolder.this.item.recessDetail);
                        }
                    }
                };
                breakTimeDialog.show();
            } else {
                AgentHelper.onEvent(context, "ST_kc_rl_yx");
                ShowCoursewareManager.INSTANCE.previewCourseware(context, item);
            }
        }

        @Override
        public void ready(LessonInfoBean entry, Params params, String status) {
            // The toast appears only while the fragment is visible, so a download queued from a
            // hidden page gives no toast.
            if (needCourseFragment != null && needCourseFragment.isVisible()) {
                ToastUtils.showToastShort(CourseCalBinder.this.getContext(), context.getString(R.string.success_enqueue_download_queue));
            }
        }

        @Override
        public void onProgress(LessonInfoBean entry, float progress, String networkSpeed, String currentProcessSize, String totalSize) {
            // Progress only resets the label and colour; the progress value, speed and sizes are
            // not displayed.
            tvPopDownload.setText("下载中");
            tvPopDownload.setTextColor(CourseCalBinder.this.getColor(R.color.color_green_5ACE55));

        }

        @Override
        public void onPause(LessonInfoBean entry, String status) {
            // A paused download keeps the same in-progress label as a running one.
            tvPopDownload.setText("下载中");
            tvPopDownload.setTextColor(CourseCalBinder.this.getColor(R.color.color_green_5ACE55));
        }

        @Override
        public void onCompleted(LessonInfoBean entry, String status) {
            tvPopDownload.setText("已下载");
            tvPopDownload.setTextColor(CourseCalBinder.this.getColor(R.color.color_999999));
        }

        @Override
        public void onError(LessonInfoBean entry, Throwable e, String status) {
            tvPopDownload.setText("下载失败");
            tvPopDownload.setTextColor(CourseCalBinder.this.getColor(R.color.color_EF4C4F));
            // After the failure label is shown, the failed entry is passed to the listener's
            // download method if a listener exists.
            if (itemBtnClickLinstener != null) {
                itemBtnClickLinstener.download(entry);
            }
        }

        @Override
        public void onThaw(boolean isDownloading, String status) {
            // true restores the green in-progress label and false the red failure label.
            tvPopDownload.setText(isDownloading ? "下载中" : "下载失败");
            tvPopDownload.setTextColor(context.getResources().getColor(isDownloading ? R.color.color_green_5ACE55 : R.color.color_EF4C4F));
        }
    }

    /**
     * Row actions handed back to the caller: onclick receives the whole LessonBean, and the others
     * receive the lesson object for its class type, with courseware also getting that class type.
     */
    public interface ItemBtnClickLinstener {
        void onclick(LessonBean lessonBean);

        void courseware(LessonInfoBean lessonBean, int classType);

        void download(LessonInfoBean lessonBean);

        void play(LessonInfoBean lessonBean);

        void courseReport(LessonInfoBean lessonBean);

    }
}
