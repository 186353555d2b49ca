/*
 * Keeps the view handed to its constructor and returns that same reference from provideView, while
 * provideModel passes a concrete detail interactor through as the contract's Interactor type.
 */
package com.zenvevio.chat.apad.publiclesson.di.module;

import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonDetailContract;
import com.zenvevio.chat.apad.publiclesson.model.interactor.PublicLessonDetailInteractor;

/**
 * 创建PublicLessonDetailModule，专为 Dagger 的 Component 提供主要的对象
 */

public class PublicLessonDetailModule {

    /**
     * View接口类型的对象 view
     */
    private PublicLessonDetailContract.View view;

    public PublicLessonDetailModule(PublicLessonDetailContract.View view) {
        this.view = view;
    }

    PublicLessonDetailContract.View provideView() {

        return view;
    }

    /**
     * Identity mapping: the argument comes back unchanged, only widened to the interface.
     */
    PublicLessonDetailContract.Interactor provideModel(PublicLessonDetailInteractor model) {

        return model;
    }

}
