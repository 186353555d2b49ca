/*
 * Connects a lesson activity's view fields to views in its layout. The constructor looks each one
 * up by id, assigns it to the target, and wires a debounced click on the return-list label to the
 * activity's onClick. unbind must be called once, afterwards, to drop those references and the
 * listener.
 */
package com.zenvevio.chat.apad.currentlesson.lesson;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CurrentLessonActivity_ViewBinding implements Unbinder {
  private CurrentLessonActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been nulled.
   */
  private View tvReturnListView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, and the
   * quoted text names the field in that error, so layout ids and field types must agree.
   */
  public CurrentLessonActivity_ViewBinding(final CurrentLessonActivity target, View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.topFramelayout = Utils.findRequiredViewAsType(source, R.id.current_top_framelayout, "field 'topFramelayout'", FrameLayout.class);
    target.bottomFramelayout = Utils.findRequiredViewAsType(source, R.id.current_bottom_framelayout, "field 'bottomFramelayout'", FrameLayout.class);
    target.mWhiteboardFramlayout = Utils.findRequiredViewAsType(source, R.id.whiteboard_framelayout, "field 'mWhiteboardFramlayout'", FrameLayout.class);
    target.mWebRtcFrameLayout = Utils.findRequiredViewAsType(source, R.id.webrtc_call_framelayout, "field 'mWebRtcFrameLayout'", FrameLayout.class);
    target.ivWaitStart = Utils.findRequiredViewAsType(source, R.id.iv_wait_start, "field 'ivWaitStart'", ImageView.class);
    target.tvWaitStart = Utils.findRequiredViewAsType(source, R.id.tv_wait_start, "field 'tvWaitStart'", TextView.class);
    View view;
    // This view is fetched once and then cast, because it serves both as a field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_return_list, "field 'tvReturnList' and method 'onClick'");
    target.tvReturnList = Utils.castView(view, R.id.tv_return_list, "field 'tvReturnList'", TextView.class);
    tvReturnListView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the next
    // main-thread post, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_refresh_lesson = Utils.findRequiredViewAsType(source, R.id.tv_refresh_lesson, "field 'tv_refresh_lesson'", TextView.class);
    target.llReturnList = Utils.findRequiredViewAsType(source, R.id.ll_return_list, "field 'llReturnList'", LinearLayout.class);
    target.llWaitPPT = Utils.findRequiredViewAsType(source, R.id.ll_wait_ppt, "field 'llWaitPPT'", LinearLayout.class);
    target.viewStubIntro = Utils.findRequiredViewAsType(source, R.id.viewstub_intro, "field 'viewStubIntro'", ViewStub.class);
    target.clClassRest = Utils.findRequiredViewAsType(source, R.id.cl_class_rest, "field 'clClassRest'", ConstraintLayout.class);
    target.lessonStatusFrameLayout = Utils.findRequiredViewAsType(source, R.id.lesson_status_framelayout, "field 'lessonStatusFrameLayout'", FrameLayout.class);
    target.tvClassRestCountdownTimeMin = Utils.findRequiredViewAsType(source, R.id.tv_class_rest_countdown_time_min, "field 'tvClassRestCountdownTimeMin'", TextView.class);
    target.tvClassRestCountdownTimeSec = Utils.findRequiredViewAsType(source, R.id.tv_class_rest_countdown_time_sec, "field 'tvClassRestCountdownTimeSec'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrentLessonActivity target = this.target;
    // A second unbind finds the target cleared and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first is what makes the check above catch repeated
    // calls.
    this.target = null;

    target.rl_content = null;
    target.topFramelayout = null;
    target.bottomFramelayout = null;
    target.mWhiteboardFramlayout = null;
    target.mWebRtcFrameLayout = null;
    target.ivWaitStart = null;
    target.tvWaitStart = null;
    target.tvReturnList = null;
    target.tv_refresh_lesson = null;
    target.llReturnList = null;
    target.llWaitPPT = null;
    target.viewStubIntro = null;
    target.clClassRest = null;
    target.lessonStatusFrameLayout = null;
    target.tvClassRestCountdownTimeMin = null;
    target.tvClassRestCountdownTimeSec = null;

    // Removing the listener breaks the link from the view back to the activity, which the
    // anonymous listener holds.
    tvReturnListView.setOnClickListener(null);
    tvReturnListView = null;
  }
}
