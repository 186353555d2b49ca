/*
 * A plain holder for three environment host URLs and one report path. Any field that is never set
 * stays null.
 */
package com.cyvozo.tracker2.am.base.model;

/**
 * 埋点服务器地址：三个环境的主机和上报路径
 */
public class TrackerURLConfig {

    private String urlFAT;
    private String urlUAT;
    private String urlPRD;
    /**
     * There is a single path field, used alongside whichever of the three hosts is chosen.
     */
    private String path;

    public String getUrlFAT() {
        return urlFAT;
    }

    public void setUrlFAT(String urlFAT) {
        this.urlFAT = urlFAT;
    }

    public String getUrlUAT() {
        return urlUAT;
    }

    public void setUrlUAT(String urlUAT) {
        this.urlUAT = urlUAT;
    }

    public String getUrlPRD() {
        return urlPRD;
    }

    public void setUrlPRD(String urlPRD) {
        this.urlPRD = urlPRD;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
