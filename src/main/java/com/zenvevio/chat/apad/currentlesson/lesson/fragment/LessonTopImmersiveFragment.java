/*
 * Runs a lesson screen's top bar: it shows the lesson type, name and a time readout, counts down
 * the class and then an overrun period, and handles taps on quit, help, head teacher and the more
 * menu. onActivityCreated registers with the event bus and reads the setup arguments.
 * LessonStartBean starts a countdown, LessonEndBean stops both timers, and onDestroy unregisters
 * and cancels them. When TimeCount runs out it starts ClassOverTimeCount for up to 30 minutes, and
 * that timer posts LessonEndBean at its end unless the lesson type contains 调试. Help state travels
 * through OnLineHelpEvent: tapping help posts true and uploads media logs, and isHelping follows
 * each event received.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.net.ZMMediaLogRequestArgs;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.LessonStatusEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.OnLineHelpEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.listener.MicStateListener;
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
import com.zenvevio.lib.signal.bean.LessonTopNetStatusEvent;
import com.zenvevio.lib.whiteboard.bean.LessonEndBean;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 课堂头部UI的 fragment
 */

public class LessonTopImmersiveFragment extends LessonTopBaseFragment{

    public static final String TAG = "LessonTopImmersiveFragment";
    /**
     * In-class countdown; each start event with time left replaces it.
     */
    private TimeCount timeCount;
    /**
     * Together with endTime, taken from the arguments in milliseconds; their difference is the
     * scheduled lesson length.
     */
    private long startTime;
    private long endTime;
    private String subject;
    @BindView(R.id.tv_lesson_type)
    TextView tvLessonType; //课的类型
    @BindView(R.id.tv_lesson)
    TextView tvLesson; //课名
    @BindView(R.id.tv_time)
    TextView tvTime; //上课时间
    @BindView(R.id.iv_help)
    ImageView ivHelp; //求助icon
    @BindView(R.id.iv_more)
    ImageView ivMore; //更多操作
    @BindView(R.id.iv_net)
    ImageView ivNet;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    private String lessonUid;
    /**
     * Blocks a repeat help request until an OnLineHelpEvent with false arrives.
     */
    private boolean isHelping = false;
    private String mobile;
    private MicStateListener micStateListener;
    private String lessonType;
    private int classType;
    /**
     * Overrun countdown. It is started by a late start event or by TimeCount.onFinish.
     */
    private ClassOverTimeCount classOverTimeCount;
    @BindView(R.id.courseware_address)
    TextView coursewareAddressView;

