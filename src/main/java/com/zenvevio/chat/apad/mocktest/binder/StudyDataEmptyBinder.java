/*
 * Binds StudyDataEmptyBean items to the static binder_study_empty layout in a multi-type list. The
 * holder only wraps the row view, and no field of the bean reaches the screen.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.content.Context;
import android.view.View;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataEmptyBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class StudyDataEmptyBinder extends BaseItemBinder<StudyDataEmptyBean, StudyDataEmptyBinder.ViewHolder> {

    private Context context;

    public StudyDataEmptyBinder(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Does nothing, so every empty-state row looks the same whatever bean is passed in.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, StudyDataEmptyBean item) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_study_empty;
    }

    class ViewHolder extends BaseViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
