/*
 * Holds a slide's ratio, show index and uid; ratio and showIndex have no getters, so only code in
 * this package reads them through the fields.
 */
package com.zenvevio.lib.base.model;

public class LoadSlidesEventOptionsBean {
    double ratio;
    int showIndex;
    String slideUid;

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public String getSlideUid() {
        return slideUid;
    }

    public void setSlideUid(String slideUid) {
        this.slideUid = slideUid;
    }
}
