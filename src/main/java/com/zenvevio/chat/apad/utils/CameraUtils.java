/*
 * Reports whether the device has a front-facing camera. It walks the legacy
 * android.hardware.Camera list and compares each entry's facing value with the requested one.
 */
package com.zenvevio.chat.apad.utils;

import android.hardware.Camera;
import android.os.Build;

import com.zenvevio.chat.library.utils.Logger;

/**
 * 相机相关
 */

public class CameraUtils {

    //是否有前置摄像头
    public static boolean hasFrontFacingCamera() {
        // The value 1 equals Camera.CameraInfo.CAMERA_FACING_FRONT.
        final int CAMERA_FACING_FRONT = 1;
        return checkCameraFacing(CAMERA_FACING_FRONT);
    }

    /**
     * 判断当前Android手机SDK版本号
     */
    private static int getSdkVersion(){
        return Build.VERSION.SDK_INT;
    }
    /**
     * 判断是否存在指定朝向的摄像头
     * getNumberOfCameras()在API 9 以后添加的， 之前不存在该方法
     */
    private static boolean checkCameraFacing(final int facing) {
        // Below API 9 the camera enumeration methods do not exist, so the result is simply no
        // camera.
        if(getSdkVersion() < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }
        final int cameraCount = Camera.getNumberOfCameras();
        Logger.d("有无前置摄像头 ：： " + cameraCount);
        // A single CameraInfo is reused and overwritten on each pass of the loop.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            try {
                Camera.getCameraInfo(i, info);
                if (facing == info.facing) {
                    return true;
                }
            } catch (Exception e) {
                // A failure while reading any one camera's info ends the search with false, and
                // later cameras are not checked.
                return false;
            }
        }
        return false;
    }


}
