/*
 * Holds the page number of a slide switch, read and written through accessors.
 */
package com.zenvevio.lib.base.model;

public class SwitchSlideOptionsBean {
    int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
