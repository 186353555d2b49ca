/*
 * Shows a home-screen card for one lesson and drives its buttons from a LessonReminderBean.
 * setData fills the header and then branches on the bean's state. For state 3 it starts a
 * one-second RxJava timer whose ticks recompute the countdown and choose which buttons show. For
 * state 4 it stops that timer and lays out report, replay and homework buttons for an ended
 * lesson. Each layout step stores an integer action code in mCenterType or mEndType, and onClick
 * passes the matching code with the bean to the registered IOnClickListener, so the fields setData
 * fills are shared with the timer ticks and click handling.
 */
package com.zenvevio.chat.apad.home.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.PreviewGuideEvent;
import com.zenvevio.chat.apad.course.ui.BreakTimeDialog;
import com.zenvevio.chat.apad.course.ui.CallTeacherDialog;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.model.bean.LessonReminderBean;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.base.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LessonReminderView extends FrameLayout implements View.OnClickListener {

    /**
     * Created on the first addDisposable call; it collects every timer subscription made by
     * setLessonTiming.
     */
    private CompositeDisposable disposables;

    /**
     * Receives action codes from onClick; while it is null, button clicks are ignored.
     */
    private IOnClickListener mIOnClickListener;

    private RelativeLayout mRLReminderView;
    private FrameLayout mHomeReminderView;
    private TextView mLessonType;
    private TextView mSubject;
    private TextView mTitle;
    private TextView mTeacher;
    private TextView mLessonTime;
    private WHDrawableTextView mBreakTime;
    private TextView mLessonReminderTimeOne;
    private TextView mLessonReminderTimeTwo;
    private ImageView mTeacherArrow;
    private TextView mBtnFirst;
    private TextView mBtnCenter;
    private TextView mBtnEnd;
    private TextView mWaitingState;

    /**
     * Action code sent when the end button is clicked. Judging by the label set alongside each
     * value: 16 enter classroom, 17 replay, 18 report, 19 do exercise, 20 view details, 21
     * preview, 22 exercise report. It stays 0 until a layout step assigns it.
     */
    private int mEndType = 0;
    /**
     * Action code for the centre button, from the same set as mEndType; only 17, 18 and 21 are
     * ever assigned to it.
     */
    private int mCenterType = 0;
    /**
     * True when the bean's preBtnState is positive; set only in the state-3 branch of setData and
     * read on every countdown tick to decide whether a preview button appears.
     */
    private boolean isHasPreview = false;
    /**
     * Handle of the current one-second timer, replaced on each setLessonTiming call and disposed
     * by stopTiming.
     */
    private Disposable lessonTimingDisposable;
    private LessonReminderBean mLessonReminderBean;

    private Context mContext;
    /**
     * Source tag passed to setData; the value "audition" switches the ended-lesson layout, the
     * teacher arrow and the teacher-tap dialogs.
     */
    private String dataFromWhere;
    private String mLessonTypeStr;

    public LessonReminderView(Context context) {
        this(context, null);
    }

    public LessonReminderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated once per instance however
     * the view is created.
     */
    public LessonReminderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Overloads rather than overrides View.setOnClickListener, since the parameter type differs;
     * the child views keep this view as their OnClickListener and onClick forwards codes to the
     * listener stored here.
     */
    public void setOnClickListener(IOnClickListener listener) {
        mIOnClickListener = listener;
    }

    private void init(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout to this FrameLayout and returns this
        // view, so the lookups below search its own children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_lesson_reminder, this, true);
        mHomeReminderView = (FrameLayout) view.findViewById(R.id.home_reminder_view);
        mRLReminderView = (RelativeLayout) view.findViewById(R.id.rl_reminder_view);
        mLessonType = (TextView) view.findViewById(R.id.lesson_reminder_title_lesson_type);
        mSubject = (TextView) view.findViewById(R.id.lesson_reminder_title_subject);
        mTitle = (TextView) view.findViewById(R.id.lesson_reminder_title_text);
        mTeacherArrow = (ImageView) view.findViewById(R.id.lesson_reminder_teacher_arrow);
        mTeacher = (TextView) view.findViewById(R.id.lesson_reminder_teacher);
        mTeacher.setOnClickListener(this);
        mLessonTime = (TextView) view.findViewById(R.id.lesson_reminder_lesson_time);
        mBreakTime = (WHDrawableTextView) view.findViewById(R.id.lesson_reminder_break_time);
        mBreakTime.setOnClickListener(this);
        mWaitingState = (TextView) view.findViewById(R.id.lesson_reminder_waiting_state);
        mLessonReminderTimeOne = (TextView) view.findViewById(R.id.lesson_reminder_time_one);
        // Both countdown lines start hidden; only the tick handlers make one of them visible.
        mLessonReminderTimeOne.setVisibility(GONE);
        mLessonReminderTimeTwo = (TextView) view.findViewById(R.id.lesson_reminder_time_two);
        mLessonReminderTimeTwo.setVisibility(GONE);
        // The first and centre buttons start hidden and selected, while the end button starts
        // visible; showEndClassView and the tick handlers later change selection per layout.
        mBtnFirst = (TextView) view.findViewById(R.id.lesson_reminder_btn_first);
        mBtnFirst.setOnClickListener(this);
        mBtnFirst.setVisibility(GONE);
        mBtnFirst.setSelected(true);
        mBtnCenter = (TextView) view.findViewById(R.id.lesson_reminder_btn_center);
        mBtnCenter.setOnClickListener(this);
        mBtnCenter.setVisibility(GONE);
        mBtnCenter.setSelected(true);
        mBtnEnd = (TextView) view.findViewById(R.id.lesson_reminder_btn_end);
        mBtnEnd.setOnClickListener(this);
        mBtnEnd.setSelected(true);
    }

    /**
     * Stores the bean, lesson type and source for later ticks and clicks, then fills the card. A
     * null bean leaves everything unchanged, and a state of 0 or below stores the bean but updates
     * nothing on screen. Positive states other than 3 and 4 only fill the header.
     */
    public void setData(LessonReminderBean bean, String lessonType, String fromWhere) {
        if (bean == null) {
            return;
        }
        mLessonReminderBean = bean;
        mLessonTypeStr = lessonType;
        this.dataFromWhere = fromWhere;
        int lessonState = mLessonReminderBean.getState();
        if (lessonState > 0) {
            // Either the Chinese assessment-lesson label or "test-lesson" counts as an assessment,
            // marked with a one-character badge.
            if ("测评课".equals(lessonType) || "test-lesson".equals(lessonType)) {
                mLessonType.setText("测");
                mLessonType.setVisibility(View.VISIBLE);
            } else {
                mLessonType.setVisibility(View.GONE);
            }
            // The arrow mirrors the condition under which onClick reacts to a teacher tap: an
            // assessment lesson shown from "audition".
            if (("测评课".equals(lessonType) || "test-lesson".equals(lessonType)) && "audition".equals(dataFromWhere)) {
                mTeacherArrow.setVisibility(VISIBLE);
            } else {
                mTeacherArrow.setVisibility(GONE);
            }
            if (StringUtils.isEmpty(mLessonReminderBean.getSubjectText())) {
                mSubject.setVisibility(View.GONE);
            } else {
                mSubject.setVisibility(View.VISIBLE);
                mSubject.setText(mLessonReminderBean.getSubjectText());
            }
            mTitle.setText(mLessonReminderBean.getKnowledgeName());
            mTeacher.setText(mLessonReminderBean.getTeacherName());
            mLessonTime.setText(mLessonReminderBean.getLessonStartTimeText());
            // State 3 is the not-yet-ended case: its break label is read from getUnstartLesson and
            // the countdown is started.
            if (lessonState == 3) {
                if (mLessonReminderBean.getUnstartLesson().isNeedRecess()) {
                    mBreakTime.setVisibility(VISIBLE);
                    // An empty recess description falls back to the default break-time label;
                    // either way " >" is appended, and tapping the label opens BreakTimeDialog.
                    mBreakTime.setText(StringUtils.isEmpty(mLessonReminderBean.getUnstartLesson().getRecessDesc()) ? "休息时间 >" : mLessonReminderBean.getUnstartLesson().getRecessDesc() + " >");
                    mBreakTime.setTextColor(mContext.getResources().getColor(R.color.color_D67979));
                } else {
                    mBreakTime.setVisibility(GONE);
                }
                mLessonReminderTimeOne.setVisibility(GONE);
                mLessonReminderTimeTwo.setVisibility(GONE);
                mBtnCenter.setVisibility(GONE);
                mWaitingState.setVisibility(GONE);
                //开启计时
                setLessonTiming();
                // isHasPreview is assigned after the timer starts; ticks are delivered through the
                // main-thread scheduler, so when setData runs on the main thread the first tick
                // already sees this value.
                isHasPreview = mLessonReminderBean.getPreBtnState() > 0;
                if (isHasPreview) {
                    // The guide event is posted only while the preview_first_start preference
                    // still reads true.
                    showPreviewGuide();
                }
            } else if (lessonState == 4) {
                stopTiming();
                mLessonReminderTimeOne.setVisibility(GONE);
                mLessonReminderTimeTwo.setVisibility(GONE);
                mBtnCenter.setVisibility(GONE);
                mBtnEnd.setVisibility(GONE);
                mWaitingState.setVisibility(GONE);
                showEndClassView(mLessonReminderBean, fromWhere);
            }
        }
    }

    /**
     * Lays out an ended lesson. The break label checks getEndedLesson for null and uses a
     * different colour resource than state 3. The audition source gets selected buttons, the arrow
     * and the lasttime background; any other source gets unselected buttons, the down background
     * and darker text, and derives the two homework flags before choosing buttons.
     */
    private void showEndClassView(LessonReminderBean bean, String fromWhere) {
        if (bean.getEndedLesson() != null && bean.getEndedLesson().isNeedRecess()) {
            mBreakTime.setVisibility(VISIBLE);
            mBreakTime.setText(StringUtils.isEmpty(bean.getEndedLesson().getRecessDesc()) ? "休息时间 >" : bean.getEndedLesson().getRecessDesc() + " >");
            mBreakTime.setTextColor(mContext.getResources().getColor(R.color.black_999));
        } else {
            mBreakTime.setVisibility(GONE);
        }
        if ("audition".equals(fromWhere)) {
            mBtnFirst.setSelected(true);
            mBtnCenter.setSelected(true);
            mBtnEnd.setSelected(true);
            mBtnFirst.setVisibility(GONE);
            mTeacherArrow.setVisibility(VISIBLE);
            mHomeReminderView.setBackgroundResource(R.drawable.course_img_lasttime);
            mTitle.setTextColor(mContext.getResources().getColor(R.color.color_5C2A2A));
            mTeacher.setTextColor(mContext.getResources().getColor(R.color.color_5C2A2A));
            mLessonTime.setTextColor(mContext.getResources().getColor(R.color.color_5C2A2A));
            mWaitingState.setTextColor(mContext.getResources().getColor(R.color.color_5C2A2A));
            showBtnFromAudition(bean);
        } else {
            mBtnFirst.setSelected(false);
            mBtnCenter.setSelected(false);
            mBtnEnd.setSelected(false);
            mTeacherArrow.setVisibility(GONE);
            mHomeReminderView.setBackgroundResource(R.drawable.course_img_down);
            mTitle.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            mTeacher.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            mLessonTime.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            mWaitingState.setTextColor(mContext.getResources().getColor(R.color.color_AAADB5));
            // Without a homework id both homework flags are cleared.
            if (!StringUtils.isEmpty(bean.getHomeworkId())) {
                hasDoHomeWork = true;
                // hasGotoHomeWork follows isCorrected only when a homework id exists, so it is
                // never true while hasDoHomeWork is false.
                if (bean.isCorrected()) {
                    hasGotoHomeWork = true;
                } else {
                    hasGotoHomeWork = false;
                }
            } else {
                hasDoHomeWork = false;
                hasGotoHomeWork = false;
            }
            showBtnFromCourse(bean);
        }
    }

    /**
     * Written only in showEndClassView just before showBtnFromCourse reads them, so the initial
     * true values are replaced before any read.
     */
    private boolean hasDoHomeWork = true;
    private boolean hasGotoHomeWork = true;

    /**
     * Chooses ended-lesson buttons for the non-audition source. clientState 3 is the case where a
     * replay button is offered, and a non-empty report URL offers a report button. Because
     * hasGotoHomeWork implies hasDoHomeWork, the first test reduces to no homework, no replay and
     * no report, which shows only the "report and replay being generated" message.
     */
    private void showBtnFromCourse(LessonReminderBean bean) {
        if (bean.getEndedLesson() != null) {
            HomeIndexBean.EndedInfoBean.EndedListBean endedLesson = bean.getEndedLesson();
            if (endedLesson.getClientState() != 3 && StringUtils.isEmpty(endedLesson.getLessonReportUrl()) && !hasDoHomeWork && !hasGotoHomeWork) {
                mBtnFirst.setVisibility(GONE);
                mBtnCenter.setVisibility(GONE);
                mBtnEnd.setVisibility(GONE);
                mWaitingState.setText("课程报告及回放生成中…");
                mWaitingState.setVisibility(VISIBLE);
            } else {
                // With homework, the end button holds the homework action from showHomeworkState,
                // and report and replay move to the centre and first buttons; the first button
                // always sends code 17 from onClick, so it is only ever labelled as replay.
                if (hasDoHomeWork) {
                    mBtnEnd.setVisibility(VISIBLE);
                    showHomeworkState();
                    if (!StringUtils.isEmpty(endedLesson.getLessonReportUrl())) {
                        if (endedLesson.getClientState() == 3) {
                            mBtnCenter.setVisibility(VISIBLE);
                            mBtnCenter.setText("课程报告");
                            mBtnFirst.setText("课程回放");
                            mBtnFirst.setVisibility(VISIBLE);
                            mWaitingState.setVisibility(GONE);
                        } else {
                            mBtnCenter.setVisibility(VISIBLE);
                            mBtnCenter.setText("课程报告");
                            mBtnFirst.setVisibility(GONE);
                            mWaitingState.setText("课程回放生成中…");
                            mWaitingState.setVisibility(VISIBLE);
                        }
                        // Centre code 18 pairs with the report label set in both branches above.
                        mCenterType = 18;
                    } else {
                        // Example: no report URL and clientState 3 gives centre = replay (17),
                        // first hidden, and a waiting line saying the report is being generated.
                        if (endedLesson.getClientState() == 3) {
                            mBtnCenter.setVisibility(VISIBLE);
                            mBtnCenter.setText("课程回放");
                            mBtnFirst.setVisibility(GONE);
                            mWaitingState.setVisibility(VISIBLE);
                            mWaitingState.setText("课程报告生成中…");
                        }
                        mCenterType = 17;
                    }
                } else {
                    // Without homework, the report and replay choice moves to the end button
                    // through showBtnNoHomeWork, and the first button stays hidden.
                    mBtnFirst.setVisibility(GONE);
                    showBtnNoHomeWork(endedLesson);
                }
            }
        } else {
            // A missing ended-lesson record is handled like nothing being ready yet.
            mBtnFirst.setVisibility(GONE);
            mBtnCenter.setVisibility(GONE);
            mBtnEnd.setVisibility(GONE);
            mWaitingState.setText("课程报告及回放生成中…");
            mWaitingState.setVisibility(VISIBLE);
        }
    }

    /**
     * Audition variant: it ignores the homework flags and leaves the first button alone because
     * showEndClassView already hid it. When nothing is ready it shows the waiting message;
     * otherwise showBtnNoHomeWork places report and replay.
     */
    private void showBtnFromAudition(LessonReminderBean bean) {
        if (bean.getEndedLesson() != null) {
            HomeIndexBean.EndedInfoBean.EndedListBean endedLesson = bean.getEndedLesson();
            if (endedLesson.getClientState() != 3 && StringUtils.isEmpty(endedLesson.getLessonReportUrl())) {
                mBtnCenter.setVisibility(GONE);
                mBtnEnd.setVisibility(GONE);
                mWaitingState.setText("课程报告及回放生成中…");
                mWaitingState.setVisibility(VISIBLE);
            } else {
                showBtnNoHomeWork(endedLesson);
            }
        } else {
            mBtnCenter.setVisibility(GONE);
            mBtnEnd.setVisibility(GONE);
            mWaitingState.setText("课程报告及回放生成中…");
            mWaitingState.setVisibility(VISIBLE);
        }
    }

    /**
     * The report, if its URL exists, takes the end button (18), and replay takes the centre (17)
     * when clientState is 3. With no URL but clientState 3, replay takes the end button (17). Both
     * callers reach this only when a report URL exists or clientState is 3, so the remaining
     * combination, which changes nothing, does not arise from them.
     */
    public void showBtnNoHomeWork(HomeIndexBean.EndedInfoBean.EndedListBean bean) {
        if (!StringUtils.isEmpty(bean.getLessonReportUrl())) {
            if (bean.getClientState() == 3) {
                mBtnCenter.setVisibility(VISIBLE);
                mBtnEnd.setText("课程报告");
                mBtnCenter.setText("课程回放");
                mWaitingState.setVisibility(GONE);
                mEndType = 18;
                mCenterType = 17;
                mBtnEnd.setVisibility(VISIBLE);
            } else {
                mBtnCenter.setVisibility(GONE);
                mBtnEnd.setText("课程报告");
                mWaitingState.setText("课程回放生成中…");
                mWaitingState.setVisibility(VISIBLE);
                mEndType = 18;
                mBtnEnd.setVisibility(VISIBLE);
            }
        } else {
            if (bean.getClientState() == 3) {
                mBtnCenter.setVisibility(GONE);
                mBtnEnd.setText("课程回放");
                mEndType = 17;
                mWaitingState.setVisibility(VISIBLE);
                mWaitingState.setText("课程报告生成中…");
                mBtnEnd.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Does nothing when no timer has started or the current one is already disposed.
     */
    public void stopTiming() {
        if (lessonTimingDisposable != null
                && !lessonTimingDisposable.isDisposed()) {
            lessonTimingDisposable.dispose();
        }
    }

    /**
     * Restarts the countdown: any earlier timer is disposed first so two timers never update the
     * same views. interval emits at once and then every second on the computation scheduler, and
     * observeOn moves each tick to the main thread because the handlers change views.
     */
    public void setLessonTiming() {
        stopTiming();
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is captured in onSubscribe, before the first tick, so
                        // stopTiming can cancel even a timer that has not yet emitted.
                        lessonTimingDisposable = d;
                        addDisposable(lessonTimingDisposable);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick rereads the start time from the bean stored by the most recent
                        // setData.
                        showLessonTiming(mLessonReminderBean.getLessonStartTime());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Creates the composite on first use, so a view that never counts down allocates none.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Picks one of four layouts from the milliseconds left until the lesson start. The result of
     * TimeUtils.generateTime is split on ':' and used only when it has at least three parts; the
     * code treats s[0] as hours (possibly past 24), s[1] as minutes and s[2] as seconds. An empty
     * result or fewer parts leaves the previous frame on screen.
     */
    private void showLessonTiming(long lessonStartTime) {
        long timing = lessonStartTime - System.currentTimeMillis();
        if (timing <= 0) {
            //距上课 <= 0分钟
            lessThan0M();
        } else {
            String lessonTiming = TimeUtils.generateTime(timing);
            if (StringUtils.isEmpty(lessonTiming)) return;
            String[] s = lessonTiming.split(":");
            if (s.length > 2) {
                //距上课 > 1小时
                if (Integer.valueOf(s[0]) > 0) {
                    if (isHasPreview) { //有预习
                        // 距上课 > 1h 并且 有预习 度上课1天到进行预习 不显示具体时间
                        moreThan1HHasPreview(s, "");
                    } else { //没有预习
                        //度上课 > 1h 并且 没有预习 到上课1天 不显示具体时间
                        moreThan1HNoPreview(s, "");
                    }
                    // Neither over-one-hour helper touches the centre button or waiting line, so
                    // they are hidden here.
                    mBtnCenter.setVisibility(GONE);
                    mWaitingState.setVisibility(View.GONE);
                } else {
                    //距上课  < 1小时
                    //距上课  > 20分钟
                    if (Integer.valueOf(s[1]) >= 20) {
                        // Example: 00:35:10 lands here because hours are 0 and 35 >= 20; 00:19:59
                        // goes to lessThan20M.
                        moreThan20MLessThan1D(s, "");
                    } else {
                        //距上课 < 20分钟
                        lessThan20M(s, "");
                    }
                }
            }
        }
    }

    /**
     * Lesson start reached or passed: the end button becomes enter-classroom (16) and, with a
     * preview, the centre button shows the preview label with code 21; the countdown lines give
     * way to the in-progress message.
     */
    private void lessThan0M() {
        if (isHasPreview) {
            mBtnCenter.setSelected(false);
            mBtnCenter.setVisibility(VISIBLE);
            showPreviewState(mBtnCenter);
            mCenterType = 21;
        } else {
            mBtnCenter.setSelected(true);
            mBtnCenter.setVisibility(GONE);
        }
        mBtnEnd.setVisibility(VISIBLE);
        if (mBtnEnd != null) {
            mBtnEnd.setText("进入教室");
            mBtnEnd.setSelected(true);
        }
        mWaitingState.setVisibility(VISIBLE);
        mLessonReminderTimeOne.setVisibility(GONE);
        mLessonReminderTimeTwo.setVisibility(GONE);
        mWaitingState.setText("课程进行中…");
        mEndType = 16;
    }

    /**
     * Over one hour with a preview: the end button becomes the unselected preview action (21), and
     * the text goes on the second line, which modifyFont styles with its timing offsets. Example:
     * s = 30:05:09 gives 30/24 = 1 day, so the text is "距上课 01 天 " with no smaller units; s =
     * 05:07:00 gives "距上课 05 时 07 分 00 秒 ".
     */
    private void moreThan1HHasPreview(String[] s, String begin) {
        mBtnEnd.setVisibility(VISIBLE);
        mBtnEnd.setSelected(false);
        showPreviewState(mBtnEnd);
        mEndType = 21;
        if (Integer.valueOf(s[0]) / 24 >= 1) {
            // Values below 10 are zero-padded to two characters because modifyFont styles fixed
            // two-character ranges.
            begin += "距上课 " + (Integer.valueOf(s[0]) / 24 >= 10 ? Integer.valueOf(s[0]) / 24 : ("0" + (Integer.valueOf(s[0]) / 24))) + " 天 ";
        } else {
            begin += "距上课 " + (Integer.valueOf(s[0]) % 24 >= 10 ? Integer.valueOf(s[0]) % 24 : ("0" + (Integer.valueOf(s[0]) % 24))) + " 时 ";
            // Positive minutes and seconds reuse the split strings as they are, so their width
            // comes from generateTime; zero becomes "00".
            begin += (Integer.valueOf(s[1]) > 0 ? s[1] : "00") + " 分 ";
            begin += (Integer.valueOf(s[2]) > 0 ? s[2] : "00") + " 秒 ";
        }
        mLessonReminderTimeTwo.setText(modifyFont(begin, true));
        mLessonReminderTimeOne.setVisibility(GONE);
        mLessonReminderTimeTwo.setVisibility(VISIBLE);
    }

    /**
     * Labels the given button for preBtnState 1, 2 or 3; any other value leaves its existing text.
     */
    private void showPreviewState(TextView textBtn) {
        if (mLessonReminderBean.getPreBtnState() == 1) {
            textBtn.setText("预习");
        } else if (mLessonReminderBean.getPreBtnState() == 2) {
            textBtn.setText("继续预习");
        } else if (mLessonReminderBean.getPreBtnState() == 3) {
            textBtn.setText("已预习");
        }
    }

    /**
     * No-preview variant: it hides the end button and writes the first line, wrapped in " - " and
     * " -" so the digits sit at modifyFont's non-timing offsets 7, 12 and 17.
     */
    private void moreThan1HNoPreview(String[] s, String begin) {
        if (Integer.valueOf(s[0]) / 24 >= 1) {
            begin += " - 距上课 " + (Integer.valueOf(s[0]) / 24 >= 10 ? Integer.valueOf(s[0]) / 24 : ("0" + (Integer.valueOf(s[0]) / 24))) + " 天 -";
        } else {
            begin += " - 距上课 " + (Integer.valueOf(s[0]) % 24 >= 10 ? Integer.valueOf(s[0]) % 24 : ("0" + (Integer.valueOf(s[0]) % 24))) + " 时 ";
            begin += (Integer.valueOf(s[1]) > 0 ? s[1] : "00") + " 分 ";
            begin += (Integer.valueOf(s[2]) > 0 ? s[2] : "00") + " 秒 -";
        }
        mLessonReminderTimeOne.setText(modifyFont(begin, false));
        mBtnEnd.setSelected(true);
        mBtnEnd.setVisibility(GONE);
        mLessonReminderTimeOne.setVisibility(VISIBLE);
        mLessonReminderTimeTwo.setVisibility(GONE);
    }

    /**
     * Under 20 minutes: enter-classroom on the end button, an optional preview in the centre, and
     * a minutes-and-seconds countdown. Example: s = 00:12:34 gives "距上课 12 分 34 秒", 13 characters,
     * so modifyFont styles ranges 4–6 and 9–11 only.
     */
    private void lessThan20M(String[] s, String begin) {
        if (isHasPreview) {
            mBtnCenter.setSelected(false);
            mBtnCenter.setVisibility(VISIBLE);
            showPreviewState(mBtnCenter);
            mCenterType = 21;
        } else {
            mBtnCenter.setSelected(true);
            mBtnCenter.setVisibility(GONE);
        }
        mBtnEnd.setVisibility(VISIBLE);
        mBtnEnd.setText("进入教室");
        mBtnEnd.setSelected(true);
        mEndType = 16;
        mWaitingState.setVisibility(GONE);
        mLessonReminderTimeOne.setVisibility(GONE);
        mLessonReminderTimeTwo.setVisibility(VISIBLE);
        begin += "距上课 " + (Integer.valueOf(s[1]) > 0 ? s[1] : "00") + " 分 ";
        begin += (Integer.valueOf(s[2]) > 0 ? s[2] : "00") + " 秒";
        mLessonReminderTimeTwo.setText(modifyFont(begin, true));
    }

    /**
     * Between 20 minutes and an hour: with a preview, the end button carries it (21) beside a
     * second-line countdown; without one, the end button is hidden and the framed first line is
     * used. Neither case offers enter-classroom yet.
     */
    private void moreThan20MLessThan1D(String[] s, String begin) {
        if (isHasPreview) {
            mBtnEnd.setSelected(false);
            mBtnEnd.setVisibility(VISIBLE);
            showPreviewState(mBtnEnd);
            begin += "距上课 " + (Integer.valueOf(s[1]) > 0 ? s[1] : "00") + " 分 ";
            begin += (Integer.valueOf(s[2]) > 0 ? s[2] : "00") + " 秒 ";
            mLessonReminderTimeOne.setVisibility(GONE);
            mLessonReminderTimeTwo.setVisibility(VISIBLE);
            mLessonReminderTimeTwo.setText(modifyFont(begin, true));
            mEndType = 21;
        } else {
            mBtnEnd.setSelected(true);
            mBtnEnd.setVisibility(GONE);
            begin += " - 距上课 " + (Integer.valueOf(s[1]) > 0 ? s[1] : "00") + " 分 ";
            begin += (Integer.valueOf(s[2]) > 0 ? s[2] : "00") + " 秒 -";
            mLessonReminderTimeOne.setVisibility(VISIBLE);
            mLessonReminderTimeTwo.setVisibility(GONE);
            mLessonReminderTimeOne.setText(modifyFont(begin, false));
        }
        mBtnCenter.setVisibility(GONE);
        mWaitingState.setVisibility(GONE);
    }

    /**
     * Wraps the two-character numbers of a countdown string in RoundAndRadiusBackgroundColorSpan
     * at fixed offsets. Timing text starts with "距上课 ", so its numbers sit at 4, 9 and 14; the
     * framed text adds " - " in front, moving them to 7, 12 and 17. The second and third spans are
     * added only when the string is long enough to hold them, while the first is always set.
     */
    public SpannableString modifyFont(String begin, boolean isTimeing) {
        SpannableString ss = new SpannableString(begin);
        Drawable myDrawable = mContext.getResources().getDrawable(R.drawable.bg_tra_time);
        int dp_14 = mContext.getResources().getDimensionPixelOffset(R.dimen.x28);
        int textColor = Color.parseColor("#5C2A2A");
        if (!isTimeing) {
            ss.setSpan(new RoundAndRadiusBackgroundColorSpan(myDrawable, textColor, dp_14), 7, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example: " - 距上课 01 天 -" has 13 characters, so only 7–9 is styled; the hour form has
            // 23 and gets all three spans.
            if (ss.length() > 13) {
                ss.setSpan(new RoundAndRadiusBackgroundColorSpan(myDrawable, textColor, dp_14), 12, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (ss.length() > 18) {
                ss.setSpan(new RoundAndRadiusBackgroundColorSpan(myDrawable, textColor, dp_14), 17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            ss.setSpan(new RoundAndRadiusBackgroundColorSpan(myDrawable, textColor, dp_14), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example: "距上课 05 时 07 分 00 秒 " has 19 characters and gets all three spans; "距上课 01 天
            // " has 9 and gets only 4–6.
            if (ss.length() > 11) {
                ss.setSpan(new RoundAndRadiusBackgroundColorSpan(myDrawable, textColor, dp_14), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (ss.length() > 16) {
                ss.setSpan(new RoundAndRadiusBackgroundColorSpan(myDrawable, textColor, dp_14), 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Posts a PreviewGuideEvent carrying the card container and source while preview_first_start
     * reads true, which is also its value when unset; nothing here writes the flag.
     */
    private void showPreviewGuide() {
        SPUtils util = SPUtils.getSpUtils();
        if (util.getBoolean("preview_first_start", true)) {
            if (mRLReminderView != null) {
                EventBusHelper.post(new PreviewGuideEvent(mRLReminderView, dataFromWhere));
            }
        }
    }

    /**
     * Maps homeworkState 0, 1 and 2 to the end button's label and codes 19, 20 and 22; any other
     * value keeps the previous label and code.
     */
    private void showHomeworkState() {
        if (mLessonReminderBean.getHomeworkState() == 0) {
            mBtnEnd.setText("做练习");
            mEndType = 19;
        } else if (mLessonReminderBean.getHomeworkState() == 1) {
            mBtnEnd.setText("查看详情");
            mEndType = 20;
        } else if (mLessonReminderBean.getHomeworkState() == 2) {
            mBtnEnd.setText("练习报告");
            mEndType = 22;
        }
    }

    /**
     * Routes child clicks: the break label opens a dialog, the three buttons forward an action
     * code with the bean, and the teacher name may open a teacher dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lesson_reminder_break_time:
                new BreakTimeDialog(mContext) {
                    @Override
                    public void setUiBeforShow() {
                        super.setUiBeforShow();
                        // The recess detail follows the same state split as setData, unstarted
                        // lesson for 3 and ended lesson for 4; other states leave the dialog as
                        // its base class prepares it.
                        if (mLessonReminderBean.getState() == 3) {
                            if (mLessonReminderBean.getUnstartLesson().getRecessDetail() != null) {
                                setBreakTimeInfo(mLessonReminderBean.getUnstartLesson().getRecessDetail());
                            }
                        } else if (mLessonReminderBean.getState() == 4) {
                            if (mLessonReminderBean.getEndedLesson().getRecessDetail() != null) {
                                setBreakTimeInfo(mLessonReminderBean.getEndedLesson().getRecessDetail());
                            }
                        }
                    }
                }.show();
                break;
            case R.id.lesson_reminder_btn_first:
                if (mIOnClickListener != null) {
                    // The first button always reports 17, matching the replay label it receives in
                    // showBtnFromCourse.
                    mIOnClickListener.onViewClick(17, mLessonReminderBean);
                }
                break;
            case R.id.lesson_reminder_btn_center:
                if (mIOnClickListener != null) {
                    // Sends whatever code the latest layout stored, or 0 if none has.
                    mIOnClickListener.onViewClick(mCenterType, mLessonReminderBean);
                }
                break;
            case R.id.lesson_reminder_btn_end:
                if (mIOnClickListener != null) {
                    mIOnClickListener.onViewClick(mEndType, mLessonReminderBean);
                }
                break;
            case R.id.lesson_reminder_teacher:
                // Teacher taps act only under the same assessment-plus-audition condition that
                // shows the arrow in setData; otherwise nothing happens.
                if (("测评课".equals(mLessonTypeStr) || "test-lesson".equals(mLessonTypeStr)) && "audition".equals(dataFromWhere)) {
                    // The analytics event is recorded before either dialog is chosen.
                    AgentHelper.onEvent(getContext(), "ST_sy_wff_kckp_lsjs");
                    // A non-empty teacher picture selects TeacherInfoDialog; otherwise
                    // CallTeacherDialog shows the teacher name and the subject behind a teaching
                    // label.
                    if (!StringUtils.isEmpty(mLessonReminderBean.getTeacherPic())) {
                        new TeacherInfoDialog(mContext) {
                            @Override
                            public void setUiBeforShow() {
                                super.setUiBeforShow();
                                setTeacherInfo(mLessonReminderBean.getTeacherPic());
                            }
                        }.show();
                    } else {
                        new CallTeacherDialog(mContext) {
                            @Override
                            public void setUiBeforShow() {
                                super.setUiBeforShow();
                                setTeacherInfo(mLessonReminderBean.getTeacherName(), "授课：" + mLessonReminderBean.getSubject());
                            }
                        }.show();
                    }
                }
                break;
        }
    }
}
