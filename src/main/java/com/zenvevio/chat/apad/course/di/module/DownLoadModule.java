/*
 * Dagger module for downloads. It holds the view given at construction and returns it from
 * provideView. provideModel exposes the concrete DownLoadInteractor as the contract's Interactor
 * type.
 */
package com.zenvevio.chat.apad.course.di.module;

import com.zenvevio.chat.apad.course.contract.DownLoadContract;
import com.zenvevio.chat.apad.course.model.interactor.DownLoadInteractor;

import dagger.Module;
import dagger.Provides;

@Module
public class DownLoadModule {
  private DownLoadContract.View view;

  public DownLoadModule(DownLoadContract.View view) {
    this.view = view;
  }

  @Provides
  DownLoadContract.View provideView() {
    return view;
  }

  @Provides
  DownLoadContract.Interactor provideModel(DownLoadInteractor interactor) {
    return interactor;
  }
}
