/*
 * Presenter behind the main student screen: it sends account, registration, captcha, message,
 * version and room requests through getTask() and reports each result to the MainContract view
 * held in mView, usually wrapping a request in showLoading and hideLoading. Login results pass
 * through saveUser, which stores the user and sets the request token, and then trigger analytics
 * ids, a LoginSuccessEvent and follow-up checks for the AI prompt and the teacher guide. startInit
 * runs the launch sequence: launch-picture caching, skin polling with image preloading, leave-time
 * analytics, captcha setup and the unread count. The captcha helper, the registration result and
 * two Disposables are shared across calls, and onDestroy releases them.
 */
package com.zenvevio.chat.apad.main.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.Params;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.tracker2.am.base.ZMTrackerAPI;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.bean.LoginSuccessEvent;
import com.zenvevio.chat.apad.bean.SkinDataBean;
import com.zenvevio.chat.apad.db.SimulationFilterRecordDaoHelper;
import com.zenvevio.chat.apad.local.utils.LocalDialogManager;
import com.zenvevio.chat.apad.main.contract.MainContract;
import com.zenvevio.chat.apad.main.model.bean.AssociateStatusBean;
import com.zenvevio.chat.apad.main.model.bean.CheckValidateCodeBean;
import com.zenvevio.chat.apad.main.model.bean.GeeTestBean;
import com.zenvevio.chat.apad.main.model.bean.GradessubsBean;
import com.zenvevio.chat.apad.main.model.bean.LoginBean;
import com.zenvevio.chat.apad.main.model.bean.RegisterCodeBean;
import com.zenvevio.chat.apad.main.model.bean.ShowAIBean;
import com.zenvevio.chat.apad.main.model.bean.ShowTeacherShareBean;
import com.zenvevio.chat.apad.main.model.bean.StartShowBean;
import com.zenvevio.chat.apad.pushmsg.model.bean.MsgCountBean;
import com.zenvevio.chat.apad.update.UpdateVersionDataBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.utils.MD5Utils;
import com.zenvevio.chat.apad.utils.PingUtil;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.apad.utils.ZmDomainUtil;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.utils.encrypt.AES;
import com.zenvevio.lib.base.dl.CommonDownLoadManager;
import com.zenvevio.lib.base.utils.ScreenUtils;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.signal.local.GameFileUtils;
import com.zenvevio.lib.zml.utils.NetUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import standin.http.StandInHost;

/**
 * Each public method starts one request whose callbacks run later. The fields below carry state
 * between those callbacks and between separate calls, so call order matters where noted.
 */
public class MainPresenter extends ZMLPresenter<MainContract.View> {

    /**
     * Set by register, with the mobile number added. When no user is logged in, perfectInfo reads
     * its mobile and password to log in, so in that case register must have succeeded first.
     */
    private RegisterCodeBean registerCodeBean;
    /**
     * Created once by initGee. geeTest calls init on it without a null check, so initGee (directly
     * or through startInit) must run before geeTest. login, getValidateCode and geetestCaptcha
     * touch it only when it is non-null.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * These values are compared with the thirdParty argument of login. A blank value, BINDED or
     * UNBIND_REGISTER ends in loginSuccess. UNBIND_UNREGITSER routes to grade selection instead.
     */
    public static String BINDED = "1";//已绑定
    public static String UNBIND_REGISTER = "2";//未绑定已注册
    public static String UNBIND_UNREGITSER = "3";//未绑定未注册


    /**
     * Receives the three captcha fields, either from a solved dialog in geeTest or from the
     * fallback in geetestCaptcha when the server does not enable the captcha.
     */
    public interface AfterVerifyListener {
        void afterVerify(String challenge, String validate, String seccode);
    }

    /**
     * Holds the skin polling interval from getSkinData. It is disposed on the first skin response,
     * when getSkinData is called again, and in onDestroy.
     */
    private Disposable mainTimingDisposable;

    public MainPresenter() {

    }

    /**
     * Password login with isMd5 "1", an empty token and an empty third-party value. The audition
     * flag passes through to LoginSuccessEvent.
     */
    public void login(String account, String password, boolean isShowAudition) {
        login(account, password, "1", "", "", isShowAudition);
    }

    /**
     * Token or third-party login that always posts LoginSuccessEvent with the audition flag false.
     */
    public void login(String account, String password, String isMd5, String token, String thirdParty) {
        login(account, password, isMd5, token, thirdParty, false);
    }

