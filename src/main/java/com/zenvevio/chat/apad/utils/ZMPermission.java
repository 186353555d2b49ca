/*
 * Requests runtime permissions through RxPermissions on an AppCompatActivity. On a grant it
 * optionally checks the network, then calls the overridable download hook, the callback's granted
 * and the granted hook. Subclasses override download, granted and notGranted, whose base bodies
 * are empty. Each instance remembers the last activity and whether mobile data was accepted, so
 * that state carries across requests on the same object.
 */
package com.zenvevio.chat.apad.utils;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldetec.download.DownLoadManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.utils.NetworkUtils;
import com.zenvevio.chat.library.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class ZMPermission {
    RxPermissions m_permission;
    private AppCompatActivity activity;
    boolean isCheck4G;

    /**
     * Skips the network check, so download runs right after the grant.
     */
    public void request(Context context, DownLoadManager.PermissionCallBack callBack, String... permissionStrings) {
        request(context, false, callBack, permissionStrings);
    }

    /**
     * Uses the activity tracked by ZMActivityManager and checks the network before downloading.
     */
    public void requestPermissionAndNet(DownLoadManager.PermissionCallBack callBack, String... permissionStrings) {
        request(ZMActivityManager.getInstance().getCurrentActivity(), true, callBack, permissionStrings);
    }


    /**
     * Returns silently when the context is not an AppCompatActivity or is already destroyed;
     * neither the callback nor any hook runs then.
     */
    private void request(Context context, boolean isCheckNet, DownLoadManager.PermissionCallBack callBack, String... permissionStrings) {
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        activity = (AppCompatActivity) context;
        if (activity.isDestroyed()) {
            return;
        }
        m_permission = new RxPermissions(activity);//创建
        m_permission.request(permissionStrings).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                // With the network check on: no connection shows a toast and skips download; Wi-Fi
                // or earlier mobile-data consent downloads; otherwise the dialog asks first. In
                // every granted case the callback and granted() still run straight after, even if
                // no download started or the dialog is still open.
                if (granted) {
                    if (isCheckNet) {
                        if (!NetworkUtils.isNetworkConnected(activity)) {
                            ToastUtils.showToastShort(activity, activity.getString(R.string.check_net));
                        } else {
                            if (isCheck4G || NetworkUtils.isWifiConnected(activity)) {
                                download();
                            } else {
                                showNoWifiDialog();
                            }
                        }
                    } else {
                        download();
                    }
                    if (callBack != null) {
                        callBack.granted();
                    }
                    granted();
                } else {

                    notGranted();
                    ToastUtils.showToastShort(activity, activity.getString(R.string.no_permission_to_work));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToastShort(activity, "下载状态异常,请检查网络等相关配置");
                download();
            }
        });
    }

    public void showNoWifiDialog() {
        // After the right button, isCheck4G stays true, so later network-checked requests on this
        // instance download over mobile data without asking. Activities other than MainActivity
        // are finished by the left button.
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle("当前为非WIFI环境\n是否继续使用3G/4G下载", "取消", "继续下载", true, 0, 0, 0, 3, "流量提醒", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(activity, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog currentDialog) {
                if (activity != null) {
                    if (!(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
                currentDialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog currentDialog) {
                isCheck4G = true;
                currentDialog.dismiss();
                download();
            }
        });
        dialog.show();
    }

    /**
     * Empty hooks; subclasses override them to act on each outcome.
     */
    public void download(){};

    public void granted(){};

    public void notGranted(){};
}
