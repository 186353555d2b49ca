/*
 * Shows a dialog with two linked picker wheels, grade and subject, built from an InviteBean, and
 * passes the picked pair to a listener together with the logged-in user's real name and mobile.
 * Builder collects the context, theme, cancel flags, listener and bean. The constructor applies
 * them and calls initView, which fills the parallel grades and subjects lists and, through
 * setWheelData, loads the grade wheel and the subject wheel that matches it. Changing the grade
 * reloads the subject wheel through setWheelSubs, and the appoint button reads the current text of
 * both wheels.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.widgets.NumberPickerView;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class FreeAuditionNewDialog extends BaseDialog {


    @BindView(R.id.wheel_grade)
    NumberPickerView wheelGrade;
    @BindView(R.id.wheel_subject)
    NumberPickerView wheelSubject;

    /**
     * Both lists are filled in one loop, so subjects.get(i) holds the subject choices for
     * grades.get(i), and the grade wheel's value is used as the index into subjects.
     */
    List<String> grades;
    List<ArrayList<String>> subjects;

    private OnAppointClickListener onAppointClickListener;
    /**
     * These stay empty strings when no user is logged in and are passed to the listener that way.
     */
    private String name="";
    private String phone="";

    /**
     * These are starting values only: initView replaces both with the bean's grade and default
     * subject, and a value not found in its list makes that wheel fall back to index 0.
     */
    private String defaultGrade="初一";
    private String defaultSubject="语文";



    /**
     * initView reads wheelGrade and wheelSubject, so the views must already be bound when super
     * returns.
     */
    private FreeAuditionNewDialog(Builder builder, int themeResId) {
        super(builder.mContext, themeResId);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        this.onAppointClickListener = builder.onAppointClickListener;
        initView(builder.inviteBean);
    }

    private FreeAuditionNewDialog(Builder builder) {
        this(builder, 0);
    }

    /**
     * The appoint button leaves closing the dialog to the listener, which receives the dialog for
     * that purpose; only the close button dismisses here.
     */
    @OnClick({R.id.cl_appoint_now, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //立即预约
            case R.id.cl_appoint_now:
                if (onAppointClickListener != null) {
                    // Without loaded wheel data there is no valid selection, so the tap is
                    // ignored.
                    if(ListUtils.isEmpty(grades) || ListUtils.isEmpty(subjects)){
                        return;
                    }
                    String currGrade = wheelGrade.getContentByCurrValue();
                    String currSubject = wheelSubject.getContentByCurrValue();
                    onAppointClickListener.onClick(this,name,phone,currGrade,currSubject);
                    
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * The wheels are filled only when both lists are non-empty, so a bean with no grade-subject
     * entries leaves both wheels unloaded and the appoint button inert. Name and phone are read
     * afterwards and do not affect the wheels.
     */
    private void initView(InviteBean inviteBean) {
        ArrayList<InviteBean.GradeSubjectBean> gradeSubject = inviteBean.getGradeSubject();

        defaultGrade=inviteBean.getGrade();
        defaultSubject=inviteBean.getDefaultSubject();

        grades = new ArrayList<>();
        subjects = new ArrayList<>();

        for (int i = 0; i < gradeSubject.size(); i++) {
            grades.add(gradeSubject.get(i).getGrade());
            subjects.add(gradeSubject.get(i).getSubject());
        }
        //设置年段
        if (!ListUtils.isEmpty(grades) && !ListUtils.isEmpty(subjects)) {
            setWheelData(grades);
        }

        //设置姓名、电话
        if (UserHelper.isLogin()) {
            UserInfoSp userInfo = UserHelper.getUserInfo();
            name = userInfo.getRealName();
            phone = userInfo.getMobile();
        }

    }

    /**
     * Example: grades [A, B, C] with defaultGrade B puts the grade wheel at 1 and loads
     * subjects.get(1). With defaultGrade D there is no match, so the wheel goes to 0 and
     * subjects.get(0) is shown.
     */
    private void setWheelData(List<String> grades) {

        wheelGrade.refreshByNewDisplayedValues(grades.toArray(new String[grades.size()]));
        wheelGrade.setOnScrollListener((view, scrollState) -> {

        });

        // This keeps the subject wheel in step with the grade; the size check skips an index that
        // has no subject list.
        wheelGrade.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                if (subjects.size() > newVal) {
                    setWheelSubs(subjects.get(newVal));
                }
            }
        });

        // The loop returns at the first match, so if grade names repeat, the earliest one is
        // selected.
        if (grades.contains(defaultGrade)){
            for (int i = 0; i < grades.size(); i++) {
                if (defaultGrade.equals(grades.get(i))) {
                    wheelGrade.setValue(i);
                    setWheelSubs(subjects.get(i));
                    return;
                }
            }

        }else{
            wheelGrade.setValue(0);
            setWheelSubs(subjects.get(0));
        }
    }

    /**
     * This replaces the subject wheel's contents on the first load and on every grade change. Each
     * time it reselects defaultSubject if the new list contains it, otherwise the first entry.
     */
    private void setWheelSubs(List<String> subs) {

        wheelSubject.refreshByNewDisplayedValues(subs.toArray(new String[subs.size()]));
        wheelSubject.setOnScrollListener((view, scrollState) -> {
        });

        wheelSubject.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

            }
        });

        if(subs.contains(defaultSubject)){
            for (int i = 0; i < subs.size(); i++) {
                if (defaultSubject.equals(subs.get(i))) {
                    wheelSubject.setValue(i);
                    return;
                }
            }
        }else {
            wheelSubject.setValue(0);
        }
    }

    /**
     * The listener receives the dialog so the caller can dismiss it, plus the name and phone
     * (empty when logged out) and the displayed grade and subject text.
     */
    public interface OnAppointClickListener {
        void onClick(FreeAuditionNewDialog dialog,String name, String phone, String currGrade, String currSubject);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_audition_new;
    }

    public static class Builder {
        Context mContext;
        int mTheme;
        OnAppointClickListener onAppointClickListener;
        InviteBean inviteBean;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTheme(int theme) {
            this.mTheme = theme;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnAppointClickListener(OnAppointClickListener listener) {
            this.onAppointClickListener = listener;
            return this;
        }

        public Builder setInviteBean(InviteBean bean) {
            inviteBean = bean;
            return this;
        }

        /**
         * A theme of 0 and an unset theme take the same path, and both end in the two-argument
         * constructor with 0.
         */
        public FreeAuditionNewDialog build() {
            if (mTheme == 0) {
                return new FreeAuditionNewDialog(this);
            }
            return new FreeAuditionNewDialog(this, mTheme);
        }
    }


}
