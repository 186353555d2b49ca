/*
 * Holds one page of focus-list results from getFocusList: the page number and a list of
 * PartnerFocusBean entries, each describing one student.
 */
package com.zenvevio.chat.apad.studyPartner.model.bean;

import java.util.List;

public class StudyPartnerFocusListBean {

    public int pageNum;
    public List<PartnerFocusBean> list;

    public static class PartnerFocusBean {
        public int stuId;
        public long recordTime;
        public String stuName;
        public int focusState;
        public String stuAvatar;
        public String levelIcon;
        public String planName;

    }

}
