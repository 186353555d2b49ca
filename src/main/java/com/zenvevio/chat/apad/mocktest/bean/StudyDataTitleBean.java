/*
 * Plain holder for a title, a sub-menu flag and a default grade string.
 */
package com.zenvevio.chat.apad.mocktest.bean;

/**
 * "是否显示完年级分布还是显示分布子等级"
 */
public class StudyDataTitleBean {

    public String title;
    public boolean isShowSubMenu;
    public String defaultGrade;

}
