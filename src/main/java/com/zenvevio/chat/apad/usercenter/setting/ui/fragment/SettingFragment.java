/*
 * Settings screen that acts as the MVP view for SettingPresenter, which Dagger injects with this
 * fragment as its view. On creation it shows the account-only rows when a user is logged in,
 * reports the cache size after asking for storage permission, and, for logged-in users, asks the
 * presenter for the AI lesson state. Taps open sub-pages in fl_setting_fragment on the child back
 * stack, clear caches, toggle the eye-protection overlay (saved under "eye_protection" and
 * broadcast as OpenAlterWindowsEvent), start the self-service debugging class through
 * CheckClassReady, or begin account cancellation. Cancellation runs presenter.isUserPayed, then
 * either the payed dialog or the ensure dialog, then the code dialog and presenter.cancelUser,
 * then a result dialog. The fields aiState, refresh and reAcquirePermission carry state between
 * presenter callbacks, onResume and click handling.
 */
package com.zenvevio.chat.apad.usercenter.setting.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.av.sdk.AVClientInfo;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.MainTabGuideEvent;
import com.zenvevio.chat.apad.bean.OpenAlterWindowsEvent;
import com.zenvevio.chat.apad.bean.UpdataVersionEvent;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.ui.checkpermissions.CheckClassReady;
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.AIClassBackEvent;
import com.zenvevio.chat.apad.home.model.bean.AiLessonStateInfoVO;
import com.zenvevio.chat.apad.local.game.GameDownLoadManager;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;
import com.zenvevio.chat.apad.update.UpdateVersionDataBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.aboutus.ui.fragment.AboutUsFragment;
import com.zenvevio.chat.apad.usercenter.setting.contract.SettingContract;
import com.zenvevio.chat.apad.usercenter.setting.di.component.DaggerSettingComponent;
import com.zenvevio.chat.apad.usercenter.setting.di.module.SettingModule;
import com.zenvevio.chat.apad.usercenter.setting.model.bean.FinishSettingEvent;
import com.zenvevio.chat.apad.usercenter.setting.presenter.SettingPresenter;
import com.zenvevio.chat.apad.usercenter.setting.ui.dialog.CancelUserDialog;
import com.zenvevio.chat.apad.usercenter.setting.ui.dialog.CancelUserEnsureDialog;
import com.zenvevio.chat.apad.usercenter.setting.ui.dialog.CancelUserResultDialog;
import com.zenvevio.chat.apad.usercenter.updatepassword.ui.fragment.UpdatePasswordFragment;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.constants.AppConstants;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.CommonUtil;
import com.zenvevio.chat.library.utils.FileSizeUtil;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.lib.base.model.FileUtils;
import com.zenvevio.lib.signal.local.GameFileUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseMVPFragment<SettingPresenter> implements CheckClassReady.ClassReadyCallBack, SettingContract.View {
    private final static String TAG = SettingFragment.class.getSimpleName();
    /**
     * Request code for the screen-capture prompt; onActivityResult tells it apart from the
     * overlay-settings request, which uses the literal 1001.
     */
    private final int SCREEN_SHOT_CODE = 19;
    @BindView(R.id.action_update_password)
    RelativeLayout updatePassowrdRelativeLayout;
    @BindView(R.id.ll_setting_password)
    LinearLayout llSettingPassword;
    @BindView(R.id.action_about_us)
    RelativeLayout aboutUsRelativeLayout;
    @BindView(R.id.action_log_out)
    Button logOutButton;
    @BindView(R.id.rl_setting_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.fl_setting_fragment)
    FrameLayout flFragment;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.action_device_check)
    RelativeLayout deviceCheckRelativeLayout;
    @BindView(R.id.tv_device_detection_result)
    TextView tvDeviceResult;
    @BindView(R.id.tv_on_off)
    CheckBox tvOnOff;
    @BindView(R.id.tv_cancel_account)
    TextView tvCancelAccount;
    @BindView(R.id.eye_protection_is_new)
    TextView eyeProtectionIsNew;
    /**
     * The cancellation dialogs are created lazily and kept, so later calls reuse the same instance
     * and the isAdded checks stop a second show of one that is already attached.
     */
    private CancelUserDialog cancelUserDialog;
    private CancelUserEnsureDialog cancelUserEnsureDialog;
    private CancelUserResultDialog cancelUserResultDialog;
    private CancelUserResultDialog cancelUserPayedDialog;
    private RxPermissions rxPermissions;
    /**
     * Set by jumpSetting when CheckClassReady sends the user to system settings; onResume clears
     * it and calls getPermission again once.
     */
    private boolean reAcquirePermission = false;
    private CheckClassReady checkClassReady;
    /**
     * Last state reported by the presenter. It stays -1 until a response arrives, and it never
     * changes when no user is logged in. onClick turns -1 and -2 into toasts, and any other value
     * starts the permission check.
     */
    private int aiState = -1;
    /**
     * Set by AIClassBackEvent so the next onResume, if the fragment is visible, reloads the AI
     * lesson state exactly once.
     */
    private boolean refresh;
    /**
     * Cleared in beforeStart and set from the outcome of the screen-capture prompt in
     * onActivityResult.
     */
    private boolean canScreenShot = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void injectComponent() {
        // The module receives this fragment as the contract View, so presenter callbacks such as
        // isPayedUser and getAiLessonStateSuccess arrive here; injection has to finish before
        // getPresenter() is used.
        DaggerSettingComponent.builder().
                appComponent(ZenveVioAPadApplication.getInstance().getAppComponent()).
                settingModule(new SettingModule(SettingFragment.this)).
                build().inject(SettingFragment.this);
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        llSettingPassword.setVisibility(UserHelper.isLogin() ? View.VISIBLE : View.GONE);
        deviceCheckRelativeLayout.setVisibility(UserHelper.isLogin() ? View.VISIBLE : View.GONE);
        tvCancelAccount.setVisibility(UserHelper.isLogin() ? View.VISIBLE : View.GONE);
        AgentHelper.onEvent(getContext(), "4_sz");
        AgentHelper.onEvent(getContext(), "4_shezhi");
        // Must be built before getCacheSize, which requests permissions through it.
        rxPermissions = new RxPermissions(getActivity());
        //读取缓存大小
        getCacheSize();
        // A true pressure-test flag hides the logout button even for a logged-in user.
        boolean isPressure_test = SPUtils.getSpUtils().getBoolean("is_pressure_test");
        //根据是否登录调整 页面的显示值
        if (UserHelper.isLogin()) {
            if (isPressure_test) {
                logOutButton.setVisibility(View.GONE);
            } else {
                logOutButton.setVisibility(View.VISIBLE);
            }
        } else {
            logOutButton.setVisibility(View.GONE);
        }
        // Posted on every view creation; updateEvent renders whatever UpdateVersionDataBean
        // arrives, and tv_version stays blank until then.
        EventBusHelper.post(new UpdataVersionEvent(true, false, "", true));
        if (UserHelper.isLogin()) {
            // CheckClassReady exists only for logged-in users; the device-check click, onResume,
            // beforeStart and onActivityResult all call into it.
            checkClassReady = new CheckClassReady(getContext(), getChildFragmentManager(), this);
            getPresenter().getAiLessonState();
        }
        // The flag is saved before the guide event is posted, so MainTabGuideEvent("message") goes
        // out only the first time the flag is found unset.
        if (!SPUtils.getSpUtils().getBoolean("eye_protection_guide")) {
            SPUtils.getSpUtils().put("eye_protection_guide", true);
            EventBusHelper.post(new MainTabGuideEvent("message"));
        }
        tvOnOff.setChecked(SPUtils.getSpUtils().getBoolean("eye_protection"));
        // The "new" badge stays visible until the first tap on the eye-protection toggle sets
        // eye_protection_guide_setting.
        eyeProtectionIsNew.setVisibility(SPUtils.getSpUtils().getBoolean("eye_protection_guide_setting") ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.action_update_password, R.id.action_about_us, R.id.action_log_out, R.id.rl_clear_cache, R.id.action_device_check, R.id.tv_cancel_account, R.id.tv_on_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_update_password://修改密码
                AgentHelper.onEvent(getContext(), "4_shezhi_mima");
                intentToFragment(new UpdatePasswordFragment());
                break;
            case R.id.action_about_us://关于我们
                AgentHelper.onEvent(getContext(), "4_shezhi_guanyuwomen");
                intentToFragment(new AboutUsFragment());
                break;
            case R.id.action_log_out://退出登录
                AgentHelper.onEvent(getContext(), "4_tuichu");
                // Logout runs only after the user confirms; the dialog cannot be dismissed by the
                // back key or by an outside touch, so one of the two buttons must be chosen.
                new ConfirmationDialog.Builder(getContext())
                        .setDesc("您确定要退出吗？")
                        .setLeftButton("取消", dialog -> dialog.dismiss())
                        .setRightButton("确定", dialog -> {
                            dialog.dismiss();
                            getPresenter().loginOut(getActivity());
                        })
                        .setLeftColor(R.color.color_666666)
                        .setRightColor(R.color.color_EF4C4F)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .build().show();
                break;
            case R.id.rl_clear_cache://清除缓存
                AgentHelper.onEvent(getContext(), "4_shezhi_qingchuhuancun");
                // The "start_show_pic" preference is reset as soon as the row is tapped, even if
                // permission is then refused or the clear dialog is cancelled.
                SPUtils.getSpUtils().put("start_show_pic", null);
                //执行清理
                clearCache();
                break;
            case R.id.tv_cancel_account:
                getPresenter().isUserPayed();
                break;
            case R.id.action_device_check://自助调试课
                // The action runs only when CommonUtil.isFastClick() returns true, which debounces
                // repeated taps.
                if (CommonUtil.isFastClick()) {
                    setAgent();
                    // -1 means no state has been received; -2 gets a grade-related message and no
                    // class is started.
                    if (aiState == -1) {
                        ToastDialog.showToast(getActivity(), "暂时不能使用自助调试课");
                    } else if (aiState == -2) {
                        ToastDialog.showToast(getActivity(), "小学三年级及以下同学请下载“掌门少儿HD”进行自助调试哦");
                    } else {
                        checkClassReady.getPermission();
                    }
                }
                break;
            case R.id.tv_on_off:
                //如果小于6.0，否则 高于6.0 没有打开权限中的悬浮窗
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
                    tvOnOff.setChecked(false);
                    ToastDialog.showToast(getContext(), "请开启相关权限");
                    try {
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + AVClientInfo.getPackageName())), 1001);
                    } catch (ActivityNotFoundException e) {
                        ToastDialog.showToast(getContext(), "此设备暂不支持护眼模式");
                    }
                } else {
                    // The analytics key is picked from the value before the toggle.
                    if (SPUtils.getSpUtils().getBoolean("eye_protection")) {
                        AgentHelper.onEvent(getActivity(), "4_shezhi_hyg");
                    } else {
                        AgentHelper.onEvent(getActivity(), "4_shezhi_hyk");
                    }
                    // The event carries the inverted old value, then the preference is flipped,
                    // then the checkbox is set from the stored value so the UI follows the
                    // preference rather than the CheckBox's own toggle. Example: stored false
                    // gives an event with true, stored true and checked true.
                    EventBusHelper.post(new OpenAlterWindowsEvent(!SPUtils.getSpUtils().getBoolean("eye_protection")));
                    SPUtils.getSpUtils().put("eye_protection", !SPUtils.getSpUtils().getBoolean("eye_protection"));
                    tvOnOff.setChecked(SPUtils.getSpUtils().getBoolean("eye_protection"));
                }
                // Either branch counts as the first interaction, so the badge goes away even when
                // permission was missing.
                if (!SPUtils.getSpUtils().getBoolean("eye_protection_guide_setting")) {
                    SPUtils.getSpUtils().put("eye_protection_guide_setting", true);
                    eyeProtectionIsNew.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resyncs the checkbox with the stored eye-protection flag.
     */
    public void showOnOff() {
        tvOnOff.setChecked(SPUtils.getSpUtils().getBoolean("eye_protection"));
    }

    /**
     * Chooses the analytics label by comparing the displayed result with the three strings set in
     * getAiLessonStateSuccess; blank text, as for an unknown state, sends no event.
     */
    private void setAgent() {
        if (tvDeviceResult != null) {
            String result = tvDeviceResult.getText().toString();
            if (result.equals(getString(R.string.ai_class_not_detected))) {
                AgentHelper.onEvent(getContext(), "ST_sz_zztsk_start", "首次");
            } else if (result.equals(getString(R.string.ai_class_not_pass))) {
                AgentHelper.onEvent(getContext(), "ST_sz_zztsk_start", "未通过");
            } else if (result.equals(getString(R.string.ai_class_pass))) {
                AgentHelper.onEvent(getContext(), "ST_sz_zztsk_start", "通过");
            }
        }
    }

    //show fragment
    private void intentToFragment(Fragment fragment) {
        // add rather than replace keeps the settings layout underneath, and the back-stack entry
        // is what updateFinishEvent pops.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_setting_fragment, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        flFragment.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    private void getCacheSize() {
        // The permission result decides which directories are summed: all three when granted, only
        // appSDPath when refused.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        double appCach = FileSizeUtil.getFileOrFilesSize(ZenveVioAPadApplication.appSDPath, FileSizeUtil.SIZETYPE_MB);
                        double sdCache = FileSizeUtil.getFileOrFilesSize(AppConstants.getSubjectCacheDic, FileSizeUtil.SIZETYPE_MB);
                        double gameCache = FileSizeUtil.getFileOrFilesSize(GameFileUtils.getExternalGameDir(getContext()), FileSizeUtil.SIZETYPE_MB);
                        Logger.d(TAG, "appCacheSize:" + appCach + ";;sdCacheSize:" + sdCache + ";;gameCacheSize:" + gameCache);
                        // Sizes in MB are summed and rounded half-up to two decimals. Example:
                        // 1.234 + 0.5 + 0.0 = 1.734, which rounds to 1.73 and is shown as "1.73M".
                        // new BigDecimal(double) starts from the double's exact binary value.
                        sdCache = appCach + sdCache + gameCache;
                        BigDecimal iSdCache = new BigDecimal(sdCache);
                        sdCache = iSdCache.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tvCache.setText(String.valueOf(sdCache + "M"));
                    } else {
                        double appCach = FileSizeUtil.getFileOrFilesSize(ZenveVioAPadApplication.appSDPath, FileSizeUtil.SIZETYPE_MB);
                        Logger.d(TAG, "appCacheSize:" + appCach + ";;sdCacheSize:" + 0.0);
                        double sdCache = appCach + 0.0;
                        BigDecimal iSdCache = new BigDecimal(sdCache);
                        sdCache = iSdCache.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tvCache.setText(String.valueOf(sdCache + "M"));
                    }
                });
        // Runs right away, before the permission callback, leaving tv_version blank until
        // updateEvent fills it.
        tv_version.setText("");
    }

    @SuppressLint("CheckResult")
    private void clearCache() {
        // The confirmation dialog appears only when storage permission is granted; a refusal shows
        // a toast and nothing is deleted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                subscribe(granted -> {
                    if (granted) {
                        new ConfirmationDialog.Builder(getContext())
                                .setTilte("确定清除缓存")
                                .setDesc("不影响已下载的视频")
                                .setLeftButton(getString(R.string.cancel), dialog -> {
                                    AgentHelper.onEvent(getContext(), "4_shezhi_qingchuhuancun_no");
                                    dialog.dismiss();
                                })
                                .setRightButton(getString(R.string.sure), dialog -> {
                                    AgentHelper.onEvent(getContext(), "4_shezhi_qingchuhuancun_yes");
                                    // Clears the app directory and the subject cache, cancels game
                                    // downloads before deleting the game files, then resets the
                                    // dialog map data and LessonInfoDaoHelper. The label is set to
                                    // "0M" without measuring again.
                                    FileUtils.clearDirectory(ZenveVioAPadApplication.appSDPath);
                                    FileUtils.clearDirectory(AppConstants.getSubjectCacheDic);
                                    GameDownLoadManager.getInstance().cancelAllDownload();
                                    GameFileUtils.clearGameAllFile(getContext());
                                    LocalDialogManager.getInstance().putHashMapData(getContext(), null);
                                    LessonInfoDaoHelper.reset();
                                    // The dialog can outlive the bound views, so the label is
                                    // updated only while tvCache is still bound.
                                    if (tvCache != null)
                                        tvCache.setText(String.valueOf("0M"));
                                    ToastUtils.showToastShort(getContext(), "清除缓存成功", "offset_fragment_center");
                                    dialog.dismiss();
                                })
                                .setCanceledOnTouchOutside(false)
                                .build().show();
                    } else {
                        ToastUtils.showToastShort(getActivity(), getString(R.string.no_permission_to_work));
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(UpdateVersionDataBean dataBean) {
        //防止崩溃 ---> tv_version 空指针
        if (tv_version == null) {
            return;
        }
        // With an update the text is "v" + newVersion + " 新版本"; otherwise it is "v" plus the
        // installed version name. The span then colours only the three characters of "新版本", found
        // with indexOf, in color_EF4C4F.
        String version = "v" + (dataBean.isUpdate() ? dataBean.getNewVersion() + " 新版本" : AppUtils.getVersionName(getContext()));
        if (dataBean.isUpdate()) {
            SpannableString spannedString = new SpannableString(version);
            spannedString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_EF4C4F)), version.indexOf("新版本"), version.indexOf("新版本") + "新版本".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_version.setText(spannedString);
        } else {
            tv_version.setText(version);
        }
    }

    /**
     * EventBus Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFinishEvent(FinishSettingEvent event) {
        // Events flagged isPageTwo are ignored. Any other event pops the top child page, shows the
        // settings layout and hides the container.
        if (event.isPageTwo) {
            return;
        }
        getChildFragmentManager().popBackStack();
        relativeLayout.setVisibility(View.VISIBLE);
        flFragment.setVisibility(View.GONE);
    }

    @Override
    public void isPayedUser(Boolean isPayedUser) {
        // For payed users the flow ends at the payed result dialog; other users go on to the
        // ensure dialog.
        if (isPayedUser) {
            showPayedDialog();
        } else {
            showEnsureDialog();
        }
    }

    @Override
    public void sendMsgCodeSuccess() {
        ToastUtils.showToastShort(getActivity(), "验证码已发送至您的手机");
        // afterSend is called only when the code dialog is currently showing, so a late response
        // after it closes does nothing to it.
        if (cancelUserDialog != null && cancelUserDialog.getDialog() != null && cancelUserDialog.getDialog().isShowing()) {
            cancelUserDialog.afterSend();
        }
    }

    @Override
    public void cancelSuccess() {
        // On success the code dialog is closed with state loss allowed, and the UNPAY result
        // dialog is shown once, guarded by isAdded.
        if (cancelUserDialog != null) {
            cancelUserDialog.dismissAllowingStateLoss();
        }
        if (cancelUserResultDialog == null) {
            cancelUserResultDialog = CancelUserResultDialog.newInstance(CancelUserResultDialog.UNPAY);
        }
        if (!cancelUserResultDialog.isAdded()) {
            cancelUserResultDialog.show(getActivity().getSupportFragmentManager(), getActivity().getClass().getName());
        }
    }

    @Override
    public void openClassSuccess(OpenClassBean bean) {
        // A null bean is ignored; lessonId is turned into a String by concatenation.
        if (bean != null){
            AILessonActivity.openCurrentLessonActivity(getActivity(), bean.getLessonId() + "", bean.getLessonUid());
        }
    }

    @Override
    public void getAiLessonStateSuccess(AiLessonStateInfoVO bean) {
        if (bean != null) {
            // aiState is stored before the mapping. 0 shows "not detected" in red, 1 "not passed"
            // in red, 2 "passed" in grey, and any other value clears the text.
            aiState = bean.getState();
            if (bean.getState() == 0) {
                tvDeviceResult.setText(R.string.ai_class_not_detected);
                tvDeviceResult.setTextColor(getContext().getResources().getColor(R.color.color_EF4C4F));
            } else if (bean.getState() == 1) {
                tvDeviceResult.setText(R.string.ai_class_not_pass);
                tvDeviceResult.setTextColor(getContext().getResources().getColor(R.color.color_EF4C4F));
            } else if (bean.getState() == 2){
                tvDeviceResult.setTextColor(getContext().getResources().getColor(R.color.black_999));
                tvDeviceResult.setText(R.string.ai_class_pass);
            } else {
                tvDeviceResult.setText("");
            }
        }
    }

    private void showPayedDialog() {
        if (cancelUserPayedDialog == null) {
            cancelUserPayedDialog = CancelUserResultDialog.newInstance(CancelUserResultDialog.PAYED);
        }
        if (!cancelUserPayedDialog.isAdded()) {
            cancelUserPayedDialog.show(getActivity().getSupportFragmentManager(), getActivity().getClass().getName());
        }
    }

    /**
     * The ensure dialog is closed first. The listener is set again on every call and sends code
     * requests to getValidateCode and the entered code to cancelUser.
     */
    private void showCancelDialog() {
        if (cancelUserEnsureDialog != null) {
            cancelUserEnsureDialog.dismissAllowingStateLoss();
        }
        if (cancelUserDialog == null) {
            cancelUserDialog = CancelUserDialog.newInstance();
        }
        if (!cancelUserDialog.isAdded()) {
            cancelUserDialog.show(getActivity().getSupportFragmentManager(), getActivity().getClass().getName());
        }
        cancelUserDialog.setCancelUserListener(new CancelUserDialog.ICancelUserListener() {
            @Override
            public void getCode() {
                getPresenter().getValidateCode();
            }

            @Override
            public void cancelUser(String code) {
                getPresenter().cancelUser(getActivity(), code);
            }

        });
    }

    private void showEnsureDialog() {
        if (cancelUserEnsureDialog == null) {
            cancelUserEnsureDialog = CancelUserEnsureDialog.newInstance();
        }
        if (!cancelUserEnsureDialog.isAdded()) {
            cancelUserEnsureDialog.show(getActivity().getSupportFragmentManager(), getActivity().getClass().getName());
        }
        // Confirming the ensure dialog moves the flow on to showCancelDialog.
        cancelUserEnsureDialog.setEnsureCancelUser(() -> showCancelDialog());

    }

    /**
     * Called by CheckClassReady, and also when the screen-capture intent throws; it clears
     * canScreenShot and continues with the chrome core load.
     */
    @Override
    public void beforeStart() {
        canScreenShot = false;
        checkClassReady.showLoadChromeCore();
    }

    @Override
    public void jumpSetting() {
        // Only sets the flag; onResume acts on it when the user comes back from settings.
        reAcquirePermission = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both steps need a logged-in user, which also guarantees that checkClassReady was created
        // in onViewCreatedFinish.
        if (UserHelper.isLogin()) {
            if (reAcquirePermission) {
                reAcquirePermission = false;
                checkClassReady.getPermission();
            }
            // isVisible stops a reload while the fragment is hidden; onHiddenChanged reloads when
            // it is shown again.
            if (refresh && isVisible()) {
                refresh = false;
                getPresenter().getAiLessonState();
            }
        }
    }

    @Override
    public void showShotPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The flag defaults to true, so the explanation dialog appears until its right button
            // stores false; later calls go straight to the capture intent. The left button does
            // nothing, so the flag stays set.
            if (SPUtils.getSpUtils().getBoolean("first_permission_screenshot", true)) {
                WithoutFoxDialog.dialogOnClickListener listener = new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        SPUtils.getSpUtils().put("first_permission_screenshot", false);
                        try {
                            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) SettingFragment.this.getActivity().getSystemService(
                                    Context.MEDIA_PROJECTION_SERVICE);
                            if (mediaProjectionManager != null)
                                startActivityForResult(
                                        mediaProjectionManager.createScreenCaptureIntent(),
                                        SCREEN_SHOT_CODE);
                        } catch (Exception e) {
                            // If the capture intent cannot be started, the class flow goes on
                            // through beforeStart.
                            beforeStart();
                        } finally {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void leftBtnOnclick(Dialog dialog) {
                    }
                };
                // Positional style arguments whose meanings are defined by CommonDialogStyle.
                CommonDialogStyle style = new CommonDialogStyle("掌门1对1将获取您的截屏权限，为帮助您提供课程报告精彩瞬间内容与您上课遇到问题时技术支持快速解决问题提供支持，建议您同意该权限。\n\n温馨提示，为避免您上课过程受到打扰，记得勾选不再提示哦", "",
                        "知道了", false, R.color.color_666666, R.color.color_EF4C4F, R.color.color_666666,
                        3, "权限提示", true, 0);
                new WithoutFoxDialog(getActivity(), style, listener).show();
            } else {
                try {
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) SettingFragment.this.getActivity().getSystemService(
                            Context.MEDIA_PROJECTION_SERVICE);
                    if (mediaProjectionManager != null)
                        startActivityForResult(
                                mediaProjectionManager.createScreenCaptureIntent(),
                                SCREEN_SHOT_CODE);
                } catch (Exception e) {
                    beforeStart();
                }
            }
        }
    }

    @Override
    public void loadCoreSuccess() {
        // A loaded core leads to presenter.openClass, which reports back through openClassSuccess
        // to open the lesson activity.
        getPresenter().openClass(getActivity());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCREEN_SHOT_CODE) {
            // Only RESULT_OK allows screenshots; a cancelled prompt leaves canScreenShot false.
            canScreenShot = resultCode == Activity.RESULT_OK;
        } else if (requestCode == 1001) {
            // Permission is checked again after returning from overlay settings. Granting it
            // enables the preference and posts OpenAlterWindowsEvent(true); refusing forces the
            // preference to false. Both branches return early.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
                ToastDialog.showToast(getContext(), "当前无权限，无法开启护眼模式");
                SPUtils.getSpUtils().put("eye_protection", false);
                showOnOff();
                return;
            } else {
                AgentHelper.onEvent(getActivity(), "4_shezhi_hyk");
                SPUtils.getSpUtils().put("eye_protection", true);
                EventBusHelper.post(new OpenAlterWindowsEvent(true));
                showOnOff();
                return;
            }
        }
        // Screen-capture results also reach this line, so the chrome core load goes on after the
        // capture prompt whatever the user chose.
        checkClassReady.showLoadChromeCore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAIClassBackEvent(AIClassBackEvent event) {
        // Only marks the state as stale; onResume does the reload.
        refresh = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, a logged-in user's AI lesson state is fetched
        // again.
        if (!hidden) {
            if (UserHelper.isLogin()) {
                getPresenter().getAiLessonState();
            }
        }
    }
}
