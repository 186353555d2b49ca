package com.zenvevio.chat.apad.usercenter.taskCenter.ui.taskAction;

import android.content.Context;

import com.zenvevio.chat.apad.bean.MainSetTabEvent;
import com.zenvevio.chat.apad.pushmsg.ui.JumpRouteManager;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskCenterBean;
import com.zenvevio.chat.library.common.EventBusHelper;

/**
 * Runs what a tapped task of the task centre asks for. A task's action is the word on its button
 * ("去完成"); its code names the side tab that does the task (homework, lesson, exam). An action
 * that is an app route or a web page ("cyvozo://...", "https://...") goes to the push-message
 * router instead.
 */
public class ActionManager {

    private static final TaskAction ROUTE_ACTION = new TaskAction() {
        @Override
        public void jumpPage(Context context, TaskCenterBean.TasksBean.TaskItemListBean task) {
            String code = task.getTaskCode();
            String tab = "homework".equals(code) ? "homework" : "lesson".equals(code) ? "course" : "exam".equals(code) ? "evaluation" : null;
            if (tab != null) {
                EventBusHelper.post(new MainSetTabEvent(tab));
            } else {
                JumpRouteManager.getInstance(context).jump(task.getAction());
            }
        }
    };

    private ActionManager() {
    }

    /**
     * The action for a task code; one action serves every code.
     */
    public static TaskAction ActionManage(String taskCode) {
        return ROUTE_ACTION;
    }

    public interface TaskAction {
        void jumpPage(Context context, TaskCenterBean.TasksBean.TaskItemListBean task);
    }
}
