/*
 * Connects a BrushQuesChapterFragment to its layout by looking up required views by id and writing
 * them into the fragment's fields. Three of those views also get click listeners that forward to
 * the fragment's onClick. The listener-bearing views are kept here as well, so unbind can detach
 * them after nulling the fragment's fields. Construction must come before unbind, and unbind may
 * be called only once.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.ui.fragment;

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

public class BrushQuesChapterFragment_ViewBinding implements Unbinder {
  private BrushQuesChapterFragment target;

  /**
   * Kept so unbind can remove the click listener, since nulling the fragment field alone would not
   * detach it.
   */
  private View recyclerNullPlaceholderView;

  private View schoolYearFilterView;

  private View actionFilterView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public BrushQuesChapterFragment_ViewBinding(final BrushQuesChapterFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'mTabLayout'", MagicIndicator.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Splitting the lookup from castView keeps the plain View for attaching the listener; a view
    // of the wrong type fails at castView.
    view = Utils.findRequiredView(source, R.id.recyclerNullPlaceholder, "field 'recyclerNullPlaceholder' and method 'onClick'");
    target.recyclerNullPlaceholder = Utils.castView(view, R.id.recyclerNullPlaceholder, "field 'recyclerNullPlaceholder'", RecyclerNullPlaceholder.class);
    recyclerNullPlaceholderView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All three views
    // share target.onClick, which receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school_year_filter, "field 'schoolYearFilterLayout' and method 'onClick'");
    target.schoolYearFilterLayout = Utils.castView(view, R.id.ll_school_year_filter, "field 'schoolYearFilterLayout'", LinearLayout.class);
    schoolYearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectedSchoolYear = Utils.findRequiredViewAsType(source, R.id.tv_selected_school_year, "field 'tvSelectedSchoolYear'", TextView.class);
    target.ivSelectedSchoolYear = Utils.findRequiredViewAsType(source, R.id.iv_selected_school_year, "field 'ivSelectedSchoolYear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_action_filter, "field 'llActionFilter' and method 'onClick'");
    target.llActionFilter = Utils.castView(view, R.id.ll_action_filter, "field 'llActionFilter'", LinearLayout.class);
    actionFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // coverView is bound as a plain View, so no type check is made.
    target.coverView = Utils.findRequiredView(source, R.id.dialog_cover, "field 'coverView'");
    target.chapterTabLayout = Utils.findRequiredViewAsType(source, R.id.chapterTabLayout, "field 'chapterTabLayout'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    BrushQuesChapterFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.recyclerNullPlaceholder = null;
    target.schoolYearFilterLayout = null;
    target.tvSelectedSchoolYear = null;
    target.ivSelectedSchoolYear = null;
    target.llActionFilter = null;
    target.coverView = null;
    target.chapterTabLayout = null;

    // The fields are nulled first, and the views stay reachable through these references, so the
    // anonymous listeners can be removed and stop holding the fragment.
    recyclerNullPlaceholderView.setOnClickListener(null);
    recyclerNullPlaceholderView = null;
    schoolYearFilterView.setOnClickListener(null);
    schoolYearFilterView = null;
    actionFilterView.setOnClickListener(null);
    actionFilterView = null;
  }
}
