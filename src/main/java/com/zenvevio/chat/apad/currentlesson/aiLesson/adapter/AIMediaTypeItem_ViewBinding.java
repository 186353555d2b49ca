/*
 * Connects AIMediaTypeItem's two view fields to views found by id under the source view, and sets
 * them back to null on unbind.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.aiLesson.widget.AIColumeView;

public class AIMediaTypeItem_ViewBinding implements Unbinder {
  private AIMediaTypeItem target;

  public AIMediaTypeItem_ViewBinding(AIMediaTypeItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.fl_media = Utils.findRequiredViewAsType(source, R.id.fl_media, "field 'fl_media'", FrameLayout.class);
    target.ai_colume_progress = Utils.findRequiredViewAsType(source, R.id.ai_colume_progress, "field 'ai_colume_progress'", AIColumeView.class);
  }

  @Override
  public void unbind() {
    AIMediaTypeItem target = this.target;
    // Because target is set to null below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_media = null;
    target.ai_colume_progress = null;
  }
}
