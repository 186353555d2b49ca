package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native (com.facebook.react), a JavaScript host runtime whose native libraries cannot load here and whose JavaScript bundle is not part of this code:
 * the React instance: its context and the packages' native modules, and the host activity's
 * lifecycle. No JavaScript runs, so a back press always goes to the host's default handling.
 */
public class ReactInstanceManager {

    private final ReactApplicationContext mContext;
    private final List<NativeModule> mNativeModules = new ArrayList<>();
    private DefaultHardwareBackBtnHandler mDefaultBackButtonHandler;

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        mContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            mNativeModules.addAll(reactPackage.createNativeModules(mContext));
        }
        mContext.setNativeModules(mNativeModules);
    }

    /** The running instance's context: the JavaScript side reaches the native modules through it. */
    public ReactApplicationContext getCurrentReactContext() {
        return mContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonHandler) {
        mDefaultBackButtonHandler = defaultBackButtonHandler;
        mContext.setCurrentActivity(activity);
    }

    public void onHostPause() {
    }

    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        if (mContext.getCurrentActivity() == activity) {
            mContext.setCurrentActivity(null);
            mDefaultBackButtonHandler = null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
        if (mDefaultBackButtonHandler != null) {
            mDefaultBackButtonHandler.invokeDefaultOnBackPressed();
        }
    }
}
