/*
 * Runs the top bar of a live-lesson screen: the lesson title and type, a clock, help/more/quit
 * buttons, CPU and network indicators, and a rest-time tip. Lesson data comes from the fragment
 * arguments in onActivityCreated, and EventBus events then drive the clock and the indicators. On
 * a LessonStartBean, TimeCount counts down the remaining lesson time and then hands over to
 * ClassOverTimeCount, which counts up to 30 minutes of overtime and posts LessonEndBean. The
 * fragment registers with EventBus in onActivityCreated and unregisters in onDestroy, which also
 * cancels both timers.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.net.ZMMediaLogRequestArgs;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.LessonStatusEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.OnLineHelpEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.dialog.RestTimePopupWindow;
import com.zenvevio.chat.apad.currentlesson.lesson.listener.MicStateListener;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.CpuStatusEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.NetStatusEvent;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.popup.EasyPopup;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.whiteboard.bean.LessonEndBean;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class LessonTopFragment extends LessonTopBaseFragment {

    @BindView(R.id.courseware_address)
    TextView coursewareAddressView;
    @BindView(R.id.tv_lesson)
    TextView tvLesson;
    @BindView(R.id.tv_lesson_type)
    TextView tvLessonType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_cpu)
    ImageView ivCpu;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.ll_cpu)
    LinearLayout llCpu;
    @BindView(R.id.iv_net)
    ImageView ivNet;
    @BindView(R.id.ll_net)
    LinearLayout llNet;
    @BindView(R.id.rest_time_reminder)
    ImageView ivRestTimeReminder;
    public static final String TAG = "LessonTopFragment";
    /**
     * Lesson countdown. It is created by a start event, cancelled by an end event and nulled only
     * in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * True while an online-help session is active. It is set only through onLineHelpEvent and
     * stops showOnLineHelp from posting again.
     */
    private boolean isHelping = false;

    /**
     * Scheduled lesson start and end, in milliseconds, read from the arguments. Their difference
     * is the full lesson length used for the first clock text and for the remaining-time
     * calculation.
     */
    private long startTime;
    private long endTime;
    private String subject;
    private String lessonType;
    private ClassOverTimeCount classOverTimeCount;
    /**
     * Chooses what the help button does: true opens online help, false shows the head teacher's
     * phone dialog. setOnLineHelpShow is the only writer.
     */
    private boolean isOnLineHelp = false;
    /**
     * Loaded from shared preferences with a default of true. It is cleared and persisted after the
     * first lesson that runs past ten minutes, so the matching analytics event is sent only once
     * across lessons.
     */
    private boolean isOnAgent;
    /**
     * A value of 1 adds the small-class suffix to the title and picks the small-class analytics
     * codes for the More button and its status item.
     */
    private int classType;
    private String headTeacherName, headTeacherPhone;
    private String mobile;
    private String lessonUid;
    private RestTimePopupWindow restTimePopupWindow;
    /**
     * Text for the rest tip. It starts from the arguments and is replaced by setStrContent or
     * showRestTips, and the reminder icon click reuses it.
     */
    private String restStr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_lesson_top;
    }

    /**
     * Kept as a field so that the status-item listener can dismiss the popup it was opened from.
     */
    private EasyPopup easyPopup;

    private MicStateListener micStateListener;


    /**
     * The host activity becomes the mic listener only if it implements MicStateListener. Otherwise
     * the field stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MicStateListener) {
            micStateListener = (MicStateListener) context;
        }

    }


    /**
     * Needs the bound views, because every value read from the arguments is written to them right
     * away. With no arguments the fields keep their defaults: zero times, null strings and
     * classType 0.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.i(TAG, "onActivityCreated");
        EventBusHelper.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getLong("startTime");
            endTime = bundle.getLong("endTime");
            subject = bundle.getString("subject");
            lessonUid = bundle.getString("lessonUid");
            mobile = bundle.getString("mobile");
            lessonType = bundle.getString("lessonType");
            classType = bundle.getInt("classType");
            headTeacherName = bundle.getString("headTeacherName", "");
            headTeacherPhone = bundle.getString("headTeacherPhone", "");
            restStr = bundle.getString("restStr", "");
        }

        // Only three type markers restyle the badge. Any other non-empty type keeps its text with
        // the default colours, and the debugging marker also hides the clock.
        if (!StringUtils.isEmpty(lessonType)) {
            tvLessonType.setText(lessonType);
            if (lessonType.contains("调试")) {
                tvTime.setVisibility(View.GONE);
                tvLessonType.setTextColor(getResources().getColor(R.color.color_FFCC49));
                tvLessonType.setBackgroundResource(R.drawable.bg_lesson_test);
            } else if (lessonType.contains("正式")) {
                tvLessonType.setTextColor(getResources().getColor(R.color.color_74CAFF));
                tvLessonType.setBackgroundResource(R.drawable.bg_lesson_formal);
            } else if (lessonType.contains("测评")) {
                tvLessonType.setTextColor(getResources().getColor(R.color.color_5DE772));
                tvLessonType.setBackgroundResource(R.drawable.bg_lesson_evaluation);
            }
        }
        // Starts in contact-teacher mode, so a help tap shows the phone dialog until online help
        // is enabled.
        setOnLineHelpShow(false);
        if (!StringUtils.isEmpty(subject)) {
            if (classType == 1) {
                tvLesson.setText(subject + " 小班课");
            } else {
                tvLesson.setText(subject);
            }
        }

        // Shows the whole scheduled length until a start event arrives. For example, 3,600,000 ms
        // between start and end becomes 3600 seconds.
        String time = TimeUtils.formatTimeValue((int) ((endTime - startTime) / 1000));
        tvTime.setText(time);
        // The default of true means a fresh install counts as not yet reported.
        isOnAgent = SPUtils.getSpUtils().getBoolean("first_start_lesson_more_ten", true);
    }

    /**
     * Both timers are cancelled so their callbacks cannot write to views after the fragment is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }

        if (classOverTimeCount != null) {
            classOverTimeCount.cancel();
            classOverTimeCount = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonStartBeanEvent(LessonStartBean lessonOverBean) {
        // begintime is parsed as milliseconds on the same scale as startTime and endTime. A
        // non-numeric value makes Long.parseLong throw NumberFormatException. The local variable
        // shadows the field, so the field is read through this.startTime.
        long startTime = Long.parseLong(lessonOverBean.begintime);
        // Remaining time is the scheduled length minus begintime. For example, 3,600,000 − 600,000
        // gives 3,000,000 ms, a 50-minute countdown.
        long classTime = endTime - this.startTime - startTime;
        Logger.i(TAG, "classTime:" + classTime);
        if (classTime > 0) {
            if (timeCount != null) {
                // A running or cancelled timer is replaced, so the countdown restarts from the
                // corrected remaining time.
                timeCount.cancel();
            }
            timeCount = new TimeCount(classTime, 1000);
            timeCount.start();
        } else {
            // The lesson is already past its end, so the overtime clock starts part way through
            // its 30 minutes. For example, classTime −300,000 gives 1,500,000 ms left, and the
            // clock shows five minutes over.
            if (classOverTimeCount != null) {
                classOverTimeCount.cancel();
            }
            classOverTimeCount = new ClassOverTimeCount(1000 * 30 * 60 + classTime, 1000);
            classOverTimeCount.start();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonEndBeanEvent(LessonEndBean lessonOverBean) {
        // Timers are cancelled but the references are kept; a later start event replaces them.
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (classOverTimeCount != null) {
            classOverTimeCount.cancel();
        }
    }

    /**
     * Each action has both an icon and a label, and each pair shares one case so that either can
     * be tapped.
     */
    @OnClick({R.id.iv_quit, R.id.tv_quit, R.id.iv_help, R.id.tv_help, R.id.iv_more, R.id.tv_more, R.id.ll_cpu, R.id.ll_net, R.id.rest_time_reminder})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_help:
            case R.id.tv_help:
                if (isOnLineHelp) {
                    AgentHelper.onEvent(getContext(), "2_sk_zxbz");
                    showOnLineHelp();
                } else {
                    AgentHelper.onEvent(getContext(), "2_sk_lxbzr");
                    // The name and phone come from the arguments. They default to empty, so the
                    // dialog still opens when they are missing.
                    new ConfirmationDialog.Builder(getContext())
                            .setDesc(headTeacherName + "老师电话为：" + headTeacherPhone)
                            .setSureButton("我知道了", new ConfirmationDialog.OnSureClickListener() {
                                @Override
                                public void onClick(ConfirmationDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setCanceledOnTouchOutside(false)
                            .build()
                            .show();
                }
                break;
            case R.id.iv_quit:
            case R.id.tv_quit:
                // Quit, CPU and network taps are handed to the activity only when it is a
                // CurrentLessonActivity, and are ignored otherwise.
                if (getActivity() instanceof CurrentLessonActivity) {
                    ((CurrentLessonActivity) getActivity()).goBackCheck();
                }
                break;
            case R.id.iv_more:
            case R.id.tv_more:
                if (classType == 1) {
                    AgentHelper.onEvent(getContext(), "2_xbk_gd");
                } else {
                    AgentHelper.onEvent(getContext(), "2_sk_gd");
                }
                // The More button is highlighted while its popup is open. The popup's dismiss
                // listener restores the normal colour and icon.
                tvMore.setTextColor(getResources().getColor(R.color.color_EF4C4F));
                ivMore.setImageResource(R.drawable.icon_more_selected);
                showMorePopupWinodw(getActivity().findViewById(R.id.tv_more));
                break;
            case R.id.ll_cpu:
                if (getActivity() instanceof CurrentLessonActivity) {
                    ((CurrentLessonActivity) getActivity()).openCpuInfo();
                }
                break;
            case R.id.ll_net:
                if (getActivity() instanceof CurrentLessonActivity) {
                    ((CurrentLessonActivity) getActivity()).openNetInfo();
                }
                break;
            case R.id.rest_time_reminder:
                // Reopens the rest tip with the latest restStr and its button hidden. This does
                // nothing if a tip is already showing.
                showRestTips(getActivity(), 5, true, restStr);
                break;
        }
    }


    /**
     * This fragment subscribes to OnLineHelpEvent as well, so posting true sets isHelping and
     * blocks repeat taps until an event with false arrives. Along with the event, the media engine
     * uploads its logs, tagged with the user's mobile, the session id and the lesson uid.
     */
    public void showOnLineHelp() {
        if (!isHelping) {
            EventBusHelper.post(new OnLineHelpEvent(true));
            ZMMediaLogRequestArgs zmMediaLogRequestArgs = new ZMMediaLogRequestArgs().setMobile(mobile).
                    setHost(ConstantsNetInterface.ZENVEVIO_APP_URL).setSessionId(HeaderHelper.getSessonId()).setLessonUid(lessonUid);
            ZMMediaEngine.getInstance().upload(getActivity(), zmMediaLogRequestArgs);
        }
    }

    /**
     * isShowHelp wins when both flags are true. It hides only the help button, isShowMore hides
     * only More, and neither flag shows both. INVISIBLE keeps the layout space.
     */
    @Override
    public void showIntro(boolean isShowHelp, boolean isShowMore) {
        if (isShowHelp) {
            ivHelp.setVisibility(View.INVISIBLE);
            tvHelp.setVisibility(View.INVISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
        } else if (isShowMore) {
            ivHelp.setVisibility(View.VISIBLE);
            tvHelp.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.INVISIBLE);
            tvMore.setVisibility(View.INVISIBLE);
        } else {
            ivHelp.setVisibility(View.VISIBLE);
            tvHelp.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches both the icon and the label, so the button always matches the action onClick will
     * take.
     */
    @Override
    public void setOnLineHelpShow(boolean isOnLineHelp) {
        this.isOnLineHelp = isOnLineHelp;
        if (isOnLineHelp) {
            ivHelp.setImageResource(R.drawable.icon_help);
            tvHelp.setText(getString(R.string.online_help));
        } else {
            ivHelp.setImageResource(R.drawable.icon_contact_teacher);
            tvHelp.setText(getString(R.string.call_major_teacher));
        }
    }

    /**
     * Updates the icon only while the CPU row is visible. On API 26 and above showCpuNetInfo
     * always hides that row, so these events change nothing there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCpuStatusEvent(CpuStatusEvent cpuStatusEvent) {
        if (llCpu != null && llCpu.getVisibility() == View.VISIBLE) {
            // Usage is scaled by 100 and truncated. For example, 0.82 becomes 82, which picks the
            // middle icon: up to 75 is the first band and above 90 the last.
            int cpu = (int) (cpuStatusEvent.getCpuTotalUsage() * 100);
            if (cpu <= 75) {
                ivCpu.setImageResource(R.drawable.class_icon_cpu3);
            } else if (cpu > 75 && cpu <= 90) {
                ivCpu.setImageResource(R.drawable.class_icon_cpu2);
            } else if (cpu > 90) {
                ivCpu.setImageResource(R.drawable.class_icon_cpu1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetStatusEvent(NetStatusEvent netStatusEvent) {
        if (llNet != null && llNet.getVisibility() == View.VISIBLE) {
            // Transmit and receive quality are averaged and truncated. For example, 3 and 4 give
            // 3.5, which becomes 3 and shows icon 4. The icon number runs opposite to the quality
            // value, and values outside 1–6 leave the icon unchanged.
            int quality = (int) (netStatusEvent.getTxQuality() * 0.5 + netStatusEvent.getRxQuality() * 0.5);
            switch (quality) {
                case 1:
                    ivNet.setImageResource(R.drawable.class_icon_wangluo6);
                    break;
                case 2:
                    ivNet.setImageResource(R.drawable.class_icon_wangluo5);
                    break;
                case 3:
                    ivNet.setImageResource(R.drawable.class_icon_wangluo4);
                    break;
                case 4:
                    ivNet.setImageResource(R.drawable.class_icon_wangluo3);
                    break;
                case 5:
                    ivNet.setImageResource(R.drawable.class_icon_wangluo2);
                    break;
                case 6:
                    ivNet.setImageResource(R.drawable.class_icon_wangluo1);
                    break;
            }
        }
    }


    /**
     * The network row follows isShow, but the CPU row can show only below API 26.
     */
    @Override
    public void showCpuNetInfo(boolean isShow) {
        llNet.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 26) {
            llCpu.setVisibility(View.GONE);
        } else {
            llCpu.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * A new popup is built on each tap and anchored to the More label found in the activity's view
     * tree. The status item inside it is wired to the shared listener.
     */
    private void showMorePopupWinodw(View view) {
        easyPopup = new EasyPopup(getContext());
        int width = getResources().getDimensionPixelOffset(R.dimen.x168);
        easyPopup.setContentView(R.layout.popup_lesson_more, width, ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽高
        easyPopup.setFocusAndOutsideEnable(true);
        easyPopup.createPopup().showAtAnchorView(view, 2, 0, 0, 0);//创建PopupWindow
        easyPopup.getContentView().findViewById(R.id.rl_control_status).setOnClickListener(listener);
        easyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvMore.setTextColor(getResources().getColor(R.color.color_DDDDDD));
                ivMore.setImageResource(R.drawable.icon_more);
            }
        });

    }


    /**
     * Counts down the lesson's remaining time, redraws the clock each second, and starts the
     * overtime clock when it finishes.
     */
    class TimeCount extends CountDownTimer {
        /**
         * The total this timer was started with, kept to work out the elapsed time in onTick.
         */
        private long millisInFuture;
        private long alreadyTime;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.millisInFuture = millisInFuture;
        }

        /**
         * The final onTick can fire before the count reaches zero, so the clock is set to zero
         * here.
         */
        @Override
        public void onFinish() {
            Logger.i(TAG, "CountDownTimer--onFinish:");
            if (tvTime != null) {
                tvTime.setText(String.valueOf("00:00:00"));
            }
            // Starts a fresh 30-minute overtime only when no overtime timer exists yet, so a timer
            // created by an earlier start event is not replaced.
            if (classOverTimeCount == null) {
                classOverTimeCount = new ClassOverTimeCount(1000 * 30 * 60, 1000);
                classOverTimeCount.start();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Elapsed time is the starting total minus what is left. For example, 3,000,000 −
            // 2,399,000 gives 601,000 ms, just over ten minutes, which sends the one-time event.
            alreadyTime = millisInFuture - millisUntilFinished;
            if (alreadyTime > 10 * 60 * 1000 && isOnAgent) {
                isOnAgent = false;
                SPUtils.getSpUtils().put("first_start_lesson_more_ten", false);
                AgentHelper.onEvent(getContext(), "realReuse_app_class");
            }
            if (tvTime != null) {
                tvTime.setText(TimeUtils.formatTimeValue((int) (millisUntilFinished / 1000)));
            }
        }
    }


    /**
     * Counts the 30-minute overtime window after the lesson's end. It shows how far past the end
     * the lesson is, and ends the lesson when the window closes.
     */
    class ClassOverTimeCount extends CountDownTimer {

        /**
         * The clock turns red as soon as the timer is built, even before start is called.
         */
        public ClassOverTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            if (tvTime != null) {
                tvTime.setTextColor(Color.RED);
            }
        }

        @Override
        public void onFinish() {
            Logger.i(TAG, "CountDownTimer--onFinish:");
            // Debugging lessons are never ended automatically. Their overtime simply stops.
            if (!StringUtils.isEmpty(lessonType) && lessonType.contains("调试")) {
                return;
            }
            if (tvTime != null) {
                tvTime.setText(String.valueOf("-00:30:00"));
            }
            // LessonEndBean is posted only while the fragment is attached. This fragment then
            // cancels both timers through onLessonEndBeanEvent.
            CurrentLessonActivity currentLessonActivity = (CurrentLessonActivity) getActivity();
            if (currentLessonActivity != null) {
                EventBusHelper.post(new LessonEndBean());
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvTime != null) {
                // Shows the overtime already used, 1800 seconds minus what is left. For example,
                // 1,799,000 ms left gives |1799 − 1800| = 1 second over.
                tvTime.setText(String.valueOf("-" + TimeUtils.formatTimeValue(Math.abs((int) (millisUntilFinished / 1000) - 30 * 60))));
            }
        }
    }


    /**
     * Handles taps inside the More popup. The status item posts LessonStatusEvent and then closes
     * the popup.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_control_status) {
                if (classType == 1) {
                    AgentHelper.onEvent(getContext(), "2_xbk_gd_zt");
                } else {
                    AgentHelper.onEvent(getContext(), "2_sk_gd_zt");
                }
                EventBusHelper.post(new LessonStatusEvent());
                easyPopup.dismiss();
            }
        }
    };

    /**
     * Shared state with showOnLineHelp: any OnLineHelpEvent, including one posted here, sets
     * isHelping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineHelpEvent(OnLineHelpEvent onLineHelpEvent) {
        isHelping = onLineHelpEvent.isShow();
    }

    /**
     * Returns at once if the reminder view is not bound. Otherwise the work is posted to that
     * view, so it runs on the UI thread after pending layout and the icon's position can be read.
     */
    @Override
    public void showRestTips(Context context, long countdownSecond, boolean isHideBtn, String strRest) {
        if (null == ivRestTimeReminder) {
            return;
        }
        ivRestTimeReminder.post(() -> {
            // The text is stored even when the popup below is not shown, so the next icon click
            // shows it.
            restStr = strRest;
            // A tip that still shows is kept, so tips never stack.
            if ((restTimePopupWindow != null && restTimePopupWindow.isShowing()) || null == ivRestTimeReminder
                    || null == tvLesson) {
                return;
            }
            // The last argument is the horizontal centre of the reminder icon, which the popup
            // receives together with the tip text, the button flag and the countdown. The popup is
            // shown against the lesson title.
            restTimePopupWindow = new RestTimePopupWindow(context, strRest, isHideBtn, countdownSecond, ivRestTimeReminder.getLeft() + ivRestTimeReminder.getWidth() / 2);
            ivRestTimeReminder.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.class_icon_tips_selected));
            restTimePopupWindow.showPopupWindow(tvLesson);
            restTimePopupWindow.startCountdown(5);
            restTimePopupWindow.setIsHideBtn(isHideBtn);
            // Resets the reminder icon to its default state when the tip closes, however it was
            // closed.
            restTimePopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivRestTimeReminder.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.class_icon_tips_default));
                }
            });
        });
    }

    /**
     * Only stores the text. Nothing is shown until the next showRestTips call or icon tap.
     */
    @Override
    public void setStrContent(String strContent) {
        this.restStr = strContent;
    }

    /**
     * GONE removes the reminder icon from the layout, and its tip can then open only through a
     * direct showRestTips call.
     */
    @Override
    public void showOrHideRestIcon(boolean isShow) {
        ivRestTimeReminder.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
