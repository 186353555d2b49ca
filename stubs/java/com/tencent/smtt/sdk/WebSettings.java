/*
 * Every setting is read from and written to the system web view's own android.webkit.WebSettings,
 * so a value set here is the one the inner view uses. Layout algorithms are mapped across by
 * constant name, and setAppCacheEnabled stores nothing.
 */
package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, TBS), a proprietary web-view SDK that is not served:
 * the settings of a web view; they hand on to the android.webkit.WebSettings of the system web
 * view inside it.
 */
@SuppressWarnings("deprecation")
public class WebSettings {

    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    /** How text is laid out. */
    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    private final android.webkit.WebSettings mSettings;

    WebSettings(android.webkit.WebSettings settings) {
        mSettings = settings;
    }

    public void setAllowContentAccess(boolean flag) {
        mSettings.setAllowContentAccess(flag);
    }

    public void setAllowFileAccess(boolean flag) {
        mSettings.setAllowFileAccess(flag);
    }

    public boolean getAllowFileAccess() {
        return mSettings.getAllowFileAccess();
    }

    public void setAllowFileAccessFromFileURLs(boolean flag) {
        mSettings.setAllowFileAccessFromFileURLs(flag);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        mSettings.setAllowUniversalAccessFromFileURLs(flag);
    }

    public void setBlockNetworkImage(boolean flag) {
        mSettings.setBlockNetworkImage(flag);
    }

    public void setBuiltInZoomControls(boolean flag) {
        mSettings.setBuiltInZoomControls(flag);
    }

    public boolean getBuiltInZoomControls() {
        return mSettings.getBuiltInZoomControls();
    }

    public void setDatabaseEnabled(boolean flag) {
        mSettings.setDatabaseEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        mSettings.setDomStorageEnabled(flag);
    }

    public boolean getDomStorageEnabled() {
        return mSettings.getDomStorageEnabled();
    }

    public void setGeolocationEnabled(boolean flag) {
        mSettings.setGeolocationEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        mSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setJavaScriptEnabled(boolean flag) {
        mSettings.setJavaScriptEnabled(flag);
    }

    public boolean getJavaScriptEnabled() {
        return mSettings.getJavaScriptEnabled();
    }

    public void setLoadWithOverviewMode(boolean flag) {
        mSettings.setLoadWithOverviewMode(flag);
    }

    public boolean getLoadWithOverviewMode() {
        return mSettings.getLoadWithOverviewMode();
    }

    public void setMediaPlaybackRequiresUserGesture(boolean flag) {
        mSettings.setMediaPlaybackRequiresUserGesture(flag);
    }

    public void setSaveFormData(boolean flag) {
        mSettings.setSaveFormData(flag);
    }

    public void setSavePassword(boolean flag) {
        mSettings.setSavePassword(flag);
    }

    public void setSupportMultipleWindows(boolean flag) {
        mSettings.setSupportMultipleWindows(flag);
    }

    public void setSupportZoom(boolean flag) {
        mSettings.setSupportZoom(flag);
    }

    public void setUseWideViewPort(boolean flag) {
        mSettings.setUseWideViewPort(flag);
    }

    public boolean getUseWideViewPort() {
        return mSettings.getUseWideViewPort();
    }

    /** The application cache is gone from the system web view; nothing to set. */
    public void setAppCacheEnabled(boolean flag) {
    }

    public void setCacheMode(int mode) {
        mSettings.setCacheMode(mode);
    }

    public int getCacheMode() {
        return mSettings.getCacheMode();
    }

    public void setMixedContentMode(int mode) {
        mSettings.setMixedContentMode(mode);
    }

    public void setDefaultTextEncodingName(String encoding) {
        mSettings.setDefaultTextEncodingName(encoding);
    }

    public String getDefaultTextEncodingName() {
        return mSettings.getDefaultTextEncodingName();
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        mSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public LayoutAlgorithm getLayoutAlgorithm() {
        return LayoutAlgorithm.valueOf(mSettings.getLayoutAlgorithm().name());
    }

    public boolean supportMultipleWindows() {
        return mSettings.supportMultipleWindows();
    }

    public String getUserAgentString() {
        return mSettings.getUserAgentString();
    }
}
