/*
 * Fills the home screen's "my course" card for one HomeMyCourseBean in a multi-type list.
 * onBindViewHolder chooses between a whole-card empty state, used when the item has neither an
 * unstarted nor an ended lesson, and the class view. The class view shows a reminder view for each
 * lesson that exists and an inflated placeholder for each one that is missing. Lesson data is
 * copied into LessonReminderBean objects by the two init methods before it reaches the reminder
 * views. Their click types are routed to the ItemClickListener given to the constructor. Holders
 * are reused, so each bind resets the visibility and container contents it may have changed
 * before.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.ui.CallTeacherDialog;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.model.bean.HomeMyCourseBean;
import com.zenvevio.chat.apad.home.model.bean.LessonReminderBean;
import com.zenvevio.chat.apad.home.ui.view.IOnClickListener;
import com.zenvevio.chat.apad.home.ui.view.LessonReminderView;
import com.zenvevio.chat.apad.home.ui.view.WHDrawableTextView;
import com.zenvevio.chat.library.utils.encrypt.RSA;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class RegularClassBinder extends BaseItemBinder<HomeMyCourseBean, RegularClassBinder.ViewHolder> {
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.module_title)
        TextView moduleTitle;
        @BindView(R.id.ll_home_module_more)
        LinearLayout llHomeModuleMore;
        @BindView(R.id.my_course_empty_rl)
        RelativeLayout myCourseEmpty;
        @BindView(R.id.empty_call_teacher_tv)
        WHDrawableTextView callTeacherTv;
        @BindView(R.id.ll_regular_end_class_view)
        RelativeLayout llRegularEndClassView;
        @BindView(R.id.endClassReminderView)
        LessonReminderView endClassReminderView;
        @BindView(R.id.ll_regular_unstart_class_view)
        RelativeLayout llRegularUnStartClassView;
        @BindView(R.id.ll_regular_class_view)
        LinearLayout llRegularClassView;
        @BindView(R.id.regularReminderView)
        LessonReminderView regularReminderView;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * May be null; every callback checks it before use, so clicks do nothing when no listener was
     * given.
     */
    private ItemClickListener listener;
    /**
     * Used to build the teacher dialog, while addNoCourseView inflates with getContext() from the
     * base binder instead.
     */
    private Context context;

    public RegularClassBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final HomeMyCourseBean item) {
        // A null item leaves the holder's views exactly as a previous bind left them.
        if (item == null)
            return;
        holder.moduleTitle.setText("我的课程");
        // The listener field is read at click time, not at bind time.
        holder.llHomeModuleMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.getMore();
            }
        });
        // Only when both lessons are null is the whole-card empty state shown. A single present
        // lesson is enough to show the class view, with a placeholder for the missing side.
        if (item.getUnStartLesson() == null && item.getEndedLesson() == null) {
            holder.myCourseEmpty.setVisibility(View.VISIBLE);
            holder.llRegularClassView.setVisibility(View.GONE);
            // The dialog uses the item captured at this bind; a later bind of the same holder sets
            // a new listener for the new item.
            holder.callTeacherTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTeacherDialog(item);
                }
            });
        } else {
            holder.myCourseEmpty.setVisibility(View.GONE);
            holder.llRegularClassView.setVisibility(View.VISIBLE);
            //有课程
            //判断待上课程是否展示
            if (item.getUnStartLesson() != null) {
                if (holder.llRegularUnStartClassView != null) {
                    // Clears a placeholder that addNoCourseView may have added here on an earlier
                    // bind of this holder, when that card had no unstarted lesson.
                    holder.llRegularUnStartClassView.removeAllViews();
                }
                holder.regularReminderView.setVisibility(View.VISIBLE);
                // stopTiming runs on every bind before the new data is set; the ended-lesson
                // reminder view gets no such call.
                holder.regularReminderView.stopTiming();
                // Both the converted bean and the raw lesson type string are passed, with a fixed
                // source tag. The click handler below only acts when the view hands a
                // LessonReminderBean back as click data.
                holder.regularReminderView.setData(initUnStartLessonInfo(item.getUnStartLesson()), item.getUnStartLesson().getLesType(), "my_course");
                holder.regularReminderView.setOnClickListener(new IOnClickListener() {
                    @Override
                    public void onViewClick(int clickType, Object data) {
                        // Click type 16 goes to goToClass and 21 goes to goToPreview. Any other
                        // type, or data that is not a LessonReminderBean, is ignored.
                        switch (clickType) {
                            case 16:
                                //点击进教室
                                if (listener != null && data instanceof LessonReminderBean) {
                                    listener.goToClass((LessonReminderBean) data);
                                }
                                break;
                            case 21:
                                if (listener != null && data instanceof LessonReminderBean) {
                                    listener.goToPreview((LessonReminderBean) data);
                                }
                                break;
                        }
                    }
                });
            } else {
                // Type 1 selects the unstarted-lesson placeholder, the only one with a working
                // contact button.
                addNoCourseView(holder, 1, item);
                holder.regularReminderView.setVisibility(View.GONE);
            }
            //历史课程
            if (item.getEndedLesson() != null) {
                if (holder.llRegularEndClassView != null) {
                    holder.llRegularEndClassView.removeAllViews();
                }
                holder.endClassReminderView.setVisibility(View.VISIBLE);
                holder.endClassReminderView.setData(initEndLessonInfo(item.getEndedLesson()), item.getEndedLesson().getLesType(), "my_course");
                holder.endClassReminderView.setOnClickListener(new IOnClickListener() {
                    @Override
                    public void onViewClick(int clickType, Object data) {
                        // Type 17 maps to goToReplay and 18 maps to goToReport. Types 19, 20 and
                        // 22 all call homeWork with that same number, so the listener tells them
                        // apart. Other types are ignored.
                        switch (clickType) {
                            case 17:
                                if (listener != null && data instanceof LessonReminderBean) {
                                    listener.goToReplay((LessonReminderBean) data);
                                }
                                break;
                            case 18:
                                if (listener != null && data instanceof LessonReminderBean) {
                                    listener.goToReport((LessonReminderBean) data);
                                }
                                break;
                            case 19:
                                if (listener != null && data instanceof LessonReminderBean) {
                                    listener.homeWork(19, (LessonReminderBean) data);
                                }
                                break;
                            case 20:
                                if (listener != null && data instanceof LessonReminderBean) {
                                    listener.homeWork(20, (LessonReminderBean) data);
                                }
                                break;
                            case 22:
                                if (listener != null && data instanceof LessonReminderBean) {
                                    listener.homeWork(22, (LessonReminderBean) data);
                                }
                                break;
                        }
                    }
                });
            } else {
                // Type 2 selects the ended-lesson placeholder; addNoCourseView treats any value
                // other than 1 this way.
                addNoCourseView(holder, 2, item);
                holder.endClassReminderView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Inflates a new placeholder on each call, sets its title for the chosen side and replaces
     * whatever the target container held. If the container field is null, the placeholder is built
     * but never attached. The contact button is shown and wired only for type 1 and is hidden
     * otherwise.
     */
    private void addNoCourseView(ViewHolder holder, int type, HomeMyCourseBean item) {
        // Inflated without a parent view; it is attached further down with addView.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unstart_class_empty, null);
        //课程为空
        TextView noClassTitle = (TextView) emptyView.findViewById(R.id.none_class_title);
        TextView callTeacher = (TextView) emptyView.findViewById(R.id.unstart_class_call_teacher_tv);
        if (type == 1) {
            noClassTitle.setText("暂无更多待上课程，请及时联系班主任");
            if (holder.llRegularUnStartClassView != null) {
                holder.llRegularUnStartClassView.removeAllViews();
                holder.llRegularUnStartClassView.addView(emptyView);
            }
            //显示班主任联系弹框
            callTeacher.setVisibility(View.VISIBLE);
            callTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTeacherDialog(item);
                }
            });
        } else {
            noClassTitle.setText("暂无历史课程");
            callTeacher.setVisibility(View.GONE);
            if (holder.llRegularEndClassView != null) {
                holder.llRegularEndClassView.removeAllViews();
                holder.llRegularEndClassView.addView(emptyView);
            }
        }
    }

    /**
     * Builds a new dialog on every click. The seller name and mobile are read in setUiBeforShow,
     * after the superclass setup, just before the dialog shows. The mobile goes through
     * RSA.decodeByPublicKey only when the item's flag says so; otherwise it is passed on as
     * received.
     */
    private void showTeacherDialog(HomeMyCourseBean item) {
        new CallTeacherDialog(context) {
            @Override
            public void setUiBeforShow() {
                super.setUiBeforShow();
                String mobile = item.getSellerMobile();
                if (item.isNeedRSASellerMobile()) {
                    mobile = RSA.decodeByPublicKey(mobile);
                }
                setTeacherInfo(item.getSellerName(), mobile);
            }
        }.show();
    }

    //初始化课程预览 数据
    private LessonReminderBean initUnStartLessonInfo(HomeMyCourseBean.UnStartLesson unStartLesson) {
        // State 3 marks this bean as an unstarted lesson; initEndLessonInfo uses 4 for ended ones.
        LessonReminderBean itemData = new LessonReminderBean();
        itemData.setState(3);
        itemData.setKnowledgeName(unStartLesson.getKnowledgeName());
        itemData.setSubjectText(unStartLesson.getSubjectText());
        itemData.setSubject(unStartLesson.getSubject());
        itemData.setLessonStartTimeText(unStartLesson.getLessonStartTimeText());
        itemData.setLessonStartTime(unStartLesson.getStartTime());
        itemData.setLessonEndTime(unStartLesson.getEndTime());
        itemData.setTeacherName(unStartLesson.getTeacherName());
        // The start-related fields go into a nested LessonBean. The lesson's teacher name and
        // mobile are stored as the head teacher, together with the flag that says whether that
        // mobile still needs RSA decoding.
        LessonBean lessonBean = new LessonBean();
        lessonBean.setCanStart(unStartLesson.isCanStart());
        lessonBean.setHasTencentChannel(unStartLesson.isHasTencentChannel());
        lessonBean.setClassType(unStartLesson.getClassType());
        lessonBean.setDuration(unStartLesson.getDuration());
        lessonBean.childBu = unStartLesson.isChildBu();
        lessonBean.goOnLesson = unStartLesson.isGoOnLesson();
        lessonBean.setLessonType(unStartLesson.getLesType());
        lessonBean.setHeadTeacherName(unStartLesson.getTeacherName());
        lessonBean.setHeadTeacherPhone(unStartLesson.getTeacherMobile());
        lessonBean.setNeedRSA(unStartLesson.isNeedRSATeacherMobile());
        lessonBean.setLastMin(unStartLesson.getLastMin());
        lessonBean.setRecessDesc(unStartLesson.getRecessDesc());
        lessonBean.setNeedRecess(unStartLesson.isNeedRecess());
        lessonBean.setRecessDetail(unStartLesson.getRecessDetail());
        lessonBean.setEnterLessonTip(unStartLesson.getEnterLessonTip());
        lessonBean.setLastMin(unStartLesson.getLastMin());
        itemData.setUnstartLesson(lessonBean);
        // The lesson id is copied as it is, unlike initEndLessonInfo, which turns it into a
        // string.
        itemData.setLessonUid(unStartLesson.getLessonUid());
        itemData.setLessonId(unStartLesson.getLessonId());
        itemData.setPreBtnState(unStartLesson.getPreBtnState());
        return itemData;
    }

    //初始化历史已经上过的课程
    private LessonReminderBean initEndLessonInfo(HomeMyCourseBean.EndedLesson lesson) {
        // Unlike the unstarted case, this sets homework, correction and lesson-type fields on the
        // outer bean. Playback and recess details go into a nested ended-list bean.
        LessonReminderBean itemData = new LessonReminderBean();
        itemData.setState(4);
        itemData.setKnowledgeName(lesson.getKnowledgeName());
        itemData.setSubjectText(lesson.getSubjectText());
        itemData.setSubject(lesson.getSubject());
        itemData.setLessonStartTimeText(lesson.getLessonStartTimeText());
        itemData.setLessonStartTime(lesson.getStartTime());
        itemData.setLessonEndTime(lesson.getEndTime());
        itemData.setTeacherName(lesson.getTeacherName());
        itemData.setHomeworkId(lesson.getHomeworkId());
        itemData.setCorrected(lesson.isCorrected());
        itemData.setHomeworkState(lesson.getHomeworkState());
        itemData.setLesType(lesson.getLesType());
        itemData.setIla(lesson.isIla());
        HomeIndexBean.EndedInfoBean.EndedListBean endedLesson = new HomeIndexBean.EndedInfoBean.EndedListBean();
        endedLesson.setClientState(lesson.getClientState());
        endedLesson.setFileType(lesson.getFileType());
        endedLesson.setFileUrl(lesson.getFileUrl());
        endedLesson.setNeedRecess(lesson.isNeedRecess());
        endedLesson.setRecessDesc(lesson.getRecessDesc());
        endedLesson.setRecessDetail(lesson.getRecessDetail());
        // Only a lesson type equal to "测评课" or "test-lesson" keeps the server's report URL. Every
        // other type, including null (which fails both equals checks), stores the fixed marker
        // "regular_lesson" instead.
        if ("测评课".equals(lesson.getLesType()) || "test-lesson".equals(lesson.getLesType())) {
            //测评课
            endedLesson.setLessonReportUrl(lesson.getLessonReportUrl());
        } else {
            //正式课
            endedLesson.setLessonReportUrl("regular_lesson");
        }
        itemData.setEndedLesson(endedLesson);
        itemData.setLessonUid(lesson.getLessonUid());
        // Concatenating with an empty string yields the id's string form, so an id of 1024 is
        // stored as "1024".
        itemData.setLessonId(lesson.getLessonId() + "");
        return itemData;
    }

    @Override
    public int getLayoutId() {
        // Inflated for each holder; it must contain every id bound in ViewHolder, or the required
        // lookups fail.
        return R.layout.layout_regular_class;
    }

    /**
     * Receives the card's clicks. Every call site checks for a null listener first, and the bean
     * passed on is the one the reminder view returned as click data.
     */
    public interface ItemClickListener {
        void goToReport(LessonReminderBean itemData);

        void goToReplay(LessonReminderBean itemData);

        void goToPreview(LessonReminderBean itemData);

        void goToClass(LessonReminderBean itemData);

        void getMore();

        /**
         * clickType is the reminder view's own code, which this binder only ever passes as 19, 20
         * or 22.
         */
        void homeWork(int clickType, LessonReminderBean itemData);
    }
}
