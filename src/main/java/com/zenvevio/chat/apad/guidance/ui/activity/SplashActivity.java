/*
 * Runs the launch screen. It goes full screen and starts login once the domain lookup answers.
 * Each time the window gains focus, it loads a cached splash picture and then either shows the
 * privacy dialog or starts a skip countdown. The countdown is held in timeSubscription, writes
 * each second into the skip label and calls nextStep at zero. nextStep opens the guide screen on
 * first start, or the main screen otherwise, and finishes this screen. Tapping the picture opens
 * its link in a web view when one is set, and onPause disposes the countdown so it cannot navigate
 * in the background.
 */
package com.zenvevio.chat.apad.guidance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.course.ZMLessonConfig;
import com.zenvevio.chat.apad.currentlesson.lesson.GGBUtil;
import com.zenvevio.chat.apad.db.SimulationFilterRecordDaoHelper;
import com.zenvevio.chat.apad.guidance.contract.SplashContract;
import com.zenvevio.chat.apad.guidance.presenter.SplashPresenter;
import com.zenvevio.chat.apad.main.model.bean.StartShowBean;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.utils.MD5Utils;
import com.zenvevio.chat.apad.utils.ZmDomainUtil;
import com.zenvevio.chat.apad.webview.CommonWebviewActivity;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.base.ui.activity.BaseMVPActivity;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.lesson.ZMLessonHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * @describe 启动页, 主持广告页
 */

public class SplashActivity extends BaseMVPActivity<SplashPresenter> implements SplashContract.View {

