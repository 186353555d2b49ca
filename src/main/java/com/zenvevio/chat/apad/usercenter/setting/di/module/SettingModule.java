/*
 * Holds the settings View passed at construction and hands out SettingInteractor as the Interactor
 * implementation.
 */
package com.zenvevio.chat.apad.usercenter.setting.di.module;

import com.zenvevio.chat.apad.usercenter.setting.contract.SettingContract;
import com.zenvevio.chat.apad.usercenter.setting.model.interactor.SettingInteractor;

public class SettingModule {
    private SettingContract.View view;

    public SettingModule(SettingContract.View view) {
        this.view = view;
    }

    SettingContract.View provideView() {
        return view;
    }

    /**
     * Returns the interactor unchanged and only narrows it to the interface type.
     */
    SettingContract.Interactor provideModel(SettingInteractor model) {
        return model;
    }
}
