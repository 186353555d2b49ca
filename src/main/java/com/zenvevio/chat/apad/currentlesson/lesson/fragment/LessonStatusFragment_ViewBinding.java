/*
 * Binds LessonStatusFragment's list and offline notice views by id on construction, and clears
 * both fields and the target in unbind; a repeated unbind throws.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class LessonStatusFragment_ViewBinding implements Unbinder {
  private LessonStatusFragment target;

  public LessonStatusFragment_ViewBinding(LessonStatusFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The ll_status view is stored in rl_status, the field that hideStatus and show use.
    target.rl_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'rl_status'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LessonStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_status = null;
  }
}
