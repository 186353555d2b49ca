/*
 * Base activity that gives every subclass a light status bar with dark icons and a TrackUtil that
 * is registered on create and unregistered on destroy. It also adds the activity to the
 * ActivityManager list for its lifetime and reports resume and pause to AgentHelper. Cookie
 * syncing runs only on one device brand on Android 5.0. Permission results for request code 100
 * are routed to a PermissionListener that the subclass sets.
 */
package com.zenvevio.chat.library.dependence.basecomponents;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.CookieSyncManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvevio.chat.library.BaseApplication;
import com.zenvevio.chat.library.R;
import com.zenvevio.chat.library.common.ActivityManager;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.constants.AppConstants;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.StatusBarUtils;
import com.zenvevio.chat.library.utils.TrackUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicAppCompatActivity extends AppCompatActivity {

    /**
     * onCreate replaces this with a tag for the concrete subclass.
     */
    protected String TAG = AppConstants.makeLogTag(BasicAppCompatActivity.class);
    protected BaseApplication app;

    private TrackUtil trackUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setBarColor(this,getResources().getColor(R.color.color_f9f9f9));
        StatusBarUtils.setStatusBarFontDark(this,true);
        // trackUtil is created only here, and onDestroy calls it without a null check.
        trackUtil = new TrackUtil(this);
        trackUtil.regisit();
        app = (BaseApplication) getApplication();
        TAG = AppConstants.makeLogTag(getClass());
        addActivityToManager(this);
        //仅在 Android 5.0 的 EEBBK 设备上初始化 Cookie 同步
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP &&
                android.os.Build.BRAND != null  && android.os.Build.BRAND.toUpperCase().equals("EEBBK")){
            // createInstance must run before the getInstance calls in onResume and onPause. All
            // three are guarded by the same SDK and brand test, so they stay paired.
            CookieSyncManager.createInstance(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AgentHelper.onResume(this);
        //仅在 Android 5.0 的 EEBBK 设备上开始 Cookie 同步
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP
                && android.os.Build.BRAND != null && android.os.Build.BRAND.toUpperCase().equals("EEBBK")) {
            CookieSyncManager.getInstance().startSync();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        AgentHelper.onPause(this);
        //仅在 Android 5.0 的 EEBBK 设备上停止 Cookie 同步
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP &&
                android.os.Build.BRAND != null  && android.os.Build.BRAND.toUpperCase().equals("EEBBK")) {
            CookieSyncManager.getInstance().stopSync();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        trackUtil.unRegisit();
        delActivityFromManager(this);
    }

    public void showToast(String text){
        ToastDialog.showToast(this,text);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent runs first so that getIntent returns the new intent; otherwise getIntent keeps
        // the intent that first started the activity.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    protected void addActivityToManager(Activity activity){
        // The contains check keeps repeated calls from adding a duplicate entry.
        if (!ActivityManager.getInstance().contains(activity)){
            ActivityManager.getInstance().addActivity(activity);
        }
    }

    protected void delActivityFromManager(Activity activity){
        if (ActivityManager.getInstance().contains(activity)){
            ActivityManager.getInstance().removeActivity(activity);
        }
    }

    private PermissionListener mListener;

    protected void setPermissionListener(PermissionListener listener) {
        mListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 100 is handled, so callers must use that code for the listener to
        // fire. An empty result array triggers neither callback, and nothing is reported if no
        // listener is set.
        if(requestCode == 100){
            if(grantResults.length>0){
                List<String> deniedPermissions = new ArrayList<>();
                // permissions and grantResults are parallel arrays, so onDenied receives only the
                // refused entries. For example, camera granted and storage denied gives [storage].
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];

                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }

                if (deniedPermissions.isEmpty()) {
                    if(null != mListener){
                        mListener.onGranted();
                    }
                } else {
                    if(null != mListener){
                        mListener.onDenied(deniedPermissions);
                    }
                }
            }
        }
    }


    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermissions);
    }
}
