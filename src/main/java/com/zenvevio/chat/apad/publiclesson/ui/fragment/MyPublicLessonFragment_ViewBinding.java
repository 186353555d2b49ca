/*
 * Binds the fragment's view fields to views in its inflated layout by id, and clears them again.
 * The constructor looks up each id in source, requires it to exist with the stated type, and keeps
 * the fragment as target. unbind nulls every field the constructor set and drops the target, so
 * each binding can be cleared only once.
 */
package com.zenvevio.chat.apad.publiclesson.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.apad.widgets.horizontalRefreshLayout.HorizontalRefreshLayout;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

/**
 * 我的公开课
 */
public class MyPublicLessonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks that the bindings were already cleared.
   */
  private MyPublicLessonFragment target;

  public MyPublicLessonFragment_ViewBinding(MyPublicLessonFragment target, View source) {
    this.target = target;

    target.rvMyLessonList = Utils.findRequiredViewAsType(source, R.id.rv_my_lesson_list, "field 'rvMyLessonList'", BaseRecyclerView.class);
    target.llMyLessonDetail = Utils.findRequiredViewAsType(source, R.id.ll_my_lesson_detail, "field 'llMyLessonDetail'", LinearLayout.class);
    target.llNoMyLesson = Utils.findRequiredViewAsType(source, R.id.ll_no_my_lesson, "field 'llNoMyLesson'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvMyLessonCurrent = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_current, "field 'tvMyLessonCurrent'", TextView.class);
    target.tvMyLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_title, "field 'tvMyLessonTitle'", TextView.class);
    target.tvMyLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_time, "field 'tvMyLessonTime'", TextView.class);
    target.tvMyLessonDetailTotal = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_detail_total, "field 'tvMyLessonDetailTotal'", TextView.class);
    target.rvMyLessonDetail = Utils.findRequiredViewAsType(source, R.id.rv_my_lesson_detail, "field 'rvMyLessonDetail'", BaseRecyclerView.class);
    target.svMyLesson = Utils.findRequiredViewAsType(source, R.id.sv_my_lesson, "field 'svMyLesson'", ScrollView.class);
    target.horizonRefresh = Utils.findRequiredViewAsType(source, R.id.horizon_refresh, "field 'horizonRefresh'", HorizontalRefreshLayout.class);
    target.rlMyLessonCurrent = Utils.findRequiredViewAsType(source, R.id.rl_my_lesson_current, "field 'rlMyLessonCurrent'", RelativeLayout.class);
    target.tvMyLessonCurrentTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_current_title, "field 'tvMyLessonCurrentTitle'", TextView.class);
    target.tvMyLessonCurrentPlay = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_current_play, "field 'tvMyLessonCurrentPlay'", TextView.class);
    target.tvMyLessonStudied = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_studied, "field 'tvMyLessonStudied'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target was nulled by the first call.
   * Afterwards the fragment's view fields are null, so fragment code that runs later must check
   * them before use.
   */
  @Override
  public void unbind() {
    MyPublicLessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the fragment keeps no references into
    // the old view tree.
    target.rvMyLessonList = null;
    target.llMyLessonDetail = null;
    target.llNoMyLesson = null;
    target.refreshLayout = null;
    target.titleBar = null;
    target.tvMyLessonCurrent = null;
    target.tvMyLessonTitle = null;
    target.tvMyLessonTime = null;
    target.tvMyLessonDetailTotal = null;
    target.rvMyLessonDetail = null;
    target.svMyLesson = null;
    target.horizonRefresh = null;
    target.rlMyLessonCurrent = null;
    target.tvMyLessonCurrentTitle = null;
    target.tvMyLessonCurrentPlay = null;
    target.tvMyLessonStudied = null;
  }
}