    private String headTeacherName;
    private String headTeacherPhone;
    private EasyPopup easyPopup;
    /**
     * True until the once-only "over ten minutes in class" analytics event is sent; stored under
     * first_start_lesson_more_ten, which defaults to true.
     */
    private boolean isOnAgent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when the host implements MicStateListener; otherwise it stays null.
        if (context instanceof MicStateListener) {
            micStateListener = (MicStateListener) context;
        }
    }

    /**
     * Empty body; calls through the base type have no effect here.
     */
    @Override
    public void setStrContent(String contentValue) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.i(TAG,"onActivityCreated");
        EventBusHelper.register(this);

        Bundle arguments = getArguments();
        // Without arguments the times stay 0, the strings stay null and classType stays 0.
        if (arguments != null) {
            startTime = arguments.getLong("startTime");
            endTime = arguments.getLong("endTime");
            subject = arguments.getString("subject");
            lessonUid = arguments.getString("lessonUid");
            mobile = arguments.getString("mobile");
            lessonType = arguments.getString("lessonType");
            classType = arguments.getInt("classType");
            headTeacherName = arguments.getString("headTeacherName","");
            headTeacherPhone = arguments.getString("headTeacherPhone","");
        }
        if(!StringUtils.isEmpty(lessonType)) {
            tvLessonType.setText(lessonType);
            // Lesson types containing 调试 hide the time readout; the other two branches leave the
            // view as it is.
            if(lessonType.contains("调试")) {
                tvTime.setVisibility(View.GONE);
            }else if(lessonType.contains("正式")) {
            }else if(lessonType.contains("测评")) {
            }
        }
        // The help entry starts hidden until setOnLineHelpShow(true) is called.
        setOnLineHelpShow(false);
        if(!StringUtils.isEmpty(subject)) {
            // classType 1 adds 小班课 after the subject; any other value shows the subject alone.
            if(classType == 1) {
                tvLesson.setText(String.valueOf(subject+" " +"小班课"));
            }else {
                tvLesson.setText(subject);
            }
        }
        // Shows the full scheduled length before any start event arrives; for example, 0 to
        // 2,700,000 ms gives 2700 seconds.
        String strTime = TimeUtils.formatTimeValue((int) ((endTime - startTime) / 1000));
        tvTime.setText(strTime);
        isOnAgent = SPUtils.getSpUtils().getBoolean("first_start_lesson_more_ten", true);
    }

    /**
     * 上课倒计时
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonStartBeanEvent(LessonStartBean event) {
        // begintime is in the same milliseconds as the schedule; Long.parseLong throws
        // NumberFormatException if it is null or not a number.
        String begintime = event.begintime;
        long classTime = (endTime - startTime) - Long.parseLong(begintime);
        Logger.i(TAG, "classTime:" + classTime);
        // Example: a 2,700,000 ms lesson with begintime 600,000 leaves 2,100,000 ms to count down.
        // A begintime of 3,000,000 gives -300,000 ms, so the overrun timer gets 1,500,000 ms.
        if (classTime > 0) {
            if (timeCount != null) {
                // A repeated start event restarts the countdown with the current remaining time.
                timeCount.cancel();
            }
            timeCount = new TimeCount(classTime, 1000);
            timeCount.start();
        } else {
            // 超时后最多再计时30分钟
            long classOverTime = classTime + 1800000L;
            // If the lesson is more than 30 minutes over, the sum is zero or below, and
            // CountDownTimer then calls onFinish at once.
            if (classOverTimeCount != null) {
                classOverTimeCount.cancel();
            }
            classOverTimeCount = new ClassOverTimeCount(classOverTime, 1000);
            classOverTimeCount.start();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonEndBeanEvent(LessonEndBean event){
        // Both timers are stopped but stay non-null; a later start event restarts the countdown.
        if(timeCount != null) {
            timeCount.cancel();
        }
        if(null != classOverTimeCount){
            classOverTimeCount.cancel();
        }
    }
    @Override
    public void onDestroy() {
        // Unregistering and cancelling the timers here stops any event or tick from touching views
        // after the fragment is destroyed.
        super.onDestroy();
        EventBusHelper.unregister(this);
        if(timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        if(null != classOverTimeCount){
            classOverTimeCount.cancel();
            classOverTimeCount = null;
        }
    }

    @Override
    public void showOrHideRestIcon(boolean showOrHide) {
    }

    @OnClick({R.id.ll_quit,R.id.ll_teacher,R.id.ll_help,R.id.ll_more})
    public void onClick(View view) {
        // ll_quit leaves the check to CurrentLessonActivity.goBackCheck and does nothing under any
        // other host.
        switch (view.getId()) {
            case R.id.ll_quit:{
                if (getActivity() instanceof CurrentLessonActivity) {
                    ((CurrentLessonActivity) getActivity()).goBackCheck();
                }
                break;
            }
            case R.id.ll_help:
                // The general help event is always sent, plus one for classType 0 or 2; classType
                // 1 sends only the general one.
                AgentHelper.onEvent(getContext(),"2_sk_zxbz");
                if(classType == 0) {
                    AgentHelper.onEvent(getContext(),"2_cjs_sk_zxbz");
                }else if(classType == 2) {
                    AgentHelper.onEvent(getContext(),"2_xzk_zxbz");
                }
                showOnLineHelp();
                break;
            case R.id.ll_more:
                if(classType == 1) {
                    AgentHelper.onEvent(getContext(),"2_xbk_gd");
                    AgentHelper.onEvent(getContext(),"2_cjs_xbk_gd");
                }else if(classType == 0) {
                    AgentHelper.onEvent(getContext(),"2_sk_gd");
                    AgentHelper.onEvent(getContext(),"2_cjs_sk_gd");
                }else if(classType == 2) {
                    AgentHelper.onEvent(getContext(),"2_xzk_gd");
                }
                // The selected icon stays until the popup's dismiss listener restores the normal
                // one.
                ivMore.setImageResource(R.drawable.icon_more_s);
                showMorePopupWinodw(llMore);
                break;
            case R.id.ll_teacher:
                AgentHelper.onEvent(getContext(),"2_sk_lxbzr");
                AgentHelper.onEvent(getContext(),"2_cjs_sk_lxbzr");
                // The icon is switched to its selected look, and the dialog's dismiss listener
                // switches it back.
                ivTeacher.setImageResource(R.drawable.icon_banzhuren_s);
                // With a blank name only the phone number appears; otherwise both the name and the
                // phone are shown.
                String prompMessage = StringUtils.isBlank(headTeacherName) ? "如果您在上课时遇到问题或疑问，可以拨打" + headTeacherPhone + "联系专属老师为您处理" : "如果您在上课时碰到问题或疑问，可以联系专属老师：" + headTeacherName + "，电话：" + headTeacherPhone;
                ConfirmationDialog confirmationDialog = new ConfirmationDialog.Builder(getContext()).setTilte(getString(R.string.call_major_teacher)).setDesc(prompMessage).setSureButton("我知道了", new ConfirmationDialog.OnSureClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog dialog) {
                        dialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(false).build();
                confirmationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ivTeacher.setImageResource(R.drawable.icon_banzhuren);
                    }
                });
                confirmationDialog.show();
                break;
        }
    }

    /**
     * 点击求助icon
     */
    public void showOnLineHelp() {
        // The posted event also reaches this fragment's own subscriber, which sets isHelping, so
        // later taps do nothing until a false event arrives.
        if(!isHelping) {
            ivHelp.setImageResource(R.drawable.icon_help_s);
            EventBusHelper.post(new OnLineHelpEvent(true));
            // Uploads media logs tagged with the mobile, the session id and the lesson uid taken
            // from the arguments.
            ZMMediaEngine.getInstance().upload(getActivity(),
                    new ZMMediaLogRequestArgs()
                    .setMobile(mobile)
                    .setHost(ConstantsNetInterface.ZENVEVIO_APP_URL)
                    .setSessionId(HeaderHelper.getSessonId())
                    .setLessonUid(lessonUid));
        }
    }

    @Override
    public void setOnLineHelpShow(boolean show) {
        if(show) {
            llHelp.setVisibility(View.VISIBLE);
        }else {
            llHelp.setVisibility(View.GONE);
        }
    }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_current_lesson_top_immersive;
        }

    /**
     * 更多操作弹窗：控制课堂
     * @param view
     */
    private void showMorePopupWinodw(View view) {
        // Each tap builds a new popup; the field keeps the latest so the shared listener can
        // dismiss it.
        easyPopup = new EasyPopup(getContext());

        int width = getResources().getDimensionPixelOffset(R.dimen.x168);
        easyPopup.setContentView(R.layout.popup_lesson_more_immersive, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        easyPopup.setFocusAndOutsideEnable(true);
        easyPopup.createPopup()
                .showAtAnchorView(view, 2, 0, 0, 0);
        // Only the control-status row is wired, and it uses the shared listener below.
        easyPopup.getContentView().findViewById(R.id.rl_control_status).setOnClickListener(listener);
        easyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivMore.setImageResource(R.drawable.icon_more2);
            }
        });
    }
    /**
     * Sends analytics for the control-status row by classType, posts LessonStatusEvent and then
     * closes the popup.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_control_status:
                    if(classType == 1) {
                        AgentHelper.onEvent(getContext(),"2_xbk_gd_zt");
                        AgentHelper.onEvent(getContext(),"2_cjs_xbk_gd_zt");
                    }else if(classType == 0) {
                        AgentHelper.onEvent(getContext(),"2_sk_gd_zt");
                        AgentHelper.onEvent(getContext(),"2_cjs_sk_gd_zt");
                    }else if(classType == 2) {
                        AgentHelper.onEvent(getContext(),"2_xzk_gd_zt");
                    }
                    EventBusHelper.post(new LessonStatusEvent());
                    easyPopup.dismiss();
                    break;
            }

        }
    };
    /**
     * Like the other empty overrides, this keeps the base contract and has no effect in this top
     * bar.
     */
    @Override
    public void showIntro(boolean isShow, boolean afterClick) {

    }

    @Override
    public void showRestTips(Context mContext, long millisInFuture, boolean isPlayAudio, String tips) {
    }

    @Override
    public void showCpuNetInfo(boolean isShowCpuNet) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineHelpEvent(OnLineHelpEvent event) {
        // A false event restores the normal help icon; a true one leaves the selected icon that
        // showOnLineHelp set.
        isHelping = event.isShow();
        if(!isHelping) {
            ivHelp.setImageResource(R.drawable.icon_help2);
        }
    }

    /**
     * 课中时用更新课中网络状况
     * @param lessonTopNetStatusEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonTopNetStatusEvent(LessonTopNetStatusEvent lessonTopNetStatusEvent) {
        Logger.d(TAG, "getNetStatus:" + lessonTopNetStatusEvent.getNetStatus());
        // Status 1 to 5 map in reverse to net5 down to net1; any other value shows net4, the same
        // as status 2.
        switch (lessonTopNetStatusEvent.getNetStatus()) {
            case 1:
                ivNet.setImageResource(R.drawable.net5);
                break;
            case 2:
                ivNet.setImageResource(R.drawable.net4);
                break;
            case 3:
                ivNet.setImageResource(R.drawable.net3);
                break;
            case 4:
                ivNet.setImageResource(R.drawable.net2);
                break;
            case 5:
                ivNet.setImageResource(R.drawable.net1);
                break;
            default:
                ivNet.setImageResource(R.drawable.net4);
                break;
        }
    }

    //计时器
    class TimeCount extends CountDownTimer {
        /**
         * Kept so onTick can work out how long this timer has run.
         */
        private long millisInFuture;
        private long alreadyTime;
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            Logger.i(TAG,"CountDownTimer--onFinish:");
            if (tvTime != null) {
                tvTime.setText(String.valueOf("00:00:00"));
            }

            // Starts the overrun only when no overrun timer has been created yet; a cancelled one
            // still counts as existing.
            if(classOverTimeCount == null) {
                classOverTimeCount = new ClassOverTimeCount(1800000L, 1000);
                classOverTimeCount.start();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Elapsed time is measured from this timer's start; for example, 2,100,000 total with
            // 1,400,000 left gives 700,000, which is over 600,000.
            alreadyTime = (millisInFuture-millisUntilFinished);
            if(alreadyTime > 600000 && isOnAgent){
                isOnAgent= false;
                // Storing false means later lessons never send this event again.
                SPUtils.getSpUtils().put("first_start_lesson_more_ten",false);
                AgentHelper.onEvent(getContext(),"realReuse_app_class");
            }
            if (tvTime != null) {
                // Shows the remaining whole seconds; for example, 1,400,000 ms gives 1400.
                tvTime.setText(TimeUtils.formatTimeValue((int) (millisUntilFinished / 1000)));
            }
        }
    }

    //计时器
    class ClassOverTimeCount extends CountDownTimer {

        public ClassOverTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            Logger.i(TAG,"CountDownTimer--onFinish:");
            // Debug lessons (type containing 调试) end the overrun quietly; an empty or missing type
            // still posts the end event.
            if(StringUtils.isEmpty(lessonType) || !lessonType.contains("调试")) {
                if (tvTime != null) {
                    tvTime.setText(String.valueOf("-00:30:00"));
                }
                // The end event is posted only while the fragment is attached to an activity.
                if (((CurrentLessonActivity) getActivity()) != null) {
                    EventBusHelper.post(new LessonEndBean());
                }
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (tvTime != null) {
                // Shows time past the scheduled end: 1,500,000 ms left gives 1500 s, and |1500 -
                // 1800| = 300, so the readout counts up from zero behind a minus sign.
                tvTime.setText(String.valueOf("-" + TimeUtils.formatTimeValue(Math.abs((int) (millisUntilFinished / 1000)-1800))));
            }
        }
    }

}
