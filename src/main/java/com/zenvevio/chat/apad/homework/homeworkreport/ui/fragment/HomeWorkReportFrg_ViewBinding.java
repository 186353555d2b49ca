/*
 * Connects HomeWorkReportFrg to its inflated view for ButterKnife. The constructor looks up each
 * @BindView field by id in source and assigns it to the target. It then attaches a
 * DebouncingOnClickListener to tv_check_homework that forwards to the fragment's onClick. unbind
 * reverses this by nulling every field and removing the listener, and it may be called only once.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class HomeWorkReportFrg_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here means the bindings are already cleared.
   */
  private HomeWorkReportFrg target;

  /**
   * Kept only so unbind can take the click listener off the check button.
   */
  private View view7f090592;

  public HomeWorkReportFrg_ViewBinding(final HomeWorkReportFrg target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // source or the view has another type. Every id below must therefore exist in the source view
    // with the declared type.
    target.tv_homework_name = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tv_homework_name'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvScoreUnit = Utils.findRequiredViewAsType(source, R.id.tv_score_unit, "field 'tvScoreUnit'", TextView.class);
    target.tvMaxScore = Utils.findRequiredViewAsType(source, R.id.tv_max_score, "field 'tvMaxScore'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tv_hour_text = Utils.findRequiredViewAsType(source, R.id.tv_hour_text, "field 'tv_hour_text'", TextView.class);
    target.tv_minute_text = Utils.findRequiredViewAsType(source, R.id.tv_minute_text, "field 'tv_minute_text'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tvRightNum'", TextView.class);
    target.tvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tvWrongNum'", TextView.class);
    target.tvRightHalfNum = Utils.findRequiredViewAsType(source, R.id.tv_right_half_num, "field 'tvRightHalfNum'", TextView.class);
    target.iv_wrong = Utils.findRequiredViewAsType(source, R.id.iv_wrong, "field 'iv_wrong'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_half = Utils.findRequiredViewAsType(source, R.id.iv_half, "field 'iv_half'", ImageView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", AppCompatTextView.class);
    target.llKnowledge = Utils.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'llKnowledge'", LinearLayout.class);
    target.fl_quesnum_list = Utils.findRequiredViewAsType(source, R.id.fl_quesnum_list, "field 'fl_quesnum_list'", FrameLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_homework, "method 'onClick'");
    view7f090592 = view;
    // DebouncingOnClickListener drops a click that follows another one immediately, so a double
    // tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWorkReportFrg target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding no longer refers to the fragment.
    this.target = null;

    target.tv_homework_name = null;
    target.tv_subject = null;
    target.tvScore = null;
    target.tvScoreUnit = null;
    target.tvMaxScore = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tv_hour_text = null;
    target.tv_minute_text = null;
    target.tvAllNum = null;
    target.tvRightNum = null;
    target.tvWrongNum = null;
    target.tvRightHalfNum = null;
    target.iv_wrong = null;
    target.iv_right = null;
    target.iv_half = null;
    target.tvKnowledge = null;
    target.llKnowledge = null;
    target.fl_quesnum_list = null;
    target.tvComment = null;
    target.llComment = null;

    // Removing the listener drops the reference to target that it holds, which the view would
    // otherwise keep.
    view7f090592.setOnClickListener(null);
    view7f090592 = null;
  }
}