    public void login(String account, String password, final String isMd5, String token, String thirdParty, final boolean isShowAudition) {

        // Local simulation filter records are cleared before the request, whatever the outcome of
        // the login.
        SimulationFilterRecordDaoHelper.clearData();
        // The time is taken before the request and stored with the user by saveUser, so it records
        // when the attempt started, not when the reply arrived.
        final String logintime = "" + TimeUtils.getCurrentTimeInLong();

        mView.showLoading();
        //检查是否有压力测试账号
        String checkedPassword = checkPressureTest(password);
        // The password from checkPressureTest is sent. saveUser later stores the password argument
        // as received.
        getTask().login(account, checkedPassword, logintime, new ApiObserver<LoginBean>() {
            @Override
            public void onNext(String code, BaseBean<LoginBean> data) {
                mView.hideLoading();
                // The captcha dialog is closed on both success and error, since login can be
                // started while it is still shown.
                if (gt3GeetestUtils != null) {
                    gt3GeetestUtils.dismissGeetestDialog();
                }
                if (data.getData() != null) {
                    // Analytics user id and the student role are set from the reply before the
                    // user is saved.
                    ZMTrackerAPI.userId(data.getData().getUserid());
                    ZMTrackerConfig.getInstance().setUserId(data.getData().getUserid())
                            .setRole("student");
                    // Runs before the view callbacks and the event below, so anything they start
                    // finds the user saved and the token set.
                    saveUser(data.getData(), logintime, password, isMd5, token, thirdParty);
                    ZmDomainUtil.getDomain(null, true);
                    //保存成功  说明登录成功
                    if (StringUtils.isBlank(thirdParty) || thirdParty.equals(BINDED) ||
                            thirdParty.equals(UNBIND_REGISTER)) {
                        mView.loginSuccess(data.getData());
                    } else if (thirdParty.equals(UNBIND_UNREGITSER)) {
                        // An unbound, unregistered account goes to grade and subject selection,
                        // and its stored third-party status becomes BINDED. Any thirdParty value
                        // outside the four handled cases gets neither view call, but the event and
                        // the checks below still run.
                        mView.getGradessubs(data.getData());
                        UserHelper.getUserInfo().setLenovoLoginStatus(BINDED);
                    }
                    // Posted for every non-null login result, whichever thirdParty branch ran.
                    EventBusHelper.post(new LoginSuccessEvent(isShowAudition));
                    FullLinkPointConstant.onUserIdEvent("login_success");
                    // The AI prompt is requested on each login until the first_start_ai_force
                    // preference reads true.
                    if (!SPUtils.getSpUtils().getBoolean("first_start_ai_force")) {
                        mView.showAi();
                    }

                    showTeacherGuide();
                } else {
                    // With an empty reply body nothing is saved and no event is posted.
                    mView.showMessage("数据获取失败，请重新登录");
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
                if (gt3GeetestUtils != null) {
                    gt3GeetestUtils.dismissGeetestDialog();
                }
            }
        });
    }

    /**
     * Always writes false to is_pressure_test and returns the password unchanged, so every login
     * sends the password as given.
     */
    private String checkPressureTest(String password) {
        SPUtils.getSpUtils().put("is_pressure_test", false);
        return password;
    }

    /**
     * An empty or null list hides the loading indicator without updating the view.
     */
    public void getGradessubs() {
        mView.showLoading();
        getTask().getGradessubs(new ApiObserver<List<GradessubsBean>>() {
            @Override
            public void onNext(String code, BaseBean<List<GradessubsBean>> data) {
                mView.hideLoading();
                if (!ListUtils.isEmpty(data.getData())) {
                    mView.updateGradessubs(data.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        });
    }

    public void updateGradesubs(String grade, String subject) {
        mView.showLoading();
        // The appoint id is sent as a string built by concatenation with the empty string.
        getTask().updatexGradessubs(grade, subject, "" + UserHelper.getUserInfo().getAppointId(), new ApiObserver<Object>() {
            @Override
            public void onNext(String code, BaseBean<Object> data) {
                mView.hideLoading();
                mView.updateGradeSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        });
    }

    /**
     * Asks for a launch picture sized to the screen and caches it. For example, a 1920 by 1200
     * screen sends "1920_1200", width first.
     */
    public void getStartShowPic() {

        int height = ScreenUtils.getScreenHeight(ZenveVioAPadApplication.getInstance().getApplicationContext());
        int width = ScreenUtils.getScreenWidth(ZenveVioAPadApplication.getInstance().getApplicationContext());

        String size = width + "_" + height;
        Logger.d(" ==== 尺寸 ====" + size + " == " + width + "_" + height);
        getTask().getStartShowPic(size, new ApiObserver<StartShowBean>() {
            @Override
            public void onNext(String code, BaseBean<StartShowBean> data) {
                //是空的或者url是空不下载
                if (data.getData() == null || StringUtils.isEmpty(data.getData().getLandscapeUrl())) {
                    // With no picture or an empty URL, null is stored under start_show_pic,
                    // dropping any earlier picture record.
                    SPUtils.getSpUtils().put("start_show_pic", null);
                } else {//不是空的执行下载
                    if (SPUtils.getSpUtils().contains("start_show_pic")) {
                        StartShowBean startShowBean = (StartShowBean) SPUtils.getSpUtils().get("start_show_pic", StartShowBean.class);
                        // Same URL as the stored record: only the stored bean is refreshed and
                        // nothing is downloaded. A different URL, or no readable record, leads to
                        // a download. The bean is stored only when that download completes.
                        if (startShowBean != null && data.getData().getLandscapeUrl().equals(startShowBean.getLandscapeUrl())) {//旧和新图url一样
                            SPUtils.getSpUtils().put("start_show_pic", data.getData());
                        } else {
                            String landscapeUrl = data.getData().getLandscapeUrl();
                            DownLoadStartPic(landscapeUrl, data.getData());
                        }

                    } else {

                        String landscapeUrl = data.getData().getLandscapeUrl();
                        DownLoadStartPic(landscapeUrl, data.getData());
                    }
                }
            }

            // Failures are ignored, and the stored record stays as it was.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Polls the skin configuration until one reply arrives, preloads its images and passes the
     * bean, or null, to the view.
     */
    private void getSkinData(final Context context) {

        // Stops any earlier interval so that only one poll runs at a time.
        if (mainTimingDisposable != null && !mainTimingDisposable.isDisposed()) {
            mainTimingDisposable.dispose();
        }

        // Emits at once and then every three minutes (0, 3, 6 ...). A failed request leaves the
        // interval running, so the next attempt comes three minutes later.
        Observable.interval(0, 3, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept here so the reply handler below can stop the interval.
                        mainTimingDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        getTask().getSkinData(new ApiObserver<SkinDataBean>() {
                            @Override
                            public void onNext(String code, BaseBean<SkinDataBean> data) {
                                // The first reply of any kind stops polling, even if its data is
                                // empty.
                                if (mainTimingDisposable != null) {
                                    mainTimingDisposable.dispose();
                                }
                                // A null body reaches the view as null.
                                if (data == null) {
                                    mView.getSkinData(null);
                                    return;
                                }
                                SkinDataBean skinDateBean = data.getData();
                                // Images are queued for preloading before the bean goes to the
                                // view. Preloading is asynchronous, so the view may be notified
                                // before the images finish.
                                if (skinDateBean != null) {
                                    preloadSkinPic(context, skinDateBean);
                                    if (skinDateBean.sidebar != null && skinDateBean.sidebar.barList != null && skinDateBean.sidebar.barList.size() > 0) {
                                        for (SkinDataBean.SidebarBean.BarListBean bean : skinDateBean.sidebar.barList) {
                                            preloadPic(context, bean.selected);
                                            preloadPic(context, bean.normal);
                                        }
                                    }
                                    if (skinDateBean.navigationBackground != null) {
                                        preloadPicBg(context, skinDateBean.navigationBackground.bgTop);
                                    }
                                    if (skinDateBean.personInfoSkin != null) {
                                        preloadPicBg(context, skinDateBean.personInfoSkin.background);
                                    }
                                }
                                mView.getSkinData(skinDateBean);

                            }

                            @Override
                            public void onError(int code, String msg) {
                                // The view gets null, but the interval is not disposed, so polling
                                // continues.
                                mView.getSkinData(null);
                            }
                        });
                    }

                    // Interval errors and completion are ignored, so no further polling follows
                    // either.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Preloads the sidebar icons at a fixed size and the two backgrounds at their own size. Null
     * sections or an empty bar list are skipped.
     */
    private void preloadSkinPic(final Context context, SkinDataBean skinDateBean) {

        if (skinDateBean.sidebar != null && skinDateBean.sidebar.barList != null && skinDateBean.sidebar.barList.size() > 0) {
            for (SkinDataBean.SidebarBean.BarListBean bean : skinDateBean.sidebar.barList) {
                preloadPic(context, bean.selected);
                preloadPic(context, bean.normal);
            }
        }

        if (skinDateBean.navigationBackground != null) {
            preloadPicBg(context, skinDateBean.navigationBackground.bgTop);
        }
        if (skinDateBean.personInfoSkin != null) {
            preloadPicBg(context, skinDateBean.personInfoSkin.background);
        }
    }

    /**
     * Loads into Glide's caches at the x48 by x41 dimension sizes. DiskCacheStrategy.ALL keeps
     * both the source and the resized data. Both listener methods return false, so Glide's default
     * handling goes on. A failure is only logged, and the page fetches the image from the network
     * later.
     */
    private void preloadPic(final Context context, final String url) {
        Glide.with(context)
                .load(url)
                .override(context.getResources().getDimensionPixelSize(com.zenvevio.chat.apad.R.dimen.x48), context.getResources().getDimensionPixelSize(com.zenvevio.chat.apad.R.dimen.x41))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.d(" === 加载失败，下个页面从网络取");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .preload();
    }

    /**
     * 加载背景，不指定宽高
     *
     * @param context
     * @param url
     */
    private void preloadPicBg(final Context context, final String url) {
        // Same as preloadPic, but without override, so the image is cached at its own size.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.d(" === 加载失败，下个页面从网络取");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .preload();
    }

    /**
     * An empty or null grade list hides the loading indicator and shows nothing.
     */
    public void getGrade() {
        mView.showLoading();
        getTask().getGrade(new ApiObserver<List<String>>() {
            @Override
            public void onNext(String code, BaseBean<List<String>> data) {
                mView.hideLoading();
                if (!ListUtils.isEmpty(data.getData())) {
                    mView.showGrade(data.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        });
    }

    /**
     * The view is told only when the reply says to show AI. Errors just hide the loading indicator
     * and show no message.
     */
    public void showAi() {
        mView.showLoading();
        getTask().showAi(new ApiObserver<ShowAIBean>() {
            @Override
            public void onNext(String code, BaseBean<ShowAIBean> data) {
                mView.hideLoading();
                if (data != null && data.getData() != null && data.getData().isShowAi()) {
                    mView.getShowAiSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
            }
        });
    }

    /**
     * Also called from login and startInit without showLoading, so hideLoading here may run when
     * no loading is shown. A null body changes nothing.
     */
    public void showTeacherGuide() {
        getTask().showTeacherShareGuide(new ApiObserver<ShowTeacherShareBean>() {
            @Override
            public void onNext(String code, BaseBean<ShowTeacherShareBean> baseBean) {
                mView.hideLoading();
                if (baseBean != null && baseBean.getData() != null) {
                    // A teaching assistant stores true under is_has_teacher_share and passes 0 to
                    // the view. Otherwise it stores false and passes -1.
                    if (baseBean.getData().isTeachingAssistant()) {
                        SPUtils.getSpUtils().put("is_has_teacher_share", true);
                        mView.showTeacherShare(0);
                    } else {
                        SPUtils.getSpUtils().put("is_has_teacher_share", false);
                        mView.showTeacherShare(-1);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
            }
        });
    }

    /**
     * The reply body is not read. Any successful reply counts as sent.
     */
    public void sendSMs(String mobile) {
        mView.showLoading();
        getTask().sendSMs(mobile, new ApiObserver<Object>() {
            @Override
            public void onNext(String code, BaseBean<Object> data) {
                mView.hideLoading();
                mView.sendSMsSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        });
    }

    /**
     * Registers, keeps the result for perfectInfo, then logs in silently with the password the
     * server returned.
     */
    public void register(final String mobile, String password, String vcode) {
        mView.showLoading();
        getTask().register(mobile, password, vcode, new ApiObserver<RegisterCodeBean>() {
            @Override
            public void onNext(String code, BaseBean<RegisterCodeBean> data) {
                mView.hideLoading();
                if (data.getData() != null) {
                    // The mobile is added to the stored result because perfectInfo logs in with it
                    // later.
                    registerCodeBean = data.getData();
                    registerCodeBean.setMobile(mobile);
                    mView.registerSuccess(data.getData());

                    final String logintime = "" + TimeUtils.getCurrentTimeInLong();
                    // Silent login. Its errors are ignored, and it sets no analytics ids and makes
                    // no view callbacks.
                    getTask().login(mobile, data.getData().getPassword(), logintime, new ApiObserver<LoginBean>() {
                        @Override
                        public void onNext(String code, BaseBean<LoginBean> response) {
                            // The registration password is saved with isMd5 "1", an empty token
                            // and an empty third-party value.
                            saveUser(response.getData(), logintime, registerCodeBean.getPassword(), "1", "", "");
                            EventBusHelper.post(new LoginSuccessEvent(false));
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        });
    }

    /**
     * Sends profile details. If no user is logged in, it first logs in with the account kept by
     * register.
     */
    public void perfectInfo(String appointId, String mobile, final String userName, final String subject) {
        final String logintime = "" + TimeUtils.getCurrentTimeInLong();
        mView.showLoading();
        if (!UserHelper.isLogin()) {
            getTask().login(registerCodeBean.getMobile(), registerCodeBean.getPassword(), logintime, new ApiObserver<LoginBean>() {
                @Override
                public void onNext(String code, BaseBean<LoginBean> data) {
                    mView.hideLoading();

                    if (data.getData() != null) {

                        saveUser(data.getData(), logintime, registerCodeBean.getPassword(), "1", "", "");
                        EventBusHelper.post(new LoginSuccessEvent(false));
                        // After logging in, an empty userName together with an empty subject ends
                        // here: nothing is sent and perfectSuccess is not called.
                        if (StringUtils.isEmpty(userName) && StringUtils.isEmpty(subject)) {
                            return;
                        }
                        // The nested request hides loading again when it returns, because the
                        // outer reply already hid it once.
                        getTask().perfectInfo(appointId, mobile, userName, subject, new ApiObserver<Object>() {
                            @Override
                            public void onNext(String code, BaseBean<Object> data) {
                                mView.hideLoading();
                                mView.perfectSuccess(registerCodeBean);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                mView.hideLoading();
                                mView.showMessage(msg);
                            }
                        });
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    mView.hideLoading();
                    mView.showMessage(msg);
                }
            });
        } else {

            // Already logged in: the details are sent directly, and the view gets
            // registerCodeBean, which may be null if register did not run.
            getTask().perfectInfo(appointId, mobile, userName, subject, new ApiObserver<Object>() {
                @Override
                public void onNext(String code, BaseBean<Object> data) {
                    mView.hideLoading();
                    mView.perfectSuccess(registerCodeBean);
                }

                @Override
                public void onError(int code, String msg) {
                    mView.hideLoading();
                    mView.showMessage(msg);
                }
            });
        }
    }


    /**
     * Requests an SMS code with the three captcha values and updates the captcha dialog to match
     * the result.
     */
    public void getValidateCode(String mobile, String geetestChallenge, String geetestValidate, String geetestSeccode) {
        mView.showLoading();
        getTask().getValidateCode(mobile, geetestChallenge, geetestValidate, geetestSeccode, new ApiObserver<String>() {
            @Override
            public void onNext(String code, BaseBean<String> data) {
                mView.hideLoading();
                mView.sendSMsSuccess();
                // The success or failure dialog appears only if the captcha helper exists.
                if (null != gt3GeetestUtils) {
                    gt3GeetestUtils.showSuccessDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
                if (null != gt3GeetestUtils) {
                    gt3GeetestUtils.showFailedDialog();
                }
            }
        });
    }

    public void checkValidateCode(String mobile, String verifyCode) {
        mView.showLoading();
        // The checked result is passed to the view as received, null included.
        getTask().checkValidateCode(mobile, verifyCode, new ApiObserver<CheckValidateCodeBean>() {
            @Override
            public void onNext(String code, BaseBean<CheckValidateCodeBean> data) {
                mView.hideLoading();
                mView.checkValidateCodeSuccess(data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        });
    }

    /**
     * Resets the password by SMS code, then updates the locally stored password.
     */
    public void forgotPassword(String mobile, String verifyCode, final String password) {
        mView.showLoading();
        getTask().forgotPassword(mobile, verifyCode, password, new ApiObserver<Object>() {
            @Override
            public void onNext(String code, BaseBean<Object> data) {
                mView.hideLoading();
                UserInfoSp userInfo = UserHelper.getUserInfo();
                if (userInfo != null) {
                    // The new password is stored AES-encrypted, and only when a local user record
                    // exists.
                    userInfo.setPassword(AES.getEncryptStr(password));
                    UserHelper.setUserInfo(userInfo);
                }
                mView.forgotPassSuccess();

            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        });
    }

    /**
     * Same request and local update as forgotPassword, but sent with an empty mobile.
     */
    public void resetPassword(String verifyCode, final String password) {
        mView.showLoading();
        getTask().forgotPassword("", verifyCode, password, new ApiObserver<Object>() {
            @Override
            public void onNext(String code, BaseBean<Object> data) {
                mView.hideLoading();
                UserInfoSp userInfo = UserHelper.getUserInfo();
                if (userInfo != null) {
                    userInfo.setPassword(AES.getEncryptStr(password));
                    UserHelper.setUserInfo(userInfo);
                }
                mView.forgotPassSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        });
    }

    /**
     * A null bean is ignored. The login time and password are put on the bean before
     * UserHelper.login stores it, and the access token is then set for later request headers.
     */
    private void saveUser(LoginBean loginBean, String logintime, String password, String isMd5, String token, String thirdParty) {
        if (loginBean == null) {
            return;
        }
        loginBean.setLoginTime(logintime);
        loginBean.setPassword(password);
        UserHelper.login(loginBean, isMd5, token, thirdParty);
        HeaderHelper.setToken(loginBean.getAccessToken());
    }

    /**
     * Downloads the launch picture under the welcome_page folder of the app path. The file is
     * named by the MD5 of the URL plus ".jpg", so a given URL always maps to the same file.
     */
    private void DownLoadStartPic(String landscapeUrl, final StartShowBean startShowBean) {

        String downPath = "";
        String fileName = "";
        if (StringUtils.isEmpty(landscapeUrl)) {
            //如果url是空 下载空地址到blank.jpg
            downPath = ZenveVioAPadApplication.appSDPath + "/welcome_page/";
            fileName = "blank.jpg";
            landscapeUrl = "";
        } else {
            downPath = ZenveVioAPadApplication.appSDPath + "/welcome_page/";
            String md5 = MD5Utils.getStringMD5(landscapeUrl);
            fileName = md5 + ".jpg";
        }

        // Final copies for use inside the callback.
        final String preDic = downPath;
        final String fileNameFinal = fileName;
        // Started with the current activity from ZMActivityManager. The callback reports back on
        // completion.
        CommonDownLoadManager.getInstance().start(ZMActivityManager.getInstance().getCurrentActivity(), landscapeUrl, preDic, fileNameFinal, 5, new DownLoadCallBack() {
            @Override
            public void ready(Object o, Params params, String s) {
                Logger.i("DownLoadStartPic", "path=" + preDic + fileNameFinal);
            }

            @Override
            public void onProgress(Object o, float v, String s, String s1, String s2) {

            }

            @Override
            public void onPause(Object o, String s) {

            }

            @Override
            public void onCompleted(Object o, String s) {
                Logger.i("DownLoadStartPic", "onCompleted=");

                //下载完成，保存启动图信息
                SPUtils.getSpUtils().put("start_show_pic", startShowBean);

            }

            @Override
            public void onError(Object o, Throwable throwable, String s) {

            }
        });
    }


    /**
     * Fetches version data, decorates it with the caller's flags and hands it to the view. Outside
     * the settings screen it then asks for notification permission on both success and error.
     */
    public void updateVersion(final boolean isOnlyRemind, final boolean isShowDialog, final String notUpdataLog, final boolean isFromSetting) {
        getTask().updateVersion(new ApiObserver<UpdateVersionDataBean>() {
            @Override
            public void onNext(String code, BaseBean<UpdateVersionDataBean> bean) {
                if (bean != null && bean.getData() != null) {
                    bean.getData().isOnlyRemind = isOnlyRemind;
                    if (isShowDialog) {
                        // Setting updateCycle to -1 is how the caller's isShowDialog flag is
                        // applied to the data the view receives.
                        bean.getData().updateCycle = -1;
                    }
                    bean.getData().notUpdateLog = notUpdataLog;
                    mView.updateVersionResult(bean.getData());
                }

                if (!isFromSetting)
                    mView.pushNotificationPermission();

            }

            @Override
            public void onError(int code, String msg) {
                mView.showMessage(msg);
                if (!isFromSetting)
                    mView.pushNotificationPermission();
            }
        });
    }

    /**
     * 下课
     *
     * @param roomIds
     */
    public void roomExit(String roomIds) {
        // Result and errors are ignored. Nothing reaches the view.
        getTask().roomExit(roomIds, new ApiObserver<String>() {
            @Override
            public void onNext(String code, BaseBean<String> data) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * The token given is passed back to the view together with the status and mobile from the
     * reply.
     */
    public void getAssociateStatus(final String token) {
        mView.showLoading();
        getTask().getAssociateStatus(token, new ApiObserver<AssociateStatusBean>() {
            @Override
            public void onNext(String code, BaseBean<AssociateStatusBean> bean) {
                mView.hideLoading();
                mView.getAssociateStatusSuccess(token, bean.getData().status, bean.getData().mobile);
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        });
    }

    /**
     * When logged out, the view resets its message state and no request is sent. Errors leave the
     * view unchanged.
     */
    public void getMsgCount() {
        if (!UserHelper.isLogin()) {
            mView.resetMsg();
            return;
        }
        getTask().getMsgUnreadCount(new ApiObserver<MsgCountBean>() {
            @Override
            public void onNext(String code, BaseBean<MsgCountBean> bean) {
                mView.getMsgCount(bean.getData());
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
    }

    public void readMsg(String id, int type, String token) {
        mView.showLoading();
        // A successful read refreshes the unread count through getMsgCount.
        getTask().readMsg(id, type, token, new ApiObserver<Object>() {
            @Override
            public void onNext(String code, BaseBean<Object> o) {
                mView.hideLoading();
                getMsgCount();
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                mView.showMessage(msg);
            }
        });
    }

    /**
     * Creates the captcha helper only once. Later calls keep the first context.
     */
    public void initGee(Context context) {
        if (null == gt3GeetestUtils) {
            gt3GeetestUtils = new GT3GeetestUtils(context);
        }
    }

    /**
     * Sets the logged-in user's id for analytics and for crash reports, the latter with a fixed
     * suffix appended. Does nothing when no user is stored.
     */
    public void setUserInfo() {

        UserInfoSp userInfo = UserHelper.getUserInfo();
        if (userInfo != null) {
            //设置埋点用户id
            ZMTrackerAPI.userId(userInfo.getUserId());

            CrashReport.setUserId(userInfo.getUserId() + "_1");
        }

    }

    /**
     * 清除缓存的game文件
     */
    public void clearZmgCache(Context context) {
        //启动一个清理 zmg文件的任务
        new Thread(() -> {
            // Runs on its own thread. The age limit is 1000 * 60 * 60 * 24 = 86,400,000 ms, one
            // day, and the names of the cleared files come back in the list.
            List<String> clearList = GameFileUtils.clearMillisecodGameFile(context, 1000 * 60 * 60 * 24);
            //清理本地对应文件恢复
            Map<String, String> getData = LocalDialogManager.getInstance().getHashMapData(context);
            // Nothing is written back when the saved map is empty or no file was cleared.
            if (getData == null || getData.isEmpty()) {
                return;
            }
            if (clearList == null || clearList.isEmpty()) {
                return;
            }
            for (String gameName : clearList) {
                getData.remove(gameName);
            }
            // Entries for deleted game files are removed, so the saved map keeps only names whose
            // files were not cleared.
            LocalDialogManager.getInstance().putHashMapData(context, getData);
        }).start();
    }

    /**
     * Launch sequence. User-specific steps run only when logged in, while the launch picture and
     * skin polling always run.
     */
    public void startInit(Context context) {
        if (UserHelper.isLogin()) {
            setUserInfo();
            showTeacherGuide();
        }
        getStartShowPic();
        getSkinData(context);

        //处理上次离开app时间戳
        if (SPUtils.getSpUtils().contains("leave_app_time")) {
            long leaveTime = SPUtils.getSpUtils().getLong("leave_app_time");
            long nowTime = TimeUtils.getCurrentTimeInLong();
            long timeDifference = nowTime - leaveTime;
            Logger.d("- leaveTime: " + timeDifference);
            // An event is counted after an absence of more than 300,000 ms (five minutes). For
            // example, a leave time of 1,000,000 and now 1,400,000 give 400,000, which counts.
            // Storing 0 then fails the leaveTime > 0 check until a new leave time is written.
            if (leaveTime > 0 && timeDifference > 1000 * 60 * 5) {
                Logger.d("chao5");
                //离开超过5分钟后重置为0，下次不会来到这里
                SPUtils.getSpUtils().put("leave_app_time", 0L);
                AgentHelper.onEvent(context, "app_used_count");

            }
        }

        // Sets up the captcha helper here, so that geeTest can be used afterwards.
        initGee(context);
        if (UserHelper.isLogin()) {
            getMsgCount();
        }
    }

   /**
    * Records one analytics event for each known page name. "index", "course" and any unlisted name
    * record nothing.
    */
   public void agentLogin(Context context,String page){
       switch (page) {
           case "index":// 首页
               break;

           case "course":// 课程
               break;

           case "homework":// 作业任务
               AgentHelper.onEvent(context, "ST_lx_check-in");
               break;

           case "evaluation":// 测评任务
               AgentHelper.onEvent(context, "ST_cp_check-in");
               break;

           case "brush-problem":// 刷题任务
               AgentHelper.onEvent(context, "ST_st_check-in");
               break;

           case "wrong-question":// 错题任务
               AgentHelper.onEvent(context, "ST_ct_check-in");
               break;

           case "study-situation":// 学情
               AgentHelper.onEvent(context, "ST_xq_check-in");
               break;

           case "open-class":// 公开课 (录播课程)
               AgentHelper.onEvent(context, "ST_gkk_cfdl_check-in");
               break;
           case "teaching-assistant":// 家辅导 (录播课程)
               AgentHelper.onEvent(context, "ST_jf_cfdl_check-in");
               break;
       }
   }

    /**
     * Configures the captcha and starts its custom flow. onButtonClick fetches the first-step
     * parameters from the server and arms a ten-second timeout probe. The solved result reaches
     * afterVerifyListener through onDialogResult. initGee must have run first.
     */
    public void geeTest(Context context, String mobile, AfterVerifyListener afterVerifyListener) {
        final GT3ConfigBean gt3ConfigBean = new GT3ConfigBean();
        //配置bean文件，也可在oncreate初始化
        gt3ConfigBean.setPattern(1);
        //设置客户端类型
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        //设置是否可以点击验证窗口之外的地方使其消失
        gt3ConfigBean.setDebug(false);
        //设置是否为debug模式，debug模式不会向极验请求数据，请求的是固定url
        gt3ConfigBean.setLang(null);
        //设置极验验证，内部中英文语言的分别 （null：根据系统语言自动匹配，或者自定义语言，例如"zh-cn"）
        gt3ConfigBean.setTimeout(9000);
        //设置点选或滑动验证加载超时
        gt3ConfigBean.setWebviewTimeout(6000);
        //设置webview加载超时，本设置对原生的加载服务超时无效，原生服务超时属于ConfigBean的timeout设置范围

        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * api1结果回调
             * @param result
             */
            @Override
            public void onApi1Result(String result) {
                Logger.d("GT3BaseListener-->onApi1Result-->" + result);
            }

            @Override
            public void onDialogReady(String s) {
                Logger.d("GT3BaseListener-->onDialogReady-->" + s);
                // The dialog became ready in time, so the pending timeout probe is cancelled.
                if (timeSubscription != null) {
                    timeSubscription.dispose();
                }
            }

            /**
             * 二次验证结果回调
             * @param result
             */
            @Override
            public void onDialogResult(String result) {
                Logger.d("GT3BaseListener-->onDialogResult-->" + result);
                // An empty result closes the dialog and shows a toast. The listener is not called.
                if (TextUtils.isEmpty(result)) {
                    gt3GeetestUtils.dismissGeetestDialog();
                    ToastUtils.showToastLong(context, "验证失败");
                    return;
                }
                // A result missing any of the three keys throws, and the exception is only
                // printed: the listener is not called and the dialog stays open.
                try {
                    JSONObject res_json = new JSONObject(result);
                    String geetest_challenge = res_json.getString("geetest_challenge");
                    String geetest_validate = res_json.getString("geetest_validate");
                    String geetest_seccode = res_json.getString("geetest_seccode");
                    if (null != afterVerifyListener) {
                        afterVerifyListener.afterVerify(geetest_challenge, geetest_validate, geetest_seccode);
                    }
                    if (null != gt3GeetestUtils) {
                        gt3GeetestUtils.dismissGeetestDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * api2结果回调
             * @param result
             */
            @Override
            public void onApi2Result(String result) {
                Logger.d("GT3BaseListener-->onApi2Result-->" + result);
            }


            /**
             * 统计信息，参考接口文档
             * @param result
             */
            @Override
            public void onStatistics(String result) {
                Logger.d("GT3BaseListener-->onStatistics-->" + result);
            }

            /**
             * 验证窗口关闭回调
             * @param num 1 点击验证码的关闭按钮来关闭验证码, 2 点击屏幕关闭验证码, 3 点击回退按钮来关闭验证码
             */
            @Override
            public void onClosed(int num) {
                Logger.d("GT3BaseListener-->onClosed-->" + num);
                // Closing the dialog cancels the timeout probe.
                if (timeSubscription != null) {
                    timeSubscription.dispose();
                }
            }

            /**
             * 验证成功回调
             * @param result
             */
            @Override
            public void onSuccess(String result) {
                Logger.d("GT3BaseListener-->onSuccess-->" + result);
            }

            /**
             * 验证失败回调
             * @param errorBean 版本号，错误码，错误描述等信息
             */
            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                Logger.d("GT3BaseListener-->onFailed-->" + errorBean.toString());
                // A failure also cancels the timeout probe.
                if (timeSubscription != null) {
                    timeSubscription.dispose();
                }
            }

            /**
             * 自定义api1回调
             */
            @Override
            public void onButtonClick() {
                Logger.d("GT3BaseListener-->onButtonClick-->");
                //10秒之后仍未就绪,则说明链接超时
                if (timeSubscription != null) {
                    // Replaces any earlier probe, so only one ten-second timer is pending at a
                    // time.
                    timeSubscription.dispose();
                }
                // If nothing cancels it within ten seconds, this measures the average round trip
                // to two hosts on a new thread and adds device, OS, mobile and network type.
                timeSubscription = Observable.timer(10, TimeUnit.SECONDS)
                        .map(new Function<Long, HashMap<String, String>>() {
                            @Override
                            public HashMap<String, String> apply(Long aLong) throws Exception {
                                int baiduRtt = PingUtil.getAvgRTT(StandInHost.url("https://www.baidu.com"));
                                int geetestRtt = PingUtil.getAvgRTT(StandInHost.url("https://www.geetest.com"));
                                HashMap<String, String> map = new HashMap<>();
                                map.put("pingBaidu", baiduRtt + "");
                                map.put("pingGee", geetestRtt + "");
                                map.put("model", Build.MODEL);
                                map.put("OSVer", Build.VERSION.RELEASE + "");
                                map.put("mobile", mobile + "");
                                map.put("operator", NetUtils.getNetworkTypeName(context));

                                return map;
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<HashMap<String, String>>() {
                            // Runs on the main thread and sends the collected values as the
                            // gee_test tracking event.
                            @Override
                            public void accept(HashMap<String, String> map) throws Exception {
                                //接入埋点
                                ZMTrackerAPI.track("gee_test", map);
                                Logger.d("极验超时:" + map.toString());
                            }
                        });


                // The parameter request starts at the same time as the timer, not after it.
                geetestCaptcha(gt3ConfigBean, afterVerifyListener, mobile);
            }
        });

        // init must come before startCustomFlow, which waits for onButtonClick to supply the
        // first-step parameters.
        gt3GeetestUtils.init(gt3ConfigBean);
        //启动极验验证码图片验证流程,如果有自定义loding弹窗，则在接口回调中处理loding弹窗逻辑，并return 结束启动
        gt3GeetestUtils.startCustomFlow();
    }

    /**
     * 加载极验
     *
     * @param gt3ConfigBean
     * @param afterVerifyListener
     */
    private void geetestCaptcha(final GT3ConfigBean gt3ConfigBean, final AfterVerifyListener afterVerifyListener, String mobile) {
        // Fetches the first-step captcha parameters for the mobile and either continues the dialog
        // with them or skips verification.
        mView.showLoading();
        Logger.d("GT3BaseListener->geetestCaptcha");
        getTask().geetestCaptcha(mobile, new ApiObserver<GeeTestBean>() {
            @Override
            public void onNext(String code, BaseBean<GeeTestBean> data) {
                mView.hideLoading();
                // The server enables the captcha if the body reports success or if the data's
                // success field is 1.
                if (null != data && (data.isSuccess() || (data.getData() != null && data.getData().getSuccess() == 1))) {
                    //如果使用了自定义api1，则需要使用setApi1Json函数把必要参数传入
                    Logger.d("GT3BaseListener->RequestAPI1+继续验证");
                    JSONObject apiJson = new JSONObject();
                    try {
                        apiJson.put("success", data.getData().getSuccess());
                        apiJson.put("challenge", data.getData().getChallenge());
                        apiJson.put("gt", data.getData().getGt());
                        apiJson.put("new_captcha", data.getData().isNewCaptcha());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The parameters must be set with setApi1Json before getGeetest so that the
                    // dialog continues with them. A JSONException leaves the object partly filled.
                    gt3ConfigBean.setApi1Json(apiJson);
                    gt3GeetestUtils.getGeetest();
                } else {
                    if (null != gt3GeetestUtils) {
                        // Captcha not enabled: the dialog is continued and then closed at once.
                        gt3GeetestUtils.getGeetest();
                        gt3GeetestUtils.dismissGeetestDialog();
                    }
                    if (null != afterVerifyListener) {
                        String challenge = (data != null && data.getData() != null) ? data.getData().getChallenge() : null;
                        // The fallback calls the listener with the server's challenge, or null,
                        // and the literal texts "geetest_validate" and "geetest_seccode" as
                        // validate and seccode.
                        afterVerifyListener.afterVerify(challenge,
                                "geetest_validate", "geetest_seccode");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On a request error the dialog is continued and closed, and the listener is not
                // called.
                mView.hideLoading();
                mView.showMessage(msg);
                if (null != gt3GeetestUtils) {
                    gt3GeetestUtils.getGeetest();
                    gt3GeetestUtils.dismissGeetestDialog();
                }
            }
        });
    }

    /**
     * Releases the captcha SDK, stops skin polling and disposes timeSubscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != gt3GeetestUtils) {
            gt3GeetestUtils.destory();
        }
        if (mainTimingDisposable != null) {
            mainTimingDisposable.dispose();
        }
        if (timeSubscription != null) {
            timeSubscription.dispose();
        }
    }

    /**
     * The captcha timeout probe started in onButtonClick. It is cancelled by dialog ready, close
     * and failure, by the next button click, and in onDestroy.
     */
    private Disposable timeSubscription;
}
