/*
 * Takes a user into class through an optional download prompt and then a fixed chain of runtime
 * permission requests, and reports the outcome through ClassReadyCallBack. check either shows the
 * download dialog, whose cancel button continues, or goes straight on. getPermission resets a
 * shared counter and requests the permission groups one at a time, and each grant starts the next
 * group. When the counter reaches the number of groups, the callback gets beforeStart or
 * showShotPermission depending on screenshot support. A denial instead shows a dialog whose button
 * opens the settings page.
 */
package com.zenvevio.chat.apad.course.ui.checkpermissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.update.DownloadKidsDialog;
import com.zenvevio.chat.apad.widgets.dialog.ChromeCoreManage;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.utils.DeviceUtils;
import com.zenvevio.chat.library.utils.Logger;

import io.reactivex.functions.Consumer;

public class CheckClassReady {
    /**
     * Index of the next permission group to request. It is shared by every chained request, so
     * getPermission resets it to 0 before each run.
     */
    private int getPermissionNum;
    private ClassReadyCallBack callBack;
    // 依次申请的权限组
    private String[][] permissionStr = new String[][]{{Manifest.permission.CAMERA}, {Manifest.permission.RECORD_AUDIO}, {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}};
    private RxPermissions rxPermissions;
    private Context context;
    private FragmentManager fragmentManager;


    public CheckClassReady(Context context, FragmentManager fragmentManager, ClassReadyCallBack callBack) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.callBack = callBack;
        // The cast throws ClassCastException unless the context passed in is a FragmentActivity,
        // which RxPermissions needs in order to make its requests.
        this.rxPermissions = new RxPermissions((FragmentActivity) context);
    }


    public void check(boolean needDownload, boolean isDownloaded, long startTime) {
        if (needDownload) {
            // The dialog cannot be closed by back or by an outside tap, so the user leaves it only
            // through its buttons. Only onCancelClick is wired to go on, and the third argument
            // labels that button as continuing to class.
            new DownloadKidsDialog.Builder(context)
                    .setTheme(R.style.DialogTheme)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setDownloadKids(
                            context.getResources().getString(R.string.download_kids_des_class)
                            , !isDownloaded
                            , "继续上课")
                    .setDownloadKidsClickListener(new DownloadKidsDialog.OnDownloadKidsClickListener() {
                        @Override
                        public void onCancelClick() {
                            // Continuing from the dialog leads into the same permission chain as
                            // the path with no download.
                            goClass(startTime);
                        }
                    }).build().show();
        } else {
            goClass(startTime);
        }
    }


    private void goClass(long startTime) {
        getPermission();
    }

    /**
     * Always starts again from the camera group, so a repeated call does not carry over a count
     * from an earlier run.
     */
    public void getPermission() {
        getPermissionNum = 0;
        permissionOne(permissionStr[getPermissionNum]);
    }


    /**
     * The returned subscription is not kept, so the request cannot be cancelled from this class;
     * the annotation silences the matching warning.
     */
    @SuppressLint("CheckResult")
    private void permissionOne(String... permission) {
        rxPermissions.requestEach(permission)
                .subscribe(new Consumer<Permission>() {
                    // Flag kept for each request. Once any permission in the group is denied,
                    // later emissions from the same request also take the denial branch instead of
                    // advancing the counter.
                    private boolean denied;

                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Each grant advances the counter. Granting camera makes it 1 and requests
                        // the microphone; granting the microphone makes it 2 and requests storage.
                        // The first grant from the storage group makes it 3 and finishes the
                        // chain; a second grant takes it to 4, which matches neither branch.
                        if (permission.granted && !denied) {
                            // 用户已经同意该权限
                            getPermissionNum++;
                            if (getPermissionNum == permissionStr.length) {
                                Logger.d("getPermissionNum:" + getPermissionNum);

                                // Devices that report screenshot support get an extra step through
                                // showShotPermission; all others go straight to beforeStart.
                                if (!DeviceUtils.isSupportShot()) {
                                    if (callBack != null) {
                                        callBack.beforeStart();
                                    }
                                } else {
                                    if (callBack != null) {
                                        callBack.showShotPermission();
                                    }

                                }
                            } else if (getPermissionNum < permissionStr.length) {
                                permissionOne(permissionStr[getPermissionNum]);
                            }
                        } else {
                            // 用户拒绝了该权限
                            denied = true;
                            // Only the camera, microphone and read-storage names map to a dialog.
                            // A denial under any other name, such as write-storage, shows nothing,
                            // and the chain simply stops.
                            if (Manifest.permission.CAMERA.equals(permission.name)) {
                                showPermissionDialog("没有相机权限不能上课哦~",
                                        "请在设备的【设置】-【应用管理】-【示例课堂HD】中开启相机权限。");

                            } else if (Manifest.permission.RECORD_AUDIO.equals(permission.name)) {
                                showPermissionDialog("没有麦克风权限不能上课哦~",
                                        "请在设备的【设置】-【应用管理】-【示例课堂HD】中开启麦克风权限。");

                            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name)) {
                                Log.e("READ_STORAGE = ", "READ_EXTERNAL_STORAGE");
                                showPermissionDialog("没有读取写入权限不能上课哦~",
                                        "请在设备的【设置】-【应用管理】-【示例课堂HD】中开启相应权限。");
                            }

                        }
                    }
                });
    }

    /**
     * Builds a dialog with only a right button. That button notifies the callback, closes the
     * dialog and opens the permission settings page. Nothing in this class resumes the chain
     * afterward.
     */
    private void showPermissionDialog(String title, String content) {
        CommonDialogStyle.StyleBuilder styleBuilder = new CommonDialogStyle.StyleBuilder()
                .setTitle(title)
                .setHasTitle(true)
                .setContentText(content)
                .setBtnleftText("")
                .setHasLeftBtn(false)
                .setBtnRightText("我知道了")
                .setBtnRightColor(R.color.blue_56beff)
                .setGravity(Gravity.LEFT);

        WithoutFoxDialog dialog = new WithoutFoxDialog(context, styleBuilder.build(), new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void rightBtnOnclick(Dialog dialog) {
                if (callBack != null) {
                    callBack.jumpSetting();
                }
                dialog.dismiss();
                PermissionSettingPage.start(context);
            }

            @Override
            public void leftBtnOnclick(Dialog dialog) {
            }
        });
        dialog.show();
    }

    /**
     * callBack must be non-null here, because this path calls it without the null check used
     * elsewhere.
     */
    public void showLoadChromeCore() {
        ChromeCoreManage.getInstance().show(context, new ChromeCoreManage.LoadSuccessListener() {
            @Override
            public void loadCoreSuccess() {
                callBack.loadCoreSuccess();
            }
        });
    }

    /**
     * The host implements these. beforeStart and showShotPermission end a fully granted chain,
     * jumpSetting fires from a denial dialog's button, and loadCoreSuccess fires when
     * ChromeCoreManage reports success.
     */
    public interface ClassReadyCallBack {
        void loadCoreSuccess();

        void showShotPermission();

        void beforeStart();

        void jumpSetting();

    }

}
