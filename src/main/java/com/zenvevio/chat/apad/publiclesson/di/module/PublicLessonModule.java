/*
 * Keeps the view handed to its constructor and returns that same reference from provideView, while
 * provideModel passes a concrete interactor through as the contract's Interactor type.
 */
package com.zenvevio.chat.apad.publiclesson.di.module;

import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.model.interactor.PublicLessonInteractor;

/**
 * 创建PublicLessonModule，专为 Dagger 的 Component 提供主要的对象
 */

public class PublicLessonModule {

    /**
     * View接口类型的对象 view
     */
    private PublicLessonContract.View view;

    public PublicLessonModule(PublicLessonContract.View view) {
        this.view = view;
    }

    PublicLessonContract.View provideView() {

        return view;
    }

    /**
     * Identity mapping: the argument comes back unchanged, only widened to the interface.
     */
    PublicLessonContract.Interactor provideModel(PublicLessonInteractor model) {

        return model;
    }

}
