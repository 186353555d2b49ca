/*
 * Supplies the study-partner view passed in at construction and binds the contract's Interactor
 * type to the concrete StudyPartnerInteractor, which DaggerStudyPartnerComponent uses to build the
 * presenter.
 */
package com.zenvevio.chat.apad.studyPartner.di.module;

import com.zenvevio.chat.apad.studyPartner.contract.StudyPartnerContract;
import com.zenvevio.chat.apad.studyPartner.model.interactor.StudyPartnerInteractor;

public class StudyPartnerModule {

    private StudyPartnerContract.View view;

    public StudyPartnerModule(StudyPartnerContract.View view) {
        this.view = view;
    }

    StudyPartnerContract.View provideView() {
        return view;
    }

    StudyPartnerContract.Interactor provideModel(StudyPartnerInteractor interactor) {
        return interactor;
    }

}
