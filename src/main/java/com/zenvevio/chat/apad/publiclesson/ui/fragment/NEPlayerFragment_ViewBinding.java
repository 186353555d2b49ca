/*
 * Binds the views of the video player fragment's layout to its fields and wires click handling for
 * two of them, then undoes that work. The constructor looks up each view by id under the source
 * view, checks it against the expected type and assigns it to the target fragment. The play and
 * exit images also get debounced click listeners that both forward to the fragment's onclick.
 * Their views are kept in this object so that unbind can detach the listeners after the fragment's
 * fields are nulled. unbind may run only once per binding.
 */
package com.zenvevio.chat.apad.publiclesson.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.lib.wangyiyun.newVideo.media.NEVideoView;

public class NEPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: it is non-null from construction until the first unbind,
   * and a second unbind throws.
   */
  private NEPlayerFragment target;

  /**
   * Only the views that carry listeners are kept here, because unbind nulls the fragment's fields
   * before it detaches the listeners and could not reach the views through them afterwards.
   */
  private View imgPlayView;
  private View imgExitView;

  public NEPlayerFragment_ViewBinding(final NEPlayerFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, and the quoted
    // description names the field in that error, so the layout must contain every view bound
    // below.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", NEVideoView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    View view;
    // Found as a plain View first because the same view serves as both the field and the click
    // source, and the description names both so that a failed lookup reports the method too.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onclick'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs, so a fast double
    // tap on play does not reach onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Play and exit share one handler, so onclick must tell them apart by the view it
        // receives.
        target.onclick(p0);
      }
    });
    target.imgSpeed = Utils.findRequiredViewAsType(source, R.id.img_speed, "field 'imgSpeed'", ImageView.class);
    target.tvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'tvChangeTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.llChangePosition = Utils.findRequiredViewAsType(source, R.id.ll_change_position, "field 'llChangePosition'", LinearLayout.class);
    // Same pattern as the play image: a lookup, a cast, the view kept for unbind, and a click
    // forwarded to onclick.
    view = Utils.findRequiredView(source, R.id.img_exit, "field 'imgExit' and method 'onclick'");
    target.imgExit = Utils.castView(view, R.id.img_exit, "field 'imgExit'", ImageView.class);
    imgExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.playerLoading = Utils.findRequiredViewAsType(source, R.id.player_loading, "field 'playerLoading'", LottieAnimationView.class);
    target.bufferingPrompt = Utils.findRequiredViewAsType(source, R.id.buffering_prompt, "field 'bufferingPrompt'", LinearLayout.class);
    target.mediacontrollerPlayPause = Utils.findRequiredViewAsType(source, R.id.mediacontroller_play_pause, "field 'mediacontrollerPlayPause'", ImageView.class);
    target.mediacontrollerTimeCurrent = Utils.findRequiredViewAsType(source, R.id.mediacontroller_time_current, "field 'mediacontrollerTimeCurrent'", TextView.class);
    target.mediacontrollerSeekbar = Utils.findRequiredViewAsType(source, R.id.mediacontroller_seekbar, "field 'mediacontrollerSeekbar'", SeekBar.class);
    target.mediacontrollerTimeTotal = Utils.findRequiredViewAsType(source, R.id.mediacontroller_time_total, "field 'mediacontrollerTimeTotal'", TextView.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", ImageView.class);
    target.llPlayControl = Utils.findRequiredViewAsType(source, R.id.ll_play_control, "field 'llPlayControl'", LinearLayout.class);
    target.flControllMain = Utils.findRequiredViewAsType(source, R.id.fl_controll_main, "field 'flControllMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first, so the binding counts as released even while
    // the fragment's fields are still being nulled.
    NEPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.imgThumb = null;
    target.imgPlay = null;
    target.imgSpeed = null;
    target.tvChangeTime = null;
    target.tvTotalTime = null;
    target.llChangePosition = null;
    target.imgExit = null;
    target.tvName = null;
    target.rlToolbar = null;
    target.playerLoading = null;
    target.bufferingPrompt = null;
    target.mediacontrollerPlayPause = null;
    target.mediacontrollerTimeCurrent = null;
    target.mediacontrollerSeekbar = null;
    target.mediacontrollerTimeTotal = null;
    target.fullScreen = null;
    target.llPlayControl = null;
    target.flControllMain = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from holding
    // the fragment after unbinding.
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    imgExitView.setOnClickListener(null);
    imgExitView = null;
  }
}
