/*
 * Gson-mapped task list made of groups, each with a type label and a list of items. The presenter
 * rewrites this tree in place before display: it flags one item complete, removes it from its
 * group and appends a new group holding it, using the setters here.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskCenterBean {


    /**
     * The presenter adds one group at the end of this list, so it must be a mutable list such as
     * the ArrayList Gson creates.
     */
    @SerializedName("tasks")
    private List<TasksBean> tasks;


    public List<TasksBean> getTasks() {
        return tasks;
    }



    /**
     * One group, built either by Gson or by the presenter through the no-arg constructor and the
     * two setters.
     */
    public static class TasksBean {

        @SerializedName("type")
        private String type;
        @SerializedName("taskItemList")
        private List<TaskItemListBean> taskItemList;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<TaskItemListBean> getTaskItemList() {
            return taskItemList;
        }

        public void setTaskItemList(List<TaskItemListBean> taskItemList) {
            this.taskItemList = taskItemList;
        }

        /**
         * One task entry. The presenter matches on taskId (value 7), and complete is the only
         * field it changes.
         */
        public static class TaskItemListBean {

            @SerializedName("name")
            private String name;
            @SerializedName("icon")
            private String icon;
            @SerializedName("desc")
            private String desc;
            @SerializedName("complete")
            private boolean complete;
            @SerializedName("action")
            private String action;
            @SerializedName("taskCode")
            private String taskCode;
            @SerializedName("taskId")
            private int taskId;


            public int getTaskId() {
                return taskId;
            }



            public String getName() {
                return name;
            }


            public String getIcon() {
                return icon;
            }


            public String getDesc() {
                return desc;
            }


            public boolean isComplete() {
                return complete;
            }

            public void setComplete(boolean complete) {
                this.complete = complete;
            }


            public String getAction() {
                return action;
            }


            public String getTaskCode() {
                return taskCode;
            }

        }
    }
}
