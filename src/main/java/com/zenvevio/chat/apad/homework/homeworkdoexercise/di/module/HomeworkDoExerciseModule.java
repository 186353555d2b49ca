/*
 * Supplies the view instance given at construction, and binds the concrete interactor to the
 * contract's interactor type. Consumers therefore depend only on the interface, while the concrete
 * class is what gets constructed.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.di.module;

import com.zenvevio.chat.apad.homework.homeworkdoexercise.contract.HomeworkDoExerciseContract;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.interactor.HomeworkDoExerciseInteractor;

public class HomeworkDoExerciseModule  {

    private HomeworkDoExerciseContract.View view;

    public HomeworkDoExerciseModule(HomeworkDoExerciseContract.View view) {
        this.view = view;
    }

    HomeworkDoExerciseContract.View provideView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged; only the declared return type differs.
     */
    HomeworkDoExerciseContract.Interactor provideModel(HomeworkDoExerciseInteractor interactor) {
        return interactor;
    }

}
