/*
 * Binds the online-help dialog fragment's six view fields to its inflated layout and releases them
 * again. The constructor resolves each id with findRequiredViewAsType, which fails if a view is
 * missing or has another type. unbind sets every field to null and may run only once.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class OnLineHelpNewDialogFragment_ViewBinding implements Unbinder {
  private OnLineHelpNewDialogFragment target;

  public OnLineHelpNewDialogFragment_ViewBinding(OnLineHelpNewDialogFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.feedback_edit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'feedback_edit'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'tvSubmit'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'tvCancle'", TextView.class);
    target.rlOnlineBack = Utils.findRequiredViewAsType(source, R.id.rl_online_back, "field 'rlOnlineBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OnLineHelpNewDialogFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind call throws here instead of
    // clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.feedback_edit = null;
    target.tvCount = null;
    target.tvSubmit = null;
    target.tvCancle = null;
    target.rlOnlineBack = null;
  }
}
