/*
 * Runs the app's main screen: a scrollable sidebar TabBar whose selection swaps fragments in
 * fl_main_pager through MainFragmentManager, a header with a message-count badge and a user entry,
 * and the dialog chains for login, sign-up, password reset and app update. MainPresenter does the
 * network work and answers through the MainContract.View callbacks here, which then open the next
 * dialog or refresh fragments. EventBus events arrive on the main thread and drive tab switches,
 * logout, update checks, download results and a full-screen eye-protection overlay. Callbacks that
 * run at different times share state through fields such as currentTab, the mobile number typed in
 * a flow, and the chosen update bean.
 */
package com.zenvevio.chat.apad.main.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.DownloadCompletedEvent;
import com.zenvevio.chat.apad.bean.DownloadErrorEvent;
import com.zenvevio.chat.apad.bean.GetUserInfoEvent;
import com.zenvevio.chat.apad.bean.LoginOutEventbusBean;
import com.zenvevio.chat.apad.bean.MainSetTabEvent;
import com.zenvevio.chat.apad.bean.MainTabGuideEvent;
import com.zenvevio.chat.apad.bean.OpenAlterWindowsEvent;
import com.zenvevio.chat.apad.bean.RefreshMsgCountEvent;
import com.zenvevio.chat.apad.bean.RequestLoginEvent;
import com.zenvevio.chat.apad.bean.RoomExitEvent;
import com.zenvevio.chat.apad.bean.SkinDataBean;
import com.zenvevio.chat.apad.bean.TaskCenterRefreshEvent;
import com.zenvevio.chat.apad.bean.UpdataVersionEvent;
import com.zenvevio.chat.apad.course.ZMLessonConfig;
import com.zenvevio.chat.apad.currentlesson.aiLesson.fragment.AIGuideDialogFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.GGBUtil;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.local.game.GameDownLoadManager;
import com.zenvevio.chat.apad.main.contract.MainContract;
import com.zenvevio.chat.apad.main.model.bean.CheckValidateCodeBean;
import com.zenvevio.chat.apad.main.model.bean.GradessubsBean;
import com.zenvevio.chat.apad.main.model.bean.LoginBean;
import com.zenvevio.chat.apad.main.model.bean.PrivacyProtocolBean;
import com.zenvevio.chat.apad.main.model.bean.RegisterCodeBean;
import com.zenvevio.chat.apad.main.model.bean.TeacherShareDotEvent;
import com.zenvevio.chat.apad.main.model.bean.TeacherShareRefreshEvent;
import com.zenvevio.chat.apad.main.presenter.MainPresenter;
import com.zenvevio.chat.apad.main.widget.guide.EasyGuide;
import com.zenvevio.chat.apad.pushmsg.model.bean.MsgCountBean;
import com.zenvevio.chat.apad.pushmsg.ui.JumpRouteManager;
import com.zenvevio.chat.apad.pushmsg.ui.PushManager;
import com.zenvevio.chat.apad.pushmsg.ui.fragment.MsgCenterFragment;
import com.zenvevio.chat.apad.update.UpdateAppService;
import com.zenvevio.chat.apad.update.UpdateDialog;
import com.zenvevio.chat.apad.update.UpdateVersionDataBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.offlinecenter.event.OfflineRefreshEvent;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.utils.NotificationPermissionUtil;
import com.zenvevio.chat.apad.utils.PhoneNumUtils;
import com.zenvevio.chat.apad.utils.TextColorUtil;
import com.zenvevio.chat.apad.utils.ZmDomainUtil;
import com.zenvevio.chat.apad.utils.lenovo.KidUserInfo;
import com.zenvevio.chat.apad.utils.lenovo.LenovoSqlHelper;
import com.zenvevio.chat.apad.widgets.dialog.AddInfoDialog;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.apad.widgets.dialog.ForgotPasswordDialog;
import com.zenvevio.chat.apad.widgets.dialog.LenovoDialog;
import com.zenvevio.chat.apad.widgets.dialog.LoginDialog;
import com.zenvevio.chat.apad.widgets.dialog.PrivProtocolDialog;
import com.zenvevio.chat.apad.widgets.dialog.RegisterCompleteDialog;
import com.zenvevio.chat.apad.widgets.dialog.RegisterDialog;
import com.zenvevio.chat.apad.widgets.dialog.RegisterSuccessDialog;
import com.zenvevio.chat.apad.widgets.dialog.ResetPasswordDialog;
import com.zenvevio.chat.apad.widgets.tabbar.TabBar;
import com.zenvevio.chat.apad.widgets.tabbar.TabItem;
import com.zenvevio.chat.library.base.ui.activity.BaseMVPActivity;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.CommonUtil;
import com.zenvevio.chat.library.utils.FileProvider7;
import com.zenvevio.chat.library.utils.JSONUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.utils.encrypt.RSA;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib_helper.ZMApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DefaultHardwareBackBtnHandler so React Native can fall back to
 * invokeDefaultOnBackPressed, and MainContract.View so the presenter can report results. The two
 * bound TabItems tab_top and tab_bottom are standalone copies that the scroll callback shows over
 * the top or bottom edge of the sidebar scroll area.
 */
public class MainActivity extends BaseMVPActivity<MainPresenter> implements DefaultHardwareBackBtnHandler, MainContract.View {

