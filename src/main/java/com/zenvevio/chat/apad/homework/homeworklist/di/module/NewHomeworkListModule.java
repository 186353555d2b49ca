/*
 * Provides the homework list bindings: the view captured in the constructor, and the concrete
 * interactor exposed as the contract's Interactor type.
 */
package com.zenvevio.chat.apad.homework.homeworklist.di.module;

import com.zenvevio.chat.apad.homework.homeworklist.contract.NewHomeworkListContract;
import com.zenvevio.chat.apad.homework.homeworklist.model.interactor.NewHomeworkListInteractor;

public class NewHomeworkListModule {

    private NewHomeworkListContract.View view;

    public NewHomeworkListModule(NewHomeworkListContract.View view) {
        this.view = view;
    }

    NewHomeworkListContract.View provideView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged and only widens its declared type to the contract interface.
     */
    NewHomeworkListContract.Interactor provideModel(NewHomeworkListInteractor interactor) {
        return interactor;
    }
}
