/*
 * Single entry point that fills a TaskCenterFragment's injected dependencies.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.di.component;

import com.zenvevio.chat.apad.usercenter.taskCenter.ui.fragment.TaskCenterFragment;

public interface TaskCenterComponent {
    void inject(TaskCenterFragment fragment);
}
