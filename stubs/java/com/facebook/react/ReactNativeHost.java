package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Stand-in for React Native (com.facebook.react), a JavaScript host runtime whose native libraries cannot load here and whose JavaScript bundle is not part of this code:
 * owns the application's single ReactInstanceManager, built from the subclass's packages.
 */
public abstract class ReactNativeHost {

    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
        }
        return mReactInstanceManager;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
