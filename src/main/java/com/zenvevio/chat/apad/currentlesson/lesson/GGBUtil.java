/*
 * Keeps a local copy of the GeoGebra web files in step with the server. On first use it copies the
 * bundled ggb.zip from assets, extracts it and records a digest of the extracted folder. It then
 * asks the server for the current package and, when told to use it, compares MD5 digests of the
 * zip and folder to decide between downloading, re-extracting or just recording the version.
 * Stored preferences keep the version and the folder digest, and GGBManager.version mirrors the
 * stored version.
 */
package com.zenvevio.chat.apad.currentlesson.lesson;

import android.Manifest;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.ZmDataTask;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.GeogebraBean;
import com.zenvevio.chat.apad.utils.MD5Utils;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.apad.utils.ZMPermission;
import com.zenvevio.chat.apad.utils.rxjava.IDefaultAction;
import com.zenvevio.chat.apad.utils.rxjava.ZMRxjava;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.lib.base.dl.CommonDownLoadManager;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;
import com.zenvevio.lib.base.model.BaseDownLoadBean;
import com.zenvevio.lib.base.model.FileUtils;
import com.zenvevio.lib.base.utils.ZipUtils;
import com.zenvevio.lib.lesson.web.GGBManager;

import io.reactivex.ObservableEmitter;

import java.io.File;

public class GGBUtil {

    public static void initGeogebra() {
        // With no token nothing is copied or fetched.
        if (TextUtils.isEmpty(HeaderHelper.getToken())) {
            return;
        }
        File file = new File(GGBManager.GGB_DIC);
        // A missing folder means there is no local copy yet, so storage permissions are requested
        // before the zip and folder are written.
        if (!file.exists()) {
            new ZMPermission() {
                @Override
                public void granted() {
                    ZMRxjava.subscribeOn(new IDefaultAction<Object>() {
                        @Override
                        public void subscribe(ObservableEmitter<Object> subscribe) {
                            // Copies the asset to the zip path, extracts it, then stores the
                            // folder digest that getGeogebraInfo later compares against.
                            try {
                                FileUtils.writeFile(GGBManager.ZIP_DIC, ZenveVioAPadApplication.getInstance().getAssets().open("ggb.zip"));
                                ZipUtils.UnZipFolder(GGBManager.ZIP_DIC, GGBManager.GGB_DIC);
                                SPUtils.getSpUtils().put("ggb_local_md5", MD5Utils.getDicMd5(GGBManager.GGB_DIC));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // The server check starts only after the copy step has delivered its
                            // item.
                            getGeogebraInfo();
                        }
                    });
                }
            }.requestPermissionAndNet(null, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            getGeogebraInfo();
        }
    }

    public static void getGeogebraInfo() {
        // An unset version falls back to 5.0.0, so GGBManager.version is not empty before the
        // server replies.
        if (TextUtils.isEmpty(SPUtils.getSpUtils().getString("ggb_version"))) {
            SPUtils.getSpUtils().put("ggb_version", "5.0.0");
        }
        GGBManager.version = SPUtils.getSpUtils().getString("ggb_version");
        ZmDataTask.getInstance().getGeogebraInfo(new ApiObserver<GeogebraBean>() {
            @Override
            public void onNext(String message, BaseBean<GeogebraBean> tBaseBean) {
                if (tBaseBean != null) {
                    GeogebraBean data = tBaseBean.getData();
                    // Without data or without the hit flag, nothing changes locally.
                    if (data != null && data.getHit()) {
                        try {
                            String streamMD5 = MD5Utils.getStreamMD5(GGBManager.ZIP_DIC);
                            // A null digest counts as a mismatch, so the package is downloaded
                            // again.
                            if (streamMD5 == null || !streamMD5.equals(data.getMd5())) {
                                // The download goes to zenvevio/ggb.zip under external storage,
                                // and on completion the zip at GGBManager.ZIP_DIC is re-checked
                                // against the server digest before extraction.
                                CommonDownLoadManager.getInstance().start(ZMActivityManager.getInstance().getCurrentActivity(), data.getOssLink(), Environment.getExternalStorageDirectory() + File.separator + "zenvevio", "ggb.zip", 5, new ZMDownLoadCallBack() {
                                    @Override
                                    public void onProgress(BaseDownLoadBean oriBean, float progress, String downloadSpeed, String currentSize, String remainingTime) {
                                        log(progress + "-----------------进度");
                                    }

                                    @Override
                                    public void onError(Object oriBean, Throwable throwable, String msg) {
                                        log(msg + "-----------------错误信息");
                                    }

                                    @Override
                                    public void onCompleted(Object oriBean, String ossLink) {
                                        try {
                                            String downloadMD5 = MD5Utils.getStreamMD5(GGBManager.ZIP_DIC);
                                            // Only a matching digest leads to extraction and the
                                            // new version; otherwise the old folder and version
                                            // stay.
                                            if (downloadMD5 != null && downloadMD5.equals(data.getMd5())) {
                                                unZip(data.getVersion());
                                            } else {
                                                log("-----------------md5 校验失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // The zip already matches, so only the extracted folder is
                                // checked: a missing stored digest, or one that differs from the
                                // folder's current digest, means the folder is rebuilt from the
                                // zip.
                                String ssMd5 = SPUtils.getSpUtils().getString("ggb_local_md5");
                                if (ssMd5 == null || !ssMd5.equals(MD5Utils.getDicMd5(GGBManager.GGB_DIC))) {
                                    unZip(data.getVersion());
                                } else {
                                    // Folder and zip both match, so only the server's version is
                                    // stored, and GGBManager.version keeps its earlier value until
                                    // the next call.
                                    SPUtils.getSpUtils().put("ggb_version", data.getVersion());
                                }
                                ToastDialog.showToast(ZMActivityManager.getInstance().getCurrentActivity(), "md5  成功");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Request failures are only logged under the ggb tag, and local files and version
                // stay as they are.
                Log.e("ggb", msg);
            }
        });
    }

    /**
     * Deletes the folder before extracting so files absent from the new zip do not linger; if a
     * step throws, the later preference writes are skipped.
     */
    private static void unZip(final String version) {
        ZMRxjava.subscribeOn(new IDefaultAction<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> subscribe) {
                try {
                    FileUtils.deleteFile(GGBManager.GGB_DIC);
                    ZipUtils.UnZipFolder(GGBManager.ZIP_DIC, GGBManager.GGB_DIC);
                    SPUtils.getSpUtils().put("ggb_local_md5", MD5Utils.getDicMd5(GGBManager.GGB_DIC));
                    SPUtils.getSpUtils().put("ggb_version", version);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(Object o) {
                // The in-memory version follows the stored one, which changes only after extraction succeeds.
                GGBManager.version = SPUtils.getSpUtils().getString("ggb_version");
                log("----------------更新ggb完成");
            }
        });
    }

    private static void log(String str) {
    }
}