    @BindView(R.id.iv_get_bg)
    ImageView ivGetBg;
    /**
     * Handle of the running countdown; startCountdown disposes it before a restart, and onPause
     * disposes it too.
     */
    Disposable timeSubscription;
    /**
     * Countdown length in seconds; it stays 5 unless a stored splash entry overwrites it.
     */
    int showTime = 5;
    @BindView(R.id.tv_splash_next)
    TextView tvSplashNext;
    /**
     * Set only when the stored entry's dates pass; as a field it keeps its value from one focus
     * gain to the next.
     */
    private   String showPicUrl;      //开屏图片
    /**
     * While empty, a tap on the picture does nothing.
     */
    String picLinkUrl = "";   //链接地址
    /**
     * Set once the privacy dialog has been added, so later focus gains, including the one when
     * that dialog closes, do not add it a second time.
     */
    private boolean isPrivShow =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag plus hidden navigation keep the splash picture edge to edge.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the countdown here keeps it from reaching zero and opening the next screen
        // while paused; when no privacy prompt is pending, the next focus gain starts it again
        // from showTime.
        if (timeSubscription != null) {
            timeSubscription.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void injectComponent() {

    }

    /**
     * 视图加载完成，开始数据加载
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        final SplashActivity activity = this;
        // Login runs inside the domain lookup callback, so it waits until that lookup answers
        // instead of running during view setup.
        ZmDomainUtil.getDomain(bean -> getPresenter().login(activity));

        SimulationFilterRecordDaoHelper.clearData();
        ZMLessonHelper.getInstance().init(new ZMLessonConfig(getApplicationContext(), this));
        // The skip label stays hidden until a countdown subscribes and shows it.
        tvSplashNext.setVisibility(View.GONE);
        tvSplashNext.setOnClickListener(view -> {
            AgentHelper.onEvent(this, "ST_qdt_tg");
            nextStep();
        });

        AgentHelper.onEvent(this,"0_qidong");
    }

    /**
     * 显示开屏页
     */
    private void showStartUpPage() {

        // With no stored entry the layout's own background stays, and the default showTime and an
        // empty picLinkUrl apply.
        if (SPUtils.getSpUtils().contains("start_show_pic")) {   //如果存开屏实体
            final StartShowBean startShowBean = (StartShowBean) SPUtils.getSpUtils().get("start_show_pic", StartShowBean.class);  //开屏实体

            if (startShowBean != null) {
                String expiryStartDate = startShowBean.getExpiryStartDate();     //开始有效日期
                String expiryEndDate = startShowBean.getExpiryEndDate();         //终止有效日期
                String landscape = startShowBean.getLandscapeUrl();              //横屏大图URL
                // The stored value is in milliseconds and is cut by integer division, so 3500
                // gives a 3-second countdown; this runs even when the date check below fails.
                showTime = startShowBean.getCountdownTimeForStartPage() / 1000;
                picLinkUrl = startShowBean.getPictureJumpUrlForStartPage();      //闪屏图片跳转地址

                // The picture path is built only when both date comparisons hold; otherwise this
                // pass adds no path of its own.
                if (TimeUtils.comareToDate(expiryStartDate) >= 0 && TimeUtils.comareToDate(expiryEndDate) <= 0) {    //显示图片有效期

                    // The cached file name is the MD5 of the landscape URL, so each distinct URL
                    // maps to its own .jpg under welcome_page.
                    showPicUrl = ZenveVioAPadApplication.appSDPath + "/welcome_page/" +
                            MD5Utils.getStringMD5(landscape) + ".jpg";                    //本地图片存储路径
                }

                if (!StringUtils.isEmpty(showPicUrl)) {   //图片路径不为空

                    final File imageFile = new File(showPicUrl);   //本地图片文件
                    // A missing file is skipped silently, leaving the default background in place.
                    if (imageFile.exists()) {           //存在该文件
                        ImageLoader.getInstance().loadFileImage(imageFile, ivGetBg);   //加载图片
                    }
                }
            }
        }

        // The flag defaults to true, so a fresh install shows the dialog until one of the agree
        // paths stores false.
        if(SPUtils.getSpUtils().getBoolean("show_priv_protocol_splash", true)){ //判断是否需要弹出隐私协议
            if(!isPrivShow) {
                PrivacyPolicyDialog privacyPolicyDialog = PrivacyPolicyDialog.newInstance(new PrivacyPolicyDialog.OnNextListener() {
                    @Override
                    public void afterAgree() {
                        SPUtils.getSpUtils().put("show_priv_protocol_splash", false);
                        startCountdown(showTime);
                    }

                    @Override
                    public void disAgree() {
                        // This confirmation cannot be dismissed by touch or back, and its one
                        // button also agrees, so both dialog paths store the same flag and start
                        // the same countdown.
                        new ConfirmationDialog.Builder(SplashActivity.this)
                                .setDesc("不同意将无法使用我们的产品和服务，并会退出APP")
                                .setCanceledOnTouchOutside(false).setCancelable(false)
                                .setSureButton("同意并使用",dialog -> {
                                    dialog.dismiss();
                                    SPUtils.getSpUtils().put("show_priv_protocol_splash", false);
                                    startCountdown(showTime);
                                }).build().show();
                    }
                });
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(privacyPolicyDialog, "privacyPolicyDialog");
                // commitAllowingStateLoss lets the add go through even if the activity state has
                // already been saved, as this runs from a focus callback rather than a fixed
                // lifecycle step.
                fragmentTransaction.commitAllowingStateLoss();
                isPrivShow = true;
            }
        }else{
            // Without a prompt, each focus gain starts the countdown over from showTime.
            startCountdown(showTime);
        }

    }

    /**
     * 开启启动页倒计时
     */
    final void startCountdown(int takeTime) {
        // Disposing first keeps two countdowns from ticking at once and calling nextStep twice.
        if (timeSubscription != null) {
            timeSubscription.dispose();
        }
        // interval emits 0, 1, 2 and so on, one per second starting now; map turns each into
        // seconds left, and take keeps takeTime + 1 values. For takeTime 5 that shows 5, 4, 3, 2,
        // 1, 0 and ends after five seconds, while takeTime 0 emits a single 0 at once.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return takeTime - aLong.intValue();
                    }
                })
                .take(takeTime + 1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before the first tick, so the handle is stored and the
                        // skip label shown before any value arrives.
                        timeSubscription = d;
                        tvSplashNext.setVisibility(View.VISIBLE);
                        // The picture click is wired only once a countdown starts, so it stays
                        // inert while the privacy prompt is up.
                        ivGetBg.setOnClickListener(view -> {
                            if(!StringUtils.isBlank(picLinkUrl)) {
                                AgentHelper.onEvent(SplashActivity.this, "ST_qdt");
                                jumpPage(picLinkUrl, false);
                                // Finishing here bypasses nextStep, and the pause that follows
                                // disposes the countdown.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onNext(Integer integer) {
                        tvSplashNext.setText(String.format(Locale.CHINESE, "跳过 %ds", integer));
                        // Zero is the last value emitted, so nextStep runs once per countdown that
                        // completes.
                        if (integer == 0) {
                            nextStep();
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

    /**
     * 获得焦点时，加载开屏图
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // This runs on every focus gain, not just the first, which is why isPrivShow and the
            // dispose in startCountdown guard against repeats.
            showStartUpPage();    //加载开屏图
        }
    }

    /**
     * 跳转引导页或主页
     */
    final void nextStep() {
        GGBUtil.initGeogebra();
        // first_start defaults to true, so with no stored value the guide screen opens.
        startActivity(SPUtils.getSpUtils().getBoolean("first_start", true));
    }

    /**
     * 下一页
     *
     * @param isFirstStart 是否首次启动
     */
    private void startActivity(boolean isFirstStart) {
        // Both branches finish this activity, so going back from the next screen does not return
        // to the splash.
        if (isFirstStart) {
            startActivity(new Intent(SplashActivity.this, GuidanceActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    /***
     * 隐藏虚拟按键，并且全屏
     */
    @SuppressLint("NewApi")
    private void hideBottomUIMenu() {
        View v = this.getWindow().getDecorView();
        // API 12 to 18 can only hide the navigation bar. From 19 on, fullscreen is added and
        // immersive sticky lets bars that are swiped in hide again on their own. Below 12, nothing
        // is set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * 开屏和闪屏网页跳转主页
     */
    @SuppressLint("CheckResult")
    public void jumpPage(String url, boolean listen) {
        // Only URLs starting with http, which also covers https, open the web view; anything else,
        // including an empty string, starts nothing.
        if (!StringUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                StringBuilder urlBuilder = new StringBuilder(url)
                        .append(url.contains("?") ? "&platform=APad" : "?platform=APad")
                        .append("&channelProgram=" + ChannelHelper.getChannel(this))
                        .append("&newUser=true")
                        .append("&deviceId=" + AppUtils.getRealDeviceId(this));

                Intent intent = new Intent(this, CommonWebviewActivity.class);
                intent.putExtra("web_url", urlBuilder.toString());
                intent.putExtra("is_from_splash", true);
                // listen adds target=target_listen; the picture click on this screen passes false.
                if(listen)intent.putExtra("target","target_listen");
                startActivity(intent);
            }

        }

    }

}
