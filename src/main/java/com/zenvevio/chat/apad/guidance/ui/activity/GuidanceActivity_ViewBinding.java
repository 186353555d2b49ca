/*
 * Binds GuidanceActivity's annotated fields to views looked up in the source view and routes the
 * skip and start clicks to its onClick. The constructor finds each view by id and fails if one is
 * absent or of the wrong type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind clears every field it set and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zenvevio.chat.apad.guidance.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class GuidanceActivity_ViewBinding implements Unbinder {
  private GuidanceActivity target;

  private View btnSkipView;

  private View btnStartView;

  public GuidanceActivity_ViewBinding(final GuidanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the type does not match, so the
    // layout must contain every bound id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onClick'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a fast
    // double tap starts MainActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llIndicatorOne = Utils.findRequiredViewAsType(source, R.id.ll_indicator_one, "field 'llIndicatorOne'", LinearLayout.class);
    target.llIndicatorTwo = Utils.findRequiredViewAsType(source, R.id.ll_indicator_two, "field 'llIndicatorTwo'", LinearLayout.class);
    target.llIndicatorThree = Utils.findRequiredViewAsType(source, R.id.ll_indicator_three, "field 'llIndicatorThree'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuidanceActivity target = this.target;
    // target is nulled just after this check, so a repeated unbind trips here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnSkip = null;
    target.btnStart = null;
    target.llIndicatorOne = null;
    target.llIndicatorTwo = null;
    target.llIndicatorThree = null;

    // Removing the listeners drops their reference to the activity through the captured target.
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
