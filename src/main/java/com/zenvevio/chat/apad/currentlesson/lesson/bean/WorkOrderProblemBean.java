/*
 * Describes a problem by title, type and items. Each ProblemItemBean holds its own title, type and
 * help lines, and WorkOrderProblemAdapter shows one row per item.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

import java.util.ArrayList;

public class WorkOrderProblemBean {

    //问题标题
    public String problemTitle;
    public String problemType;
    public ArrayList<ProblemItemBean> problemItems;

    public static class ProblemItemBean {
        public String itemTitle;
        public String itemType;
        public ArrayList<String> helpItems;
    }
}
