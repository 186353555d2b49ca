/*
 * Shows the top bar of the AI lesson: a lesson countdown, an online-help button, and CPU and
 * network status icons. onActivityCreated reads the timing values and lesson ids from the fragment
 * arguments and registers for EventBus events. The countdown starts only when a LessonStartBean
 * arrives, and it is cancelled by LessonEndBean or by onDestroy. CPU and network events change
 * their icons only while the matching row is visible, and showCpuNetInfo sets that visibility. The
 * help button posts an OnLineHelpEvent and uploads media logs; the same event comes back to this
 * fragment and sets the flag that blocks repeat uploads.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.net.ZMMediaLogRequestArgs;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.OnLineHelpEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.TimeEndEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonTopBaseFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.CpuStatusEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.NetStatusEvent;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.whiteboard.bean.LessonEndBean;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AILessonTopFragment extends LessonTopBaseFragment {
  public static final String TAG = "AILessonTopFragment";
  @BindView(R.id.tv_lesson)
  TextView tvLesson;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.iv_help)
  ImageView ivHelp;
  @BindView(R.id.tv_help)
  TextView tvHelp;
  @BindView(R.id.iv_cpu)
  ImageView ivCpu;
  @BindView(R.id.iv_net)
  ImageView ivNet;
  @BindView(R.id.ll_cpu)
  LinearLayout llCpu;
  @BindView(R.id.ll_net)
  LinearLayout llNet;
  @BindView(R.id.cpu_net_bg_rl)
  RelativeLayout cpuNetBgRl;
  @BindView(R.id.cpu_net_bg_tv)
  TextView cpuNetBgTv;
  @BindView(R.id.cpu_net_bg_v)
  View cpuNetBgV;


  /**
   * Lesson start and end in milliseconds, read from the arguments. Their difference is both the
   * first time shown and the length of the countdown.
   */
  private long startTime;
  private long endTime;
  /**
   * Lesson length in whole seconds, worked out once in onActivityCreated.
   */
  private long classTime;
  private String mobile;
  private String lessonUid;
  /**
   * Created by the first LessonStartBean; null until then, and null again after onDestroy.
   */
  private TimeCount timeCount;

  /**
   * Holds the flag from the last OnLineHelpEvent received; while it is true, showOnLineHelp does
   * nothing.
   */
  private boolean isHelping = false;


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Logger.i(TAG, "onActivityCreated");
    // Paired with unregister in onDestroy, so the subscriber methods below run only between these
    // two calls.
    EventBusHelper.register(this);

    // With no arguments, startTime and endTime stay 0, so the shown time is formatted from 0
    // seconds.
    Bundle bundle = getArguments();
    if (bundle != null) {
      startTime = bundle.getLong("startTime");
      endTime = bundle.getLong("endTime");
      lessonUid = bundle.getString("lessonUid");
      mobile = bundle.getString("mobile");
    }

    setOnLineHelpShow(false);

    // Converts milliseconds to whole seconds; for example, a 45-minute lesson gives 2,700,000 ms
    // and so 2700 seconds.
    classTime = (endTime - startTime) / 1000;
    String timeText = TimeUtils.formatTimeValue((int) classTime);
    tvTime.setText(timeText);


  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusHelper.unregister(this);
    // Cancelling stops the timer from ticking on and posting TimeEndEvent after the fragment is
    // destroyed.
    if (timeCount != null) {
      timeCount.cancel();
      timeCount = null;
    }

  }


  // Counts down the lesson time and shows what is left in tvTime.
  class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * Posts TimeEndEvent once the full lesson length has passed, then sets the display to zero,
     * since the last tick can leave one second showing.
     */
    @Override
    public void onFinish() {
      Logger.i(TAG, "CountDownTimer--onFinish:");

      EventBusHelper.post(new TimeEndEvent());
      // tvTime can already be null once the views are unbound, which is why this method and onTick
      // both check it.
      if (tvTime != null)
        tvTime.setText(String.valueOf("00:00:00"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
      if (tvTime != null) {

        // Remaining milliseconds are cut down to whole seconds; for example, 59,999 ms shows as 59
        // seconds.
        tvTime.setText(TimeUtils.formatTimeValue((int) (millisUntilFinished / 1000)));
      }
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLessonStartBeanEvent(LessonStartBean lessonStartBean) {
    // The null check makes repeated start events harmless. onLessonEndBeanEvent cancels the timer
    // but leaves timeCount set, so a later start event does not restart the countdown.
    if (timeCount == null) {
      // Counts down the whole lesson length from the arguments, not the time left from now,
      // ticking once a second.
      timeCount = new TimeCount(endTime - startTime, 1000);
      timeCount.start();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLessonEndBeanEvent(LessonEndBean lessonEndBean) {
    if (timeCount != null) {
      timeCount.cancel();
    }


  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCpuStatusEvent(CpuStatusEvent cpuStatusEvent) {

    if (llCpu != null && llCpu.getVisibility() == View.VISIBLE) {
      // Usage is multiplied by 100 and truncated; for example, 0.823 gives 82, which falls in the
      // middle band and selects class_icon_cpu2.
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
      // Averages send and receive quality and truncates the result; for example, tx 3 and rx 4
      // give 3.5, then 3, which selects class_icon_wangluo4. Values outside 1 to 6 leave the icon
      // as it was.
      int netAvg = (int) ((netStatusEvent.getTxQuality() * 0.5) + (netStatusEvent.getRxQuality() * 0.5));

      switch (netAvg) {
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

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_ai_lesson_top;
  }


  /**
   * One handler serves all six clickable views. The quit, CPU and network cases act only when the
   * host is AILessonActivity.
   */
  @OnClick({R.id.iv_help, R.id.tv_help, R.id.ll_cpu, R.id.ll_net, R.id.tv_quit, R.id.iv_quit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_help:
      case R.id.tv_help:
        // Records an analytics event before opening help.
        AgentHelper.onEvent(getContext(), "ST_tskkt_zxbz");
        showOnLineHelp();
        break;
      case R.id.tv_quit:
      case R.id.iv_quit: {
        if (getActivity() instanceof AILessonActivity) {
          ((AILessonActivity) getActivity()).goBackCheck();
        }
      }
      break;
      case R.id.ll_cpu:
        if (getActivity() instanceof AILessonActivity) {
          ((AILessonActivity) getActivity()).openCpuInfo();
        }
        break;
      case R.id.ll_net:
        if (getActivity() instanceof AILessonActivity) {
          ((AILessonActivity) getActivity()).openNetInfo();
        }
        break;
    }
  }

  public void showOnLineHelp() {

    // Only onLineHelpEvent changes isHelping. The event posted here is delivered back to this
    // fragment and sets it to true, so later taps skip the log upload until an event carrying
    // false arrives.
    if (!isHelping) {
      EventBusHelper.post(new OnLineHelpEvent(true));
      // Uploads the media engine logs, tagged with the user's mobile, the session id and the
      // lesson uid.
      ZMMediaEngine.getInstance().upload(getActivity(), new ZMMediaLogRequestArgs().setMobile(mobile).setHost(ConstantsNetInterface.ZENVEVIO_APP_URL).setSessionId(HeaderHelper.getSessonId()).setLessonUid(lessonUid));
    }
  }

  @Override
  public void showIntro(boolean show, boolean animShow) {
    // Hides the help button while the intro shows; otherwise both views become visible, whatever
    // the value of animShow.
    if (show) {
      ivHelp.setVisibility(View.INVISIBLE);
      tvHelp.setVisibility(View.INVISIBLE);
    } else if (animShow) {
      ivHelp.setVisibility(View.VISIBLE);
      tvHelp.setVisibility(View.VISIBLE);
    } else {
      ivHelp.setVisibility(View.VISIBLE);
      tvHelp.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setOnLineHelpShow(boolean show) {
    ivHelp.setImageResource(R.drawable.icon_help);
    tvHelp.setText(getString(R.string.online_help));
  }

  @Override
  public void setStrContent(String content) {


  }

  @Override
  public void showOrHideRestIcon(boolean show) {

  }

  @Override
  public void showRestTips(Context context, long time, boolean isShowOnlineHelp, String str) {

  }

  @Override
  public void showCpuNetInfo(boolean isShow) {
    // Only the network row follows isShow on every version. From Android O onward the CPU row and
    // its background views are always hidden, which also keeps onCpuStatusEvent from changing the
    // CPU icon.
    llNet.setVisibility(isShow ? View.VISIBLE : View.GONE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      llCpu.setVisibility(View.GONE);
      cpuNetBgTv.setVisibility(View.GONE);
      cpuNetBgV.setVisibility(View.GONE);
    } else {
      llCpu.setVisibility(isShow ? View.VISIBLE : View.GONE);
      cpuNetBgTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
      cpuNetBgV.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLineHelpEvent(OnLineHelpEvent onLineHelpEvent) {
    // The only place isHelping is written; showOnLineHelp reads it.
    isHelping = onLineHelpEvent.isShow();
  }
}