    @BindView(R.id.sr_tab)
    SmartRefreshLayout sr_tab;
    @BindView(R.id.tb_main_tab)
    TabBar tbMainTab;
    @BindView(R.id.ll_user_msg_tab)
    LinearLayout llUserMsgTab;
    @BindView(R.id.iv_change_host)
    ImageView ivChangeHost;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.iv_msg_icon)
    ImageView iv_msg_icon;
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.cl_left)
    ConstraintLayout cl_left;
    @BindView(R.id.fl_main_pager)
    FrameLayout flMainPager;
    @BindView(R.id.iv_main_tab_shadow)
    ImageView ivMainTabShadow;
    @BindView(R.id.fl_main_scroll)
    FrameLayout flMainScroll;
    @BindView(R.id.tab_top)
    TabItem tab_top;
    @BindView(R.id.tab_bottom)
    TabItem tab_bottom;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.custom_scroll_view)
    CustomScrollView customScrollView;
    /**
     * Shows fragments by tag in fl_main_pager, and refreshes or removes them after login and
     * logout.
     */
    private MainFragmentManager mainFragmentManager;
    /**
     * startDownload also uses this for its storage request, so it must exist before any update
     * prompt can be clicked.
     */
    private RxPermissions rxPermissions;
    private String[] fragmentNames = new String[]{"userCenter", "home", "course", "practice",
            "evaluation", "doExercise", "wrongExercise", "studyInfo", "public"};
    /**
     * Set by the update prompt's click. startDownload will not start without it, and
     * onDownloadErrorEvent retries the download with it.
     */
    private UpdateVersionDataBean mUpdateVersionDataBean;
    /**
     * Passed to RegisterDialog as its protocol data.
     */
    private PrivacyProtocolBean mPrivacyProtocol;
    /**
     * Set from each non-null skin response and returned by getPersonInfoSkin.
     */
    private SkinDataBean.PersonInfoSkinBean personInfoSkin;
    /**
     * Holds the mobile typed in the register or forgot-password dialog. The later complete-info
     * and reset-password steps read it from here, because their dialogs do not ask for it again.
     */
    private String mobile;
    /**
     * Holds the last fetched counts. mMsgCount below is the badge number, which updateMsgCount
     * lowers locally.
     */
    private MsgCountBean mMsgCountBean;
    private int mMsgCount;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Because it starts at
     * 0, the first press always counts as a first press.
     */
    private long exitTime = 0;
    /**
     * React Native instance manager taken from the application. Lifecycle calls are forwarded to
     * it only when it is set.
     */
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Picks the second analytics argument in the login and register click handlers and the event
     * name in registerSuccess. Any value other than the four handled there sends no event.
     */
    private String loginWhere = "home";
    /**
     * Saved by the last showUpdateDialog call, so that DownloadCompletedEvent knows whether to
     * offer a cancel button.
     */
    private boolean isForceUpdate = false;

    /**
     * main tab 选中标志 @see MainFragmentManager.class
     */
    private String currentTab;

    private PrivProtocolDialog privProtocolDialog;
    private LoginDialog loginDialog;
    private RegisterDialog registerDialog;
    private RegisterCompleteDialog registerCompleteDialog;
    private ForgotPasswordDialog forgotPasswordDialog;
    private ResetPasswordDialog resetPasswordDialog;
    private RegisterSuccessDialog registerSuccessDialog;
    /**
     * Built in setTabListener. The scroll callback reads it to map a pixel offset to a sidebar
     * item.
     */
    private TabManager tabManager;
    /**
     * Handle for the verification-code countdown, so onNext can stop it once neither code dialog
     * is showing.
     */
    private Disposable timingDisposable;
    private Dialog alterWindowDialog;//护眼模式

    /**
     * updateDialog is the "downloading" dialog, and updatePromptDialog below is the update prompt.
     */
    private ConfirmationDialog updateDialog;
    /**
     * Grade and subject picker, opened by updateGradessubs and closed by updateGradeSuccess.
     */
    private AddInfoDialog addInfoDialog;
    private UpdateDialog updatePromptDialog;
    private AIGuideDialogFragment aiGuideDialogFragment;
    /**
     * Current tab guide. It is kept so that a new guide can dismiss the old one and the tips
     * button can close it.
     */
    private EasyGuide easyGuide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void injectComponent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            // React Native is resumed with this activity as its back handler, so back presses
            // inside React screens can reach invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Each dialog is dismissed so none stays attached to the destroyed window. The
        // eye-protection overlay is closed but kept, and running game and file downloads are
        // cancelled so none outlives this screen.
        super.onDestroy();

        if (privProtocolDialog != null) {
            privProtocolDialog.dismiss();
        }

        if (loginDialog != null) {
            loginDialog.dismiss();
        }

        if (registerDialog != null) {
            registerDialog.dismiss();
        }

        if (registerCompleteDialog != null) {
            registerCompleteDialog.dismiss();
        }

        if (registerSuccessDialog != null) {
            registerSuccessDialog.dismiss();
        }

        closeAlterWindow();

        GameDownLoadManager.getInstance().cancelAllDownload();
        ZMDownLoadManager.getInstance().cancelAll();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when every requested permission is granted, so
        // the cache is cleared only with both storage permissions.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            getPresenter().clearZmgCache(MainActivity.this);
                        }
                    }
                });
        // Must be set before setTabListener, whose item listener calls mainFragmentManager.show.
        mainFragmentManager = MainFragmentManager.getManager();

        setTabListener();

        mReactInstanceManager = ((ZenveVioAPadApplication) getApplication()).getReactNativeHost().getReactInstanceManager();

        //护眼模式
        if (SPUtils.getSpUtils().getBoolean("eye_protection")) {
            // From Android M, overlay windows need the draw-over-apps permission. If the saved
            // switch is on but that permission is missing, the switch is turned off instead of
            // opening the overlay.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                openAlterWindow();
            } else {
                SPUtils.getSpUtils().put("eye_protection", false);
            }
        }

        // The guide image stays visible until the eye_protection_guide preference is true.
        ivGuide.setVisibility(SPUtils.getSpUtils().getBoolean("eye_protection_guide") ? View.GONE : View.VISIBLE);
        getPresenter().startInit(this);

        // Silent sign-in is tried only for the build channel that equals this string.
        if (ChannelHelper.getChannel(this).equals("lianxiangyz")) {
            lenovoGetToken();
        }
        getPresenter().initGee(this);
        // Logged-out users get the notification-permission check here. It also runs whenever the
        // update prompt is dismissed.
        if (!UserHelper.isLogin()) {
            pushNotificationPermission();
        }
    }

    private void lenovoGetToken() { //静默登录
        // Does nothing when already logged in. After the permission request, the account is read
        // from a local database. Only an account with a non-empty token starts getAssociateStatus,
        // whose answer arrives in getAssociateStatusSuccess.
        if (UserHelper.isLogin()) {
            return;
        }
        MainActivity activity = this;
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    KidUserInfo.KidUser bean = LenovoSqlHelper.getUser(activity.getApplicationContext());
                    if (bean != null && !TextUtils.isEmpty(bean.sToken)) {
                        getPresenter().getAssociateStatus(bean.sToken);
                        Logger.d("联想bean : " + bean.toString());
                    }
                });
    }

    private void setTabListener() {
        MainActivity activity = this;
        // The item listener first stores the tag in currentTab. It then hides both pinned copies,
        // so a stale item does not sit over the new selection, and shows the tab's fragment. The
        // value returned by show is sent as the analytics event id.
        tabManager = new TabManager.Builder(this)
                .setTabBar(tbMainTab)
                .setTabList(null)
                .setItemSelectedListener((item, index, currentTab) -> {
                    activity.currentTab = currentTab;
                    tab_top.setVisibility(View.GONE);
                    tab_bottom.setVisibility(View.GONE);
                    AgentHelper.onEvent(activity, mainFragmentManager.show(
                            activity.getSupportFragmentManager().beginTransaction(), currentTab, R.id.fl_main_pager));
                })
                .build();
        // Pinned copies start with this background; getSkinData may replace it with the skin's
        // status color.
        tab_top.setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
        tab_bottom.setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
        customScrollView.setCallbacks(new CustomScrollView.Callbacks() {

            int parentHeight;//可视区高度
            int tabTop;//tab上边距
            int tabBottom;//tab下边距
            int tabHeight;//tab总高度
            int itemHeight; //每个tab的高度

            TabItem selectedTab; //取消选中标志

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Runs on every scroll; t is the vertical scroll offset in pixels.
                if (tabManager == null) {
                    return;
                }

                // Sizes are measured on every scroll once the tab bar has children, so a changed
                // tab list is picked up. A zero itemHeight means they have not been measured yet.
                if (tbMainTab != null && tbMainTab.getChildCount() > 0) {
                    itemHeight = tbMainTab.getChildAt(0).getMeasuredHeight();
                    tabTop = tbMainTab.getChildAt(0).getTop();
                    tabHeight = tbMainTab.getMeasuredHeight();
                    tabBottom = tabHeight - tbMainTab.getChildAt(tbMainTab.getChildCount() - 1).getBottom();
                    parentHeight = customScrollView.getHeight();
                }

                // The same check also keeps the divisions below from dividing by zero.
                if (itemHeight == 0) {
                    return;
                }

                // Top edge: once the view is scrolled past the first item's top, the item under
                // the top edge is (t - tabTop) / itemHeight. Example: tabTop 20, itemHeight 100
                // and t 250 give index 2. If copy fills tab_top from that item and returns true,
                // the copy is shown. Otherwise, if the item just below is the one last pinned, the
                // copy is hidden.
                if (t > tabTop) {
                    int index = (t - tabTop) / itemHeight;
                    TabItem tabItem = tabManager.getTabItem(index);
                    if (tabItem != null && tabItem.copy(tab_top)) {
                        tab_top.setVisibility(View.VISIBLE);
                        selectedTab = tabItem;
                    } else if (tabManager.getTabItem(index + 1) == selectedTab) {
                        tab_top.setVisibility(View.GONE);
                    }
                } else {
                    tab_top.setVisibility(View.GONE);
                }

                // Bottom edge, handled only while the list is not at its end (t below tabHeight -
                // parentHeight). The bottom edge lies at t + parentHeight - tabTop inside the
                // list. Example: t 250, parentHeight 600, tabTop 20 and itemHeight 100 give 830,
                // so index 8 with remainder 30. At exactly 800 the remainder is 0: the edge falls
                // on the boundary between items 7 and 8, so index drops to 7, the last item
                // actually visible.
                if (t < (tabHeight - parentHeight)) {
                    int remainder = (t + parentHeight - tabTop) % itemHeight;
                    int index = (t + parentHeight - tabTop) / itemHeight;
                    if (remainder == 0) {
                        index -= 1;
                    }
                    TabItem tabItem = tabManager.getTabItem(index);
                    if (tabItem != null && tabItem.copy(tab_bottom)) {
                        tab_bottom.setVisibility(View.VISIBLE);
                        selectedTab = tabItem;
                    } else if (tabManager.getTabItem(index - 1) == selectedTab) {
                        tab_bottom.setVisibility(View.GONE);
                    }
                } else {
                    tab_bottom.setVisibility(View.GONE);
                }
            }
        });

        // On first start only (scrollToBottom checks the preference), the list is scrolled to its
        // end 800 ms later.
        scrollToBottom(800);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first-start guide needs a real on-screen position, so tab_bottom is made visible
        // first. The posted block runs after layout, builds the guide from its location, and hides
        // the copy again. Only the guide's confirm button clears the preference, so the guide
        // comes back on every start until then.
        if (SPUtils.getSpUtils().getBoolean("main_tab_first_start", true)) {
            if (tab_bottom != null) {
                tab_bottom.setVisibility(View.VISIBLE);
                tab_bottom.post(() -> {
                    showTabGuide(tab_bottom);
                    tab_bottom.setVisibility(View.GONE);
                });
            }
        }
    }

    @OnClick({R.id.cl_user, R.id.cl_msg_center, R.id.tab_top, R.id.tab_bottom, R.id.iv_guide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_user:
                // Tapping the user area while its page is already current does nothing, so the
                // refresh events are not posted twice.
                if ("message".equals(currentTab)) {
                    return;
                }

                AgentHelper.onEvent(this, "ST_dhl_wd");

                EventBusHelper.post(new OfflineRefreshEvent());
                EventBusHelper.post(new TaskCenterRefreshEvent());

                // The page tagged message has no sidebar tab, so the sidebar selection is cleared.
                currentTab = "message";
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                mainFragmentManager.show(transaction, "message", R.id.fl_main_pager);
                tabManager.clearTabItemSelected();
                break;
            case R.id.cl_msg_center:
                // isFastClick(1000) gates the message-center action, and a logged-out user gets
                // the login dialog instead.
                if (CommonUtil.isFastClick(1000)) {
                    if (!UserHelper.isLogin()) {
                        showLoginDialog();
                        AgentHelper.onEvent(this, "1_ wdxx", "wdl");
                        return;
                    }
                    AgentHelper.onEvent(this, "1_ wdxx");

                    AgentHelper.onEvent(this, "ST_dhl_tz");
                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                    // The fragment is added by tag with no container view and put on the back
                    // stack. commitAllowingStateLoss avoids an exception if the click arrives
                    // after the state has been saved.
                    MsgCenterFragment fragment = new MsgCenterFragment();
                    transaction1.add(fragment, "MsgCenterFragment");
                    transaction1.addToBackStack(null);
                    transaction1.commitAllowingStateLoss();
                }

                break;
        }
    }

    public TabManager getTabManager() {
        return tabManager;
    }

    /**
     * Both shortcuts pass an empty origin, so loginSuccess sends no extra origin event.
     */
    public void showLoginDialog() {
        showLoginDialog("", false);
    }

    public void showLoginDialog(boolean isShowAudition) {
        showLoginDialog("", isShowAudition);
    }

    @Override
    public void showAi() {

        getPresenter().showAi();

    }


    /**
     * Analytics event name sent after a successful login; an empty value means none is sent.
     */
    private String loginFromWhere = "";

    public void showLoginDialog(String fromWhere, boolean isShowAudition) {
        // A second call while a login dialog is showing is ignored. This keeps one dialog open and
        // keeps the loginFromWhere value from the first call.
        if (loginDialog != null && loginDialog.isShowing()) {
            return;
        }

        loginFromWhere = fromWhere;

        MainActivity activity = this;
        loginDialog = new LoginDialog.Builder(this)
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setLoginClickListener((diaog, mobile, password) -> {
                    switch (loginWhere) {
                        case "userCenter":
                            AgentHelper.onEvent(activity, "0_denglu", "grzx");
                            break;
                        case "home":
                            AgentHelper.onEvent(activity, "0_denglu", "sy");
                            break;
                        case "course":
                            AgentHelper.onEvent(activity, "0_denglu", "sk");
                            break;
                        case "homework":
                            AgentHelper.onEvent(activity, "0_denglu", "zt");
                            break;
                    }
                    // Login starts only when geeTest calls afterVerify. goLogin receives only the
                    // mobile, the password and the audition flag.
                    getPresenter().geeTest(activity, mobile, new MainPresenter.AfterVerifyListener() {
                        @Override
                        public void afterVerify(String geeTestKey, String geeTestChallenge, String geeTestValidate) {
                            goLogin(mobile, password, isShowAudition);
                        }
                    });
                }).setRegisterClickListener((dialog -> {
                    showRegisterDialog();
                }))
                .setOnForgotClickListener((dialog -> {
                    showForgotPasswordDialog();
                })).build();
        loginDialog.show();
    }

    final void goLogin(final String mobile, final String password, boolean isShowAudition) {
        getPresenter().login(mobile, password, isShowAudition);
    }

    private void showRegisterDialog() {
        MainActivity activity = this;
        // First step of sign-up. The typed mobile is stored in the mobile field before register is
        // called, because registerSuccess opens the complete-info dialog, which sends it with the
        // name, sex and grade.
        registerDialog = new RegisterDialog.Builder(this)
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setProtocolBean(mPrivacyProtocol)
                .setRegisterClickListener((dialog, mobile, password, code) -> {
                    switch (loginWhere) {
                        case "userCenter":
                            AgentHelper.onEvent(activity, "0_zhuce", "grzx");
                            break;
                        case "home":
                            AgentHelper.onEvent(activity, "0_zhuce", "sy");
                            break;
                        case "course":
                            AgentHelper.onEvent(activity, "0_zhuce", "sk");
                            break;
                        case "homework":
                            AgentHelper.onEvent(activity, "0_zhuce", "zt");
                            break;
                    }
                    activity.mobile = mobile;
                    getPresenter().register(activity.mobile, password, code);
                })
                .setOnCodeClickListener((dialog, mobile) -> {
                            getPresenter().sendSMs(mobile);
                        }
                )
                .setOnSelectClickListener((dialog) -> {
                    getPresenter().getGrade();
                }).build();
        registerDialog.show();
    }

    private void showRegisterCompleteDialog(RegisterCodeBean bean) {
        MainActivity activity = this;
        // Cannot be cancelled, so sign-up ends only through perfectInfo and perfectSuccess.
        registerCompleteDialog = new RegisterCompleteDialog.Builder(this)
                .setTheme(R.style.DialogTheme)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setRegisterCodeBean(bean)
                .setOnCompleteClickListener((diaog, name, sex, grade) -> {
                    getPresenter().perfectInfo(name, activity.mobile, sex, grade);
                })
                .build();

        registerCompleteDialog.show();
    }

    private void showRegisterSuccessDialog(RegisterCodeBean bean) {
        MainActivity activity = this;
        registerSuccessDialog = new RegisterSuccessDialog.Builder(this)
                .setTheme(R.style.DialogTheme)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setRegisterCodeBean(bean)
                .setOnResetClickListener((dialog) -> {
                    // Passes no check token and isForgot false, so the new password goes to
                    // resetPassword with the stored mobile.
                    activity.showResetPasswordDialog(null, false);
                })
                .build();
        registerSuccessDialog.show();
    }

    private void showForgotPasswordDialog() {
        MainActivity activity = this;
        forgotPasswordDialog = new ForgotPasswordDialog.Builder(this)
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setOnNextClickListener((dialog, mobile, code) -> {
                    // First step of the forgot-password flow. The mobile is stored before the code
                    // check, so the reset dialog opened from checkValidateCodeSuccess can use it.
                    activity.mobile = mobile;
                    getPresenter().checkValidateCode(mobile, code);
                })
                .setOnCodeClickListener((dialog, mobile) -> {
                    // A code is requested only after geeTest verification, and its three values go
                    // with the request.
                    getPresenter().geeTest(activity, mobile, new MainPresenter.AfterVerifyListener() {
                        @Override
                        public void afterVerify(String geeTestKey, String geeTestChallenge, String geeTestValidate) {
                            getPresenter().getValidateCode(mobile, geeTestKey, geeTestChallenge, geeTestValidate);
                        }
                    });
                })
                .build();
        forgotPasswordDialog.show();
    }

    private void showResetPasswordDialog(CheckValidateCodeBean bean, boolean isForgot) {
        MainActivity activity = this;
        resetPasswordDialog = new ResetPasswordDialog.Builder(this)
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setOnSureClickListener((dialog, password) -> {
                    // isForgot chooses the call. The forgot path sends the check token from code
                    // verification, or an empty token when bean is null; otherwise resetPassword
                    // is used.
                    if (isForgot) {
                        if (bean != null) {
                            getPresenter().forgotPassword(bean.getCheckToken(), activity.mobile, password);
                        } else {
                            getPresenter().forgotPassword("", activity.mobile, password);
                        }
                    } else {
                        getPresenter().resetPassword(activity.mobile, password);
                    }
                }).build();
        resetPasswordDialog.show();
    }

    private void setCodeTiming() {
        // Whichever code dialog is showing gets 60 first. If both are showing, the register dialog
        // takes precedence.
        if (registerDialog != null && registerDialog.isShowing()) {
            registerDialog.setCodeTiming(60L);
        } else if (forgotPasswordDialog != null && forgotPasswordDialog.isShowing()) {
            forgotPasswordDialog.setCodeTiming(60L);
        }

        // interval(0, 1 s) with take(60) emits 0 through 59. Adding 1 makes the shown value go 59,
        // 58, … 0, one second apart, on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timingDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        aLong += 1;
                        if (registerDialog != null && registerDialog.isShowing()) {
                            registerDialog.setCodeTiming(60 - aLong);
                        } else if (forgotPasswordDialog != null && forgotPasswordDialog.isShowing()) {
                            forgotPasswordDialog.setCodeTiming(60 - aLong);
                        } else {
                            // Neither code dialog is showing any more, so the countdown stops
                            // itself.
                            timingDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void showUpdateDialog(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
        // A forced update gets a non-cancelable dialog built with setNone and no button, so the
        // user waits for the download result. Otherwise a single button closes the dialog while
        // the service keeps downloading.
        if (isForceUpdate) {
            updateDialog = new ConfirmationDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setNone(isForceUpdate)
                    .setDesc("正在下载中....\n\r可在通知栏中查看下载进度！")
                    .build();
            updateDialog.show();

        } else {
            updateDialog = new ConfirmationDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setDesc("正在下载中....\n\r可在通知栏中查看下载进度！")
                    .setSureButton(getString(R.string.i_know), (dialog -> {
                        dialog.dismiss();
                    }))
                    .build();


            updateDialog.show();
        }

    }

    //----------------------------------
    //          callback
    //----------------------------------

    @Override
    public void loginSuccess(LoginBean bean) {
        // After login: analytics, then a toast and closing the dialog, refreshing home and public
        // lessons, resetting the assessment subject, fetching message counts and binding push to
        // the mobile.
        AgentHelper.onEvent(this, "0_denglu_cg");
        getPresenter().agentLogin(this, currentTab);
        if (!StringUtils.isEmpty(loginFromWhere)) {
            AgentHelper.onEvent(this, loginFromWhere);
        }
        ToastUtils.showToastShort(this, getString(R.string.login_success));
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        if (mainFragmentManager != null) {
            mainFragmentManager.refreshHome();
            mainFragmentManager.refreshPublicLesson();
            mainFragmentManager.setAssessmentSubject("", 0);
        }
        getPresenter().getMsgCount();
        // When the bean flags it, the mobile arrives encrypted and is decoded with the public key
        // before push binding.
        PushManager.getInstance(this).pushBindMobile(bean.isNeedRSAMobile() ? RSA.decodeByPublicKey(bean.getMobile()) : bean.getMobile());

        // The message page is removed and the current tab shown again in one transaction, so the
        // message page is built anew the next time it is shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mainFragmentManager.removeFragment("message", transaction);
        mainFragmentManager.show(transaction, currentTab, R.id.fl_main_pager);

        // Lesson library and Geogebra setup run here, once an account is signed in.
        ZMApi.INSTANCE.init(new ZMLessonConfig(getApplicationContext(), this));
        GGBUtil.initGeogebra();

    }

    @Override
    public void showGrade(List<String> grades) {
        // A grade list that arrives after the register dialog has closed is dropped.
        if (registerDialog != null && registerDialog.isShowing()) {
            registerDialog.showGradePick(grades);
        }
    }

    @Override
    public void sendSMsSuccess() {
        ToastUtils.showToastShort(this, getString(R.string.get_verification_code_success));
        setCodeTiming();
    }

    @Override
    public void registerSuccess(RegisterCodeBean bean) {
        // The label follows loginWhere; the complete-info dialog follows whatever the origin.
        switch (loginWhere) {
            case "userCenter":
                AgentHelper.onEvent(this, "4_denglu_zhuce_chenggong");
                break;
            case "home":
                AgentHelper.onEvent(this, "1_denglu_zhuce_chenggong");
                break;
            case "course":
                AgentHelper.onEvent(this, "2_denglu_zhuce_chenggong");
                break;
            case "homework":
                AgentHelper.onEvent(this, "3_denglu_zhuce_chenggong");
                break;
        }
        showRegisterCompleteDialog(bean);
    }

    @Override
    public void perfectSuccess(RegisterCodeBean bean) {
        // Mirrors loginSuccess for a new account. The mobile is bound without decoding, and the
        // success dialog opens before the fragments are rebuilt.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        if (registerDialog != null && registerDialog.isShowing()) {
            registerDialog.dismiss();
        }
        if (registerCompleteDialog != null && registerCompleteDialog.isShowing()) {
            registerCompleteDialog.dismiss();
        }
        if (mainFragmentManager != null) {
            mainFragmentManager.refreshHome();
            mainFragmentManager.refreshPublicLesson();
            mainFragmentManager.setAssessmentSubject("", 0);
        }
        getPresenter().getMsgCount();
        PushManager.getInstance(this).pushBindMobile(bean.getMobile());
        showRegisterSuccessDialog(bean);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mainFragmentManager.removeFragment("message", transaction);
        mainFragmentManager.show(transaction, currentTab, R.id.fl_main_pager);

        ZMApi.INSTANCE.init(new ZMLessonConfig(getApplicationContext(), this));
        GGBUtil.initGeogebra();
    }

    @Override
    public void checkValidateCodeSuccess(CheckValidateCodeBean bean) {
        // Opens the reset dialog in forgot mode, carrying this bean's check token.
        showResetPasswordDialog(bean, true);
    }

    @Override
    public void forgotPassSuccess() {
        // Closes every dialog of the flow that may still be open. The reset dialog is dismissed
        // directly because this answer follows its sure click.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        if (forgotPasswordDialog != null && forgotPasswordDialog.isShowing()) {
            forgotPasswordDialog.dismiss();
        }
        if (registerSuccessDialog != null && registerSuccessDialog.isShowing()) {
            registerSuccessDialog.dismiss();
        }
        resetPasswordDialog.dismiss();

        ToastUtils.showToastShort(this, getString(R.string.reset_password_success));
    }

    @Override
    public void updateVersionResult(UpdateVersionDataBean updateVersionData) {

        // Posted to EventBus first, so subscribers receive the result whether or not a prompt is
        // shown here.
        EventBusHelper.post(updateVersionData);

        if (updateVersionData.isUpdate()) {
            // updateCycle is in seconds and the stored time in milliseconds, hence the division by
            // 1000. Example: a prompt 3,600,000 ms ago gives 3600 s, so with a cycle of 86400
            // nothing is shown. isOnlyRemind suppresses the prompt altogether.
            long updateTime = SPUtils.getSpUtils().getLong("updateCycle");
            if (!updateVersionData.isOnlyRemind && (System.currentTimeMillis() - updateTime) / 1000 > updateVersionData.updateCycle) {
                if (updatePromptDialog != null) {
                    updatePromptDialog.dismiss();
                }
                // The time is stored before the prompt shows, so the next cycle counts from now.
                SPUtils.getSpUtils().put("updateCycle", System.currentTimeMillis());
                updatePromptDialog = new UpdateDialog.Builder(this)
                        .setTheme(R.style.DialogTheme)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setUpdateVersionDataBean(updateVersionData)
                        .setupdateClickListener(new UpdateDialog.OnUpdateClickListener() {
                            @Override
                            public void onClick(UpdateDialog dialog, UpdateVersionDataBean data) {
                                mUpdateVersionDataBean = data;
                                startDownload(dialog, data);
                            }
                        })
                        .build();

                updatePromptDialog.show();
                MainActivity activity = this;
                // However the prompt closes, the notification-permission check runs next.
                updatePromptDialog.setOnDismissListener((dialog) -> {
                    activity.pushNotificationPermission();
                });

            }
        } else {
            // When there is no update, notUpdateLog is shown as a toast.
            ToastDialog.showToast(this, updateVersionData.notUpdateLog);
        }
    }

    private void startDownload(Dialog dialog, UpdateVersionDataBean updateVersionData) {
        //判断是否是8.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限

            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            // From Android O, installing an APK needs the unknown-sources permission. Without it,
            // a toast explains, the settings page for this package opens and the method returns,
            // so the user must start the download again.
            if (!haveInstallPermission) {
                ToastUtils.showToastLong(this, "安装权限没有被获取，请重新设置相关权限");
                //弹框提示用户手动打开
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivity(intent);
                return;
            }
        }

        // The download starts only when storage is granted. On grant the prompt closes, the
        // service receives the URL and the version, and the downloading dialog shows with the
        // bean's forced flag.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    dialog.dismiss();
                    // mUpdateVersionDataBean is set by the prompt click; if it is missing, a toast
                    // is shown and nothing is downloaded.
                    if (mUpdateVersionDataBean == null) {
                        ToastDialog.showToast(MainActivity.this, "应用下载失败，请在后台关闭应用再试！", 1);
                        return;
                    }

                    MainActivity activity = MainActivity.this;
                    Intent service = new Intent(MainActivity.this, UpdateAppService.class);
                    service.putExtra("updateUrl", updateVersionData.getApkUrl());
                    service.putExtra("versionNum", updateVersionData.getNewVersion());
                    startService(service);
                    showUpdateDialog(updateVersionData.isForceUpdate());
                } else {
                    ToastUtils.showToastShort(MainActivity.this, MainActivity.this.getString(R.string.no_permission_to_work));
                }
            }
        });
    }

    @Override
    public void updateGradessubs(List<GradessubsBean> list) {
        // Builds the picker data. grades keeps list order and subjects maps each grade to its
        // subject list. defaultPosition is the last index whose grade equals the user's, or 0 when
        // none does. Example: [A, B, C] with user grade B gives 1. A repeated grade appears twice
        // in grades, while the map keeps the later subject list.
        List<String> grades = new ArrayList<>();
        HashMap<String, List<String>> subjects = new HashMap<>();
        int defaultPosition = 0;
        String myGrade = UserHelper.getUserGrade();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).grade.equals(myGrade)) {
                defaultPosition = i;
            }
            grades.add(list.get(i).grade);
            subjects.put(list.get(i).grade, list.get(i).subs);
        }

        MainActivity activity = this;
        addInfoDialog = new AddInfoDialog.Builder(this)
                .setTheme(R.style.DialogTheme)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setBtnOnclickListener((dialog, grade, subject) -> {
                    activity.getPresenter().updateGradesubs(grade, subject);
                }).build();
        addInfoDialog.setUpData(defaultPosition, grades, subjects);
        addInfoDialog.show();
    }

    @Override
    public void getGradessubs(LoginBean bean) {
        // Alternative login result: the same refresh as loginSuccess without rebuilding fragments.
        // getGradessubs then fetches data whose answer arrives in updateGradessubs.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        if (mainFragmentManager != null) {
            mainFragmentManager.refreshHome();
            mainFragmentManager.refreshPublicLesson();
        }
        getPresenter().getMsgCount();
        getPresenter().getGradessubs();
        PushManager.getInstance(this).pushBindMobile(bean.isNeedRSAMobile() ? RSA.decodeByPublicKey(bean.getMobile()) : bean.getMobile());
    }

    @Override
    public void updateGradeSuccess() {
        ToastUtils.showToastLong(this, "完善信息成功");

        if (addInfoDialog != null && addInfoDialog.isShowing()) {
            addInfoDialog.dismiss();
        }
    }

    @Override
    public void getAssociateStatusSuccess(String sToken, String status, String phoneNum) {
        // Three outcomes: a bind prompt, a register prompt, or direct login. In both prompt cases,
        // login runs only when the user confirms. Token and status are passed through unchanged,
        // and the phone number is masked by hidePhoneNum before it is shown.
        if (status.equals(MainPresenter.UNBIND_REGISTER)) {
            LenovoDialog lenovoDialog = LenovoDialog.newInstance("", "",
                    TextColorUtil.setTextColor("联想账号{" + PhoneNumUtils.hidePhoneNum(phoneNum) + "}将与该手机号对应的掌门账号进行绑定", "{}",
                            getResources().getColor(R.color.color_ff6049),
                            getResources().getColor(R.color.color_333333)).toString(), LenovoDialog.BIND);
            lenovoDialog.setLenovoBindListener(new LenovoDialog.LenovoBindListener() {
                @Override
                public void bind() {
                    getPresenter().login("", "", "2", sToken, status);
                }
            });
            // Added as a fragment with commitAllowingStateLoss, so a result that lands after state
            // saving does not throw.
            getSupportFragmentManager().beginTransaction().add(lenovoDialog, "LenovoDialog").commitAllowingStateLoss();
        } else if (status.equals(MainPresenter.UNBIND_UNREGITSER)) {
            LenovoDialog lenovoDialog = LenovoDialog.newInstance("", PhoneNumUtils.hidePhoneNum(phoneNum),
                    "即将用该手机号注册掌门账号", LenovoDialog.REGISTER);
            lenovoDialog.setLenovoRegisterListener(new LenovoDialog.LenovoRegisterListener() {
                @Override
                public void register() {
                    getPresenter().login("", "", "2", sToken, status);
                }
            });
            getSupportFragmentManager().beginTransaction().add(lenovoDialog, "LenovoDialog").commitAllowingStateLoss();
        } else {
            getPresenter().login("", "", "2", sToken, status);
        }
    }

    private boolean isShowAiDialog; //AI页面引导已经显示过

    public boolean isShowAiDialog() {
        return this.isShowAiDialog;
    }

    public void setShowAiDialog(boolean showAiDialog) {
        isShowAiDialog = showAiDialog;
    }

    @Override
    public void getShowAiSuccess() {
        // The flag is set before the guide opens, so isShowAiDialog already reads true while it
        // shows.
        setShowAiDialog(true);
        showAiGuideFragment();

    }

    @Override
    public void showTeacherShare(int count) {
        // Posts the dot event, then sets the reminder on the teaching-assistant tab. Logout calls
        // this with -1.
        EventBusHelper.post(new TeacherShareDotEvent());
        if (tabManager != null) {
            tabManager.setReminder(currentTab, tabManager.getIndexByTab("teaching-assistant"), count);
        }
    }

    @Override
    public void getMsgCount(MsgCountBean msgCountBean) {
        // A null result leaves the badge as it is. Counts are stored even when the badge view is
        // missing, so updateMsgCount can work from them. Example: 120 shows 99+, 5 shows 5, and 0
        // hides the badge.
        if (msgCountBean == null) {
            return;
        }

        mMsgCountBean = msgCountBean;
        mMsgCount = msgCountBean.getAllCount();
        if (tvMsgCount == null) {
            return;
        }
        tvMsgCount.setText(msgCountBean.getAllCount() > 99 ? "99+" : msgCountBean.getAllCount() + "");
        tvMsgCount.setVisibility(msgCountBean.getAllCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resetMsg() {
        // Hides the badge but keeps the stored counts.
        if (tvMsgCount != null) {
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSkinData(SkinDataBean bean) {
        // The pinned copies are hidden first because the sidebar list may be replaced below and
        // they could show stale items. A null bean restores the default header images and leaves
        // the sidebar as it is.
        if (tab_top != null) {
            tab_top.setVisibility(View.GONE);
        }

        if (tab_bottom != null) {
            tab_bottom.setVisibility(View.GONE);
        }

        if (bean == null) {
            ImageLoader.getInstance().loadResImage(R.drawable.img_tabbackground_top, ivChangeHost);
            ImageLoader.getInstance().loadResImage(R.drawable.message_icon, iv_msg_icon);
            ImageLoader.getInstance().loadResImage(R.drawable.icon_mine_normal, iv_user);
            return;
        }

        this.personInfoSkin = bean.personInfoSkin;

        // Colors and the tab list apply only when showSkin is set. setTabList receives currentTab
        // so that the tab list is applied with the current selection.
        if (bean.sidebar != null && bean.showSkin) {
            tabManager.setTextColors(bean.sidebar.color, bean.sidebar.selectedColor);
            tabManager.setTabList(bean.sidebar.barList, currentTab);
            if (tab_top != null && tab_bottom != null) {
                tab_top.setTextColor(bean.sidebar.selectedColor, bean.sidebar.color);
                tab_bottom.setTextColor(bean.sidebar.selectedColor, bean.sidebar.color);
            }
        }

        if (bean.navigationBackground != null) {

            if (tab_top != null && !StringUtils.isBlank(bean.navigationBackground.statusColor)) {
                tab_top.setBackgroundColor(TextColorUtil.parseColor(bean.navigationBackground.statusColor));
            }

            if (tab_bottom != null && !StringUtils.isBlank(bean.navigationBackground.statusColor)) {
                tab_bottom.setBackgroundColor(TextColorUtil.parseColor(bean.navigationBackground.statusColor));
            }

            // Custom targets are used because the images become view backgrounds rather than
            // ImageView content. The middle image uses the default drawable as placeholder and
            // error; the bottom one has neither.
            Glide.with(this)
                    .load(bean.navigationBackground.bgMid)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .placeholder(R.drawable.img_tabbackground)
                    .error(R.drawable.img_tabbackground)
                    .skipMemoryCache(false)
                    .dontAnimate().into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    sr_tab.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

            if (StringUtils.isBlank(bean.navigationBackground.bgTop)) {
                ImageLoader.getInstance().loadResImage(R.drawable.img_tabbackground_top, ivChangeHost);
            } else {
                ImageLoader.getInstance().loadImage(bean.navigationBackground.bgTop, ivChangeHost);
            }

            Glide.with(this)
                    .load(bean.navigationBackground.bgUnder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .skipMemoryCache(false)
                    .dontAnimate().into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    llUserMsgTab.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        } else {
            ImageLoader.getInstance().loadResImage(R.drawable.img_tabbackground_top, ivChangeHost);
        }

        if (bean.navFixIcon != null) {
            if (!StringUtils.isBlank(bean.navFixIcon.bell)) {
                ImageLoader.getInstance().loadImage(bean.navFixIcon.bell, iv_msg_icon);
            } else {
                ImageLoader.getInstance().loadResImage(R.drawable.message_icon, iv_msg_icon);
            }

            if (!StringUtils.isBlank(bean.navFixIcon.villain)) {
                ImageLoader.getInstance().loadImage(bean.navFixIcon.villain, iv_user);
            } else {
                ImageLoader.getInstance().loadResImage(R.drawable.icon_mine_normal, iv_user);
            }
        } else {
            ImageLoader.getInstance().loadResImage(R.drawable.message_icon, iv_msg_icon);
            ImageLoader.getInstance().loadResImage(R.drawable.icon_mine_normal, iv_user);
        }

        // After a skin change the list scrolls to its end again, on first start only.
        scrollToBottom(500);
    }

    @Override
    public void pushNotificationPermission() {
        // Runs only when the saved switch is on, the interval has passed and the system is KitKat
        // or newer. The interval is stored in days: 3 gives 3 × 24 × 3600 × 1000 = 259,200,000 ms.
        // With the default of 0 days, any check passes once the switch is on.
        boolean switchCheck = SPUtils.getSpUtils().getBoolean("push_check_switch", false);
        long pushCheckInterval = SPUtils.getSpUtils().getInt("push_check_days", 0) * 24L * 3600 * 1000;
        long sp_pushCheckNotificationTime = SPUtils.getSpUtils().getLong("push_check_time", 0);
        long timeSinceLastCheck = System.currentTimeMillis() - sp_pushCheckNotificationTime;
        if (switchCheck && timeSinceLastCheck >= pushCheckInterval && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            NotificationPermissionUtil.OpenNotificationSetting(this, getSupportFragmentManager(), () -> {

            });
        }
    }

    //----------------------------------
    //          end callback
    //----------------------------------

    public SkinDataBean.PersonInfoSkinBean getPersonInfoSkin() {
        return personInfoSkin;
    }

    /**
     * 主动消除一条消息 更新消息数量
     */
    public void updateMsgCount() {
        // The label shows the remaining count, lowered by one for each cleared message.
        // mMsgCountBean itself keeps the fetched total.
        if (mMsgCountBean == null) {
            return;
        }

        // Example: a fetched 100 shows 99+, and one cleared message makes it 99, shown as 99.
        mMsgCount -= 1;
        tvMsgCount.setText(mMsgCount > 99 ? "99+" : mMsgCount + "");
        tvMsgCount.setVisibility(mMsgCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push tapped while this activity already exists arrives here.
        dealPushData(intent);
    }

    /**
     * Logged-out users get the login dialog and the push is dropped. With an id, the message is
     * marked read. With a body, link_url is read from its JSON (empty when absent) and routed. Any
     * exception from parsing or routing is swallowed, so the activity keeps running.
     */
    private void dealPushData(Intent intent) {
        if (intent != null) {
            if (!UserHelper.isLogin()) {
                showLoginDialog();
                return;
            }

            try {
                String msg = intent.getStringExtra(PushManager.PUSH_MSG);
                String msgId = intent.getStringExtra(PushManager.PUSH_MSG_ID);
                int msgType = intent.getIntExtra(PushManager.PUSH_MSG_TYPE, 0);
                String actType = intent.getStringExtra(PushManager.PUSH_MSG_ACT_TYPE);
                if (!StringUtils.isEmpty(msgId)) {
                    getPresenter().readMsg(msgId, msgType, actType);
                }
                if (!StringUtils.isEmpty(msg)) {
                    String linkUrl = JSONUtils.getString(msg, "link_url", "");
                    Logger.d("push_msg_linkUrl:" + linkUrl);
                    JumpRouteManager.getInstance(this).jump(linkUrl);
                }
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataVersion(UpdataVersionEvent updataVersionEvent) {
        // Forwards the event's four flags unchanged to updateVersion.
        getPresenter().updateVersion(updataVersionEvent.isOnlyRemind, updataVersionEvent.isForceShow, updataVersionEvent.notUpdataLog, updataVersionEvent.isFromSetting);
    }

    /**
     * Logout sequence. The mobile for unbinding push is read before UserHelper.logout() is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEventbusBeanEvent(LoginOutEventbusBean loginOutEventbusBean) {
        //反注册”推送中登录手机号
        PushManager.getInstance(MainActivity.this).unBindPushMobile(UserHelper.getUserMobile());
        UserHelper.logout();
        LessonInfoDaoHelper.reset();

        // The login dialog opens only when the event asks for it.
        if (loginOutEventbusBean.isShowLogin()) {
            showLoginDialog();
        }

        if (mainFragmentManager != null) {
            mainFragmentManager.loginOut(getSupportFragmentManager().beginTransaction());
        }

        resetMsg();

        // Selects the index tab through the normal tab-event handler.
        onMainSetTabEventEvent(new MainSetTabEvent("index"));
        ZmDomainUtil.getDomain(null, true);

        //重置统计
        ZMTrackerConfig.getInstance().userLogout();
        ZMLessonHelper.getInstance().reset(this, null);
        // Clearing this flag makes teacherShareRefreshEvent stop asking for the guide, and -1
        // resets the reminder.
        SPUtils.getSpUtils().put("is_has_teacher_share", false);

        showTeacherShare(-1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSetTabEventEvent(MainSetTabEvent event) {
        // The message tag shows its page and clears the sidebar selection. study-situation sets
        // the assessment subject and index before selecting its tab. Any other tag is simply
        // selected.
        if ("message".equals(event.getTab())) {
            EventBusHelper.post(new OfflineRefreshEvent());
            EventBusHelper.post(new TaskCenterRefreshEvent());

            currentTab = "message";
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mainFragmentManager.show(transaction, "message", R.id.fl_main_pager);
            if (tabManager != null) {
                tabManager.clearTabItemSelected();
            }
        } else if ("study-situation".equals(event.getTab())) {
            mainFragmentManager.setAssessmentSubject(event.getSubject(), event.getStudyIndex());
            if (tabManager != null) {
                tabManager.setTabItemSelected(event.getTab());
            }
        } else {
            if (tabManager != null) {
                tabManager.setTabItemSelected(event.getTab());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoEvent(GetUserInfoEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoEvent(RoomExitEvent event) {
        // Passes the exited room's lesson uid to the presenter.
        getPresenter().roomExit(event.getLessonUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadErrorEvent(DownloadErrorEvent event) {
        // Closes the downloading dialog and offers a retry. The retry hands the error dialog and
        // the stored bean to startDownload, so the permission checks run again.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(this);
        builder.setDesc("应用下载失败，请重试");
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        MainActivity activity = this;
        builder.setSureButton("确定", dialog -> {
            dialog.dismiss();
            activity.startDownload(dialog, activity.mUpdateVersionDataBean);
        });

        builder.build().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DownloadCompletedEvent(DownloadCompletedEvent event) {
        // Events without a file are ignored. In forced mode only a confirm button appears, and it
        // does not dismiss the dialog, so the dialog stays after the install starts. Otherwise,
        // cancel just closes it.
        if (event == null || event.getResult() == null) {
            return;
        }

        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(this);
        builder.setDesc("新版本下载完成，请安装新版本");
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        if (isForceUpdate) {
            MainActivity activity = this;
            builder.setSureButton("确定", dialog -> {
                activity.installApk(event.getResult());
            });
        } else {
            MainActivity activity = this;
            builder.setLeftButton("取消", dialog -> {
                dialog.dismiss();
            }).setRightButton("确定", dialog -> {
                activity.installApk(event.getResult());
            });
        }
        builder.build().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestLoginEvent(RequestLoginEvent event) {
        if (!UserHelper.isLogin()) {
            showLoginDialog();
        }
    }

    private void showAiGuideFragment() {
        aiGuideDialogFragment = new AIGuideDialogFragment();
        aiGuideDialogFragment.show(getSupportFragmentManager(), AIGuideDialogFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshMsgCountEvent(RefreshMsgCountEvent event) {
        getPresenter().getMsgCount();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Called by React Native when its screens do not consume back. It uses the system default,
        // not the double-press exit below.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through exit's double-press check.
        exit();
    }

    private void installApk(File result) {
        // A null or missing file does nothing. The APK opens through a content URI from
        // FileProvider7; on Android N and newer, read access to that URI is granted to the
        // receiving app.
        if (result == null) {
            return;
        }

        if (!result.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider7.getUriForFile(MainActivity.this, result), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            intent.setDataAndType(FileProvider7.getUriForFile(MainActivity.this, result), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    protected boolean exit() {
        // Two presses within 2000 ms close the app. Example: the first press finds exitTime 0,
        // shows the hint and records the time. A second press 1500 ms later cancels game
        // downloads, saves the leave time, finishes every activity of the task and kills the
        // process, so onDestroy's cleanup cannot be relied on here.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToastShort(this, getString(R.string.click_again_finish_progress));
            exitTime = System.currentTimeMillis();
        } else {
            GameDownLoadManager.getInstance().cancelAllDownload();
            SPUtils.getSpUtils().put("leave_app_time", TimeUtils.getCurrentTimeInLong());
            finishAffinity();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        return true;
    }

    private void scrollToBottom(int delayMillis) {
        // Runs only until the tab guide is confirmed. The delay gives the scroll view time for
        // layout before fullScroll.
        if (!SPUtils.getSpUtils().getBoolean("main_tab_first_start", true)) {
            return;
        }

        if (customScrollView != null) {
            customScrollView.postDelayed(() -> {
                customScrollView.fullScroll(View.FOCUS_DOWN);
            }, delayMillis);
        }
    }

    public void showTabGuide(View anchorView) {
        if (anchorView == null) {
            return;
        }

        // Highlights the anchor and places the tips view x10 from the left. Its top is the
        // anchor's window y minus half the anchor height minus x20. Example: y 900, height 80 and
        // x20 of 20 px give 840. A guide already showing is dismissed first, and this one cannot
        // be dismissed by tapping elsewhere.
        int[] anchorLocation = new int[2];
        anchorView.getLocationInWindow(anchorLocation);
        View backTipView = createTipsView();

        if (easyGuide != null && easyGuide.isShowing()) {
            easyGuide.dismiss();
        }

        easyGuide = new EasyGuide.Builder(this)
                .addHightArea(anchorView, 3)
                .addView(backTipView, getResources().getDimensionPixelOffset(R.dimen.x10),
                        anchorLocation[1] - anchorView.getHeight() / 2 - getResources().getDimensionPixelOffset(R.dimen.x20), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .dismissAnyWhere(false)
                .build();
        easyGuide.show();
    }

    private View createTipsView() {
        View viewRoot = LayoutInflater.from(this).inflate(R.layout.layout_main_guide_tips, null);
        MainActivity activity = this;
        // Confirming clears main_tab_first_start, which stops later guides and first-start
        // scrolling, then closes the guide.
        viewRoot.findViewById(R.id.main_tips_know).setOnClickListener(view -> {
            SPUtils.getSpUtils().put("main_tab_first_start", false);
            if (activity.easyGuide != null) {
                activity.easyGuide.dismiss();
            }
        });

        return viewRoot;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAlterWindowEvent(OpenAlterWindowsEvent openAlterWindowsEvent) {
        // Null events are ignored; isShow opens or closes the overlay.
        if (openAlterWindowsEvent != null) {
            if (openAlterWindowsEvent.isShow) {
                openAlterWindow();
            } else {
                closeAlterWindow();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainTabGuideEvent(MainTabGuideEvent event) {
        if (event != null) {
            // Only the message tag hides the guide image.
            if ("message".equals(event.tab)) {
                ivGuide.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void teacherShareRefreshEvent(TeacherShareRefreshEvent event) {
        if (event != null) {
            // The teacher guide is requested only while is_has_teacher_share is set.
            if (SPUtils.getSpUtils().getBoolean("is_has_teacher_share")) {
                getPresenter().showTeacherGuide();
            }
        }
    }

    private void openAlterWindow() {
        // Built once and reused. It fills the screen and takes neither focus nor touches, so input
        // reaches the app beneath. From O it uses the application-overlay window type, before that
        // the system-alert type. It is not shown again while already visible, so repeated events
        // do not stack windows.
        if (alterWindowDialog == null) {
            alterWindowDialog = new Dialog(this, R.style.eye_protection_dialog);
            alterWindowDialog.setContentView(R.layout.dialog_translucent);
            WindowManager.LayoutParams layoutParams = alterWindowDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            alterWindowDialog.getWindow().setAttributes(layoutParams);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                alterWindowDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                alterWindowDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                alterWindowDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
        if (!alterWindowDialog.isShowing()) {
            alterWindowDialog.show();
        }
    }

    private void closeAlterWindow() {
        // Only dismisses; the instance is kept for the next openAlterWindow.
        if (alterWindowDialog != null) {
            alterWindowDialog.dismiss();
        }
    }
}
