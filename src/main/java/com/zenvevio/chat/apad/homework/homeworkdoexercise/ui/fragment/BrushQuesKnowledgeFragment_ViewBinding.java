/*
 * Binds the views of a BrushQuesKnowledgeFragment layout to the fragment's fields and sends clicks
 * on two of those views to the fragment's onClick. The constructor looks up each view by resource
 * id under the given source view and fails if any view is missing. It keeps references to the two
 * clickable views so that unbind can detach their listeners. unbind clears every field, and it can
 * run only once.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.RecyclerNullPlaceholder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BrushQuesKnowledgeFragment_ViewBinding implements Unbinder {
  private BrushQuesKnowledgeFragment target;

  /**
   * Held only so that unbind can remove the click listener from the school-year filter layout.
   */
  private View view7f09035e;

  /**
   * Held only so that unbind can remove the click listener from the empty-list placeholder.
   */
  private View view7f090419;

  public BrushQuesKnowledgeFragment_ViewBinding(final BrushQuesKnowledgeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class, and the
    // quoted text names the field in that error.
    target.doNumbersTextView = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'doNumbersTextView'", TextView.class);
    View view;
    // The view is looked up once, and that single instance serves as both the field value and the
    // click source.
    view = Utils.findRequiredView(source, R.id.ll_school_year_filter, "field 'schoolYearFilterLayout' and method 'onClick'");
    target.schoolYearFilterLayout = Utils.castView(view, R.id.ll_school_year_filter, "field 'schoolYearFilterLayout'", LinearLayout.class);
    view7f09035e = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has already
    // forwarded, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'mTabLayout'", MagicIndicator.class);
    target.selectedSchoolYearTextView = Utils.findRequiredViewAsType(source, R.id.tv_selected_school_year, "field 'selectedSchoolYearTextView'", TextView.class);
    target.ivSelectedSchoolYear = Utils.findRequiredViewAsType(source, R.id.iv_selected_school_year, "field 'ivSelectedSchoolYear'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Kept as a plain View with no cast, so any view class is accepted for this id.
    target.coverView = Utils.findRequiredView(source, R.id.dialog_cover, "field 'coverView'");
    target.llActionFilter = Utils.findRequiredViewAsType(source, R.id.ll_action_filter, "field 'llActionFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerNullPlaceholder, "field 'recyclerNullPlaceholder' and method 'onClick'");
    target.recyclerNullPlaceholder = Utils.castView(view, R.id.recyclerNullPlaceholder, "field 'recyclerNullPlaceholder'", RecyclerNullPlaceholder.class);
    view7f090419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every field here is assigned before the constructor returns, so the fragment must not use
    // them earlier.
    target.exerciseTabLayout = Utils.findRequiredViewAsType(source, R.id.exerciseTabLayout, "field 'exerciseTabLayout'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    BrushQuesKnowledgeFragment target = this.target;
    // A second unbind reaches this guard because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above triggers on any later call.
    this.target = null;

    target.doNumbersTextView = null;
    target.schoolYearFilterLayout = null;
    target.mTabLayout = null;
    target.selectedSchoolYearTextView = null;
    target.ivSelectedSchoolYear = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.coverView = null;
    target.llActionFilter = null;
    target.recyclerNullPlaceholder = null;
    target.exerciseTabLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click handlers.
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f090419.setOnClickListener(null);
    view7f090419 = null;
  }
}
