/*
 * Carries courseware parameters in one of two shapes. One constructor holds a ratio, an id, a
 * whiteboard size and a type. The other holds a page index and a local path. Fields the chosen
 * constructor does not set keep Java defaults.
 */
package com.zenvevio.lib.analyes.course;

public class CoursewareSignalBean {
    private int showPageIndex;
    private double ratio;
    private String pptlocalPath;
    private String id;
    public int courseWareType;
    public int whiteBoardWidth;
    public int whiteBoardHeight;

    /**
     * showPageIndex stays 0 and pptlocalPath stays null.
     */
    public CoursewareSignalBean(double ratio, String id, int whiteBoardWidth, int whiteBoardHeight, int courseWareType) {
        this.ratio = ratio;
        this.id = id;
        this.courseWareType = courseWareType;
        this.whiteBoardWidth = whiteBoardWidth;
        this.whiteBoardHeight = whiteBoardHeight;
    }

    /**
     * ratio stays 0.0, id stays null, and the three public int fields stay 0.
     */
    public CoursewareSignalBean(int showPageIndex, String pptlocalPath) {
        this.showPageIndex = showPageIndex;
        this.pptlocalPath = pptlocalPath;
    }

    public int getShowPageIndex() {
        return showPageIndex;
    }

    public double getRatio() {
        return ratio;
    }

    public String getPptlocalPath() {
        return pptlocalPath;
    }

    public String getId() {
        return id;
    }
}
