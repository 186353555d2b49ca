/*
 * Holds the BaseApplication passed in and hands it out as a plain Application for the dependency
 * graph.
 */
package com.zenvevio.chat.library.base.di.module;

import android.app.Application;

import com.zenvevio.chat.library.BaseApplication;

public final class BaseModule {
    private BaseApplication mApplication;

    public BaseModule(BaseApplication application) {
        mApplication = application;
    }

    Application providesBaseApplication() {
        return mApplication;
    }
}
