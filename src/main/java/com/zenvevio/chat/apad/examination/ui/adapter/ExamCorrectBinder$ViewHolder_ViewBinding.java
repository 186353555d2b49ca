/*
 * Connects an ExamCorrectBinder.ViewHolder to the views of one inflated list item. The constructor
 * looks up each view by id inside source and stores it in the holder, including the beat-rate
 * text, score text, score image and score frame that the report card needs. A tap on tv_type goes
 * to the holder's onClick through a debouncing listener. unbind clears every view field and the
 * click listener. It throws if called again, because the first call drops the target.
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

public class ExamCorrectBinder$ViewHolder_ViewBinding implements Unbinder {
  private ExamCorrectBinder.ViewHolder target;

  /**
   * Holds the tap target separately, so its listener can still be removed after the holder's
   * tv_type field is set to null.
   */
  private View typeView;

  public ExamCorrectBinder$ViewHolder_ViewBinding(final ExamCorrectBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_exam_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_exam_name'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_exam_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tv_exam_time'", TextView.class);
    target.tv_beat_percent = Utils.findRequiredViewAsType(source, R.id.tv_beat_percent, "field 'tv_beat_percent'", TextView.class);
    View view;
    // Fetched as a plain View first, because this one view becomes both a holder field and the
    // owner of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    typeView = view;
    // Rapid repeated taps reach the holder's onClick only once, through the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining lookups use required views, so a layout missing any of these ids fails here
    // rather than later in onBindViewHolder.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.iv_score = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'iv_score'", ImageView.class);
    target.fl_score = Utils.findRequiredViewAsType(source, R.id.fl_score, "field 'fl_score'", FrameLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.imgAiAssessment = Utils.findRequiredViewAsType(source, R.id.img_ai_assessment, "field 'imgAiAssessment'", ImageView.class);
    target.aiAssessmentSmallImg = Utils.findRequiredViewAsType(source, R.id.ai_assessment_small_img, "field 'aiAssessmentSmallImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamCorrectBinder.ViewHolder target = this.target;
    // The guard makes a repeated unbind throw instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subject = null;
    target.tv_exam_name = null;
    target.tv_teacher_name = null;
    target.tv_exam_time = null;
    target.tv_beat_percent = null;
    target.tv_type = null;
    target.tv_num = null;
    target.tv_score = null;
    target.iv_score = null;
    target.fl_score = null;
    target.flMain = null;
    target.imgAiAssessment = null;
    target.aiAssessmentSmallImg = null;

    typeView.setOnClickListener(null);
    typeView = null;
  }
}
