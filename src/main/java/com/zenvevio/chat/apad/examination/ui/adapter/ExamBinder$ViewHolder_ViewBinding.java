/*
 * Connects an ExamBinder.ViewHolder to the views of one inflated list item. The constructor looks
 * up each view by id inside source, stores it in the matching holder field, and sends taps on
 * tv_type to the holder's onClick. unbind reverses this by clearing every view field and the click
 * listener, and it can run only once per binding.
 */
package com.zenvevio.chat.apad.examination.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class ExamBinder$ViewHolder_ViewBinding implements Unbinder {
  private ExamBinder.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener after the holder's own tv_type field has
   * already been cleared.
   */
  private View typeView;

  public ExamBinder$ViewHolder_ViewBinding(final ExamBinder.ViewHolder target, View source) {
    this.target = target;

    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_exam_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_exam_name'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_exam_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tv_exam_time'", TextView.class);
    View view;
    // Looked up as a plain View first, because the same view is both cast into the holder field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    typeView = view;
    // The debouncing listener passes only the first of several rapid taps on to the holder's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.imgAiAssessment = Utils.findRequiredViewAsType(source, R.id.img_ai_assessment, "field 'imgAiAssessment'", ImageView.class);
    target.aiAssessmentSmallImg = Utils.findRequiredViewAsType(source, R.id.ai_assessment_small_img, "field 'aiAssessmentSmallImg'", ImageView.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExamBinder.ViewHolder target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subject = null;
    target.tv_exam_name = null;
    target.tv_teacher_name = null;
    target.tv_exam_time = null;
    target.tv_type = null;
    target.tv_num = null;
    target.imgAiAssessment = null;
    target.aiAssessmentSmallImg = null;
    target.flMain = null;

    typeView.setOnClickListener(null);
    typeView = null;
  }
}
