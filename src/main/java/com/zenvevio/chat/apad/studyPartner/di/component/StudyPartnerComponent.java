/*
 * Declares the injection entry points for the three study-partner fragments;
 * DaggerStudyPartnerComponent implements them by setting each fragment's presenter.
 */
package com.zenvevio.chat.apad.studyPartner.di.component;

import com.zenvevio.chat.apad.studyPartner.ui.fragment.PartnerWebFragment;
import com.zenvevio.chat.apad.studyPartner.ui.fragment.StudyPartnerFocusFrg;
import com.zenvevio.chat.apad.studyPartner.ui.fragment.StudyPartnerFocusMeFrg;

public interface StudyPartnerComponent {
    void inject(StudyPartnerFocusMeFrg studyPartnerFragment);
    void inject(StudyPartnerFocusFrg studyPartnerFocusFrg);
    void inject(PartnerWebFragment partnerWebFragment);
}
