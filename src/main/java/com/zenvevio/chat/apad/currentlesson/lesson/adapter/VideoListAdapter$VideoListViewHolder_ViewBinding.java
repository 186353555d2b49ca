/*
 * Fills the view fields of VideoListAdapter's inner VideoListViewHolder from the row view passed
 * in, and empties them again on unbind. The adapter's onBind reads all of these fields, including
 * rlNoFrontCamera and the camera and voice controls, so the lookups must succeed before the first
 * bind. Calling unbind twice throws, because the first call clears the stored holder.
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

import com.zenvevio.chat.apad.R;

public class VideoListAdapter$VideoListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind nulls it to mark the bindings as released.
   */
  private VideoListAdapter.VideoListViewHolder target;

  public VideoListAdapter$VideoListViewHolder_ViewBinding(VideoListAdapter.VideoListViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws and names the field if source lacks the id or the view is of a
    // different class.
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
    // rlNoFrontCamera backs the no-front-camera notice that VideoListAdapter.onBind shows for the
    // local user; only this holder binds it, not the typed items.
    target.rlNoFrontCamera = Utils.findRequiredViewAsType(source, R.id.rl_no_front_camera, "field 'rlNoFrontCamera'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.VideoListViewHolder target = this.target;
    // Fails fast on a repeated unbind instead of silently nulling fields of a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row's views; after this the holder must not be bound again
    // through these fields.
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
    target.rlNoFrontCamera = null;
  }
}
