/*
 * Carries the settings of a start page: an int countdown, a jump URL, a portrait and a landscape
 * image URL, and start and end dates kept as strings. Every field is reached only through a plain
 * getter and setter pair with no checks. The countdown is 0 and each string null until something
 * sets it.
 */
package com.zenvevio.chat.apad.main.model.bean;

public class StartShowBean{
    //倒计时时间
    private int countdownTimeForStartPage;
    //广告跳转url
    private String pictureJumpUrlForStartPage;
    //竖图url
    private String verticalUrl;
    //横图url
    private String landscapeUrl;
    //开始时间
    private String expiryStartDate;
    //结束时间
    private String expiryEndDate;

    /**
     * Returned as a bare int with no unit attached, and 0 when never set.
     */
    public int getCountdownTimeForStartPage() {
        return countdownTimeForStartPage;
    }

    public void setCountdownTimeForStartPage(int countdownTimeForStartPage) {
        this.countdownTimeForStartPage = countdownTimeForStartPage;
    }

    public String getPictureJumpUrlForStartPage() {
        return pictureJumpUrlForStartPage;
    }

    public void setPictureJumpUrlForStartPage(String pictureJumpUrlForStartPage) {
        this.pictureJumpUrlForStartPage = pictureJumpUrlForStartPage;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public void setVerticalUrl(String verticalUrl) {
        this.verticalUrl = verticalUrl;
    }

    public String getLandscapeUrl() {
        return landscapeUrl;
    }

    public void setLandscapeUrl(String landscapeUrl) {
        this.landscapeUrl = landscapeUrl;
    }

    /**
     * The date is neither parsed nor validated here: the string comes back exactly as stored.
     * Comparing it with the current time is not done in this class.
     */
    public String getExpiryStartDate() {
        return expiryStartDate;
    }

    public void setExpiryStartDate(String expiryStartDate) {
        this.expiryStartDate = expiryStartDate;
    }

    public String getExpiryEndDate() {
        return expiryEndDate;
    }

    public void setExpiryEndDate(String expiryEndDate) {
        this.expiryEndDate = expiryEndDate;
    }
}
