/*
 * Supplies the task-center view it was built with, and passes the injected TaskCenterInteractor
 * through unchanged as the contract's Interactor.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.di.module;

import com.zenvevio.chat.apad.usercenter.taskCenter.contract.TaskCenterContract;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.interactor.TaskCenterInteractor;

public class TaskCenterModule {
  private TaskCenterContract.View view;

  public TaskCenterModule(TaskCenterContract.View view) {
    this.view = view;
  }

  TaskCenterContract.View provideView(){
    return view;
  }

  TaskCenterContract.Interactor provideModel(TaskCenterInteractor model){
    return model;
  }
}
