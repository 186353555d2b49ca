package com.zenvevio.chat.apad.examination.di.component;

import com.zenvevio.chat.apad.examination.ui.fragment.ExamListFrg;

/**
 * Declares the one injection the component performs, into ExamListFrg.
 */
public interface ExamListFrgComponent {
  void inject(ExamListFrg examListFrg);
}
