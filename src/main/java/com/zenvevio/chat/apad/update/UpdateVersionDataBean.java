/*
 * Holds one update-check result: whether a newer version exists, its version name, download
 * address, notes and size, plus prompt-interval and forced-update flags. Only forceUpdate can be
 * changed through a method here. UpdateDialog sets it when specialForceUpdate is true, so once
 * that dialog is built, isForceUpdate is true if either flag was set.
 */
package com.zenvevio.chat.apad.update;

public class UpdateVersionDataBean {
    /*
     *  弹出升级提示框间隔天数
     */
    public int updateCycle;
    /*
     * 是否仅提醒
     */
    public boolean isOnlyRemind;
    /*
     *  不升级提示文案
     */
    public String notUpdateLog;
    /*
     *  是否强制升级
     */
    private boolean forceUpdate;
    /*
     *  是否有新版本
     */
    private boolean update;
    /*
     *  新版本
     */
    private String newVersion;
    /*
     *  下载地址
     */
    private String apkUrl;
    /*
     *  升级内容
     */
    private String updateLog;
    /*
     *  包大小
     */
    private String targetSize;

    /*
     * 特殊强制升级
     */
    public boolean specialForceUpdate;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isUpdate() {
        return update;
    }


    public String getNewVersion() {
        return newVersion;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getTargetSize() {
        return targetSize;
    }
}
