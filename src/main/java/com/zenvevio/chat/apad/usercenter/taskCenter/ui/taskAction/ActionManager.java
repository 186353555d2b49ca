package com.zenvevio.chat.apad.usercenter.taskCenter.ui.taskAction;

import android.content.Context;

import com.zenvevio.chat.apad.pushmsg.ui.JumpRouteManager;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskCenterBean;

/**
 * Runs what a tapped task of the task centre asks for. Every task names its target in its action:
 * an app route ("cyvozo://lessonList", "cyvozo://examList", ...) or a web page, which the
 * push-message router opens (tab switch or web container).
 */
public class ActionManager {

    private static final TaskAction ROUTE_ACTION = new TaskAction() {
        @Override
        public void jumpPage(Context context, TaskCenterBean.TasksBean.TaskItemListBean task) {
            JumpRouteManager.getInstance(context).jump(task.getAction());
        }
    };

    private ActionManager() {
    }

    /**
     * The action for a task code; all codes route through the task's own action.
     */
    public static TaskAction ActionManage(String taskCode) {
        return ROUTE_ACTION;
    }

    public interface TaskAction {
        void jumpPage(Context context, TaskCenterBean.TasksBean.TaskItemListBean task);
    }
}
