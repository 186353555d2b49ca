/*
 * Connects the fields of an AssessmentAndLearningBinder.ViewHolder to the views of an inflated row
 * and later releases them. The constructor looks up each view under source by its R.id and stores
 * it in the matching holder field. The holder keeps these references until unbind clears them and
 * the stored target, so unbind must come after construction and may run only once.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.ui.view.chartView.PieView;
import com.zenvevio.chat.apad.home.ui.view.chartView.TableView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AssessmentAndLearningBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set in the constructor and nulled by the first unbind, which is how a
   * repeated unbind is detected.
   */
  private AssessmentAndLearningBinder.ViewHolder target;

  /**
   * source is the row's root view, and every id below is searched for beneath it.
   */
  public AssessmentAndLearningBinder$ViewHolder_ViewBinding(
      AssessmentAndLearningBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class under that id, stops
    // construction with an exception whose message includes the quoted field name, so the layout
    // must supply all of these ids with these classes.
    target.llHomeAssessment = Utils.findRequiredViewAsType(source, R.id.ll_home_assessment, "field 'llHomeAssessment'", LinearLayout.class);
    target.llHomeModuleMore = Utils.findRequiredViewAsType(source, R.id.ll_home_module_more, "field 'llHomeModuleMore'", LinearLayout.class);
    target.llHomeTestMain = Utils.findRequiredViewAsType(source, R.id.ll_home_test_main, "field 'llHomeTestMain'", LinearLayout.class);
    target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'moduleTitle'", TextView.class);
    target.tvHomeStudyInfoSubject = Utils.findRequiredViewAsType(source, R.id.tv_home_study_info_subject, "field 'tvHomeStudyInfoSubject'", TextView.class);
    target.llHomeStudyInfoMain = Utils.findRequiredViewAsType(source, R.id.ll_home_study_info_main, "field 'llHomeStudyInfoMain'", LinearLayout.class);
    // PieView and TableView are the project's chart classes and MagicIndicator comes from a tab
    // library; the view with each id must be that class or a subclass of it.
    target.pvHomeStudyInfoPieView = Utils.findRequiredViewAsType(source, R.id.pv_home_study_info_pieview, "field 'pvHomeStudyInfoPieView'", PieView.class);
    target.homeStudyInfoTab = Utils.findRequiredViewAsType(source, R.id.home_study_info_tab, "field 'homeStudyInfoTab'", MagicIndicator.class);
    target.tvHomeStudyInfoTableView = Utils.findRequiredViewAsType(source, R.id.tv_home_study_info_tableView, "field 'tvHomeStudyInfoTableView'", TableView.class);
    target.rlHomeStudyInfoOverviewMain = Utils.findRequiredViewAsType(source, R.id.rl_home_study_info_overview_main, "field 'rlHomeStudyInfoOverviewMain'", RelativeLayout.class);
    target.rlHomeStudyInfoBehavioralDataMain = Utils.findRequiredViewAsType(source, R.id.rl_home_study_info_behavioral_data_main, "field 'rlHomeStudyInfoBehavioralDataMain'", RelativeLayout.class);
    target.tvHomeStudyInfoOverviewBottom = Utils.findRequiredViewAsType(source, R.id.tv_home_study_info_overview_bottom, "field 'tvHomeStudyInfoOverviewBottom'", TextView.class);
    target.tvHomeStudyInfoOverviewDetail = Utils.findRequiredViewAsType(source, R.id.tv_home_study_info_overview_detail, "field 'tvHomeStudyInfoOverviewDetail'", TextView.class);
    target.tvHomeStudyInfoBehavioralBottom = Utils.findRequiredViewAsType(source, R.id.tv_home_study_info_behavioral_bottom, "field 'tvHomeStudyInfoBehavioralBottom'", TextView.class);
    target.tvHomeStudyInfoBehavioralDetail = Utils.findRequiredViewAsType(source, R.id.tv_home_study_info_behavioral_detail, "field 'tvHomeStudyInfoBehavioralDetail'", TextView.class);
    target.llHomeStudyInfoNoData = Utils.findRequiredViewAsType(source, R.id.ll_home_study_info_no_data, "field 'llHomeStudyInfoNoData'", LinearLayout.class);
    target.llHomeStudyInfoMore = Utils.findRequiredViewAsType(source, R.id.ll_home_study_info_more, "field 'llHomeStudyInfoMore'", LinearLayout.class);
    target.llHomeExamNoData = Utils.findRequiredViewAsType(source, R.id.ll_home_exam_no_data, "field 'llHomeExamNoData'", LinearLayout.class);
    target.ivHomeStudyInfoNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_study_info_no_data_icon, "field 'ivHomeStudyInfoNoDataIcon'", ImageView.class);
    target.tvHomeStudyInfoNoDataText = Utils.findRequiredViewAsType(source, R.id.tv_home_study_info_no_data_text, "field 'tvHomeStudyInfoNoDataText'", TextView.class);
    target.llHomeStudyInfoBind = Utils.findRequiredViewAsType(source, R.id.ll_home_study_info_bind, "field 'llHomeStudyInfoBind'", LinearLayout.class);
    target.btnHomeStudyInfoBind = Utils.findRequiredViewAsType(source, R.id.btn_home_study_info_bind, "field 'btnHomeStudyInfoBind'", Button.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the holder's fields can still be
    // nulled out below.
    AssessmentAndLearningBinder.ViewHolder target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here so the holder no longer references the
    // row's views; a field added to one list must also be added to the other.
    target.llHomeAssessment = null;
    target.llHomeModuleMore = null;
    target.llHomeTestMain = null;
    target.moduleTitle = null;
    target.tvHomeStudyInfoSubject = null;
    target.llHomeStudyInfoMain = null;
    target.pvHomeStudyInfoPieView = null;
    target.homeStudyInfoTab = null;
    target.tvHomeStudyInfoTableView = null;
    target.rlHomeStudyInfoOverviewMain = null;
    target.rlHomeStudyInfoBehavioralDataMain = null;
    target.tvHomeStudyInfoOverviewBottom = null;
    target.tvHomeStudyInfoOverviewDetail = null;
    target.tvHomeStudyInfoBehavioralBottom = null;
    target.tvHomeStudyInfoBehavioralDetail = null;
    target.llHomeStudyInfoNoData = null;
    target.llHomeStudyInfoMore = null;
    target.llHomeExamNoData = null;
    target.ivHomeStudyInfoNoDataIcon = null;
    target.tvHomeStudyInfoNoDataText = null;
    target.llHomeStudyInfoBind = null;
    target.btnHomeStudyInfoBind = null;
  }
}
