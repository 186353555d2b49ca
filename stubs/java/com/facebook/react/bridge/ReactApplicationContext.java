package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

/**
 * Stand-in for React Native (com.facebook.react), a JavaScript host runtime whose native libraries cannot load here and whose JavaScript bundle is not part of this code:
 * the context the native modules share; it knows the activity currently hosting React.
 */
public class ReactApplicationContext extends ContextWrapper {

    private WeakReference<Activity> mCurrentActivity;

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
}
