/*
 * Dialog with two linked pickers: the first lists grades, and the second lists the courses mapped
 * to the selected grade. setUpData fills the grade picker and hooks its value changes, so each new
 * selection reloads the course picker from the map. When the builder supplied a listener, the
 * completion button reports the dialog and what getContentByCurrValue returns for each picker.
 * Builder collects the context, theme and cancel flags, and build hands them to a constructor.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.widget.Button;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.NumberPickerView;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

import java.util.List;
import java.util.Map;

/**
 * 选择年级和科目的对话框
 */

public class AddInfoDialog extends BaseDialog {
    @BindView(R.id.id_grade)
    NumberPickerView idGrade;
    @BindView(R.id.id_course)
    NumberPickerView idCourse;
    @BindView(R.id.btn_add_complete)
    Button btnAddComplete;
    private Context context;


    public AddInfoDialog(Builder builder) {
        this(builder, 0);
    }

    public AddInfoDialog(Builder builder, int themeResId) {

        super(builder.mContext, themeResId);
        this.context = builder.mContext;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        // Without a listener the button gets no click handler here.
        if (builder.onBtnclickListener != null) {
            btnAddComplete.setOnClickListener(v -> builder.onBtnclickListener.onClick(AddInfoDialog.this, getGrade(), getCourse()));
        }

    }

    /**
     * 获取选中的科目
     */
    private String getCourse() {
        return idCourse.getContentByCurrValue();
    }

    /**
     * 获取选中的年级
     */
    private String getGrade() {
        return idGrade.getContentByCurrValue();
    }

    /**
     * index must be a valid position in list, and each grade in list needs a key in map; a missing
     * key gives null to setSubs, whose toArray call then throws. For example, with list [A, B] and
     * index 1, B is selected and the courses come from map.get(B).
     */
    public void setUpData(int index, List<String> list, Map<String, List<String>> map) {
        idGrade.refreshByNewDisplayedValues(list.toArray(new String[list.size()]));
        idGrade.setOnScrollListener((view, scrollState) -> {

        });

        idGrade.setOnValueChangedListener((picker, oldVal, newVal) -> {
            Logger.d("setOnValueChangedListener" + picker + "," + oldVal + "," + newVal);
            // newVal is used as a position in list, which matches the order the grades were handed
            // to the picker.
            AddInfoDialog.this.setSubs(map.get(list.get(newVal)));
        });


        idGrade.setValue(index);
        // setSubs is also called directly, so the course picker matches the first grade whether or
        // not setValue fires the change listener.
        setSubs(map.get(list.get(index)));

    }

    /**
     * Replaces the course picker's values on each grade change; the listeners set here do nothing.
     */
    private void setSubs(List<String> subList) {
        idCourse.refreshByNewDisplayedValues(subList.toArray(new String[subList.size()]));
        idCourse.setOnScrollListener((view, scrollState) -> {

        });
        idCourse.setOnValueChangedListener((picker, oldVal, newVal) -> {

        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_info;
    }


    /**
     * 定制内部类方便dialog的创建(建造者模式)
     */
    public static class Builder {
        Context mContext;
        int mTheme;
        /**
         * The dialog can be cancelled by back and by an outside touch unless these flags are
         * switched off.
         */
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;

        OnBtnClickListener onBtnclickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTheme(int theme) {
            this.mTheme = theme;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;

        }

        public Builder setBtnOnclickListener(OnBtnClickListener onBtnclickListener) {
            this.onBtnclickListener = onBtnclickListener;
            return this;

        }

        public AddInfoDialog build() {
            // A theme of 0 goes through the one-argument constructor, which passes 0 on as well,
            // so both branches reach the same base call.
            if (mTheme == 0) {
                return new AddInfoDialog(this);
            } else {
                return new AddInfoDialog(this, mTheme);
            }
        }

    }

    /**
     * 对外暴露按钮的监听
     */
    public interface OnBtnClickListener {
        void onClick(AddInfoDialog dialog, String grade, String course);
    }
}
