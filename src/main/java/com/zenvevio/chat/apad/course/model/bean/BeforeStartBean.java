/*
 * Holds the data for the screen shown before a lesson starts: lesson identity and timing, contact
 * numbers, a title, a list of buttons, feature flags for games, channels and tools, and an
 * optional update notice. It only stores values. The nested BtnAreaBean holds the button entries
 * and UpdateInfoBean holds the update details. Nothing here validates or derives any field.
 */
package com.zenvevio.chat.apad.course.model.bean;

import java.util.List;

public class BeforeStartBean {
    private int id;
    private String lesType;
    private String lesStartTime;
    private String teaMobile;
    private String stuMobile;
    private String lessonLate;
    private int lessonMode;
    private String titleArea;
    private List<BtnAreaBean> btnArea;
    /**
     * Both game flags start as true, so an instance whose source never sets them keeps games
     * enabled. Every other boolean in this class starts as false.
     */
    private boolean canGame = true;
    private boolean canGameZmg = true;//底盘小游戏
    private UpdateInfoBean updateInfo;
    private String resultCode;
    private String pptBackgroundImage;
    /**
     * Backs isUpdate and setUpdate below. It is separate from UpdateInfoBean.update, so the two
     * values can disagree.
     */
    private boolean isUpdate;
    /**
     * The public fields from here on are read and written directly. Of them, only learnMsg also
     * has a getter and setter; autoRefresh, hasZegoChannel, hasTencentV2Channel, newTools and
     * hearOther have none.
     */
    public boolean autoRefresh;//自动刷新下课板
    public boolean hasZegoChannel = false; //是否支持即构频道相关的课前测试
    public boolean hasTencentV2Channel = false;//是否支持腾讯频道相关的课前测试
    public boolean newTools = false; //控制新增工具
    public String learnMsg;
    private boolean canNotLearn; //学生complete状态进入上课间提示语
    public String hearOther;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * These click codes have the values 1 and 4 and belong to the class. They are not final, so
     * every reader sees whatever value was last assigned.
     */
    public static int CLICK_TYPE_CLOSE = 1;//关闭
    public static int CLICK_TYPE_DOWNLOAD = 4;//链接跳转



    /**
     * This accessor pair is named updateInfoBean although the field is updateInfo. A field-based
     * mapper reads and writes the key updateInfo, while property-based tools see updateInfoBean.
     */
    public UpdateInfoBean getUpdateInfoBean() {
        return updateInfo;
    }

    public void setUpdateInfoBean(UpdateInfoBean updateInfoBean) {
        this.updateInfo = updateInfoBean;
    }

    public String getPptBackgroundImage() {
        return pptBackgroundImage;
    }

    public void setPptBackgroundImage(String pptBackgroundImage) {
        this.pptBackgroundImage = pptBackgroundImage;
    }

    public boolean isCanGameZmg() {
        return canGameZmg;
    }

    public void setCanGameZmg(boolean canGameZmg) {
        this.canGameZmg = canGameZmg;
    }

    public boolean isCanGame() {
        return canGame;
    }

    public void setCanGame(boolean canGame) {
        this.canGame = canGame;
    }

    public int getLessonMode() {
        return lessonMode;
    }

    public void setLessonMode(int lessonMode) {
        this.lessonMode = lessonMode;
    }


    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getTitleArea() {
        return titleArea;
    }

    public void setTitleArea(String titleArea) {
        this.titleArea = titleArea;
    }

    /**
     * Returns the stored list itself, or null when nothing was set, so callers that edit the list
     * change this bean's contents.
     */
    public List<BtnAreaBean> getBtnArea() {
        return btnArea;
    }

    public void setBtnArea(List<BtnAreaBean> btnArea) {
        this.btnArea = btnArea;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLesType() {
        return lesType;
    }

    public void setLesType(String lesType) {
        this.lesType = lesType;
    }

    public String getLesStartTime() {
        return lesStartTime;
    }

    public void setLesStartTime(String lesStartTime) {
        this.lesStartTime = lesStartTime;
    }

    public String getTeaMobile() {
        return teaMobile;
    }

    public void setTeaMobile(String teaMobile) {
        this.teaMobile = teaMobile;
    }

    public String getStuMobile() {
        return stuMobile;
    }

    public void setStuMobile(String stuMobile) {
        this.stuMobile = stuMobile;
    }

    public String getLessonLate() {
        return lessonLate;
    }

    public void setLessonLate(String lessonLate) {
        this.lessonLate = lessonLate;
    }

    public String getLearnMsg() {
        return learnMsg;
    }

    public void setLearnMsg(String learnMsg) {
        this.learnMsg = learnMsg;
    }

    public boolean isCanNotLearn() {
        return canNotLearn;
    }

    public void setCanNotLearn(boolean canNotLearn) {
        this.canNotLearn = canNotLearn;
    }

    /**
     * Builds a one-line summary of most fields. It leaves out isUpdate, hasZegoChannel,
     * hasTencentV2Channel, newTools and canNotLearn. The nested beans print in Object's default
     * class-and-hash form, because neither of them overrides toString.
     */
    @Override
    public String toString() {
        return "BeforeStartBean{" +
                "id=" + id +
                ", lesType='" + lesType + '\'' +
                ", lesStartTime='" + lesStartTime + '\'' +
                ", teaMobile='" + teaMobile + '\'' +
                ", stuMobile='" + stuMobile + '\'' +
                ", lessonLate='" + lessonLate + '\'' +
                ", lessonMode=" + lessonMode +
                ", titleArea='" + titleArea + '\'' +
                ", btnArea=" + btnArea +
                ", updateInfo=" + updateInfo +
                ", resultCode='" + resultCode + '\'' +
                ", pptBackgroundImage='" + pptBackgroundImage + '\'' +
                ", canGame=" + canGame +
                ", canGameZmg=" + canGameZmg +
                ", autoRefresh="+autoRefresh+
                ", learnMsg='" + learnMsg + '\'' +
                ", hearOther='" + hearOther + '\'' +
                '}';
    }

    /**
     * One button entry in btnArea: a title, a link and a clickType code. When these are not set
     * they stay null or 0.
     */
    public static class BtnAreaBean {

        private String linkUrl;
        private String title;
        private int clickType;

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getClickType() {
            return clickType;
        }

        public void setClickType(int clickType) {
            this.clickType = clickType;
        }


    }

    /**
     * Update notice carried in updateInfo. Its fields default to false, 0 or null when the source
     * does not provide them.
     */
    public static class UpdateInfoBean {
        /**
         * "forceUpdate":false,
         * "update":false,
         * "minForceUpdate":0,
         * "newVersion":"1.0.0",
         * "apkUrl":"http://",
         * "updateLog":"不知啥"
         */
        private boolean forceUpdate;
        private boolean update;
        /**
         * This is a plain int, so an unset value reads as 0, the same as in the sample above.
         */
        private int minForceUpdate;
        private String newVersion;
        private String apkUrl;
        private String updateLog;
        /**
         * Kept as text rather than a number, so any arithmetic on it first needs parsing.
         */
        private String targetSize;
        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public int getMinForceUpdate() {
            return minForceUpdate;
        }

        public void setMinForceUpdate(int minForceUpdate) {
            this.minForceUpdate = minForceUpdate;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getTargetSize() {
            return targetSize;
        }

        public void setTargetSize(String targetSize) {
            this.targetSize = targetSize;
        }
    }

}
