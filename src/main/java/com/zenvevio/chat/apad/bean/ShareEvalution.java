/*
 * Immutable event carrying the share URL of a course evaluation report, fixed once at
 * construction.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 描述: 分享课程评价报告
 */
public class ShareEvalution {

    private String shareUrl;

    public ShareEvalution(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
