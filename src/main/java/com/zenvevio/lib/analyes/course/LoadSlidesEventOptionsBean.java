/*
 * Mutable holder of a scroll ratio, a shown page index and a slide uid. The fields are
 * package-private, so code in this package can reach them without the accessors.
 */
package com.zenvevio.lib.analyes.course;

public class LoadSlidesEventOptionsBean {
    /**
     * Until set, the values are 0.0, 0 and null.
     */
    double ratio;
    int showIndex;
    String slideUid;

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getShowIndex() {
        return showIndex;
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
