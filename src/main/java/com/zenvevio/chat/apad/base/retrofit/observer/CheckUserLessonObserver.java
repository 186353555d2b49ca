/*
 * Handles the server's pre-lesson check reply and decides whether the pad enters the lesson, shows
 * a hint or shows an update prompt. onNext stores the reply data in the static
 * LessonStatus.beforeStartBean, then either goes straight to goClass or first shows a low-device
 * hint whose CallBack later chooses between the update dialogs and goClass. goClass copies server
 * settings onto the caller's BaseCheckLesson and asks the View to check the network. Failures go
 * through onError, which turns code 188 into an update dialog and other codes into a message.
 */
package com.zenvevio.chat.apad.base.retrofit.observer;

import android.content.Context;
import android.text.TextUtils;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.bean.BaseCheckLesson;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.course.model.bean.BeforeStartBean;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.LessonStatus;
import com.zenvevio.chat.library.base.ui.IView;
import com.zenvevio.chat.library.utils.DeviceUtils;
import com.zenvevio.chat.library.utils.StringUtils;

public class CheckUserLessonObserver<T extends BaseCheckLesson> extends ApiObserver<BeforeStartBean> {

    private View mView;
    /**
     * The caller's lesson object; goClass writes server settings into it, so the caller sees those
     * changes afterwards.
     */
    private T mLessonBean;
    private Context mContext;

    public CheckUserLessonObserver(View mView, T bean, Context context) {
        this.mView = mView;
        this.mLessonBean = bean;
        this.mContext = context;
    }


    @Override
    public void onNext(String message, BaseBean<BeforeStartBean> bean) {
        FullLinkPointConstant.onLessonUidEvent("lesson_check_status");
        mView.hideLoading();
        if (bean != null) {
            BeforeStartBean beforeStartBean = bean.getData();
            // Stored in shared static state even when the data is null, replacing any earlier
            // check's result.
            LessonStatus.beforeStartBean = beforeStartBean;
            if (beforeStartBean != null) {
                FullLinkPointConstant.onLessonUidEvent("lesson_enter_status&enter&" + beforeStartBean.isCanNotLearn());
                // A hint is shown when the server sent a learnMsg or the CPU ABI string contains
                // x86; otherwise the reply goes straight to goClass.
                if (!TextUtils.isEmpty(beforeStartBean.learnMsg) || DeviceUtils.getCpuInfoaAbi().contains("x86")) {
                    FullLinkPointConstant.onLessonUidEvent("lesson_three_show");
                    //x86的设备提示更换设备
                    if (DeviceUtils.getCpuInfoaAbi().contains("x86")) {
                        beforeStartBean.learnMsg = "小朋友，你的安卓Pad设备太老了，为了保证课堂质量，请更换更高配置的设备上课哦~";
                        beforeStartBean.setCanNotLearn(true);
                    }
                    mView.showLowDeviceHint(beforeStartBean, new CallBack() {
                        @Override
                        public void canGoClass(BeforeStartBean beforeStartBean) {
                            // A blocked lesson shows the 188 update dialog and, when isUpdate is
                            // set, the version update, so both can appear; only an unblocked bean
                            // reaches goClass.
                            if (beforeStartBean.isCanNotLearn()) {
                                if (beforeStartBean != null && !StringUtils.isBlank(beforeStartBean.getResultCode())
                                        && "188".equals(bean.getData().getResultCode())) {
                                    mView.showUpdateMessageDialog(bean.getData(), mLessonBean);
                                }
                                //需要升级时提示升级
                                if (beforeStartBean.isUpdate()) {
                                    mView.showLowVersionUpdate(bean.getData().getUpdateInfoBean());
                                }
                            } else {
                                goClass(bean, beforeStartBean, mLessonBean, mContext);
                            }
                        }
                    });
                } else {
                    goClass(bean, beforeStartBean, mLessonBean, mContext);
                }
            }
        }
    }


    private void goClass(BaseBean<BeforeStartBean> bean, BeforeStartBean beforeStartBean, BaseCheckLesson lessonBean, Context context) {
        // Result code 188 shows the update dialog with the lesson instead of entering, even on the
        // direct path where no hint was shown.
        if (beforeStartBean != null && !StringUtils.isBlank(beforeStartBean.getResultCode()) && "188".equals(bean.getData().getResultCode())) {
            mView.showUpdateMessageDialog(bean.getData(), lessonBean);
        } else {
            if (beforeStartBean != null) {
                // These server values must reach lessonBean before checkNetwork receives it.
                lessonBean.setLessonMode(beforeStartBean.getLessonMode());
                lessonBean.setCanGame(beforeStartBean.isCanGame());
                lessonBean.setCanGameZmg(beforeStartBean.isCanGameZmg());
                lessonBean.setPptBackgroundImage(beforeStartBean.getPptBackgroundImage());
                lessonBean.hasZegoChannel(beforeStartBean.hasZegoChannel);
                lessonBean.hasTencentV2Channel(beforeStartBean.hasTencentV2Channel);
                lessonBean.isNewTools(beforeStartBean.newTools);
            }
            if (mView != null) {
                mView.checkNetwork(context, lessonBean);
            }
        }
    }


    @Override
    public void onError(int code, String message) {
        FullLinkPointConstant.onLessonUidEvent("lesson_check_status_-1");
        if (mView != null) {
            mView.hideLoading();
        }
        // Code 188 gets the update dialog and every other code a plain message; both fall back to
        // a default retry text when the message is empty. Code -2 from stream failures lands in
        // the message branch.
        if (code == 188) {
            if (StringUtils.isEmpty(message)) {
                message = "进入课堂失败，请稍后重试";
            }
            if (mView != null) {
                mView.showUpdateMessageDialog(message);
            }
        } else {
            if (StringUtils.isEmpty(message)) {
                message = "进入课堂失败，请稍后重试";
            }
            if (mView != null) {
                mView.showMessage(message);
            }
        }
    }


    /**
     * Implemented by the lesson page; this observer calls its hideLoading, hint and update
     * dialogs, showMessage and checkNetwork.
     */
    public interface View<T extends BaseCheckLesson> extends IView {

        @Override
        void showMessage(String msg);

        void showUpdateMessageDialog(String msg);

        /**
         * 显示低配设备提示弹窗
         *
         * @param beforeStartBean
         * @param callBack        是否可以进入课堂的回调
         */
        void showLowDeviceHint(BeforeStartBean beforeStartBean, CallBack callBack);

        /**
         * 显示版本升级弹窗
         */
        void showLowVersionUpdate(BeforeStartBean.UpdateInfoBean updateInfoBean);

        void beforeStartSuccess(LessonBean bean);

        void openClassSuccess(OpenClassBean openClassBean);

        void showUpdateMessageDialog(BeforeStartBean bean, T lessonBean);

        void checkNetwork(Context context, T bean);
    }


    /**
     * Passed to showLowDeviceHint; the View calls canGoClass with a bean whose canNotLearn flag
     * decides between the update dialogs and goClass.
     */
    public interface CallBack {
        /**
         * 是否可以进入
         *
         * @param beforeStartBean
         */
        void canGoClass(BeforeStartBean beforeStartBean);
    }

}
