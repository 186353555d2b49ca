/*
 * Supplies the view passed to its constructor and exposes the concrete interactor under the
 * contract interface; the generated factories call both.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.di.module;

import com.zenvevio.chat.apad.homework.wrongquestion.contract.WrongQuesContentContract;
import com.zenvevio.chat.apad.homework.wrongquestion.model.interactor.WrongQuesContentInteractor;

/**
 * 错题内容Module
 */
public class WrongQuesContentModule {

    private WrongQuesContentContract.View view;

    public WrongQuesContentModule(WrongQuesContentContract.View view) {
        this.view = view;
    }

    WrongQuesContentContract.View provideView(){
        return view;
    }

    /**
     * A plain upcast, so the presenter sees only the contract's Interactor methods.
     */
    WrongQuesContentContract.Interactor provideModel(WrongQuesContentInteractor model){
        return model;
    }
}
