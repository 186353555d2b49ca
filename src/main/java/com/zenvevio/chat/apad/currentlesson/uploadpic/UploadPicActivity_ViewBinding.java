/*
 * Connects an UploadPicActivity to its layout. The constructor finds the title bar, the take-photo
 * and choose-photo rows and the recycler view inside the given root view by id, casts each to its
 * declared type and stores it in the activity's field. unbind later sets those fields back to null
 * so the views can be released.
 */
package com.zenvevio.chat.apad.currentlesson.uploadpic;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.TitleBarView;

public class UploadPicActivity_ViewBinding implements Unbinder {
  private UploadPicActivity target;

  public UploadPicActivity_ViewBinding(UploadPicActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.uploadPicByTakePhotoBtn = Utils.findRequiredViewAsType(source, R.id.action_take_a_picture, "field 'uploadPicByTakePhotoBtn'", LinearLayout.class);
    target.uploadPicByChoicePhotoBtn = Utils.findRequiredViewAsType(source, R.id.action_choice_a_picture, "field 'uploadPicByChoicePhotoBtn'", LinearLayout.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_superrecyclerview, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    UploadPicActivity target = this.target;
    // A second unbind call fails here with IllegalStateException, because the first call already
    // cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.uploadPicByTakePhotoBtn = null;
    target.uploadPicByChoicePhotoBtn = null;
    target.mSuperRecyclerView = null;
  }
}
