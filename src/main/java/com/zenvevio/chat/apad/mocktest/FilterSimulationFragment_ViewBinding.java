/*
 * Binds the views of a FilterSimulationFragment by id from its root view into the fragment's
 * fields, and routes clicks on four of them to the fragment's single onViewClicked handler. The
 * constructor runs the lookups and attaches the listeners. unbind undoes both: it nulls every
 * bound field and detaches each listener. The four clickable views are kept in private fields only
 * so that unbind can reach them again, and unbind can run only once per binding.
 */
package com.zenvevio.chat.apad.mocktest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class FilterSimulationFragment_ViewBinding implements Unbinder {
  private FilterSimulationFragment target;

  /**
   * Each of these four fields holds one clickable view (year-all, area-all, OK, cancel) so unbind
   * can remove its listener.
   */
  private View view7f0906f5;

  private View view7f090570;

  private View view7f09065f;

  private View view7f0902fc;

  public FilterSimulationFragment_ViewBinding(final FilterSimulationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the root view or the view has a
    // different class; the quoted text names the field in that error.
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
    target.rvSemester = Utils.findRequiredViewAsType(source, R.id.rv_semester, "field 'rvSemester'", RecyclerView.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    target.rvYear = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'rvYear'", RecyclerView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.filterMockTitle = Utils.findRequiredViewAsType(source, R.id.filter_mock_title, "field 'filterMockTitle'", TextView.class);
    target.filterMockSemesterTitle = Utils.findRequiredViewAsType(source, R.id.filter_mock_semester_title, "field 'filterMockSemesterTitle'", TextView.class);
    target.filterMockGradeTitle = Utils.findRequiredViewAsType(source, R.id.filter_mock_grade_title, "field 'filterMockGradeTitle'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    // The view is looked up untyped first because it serves both as a field and as a click target;
    // the cast for the field follows separately.
    view = Utils.findRequiredView(source, R.id.tv_year_all, "field 'tvYearAll' and method 'onViewClicked'");
    target.tvYearAll = Utils.castView(view, R.id.tv_year_all, "field 'tvYearAll'", TextView.class);
    view7f0906f5 = view;
    // DebouncingOnClickListener drops a click that follows too quickly after another, so the
    // fragment sees one onViewClicked per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_all, "field 'tvAreaAll' and method 'onViewClicked'");
    target.tvAreaAll = Utils.castView(view, R.id.tv_area_all, "field 'tvAreaAll'", TextView.class);
    view7f090570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYearWrap = Utils.findRequiredViewAsType(source, R.id.ll_year_wrap, "field 'llYearWrap'", LinearLayout.class);
    target.llAreaWrap = Utils.findRequiredViewAsType(source, R.id.ll_area_wrap, "field 'llAreaWrap'", LinearLayout.class);
    // tv_ok and ll_cancel feed no field, so only the click listener is attached and nothing is
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view7f09065f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterSimulationFragment target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing a released
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrade = null;
    target.rvSemester = null;
    target.rvSubject = null;
    target.rvYear = null;
    target.rvArea = null;
    target.filterMockTitle = null;
    target.filterMockSemesterTitle = null;
    target.filterMockGradeTitle = null;
    target.tvSubject = null;
    target.tvYearAll = null;
    target.tvAreaAll = null;
    target.llYearWrap = null;
    target.llAreaWrap = null;

    // The anonymous listeners capture the fragment, so clearing them stops the views from keeping
    // it reachable after unbinding.
    view7f0906f5.setOnClickListener(null);
    view7f0906f5 = null;
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f09065f.setOnClickListener(null);
    view7f09065f = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
  }
}
