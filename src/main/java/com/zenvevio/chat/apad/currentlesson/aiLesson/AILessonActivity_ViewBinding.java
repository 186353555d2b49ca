/*
 * Binds AILessonActivity's frame layouts and progress view to their layout ids, and clears them
 * again on unbind.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.aiLesson.widget.AIProgressView;

public class AILessonActivity_ViewBinding implements Unbinder {
  private AILessonActivity target;

  /**
   * Each lookup is required: a missing id or a view of another type makes the constructor throw,
   * and the message names the field.
   */
  public AILessonActivity_ViewBinding(AILessonActivity target, View source) {
    this.target = target;

    target.topFramelayout = Utils.findRequiredViewAsType(source, R.id.current_top_framelayout, "field 'topFramelayout'", FrameLayout.class);
    target.fl_check = Utils.findRequiredViewAsType(source, R.id.fl_check, "field 'fl_check'", FrameLayout.class);
    target.fl_whiteboard_guide = Utils.findRequiredViewAsType(source, R.id.fl_whiteboard_guide, "field 'fl_whiteboard_guide'", FrameLayout.class);
    target.mWhiteboardFramlayout = Utils.findRequiredViewAsType(source, R.id.whiteboard_framelayout, "field 'mWhiteboardFramlayout'", FrameLayout.class);
    target.mWebRtcFrameLayout = Utils.findRequiredViewAsType(source, R.id.webrtc_call_framelayout, "field 'mWebRtcFrameLayout'", FrameLayout.class);
    target.checkProgress = Utils.findRequiredViewAsType(source, R.id.checkProgress, "field 'checkProgress'", AIProgressView.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws because target has already been cleared. The
    // fields are nulled so the activity's views are not held after teardown.
    AILessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topFramelayout = null;
    target.fl_check = null;
    target.fl_whiteboard_guide = null;
    target.mWhiteboardFramlayout = null;
    target.mWebRtcFrameLayout = null;
    target.checkProgress = null;
  }
}
