/*
 * Fills the fields of one PicAdapter row holder from its item view. The constructor looks up nine
 * views by id and assigns each with a checked cast: the delete area, the uploading and retry
 * panels, three buttons, the thumbnail, the progress text and the progress bar. unbind sets all of
 * them back to null. The holder's fields are written directly, so they must be visible from this
 * package.
 */
package com.zenvevio.chat.apad.currentlesson.uploadpic.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PicAdapter$PicListViewHolder_ViewBinding implements Unbinder {
  private PicAdapter.PicListViewHolder target;

  public PicAdapter$PicListViewHolder_ViewBinding(PicAdapter.PicListViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes Utils throw with the
    // quoted field name in the message.
    target.deleteRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_delete_pic, "field 'deleteRelativeLayout'", RelativeLayout.class);
    target.uploadingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'uploadingRelativeLayout'", RelativeLayout.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.rl_retry_upload, "field 'retryLayout'", LinearLayout.class);
    target.cancelUploadByFailButton = Utils.findRequiredViewAsType(source, R.id.btn_cancel_upload_by_fail, "field 'cancelUploadByFailButton'", Button.class);
    target.reUploadButotn = Utils.findRequiredViewAsType(source, R.id.btn_reupload, "field 'reUploadButotn'", Button.class);
    target.cancelUploadByUploadingButton = Utils.findRequiredViewAsType(source, R.id.btn_cancel_upload_by_uploading, "field 'cancelUploadByUploadingButton'", Button.class);
    target.upload_img = Utils.findRequiredViewAsType(source, R.id.upload_pic_image, "field 'upload_img'", ImageView.class);
    target.upload_progress = Utils.findRequiredViewAsType(source, R.id.upload_pic_image_progress, "field 'upload_progress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PicAdapter.PicListViewHolder target = this.target;
    // Clearing the target first makes unbind one-shot; a repeat call throws IllegalStateException
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteRelativeLayout = null;
    target.uploadingRelativeLayout = null;
    target.retryLayout = null;
    target.cancelUploadByFailButton = null;
    target.reUploadButotn = null;
    target.cancelUploadByUploadingButton = null;
    target.upload_img = null;
    target.upload_progress = null;
    target.progressBar = null;
  }
}
