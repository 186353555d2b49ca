/*
 * Connects a StudentTypeItem to its inflated item view. The constructor looks up thirteen views by
 * resource id and stores each one in a field of the target, and unbind clears those fields again.
 * Construction comes first; unbind can then run once, because a second call finds no target and
 * throws. The view with id lott_cover is bound here as a LottieAnimationView.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvevio.chat.apad.R;

public class StudentTypeItem_ViewBinding implements Unbinder {
  /**
   * Item whose fields are filled here; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private StudentTypeItem target;

  public StudentTypeItem_ViewBinding(StudentTypeItem target, View source) {
    this.target = target;

    // Each lookup searches the source view tree by id and casts the view to the given class. If
    // the id is missing or the class does not match, ButterKnife throws and names the field in its
    // message, so the layout must hold all thirteen ids.
    target.rlVideoItem = Utils.findRequiredViewAsType(source, R.id.rl_video_item, "field 'rlVideoItem'", RelativeLayout.class);
    target.videoContainerLayout = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'videoContainerLayout'", FrameLayout.class);
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'userNickName'", TextView.class);
    target.supportlayout = Utils.findRequiredViewAsType(source, R.id.rl_support, "field 'supportlayout'", LinearLayout.class);
    target.supportButton = Utils.findRequiredViewAsType(source, R.id.action_support, "field 'supportButton'", ImageView.class);
    target.supportNumber = Utils.findRequiredViewAsType(source, R.id.support_number, "field 'supportNumber'", TextView.class);
    target.cameraControlLayout = Utils.findRequiredViewAsType(source, R.id.rl_camera_control, "field 'cameraControlLayout'", LinearLayout.class);
    target.cameraControlBultton = Utils.findRequiredViewAsType(source, R.id.action_open_camera, "field 'cameraControlBultton'", Button.class);
    target.voiceControlLayout = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'voiceControlLayout'", RelativeLayout.class);
    target.voiceStatusImageView = Utils.findRequiredViewAsType(source, R.id.icon_voice_status, "field 'voiceStatusImageView'", ImageView.class);
    target.voiceStatusRemind = Utils.findRequiredViewAsType(source, R.id.tv_voice_status_remind, "field 'voiceStatusRemind'", TextView.class);
    target.openVoiceButton = Utils.findRequiredViewAsType(source, R.id.action_open_voice, "field 'openVoiceButton'", Button.class);
    target.lott_cover = Utils.findRequiredViewAsType(source, R.id.lott_cover, "field 'lott_cover'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    StudentTypeItem target = this.target;
    // this.target is null only after an earlier unbind, so this line turns a second call into an
    // error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the item's references to the old view tree so it can be
    // collected; the item must not touch these views after this point.
    target.rlVideoItem = null;
    target.videoContainerLayout = null;
    target.userNickName = null;
    target.supportlayout = null;
    target.supportButton = null;
    target.supportNumber = null;
    target.cameraControlLayout = null;
    target.cameraControlBultton = null;
    target.voiceControlLayout = null;
    target.voiceStatusImageView = null;
    target.voiceStatusRemind = null;
    target.openVoiceButton = null;
    target.lott_cover = null;
  }
}
