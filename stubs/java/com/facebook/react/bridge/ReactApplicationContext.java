package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native (com.facebook.react), a JavaScript host runtime whose native libraries cannot load here and whose JavaScript bundle is not part of this code:
 * the context the native modules share; it knows the activity currently hosting React, and hands
 * the JavaScript side the native modules by name.
 */
public class ReactApplicationContext extends ContextWrapper {

    private WeakReference<Activity> mCurrentActivity;
    private List<NativeModule> mNativeModules = new ArrayList<>();

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    /** Set by ReactInstanceManager when a host activity resumes or goes away. */
    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /** The native module that JavaScript calls under that name (NativeModules.NAME), or null. */
    public NativeModule getNativeModule(String moduleName) {
        for (NativeModule module : mNativeModules) {
            if (module.getName().equals(moduleName)) {
                return module;
            }
        }
        return null;
    }

    /** Set by ReactInstanceManager: its packages' native modules. */
    public void setNativeModules(List<NativeModule> modules) {
        mNativeModules = modules;
    }
}
