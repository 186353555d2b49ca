/*
 * Parsed from JSON by field name, with getters only. The class and its nested LinkContentBean are
 * both Serializable, so the dialog content can be written into a Bundle or Intent as one object.
 */
package com.zenvevio.chat.apad.main.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 隐私协议弹窗的内容: contentDesc 中的 text1 / text2 两段显示为链接, 分别打开 linkContent 的第 1、2 项
 */
public class PrivacyProtocolBean implements Serializable {

    private String title;
    private String content;
    private String contentDesc;
    private String text1;
    private String text2;
    /**
     * A colour string for Color.parseColor, e.g. "#3B99FC".
     */
    private String linkColor;
    private List<LinkContentBean> linkContent;
    /**
     * One or two button labels.
     */
    private List<String> btns;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getLinkColor() {
        return linkColor;
    }

    public List<LinkContentBean> getLinkContent() {
        return linkContent;
    }

    public List<String> getBtns() {
        return btns;
    }

    /**
     * One link: the text shown and the href it opens.
     */
    public static class LinkContentBean implements Serializable {
        private String text;
        private String href;

        public String getText() {
            return text;
        }

        public String getHref() {
            return href;
        }
    }
}
