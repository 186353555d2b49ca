/*
 * Base presenter that holds a view and a data task from getTask. initPresenter must run first;
 * onDestroy destroys the task before clearing the view reference.
 */
package com.zenvevio.chat.library.base.presenter;

import com.zenvevio.chat.library.base.BaseDataTask;
import com.zenvevio.chat.library.base.ui.IView;

public abstract  class BaseNewPresenter<V extends IView> implements IPresenter {

    protected V mView;
    private BaseDataTask mTask;


    public void initPresenter(V view){
        this.mView = view;
        // getTask is called once here, and the result is kept for unSubscribe. If initPresenter
        // never ran, mTask stays null and unSubscribe does nothing.
        mTask = getTask();
    }


    public abstract<T extends BaseDataTask> T getTask();

    
    public void unSubscribe(){
        if (mTask != null){
            mTask.destory();
        }
    }

    @Override
    public void onDestroy() {
        unSubscribe();
        mView = null;
    }
}
