/*
 * Binds the thirteen view fields of the course fragment: the tab indicator, the refresh layout,
 * two content containers, the empty-state ViewStub, and two tip banners with their texts and
 * buttons. Every lookup is required and checked against the field type, so a layout missing an id
 * or using another view type fails at binding time. No listeners are attached here, so unbind only
 * clears the target and nulls the fields.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.CustomTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    target.flCourseFragment = Utils.findRequiredViewAsType(source, R.id.fl_course_fragment, "field 'flCourseFragment'", FrameLayout.class);
    target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", MagicIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
    // Binds the stub itself. Any views it inflates later are not bound by this class.
    target.vsEmpty = Utils.findRequiredViewAsType(source, R.id.vs_empty, "field 'vsEmpty'", ViewStub.class);
    target.rlLowDeviceTip = Utils.findRequiredViewAsType(source, R.id.rl_low_device_tip, "field 'rlLowDeviceTip'", RelativeLayout.class);
    target.tvLowDeviceTipStr = Utils.findRequiredViewAsType(source, R.id.tv_low_device_tip_str, "field 'tvLowDeviceTipStr'", TextView.class);
    // Both tip buttons are expected to be CustomTextView, and a plain TextView in the layout would
    // fail the type check.
    target.tvLowDeviceTipButton = Utils.findRequiredViewAsType(source, R.id.tv_low_device_tip_button, "field 'tvLowDeviceTipButton'", CustomTextView.class);
    target.rlAiClassTip = Utils.findRequiredViewAsType(source, R.id.rl_ai_class_tip, "field 'rlAiClassTip'", RelativeLayout.class);
    target.tvAiClassTipButton = Utils.findRequiredViewAsType(source, R.id.tv_ai_class_tip_button, "field 'tvAiClassTipButton'", CustomTextView.class);
    target.tvAiClassTipStr = Utils.findRequiredViewAsType(source, R.id.tv_ai_class_tip_str, "field 'tvAiClassTipStr'", TextView.class);
    target.tvAiClassTipDes = Utils.findRequiredViewAsType(source, R.id.tv_ai_class_tip_des, "field 'tvAiClassTipDes'", TextView.class);
    target.ivAiClassTipClose = Utils.findRequiredViewAsType(source, R.id.iv_ai_class_tip_close, "field 'ivAiClassTipClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCourseFragment target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these fields sees null until the fragment is bound
    // again.
    target.flCourseFragment = null;
    target.tabCourse = null;
    target.refreshLayout = null;
    target.flFragment = null;
    target.vsEmpty = null;
    target.rlLowDeviceTip = null;
    target.tvLowDeviceTipStr = null;
    target.tvLowDeviceTipButton = null;
    target.rlAiClassTip = null;
    target.tvAiClassTipButton = null;
    target.tvAiClassTipStr = null;
    target.tvAiClassTipDes = null;
    target.ivAiClassTipClose = null;
  }
}
