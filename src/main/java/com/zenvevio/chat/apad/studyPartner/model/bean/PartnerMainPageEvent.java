/*
 * Carries a page URL, student id and visibility flag; pageUrl and stuId stay public and mutable,
 * while visible is read-only after construction.
 */
package com.zenvevio.chat.apad.studyPartner.model.bean;

public class PartnerMainPageEvent {
    public PartnerMainPageEvent(String pageUrl, int stuId, boolean visible) {
        this.pageUrl = pageUrl;
        this.stuId = stuId;
        this.visible = visible;
    }
    public String pageUrl;
    public int stuId;
    private boolean visible;
    public boolean isVisible() {
        return visible;
    }
}
