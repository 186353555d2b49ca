/*
 * Generated view binding that fills the activity's four panel fields from the inflated layout by
 * id and clears them again on unbind. The other views the activity uses are looked up by hand.
 */
package com.zenvevio.chat.apad.course.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.sideDragLayout.DragLayout;

public class CourseReportSideActivity_ViewBinding implements Unbinder {
  private CourseReportSideActivity target;

  public CourseReportSideActivity_ViewBinding(CourseReportSideActivity target, View source) {
    this.target = target;

    // Required lookups throw, with the quoted field description, when the id is missing from the
    // layout or the view has the wrong type.
    target.bgReportSide = Utils.findRequiredView(source, R.id.bg_report_side, "field 'bgReportSide'");
    target.reportSubLayout = Utils.findRequiredViewAsType(source, R.id.report_sub_layout, "field 'reportSubLayout'", RelativeLayout.class);
    target.reportMainLayout = Utils.findRequiredViewAsType(source, R.id.report_main_layout, "field 'reportMainLayout'", RelativeLayout.class);
    target.reportDragLayout = Utils.findRequiredViewAsType(source, R.id.report_drag_layout, "field 'reportDragLayout'", DragLayout.class);
  }

  @Override
  public void unbind() {
    CourseReportSideActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgReportSide = null;
    target.reportSubLayout = null;
    target.reportMainLayout = null;
    target.reportDragLayout = null;
  }
}
