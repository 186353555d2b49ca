/*
 * Declares the one injection point, which DaggerHomeworkReportFrgComponent implements by setting
 * the fragment's presenter.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.di.component;

import com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment.HomeWorkReportFrg;

public interface HomeworkReportFrgComponent {
  void inject(HomeWorkReportFrg homeWorkReportFrg);
}
