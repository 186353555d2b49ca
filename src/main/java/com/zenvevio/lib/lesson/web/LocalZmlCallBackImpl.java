/*
 * Implements LocalZmlCallBack with empty bodies, so server success and failure notifications are
 * accepted and ignored.
 */
package com.zenvevio.lib.lesson.web;

import com.zenvevio.lib_local.LocalZmlCallBack;

public class LocalZmlCallBackImpl implements LocalZmlCallBack {

    @Override
    public void serverFail(boolean isLateVersion, boolean isGrayVersion, String errorMsg) {

    }

    @Override
    public void serverSuccess(String url) {

    }

    public void serverSuccess(String url, String type) {

    }
}
