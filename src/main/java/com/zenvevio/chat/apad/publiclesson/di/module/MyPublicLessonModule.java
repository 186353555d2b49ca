/*
 * Keeps the view handed to its constructor and returns that same reference from provideView, while
 * provideModel passes a concrete interactor through as the contract's Interactor type.
 */
package com.zenvevio.chat.apad.publiclesson.di.module;

import com.zenvevio.chat.apad.publiclesson.contract.MyPublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.model.interactor.MyPublicLessonInteractor;

/**
 * 创建MyPublicLessonModule，专为 Dagger 的 Component 提供主要的对象
 */

public class MyPublicLessonModule {

    /**
     * View接口类型的对象 view
     */
    private MyPublicLessonContract.View view;

    public MyPublicLessonModule(MyPublicLessonContract.View view) {
        this.view = view;
    }

    MyPublicLessonContract.View provideView() {

        return view;
    }

    /**
     * Identity mapping: the argument comes back unchanged, only widened to the interface.
     */
    MyPublicLessonContract.Interactor provideModel(MyPublicLessonInteractor model) {

        return model;
    }

}
