package com.zenvevio.chat.apad.usercenter;

import static com.zenvevio.chat.apad.usercenter.Touch.shows;
import static com.zenvevio.chat.apad.usercenter.Touch.tap;
import static com.zenvevio.chat.apad.usercenter.Touch.text;
import static com.zenvevio.chat.apad.usercenter.Touch.type;
import static com.zenvevio.chat.apad.usercenter.Touch.view;
import static com.zenvevio.chat.apad.usercenter.Touch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/**
 * The user centre (H4-H15, log out S3, eye protection S10, study partners S13) on the tablet screen,
 * logged in through the home page's login card against the server stand-in; every tap lands on a
 * view a touch can reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterTest {

    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void rx() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Closed as a user leaves the app: its pages leave the event bus, which the next test's share.
        screen.pause().stop().destroy();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Past the first-run screens, logs in on the home page's login card and opens the user centre. */
    private void openUserCentre(String mobile, String password) {
        logIn(mobile, password);
        tap(main, R.id.cl_user);
    }

    /** Past the first-run screens, logs in on the home page's login card. */
    private void logIn(String mobile, String password) {
        SPUtils.getSpUtils().put("show_priv_protocol_splash", false);
        SPUtils.getSpUtils().put("first_start", false);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        tap(main, R.id.btn_home_user_info_login);
        type(main, R.id.et_phone, mobile);
        type(main, R.id.et_password, password);
        tap(main, R.id.btn_login);
        assertTrue(UserHelper.isLogin());
        if (Touch.has(main, R.id.close)) {
            tap(main, R.id.close);
        }
    }

    /** Taps the user centre's tab with that name in its tab list. */
    private void tab(String name) {
        TextView label = text(main, name);
        assertTrue(label.getParent() == view(main, R.id.rl_tab_item_layout, position(name)));
        tap(label);
    }

    private int position(String name) {
        for (int n = 1; ; n++) {
            View row = view(main, R.id.rl_tab_item_layout, n);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return n;
            }
        }
    }

    private String item(int id) {
        return ((TextView) view(main, id).findViewById(R.id.user_message_item_remind)).getText().toString();
    }

    @Test
    public void userCentreOpensOnPersonalInfoAndSwitchesTabs() {
        openUserCentre("13800000001", "123456");
        assertEquals("13800000001", ((TextView) view(main, R.id.tv_phone_number)).getText().toString());
        tab("设置");
        assertTrue(shows(main, "退出登录"));
        tab("个人信息");
        assertEquals("13800000001", ((TextView) view(main, R.id.tv_phone_number)).getText().toString());
    }

    @Test
    public void nameAndGenderChangesAreKeptByTheServerAndShownBack() {
        openUserCentre("13800000001", "123456");
        tap(main, R.id.ll_name);
        type(main, R.id.input_update_message, "李同学新名");
        tap(main, R.id.right_text);

        tap(main, R.id.ll_sex);
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        tap(main, "确定");

        // Away and back: the page reloads the info from the server.
        tab("设置");
        tab("个人信息");
        assertEquals("李同学新名", item(R.id.ll_name));
        assertEquals("女", item(R.id.ll_sex));
    }

    @Test
    public void regionAndAvatarPickedAreKeptByTheServer() throws IOException {
        openUserCentre("13800000001", "123456");
        // the region picker's wheels start on 北京市; 确定 takes its first district instead of the seeded 海淀区
        tap(main, R.id.ll_place);
        tap(main, "确定");
        assertEquals("北京市 北京市 东城区", item(R.id.ll_place));

        // the avatar: the picker hands on to the system's, where the user picks a photo
        tap(main, R.id.user_message_avatar);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        PhotoPickerActivity pick = Robolectric.buildActivity(PhotoPickerActivity.class, picker.intent).setup().get();
        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(new int[] {Color.BLUE}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(main).receiveResult(picker.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(1, StandInServer.get().uploads("avatar").size());
        // the photo decoded and compressed, not an empty file
        assertTrue(StandInServer.get().uploads("avatar").get(0).getAsJsonObject().getAsJsonArray("files")
                .get(0).getAsJsonObject().get("size").getAsInt() > 0);
        if (Touch.has(main, R.id.close)) { // the home page reloads and offers today's material again
            tap(main, R.id.close);
        }

        // Away and back: the page reloads the info from the server.
        tab("设置");
        tab("个人信息");
        assertEquals("北京市 北京市 东城区", item(R.id.ll_place));
        assertEquals(StandInServer.get().uploads("avatar").get(0).getAsJsonObject().get("url").getAsString(),
                UserHelper.getUserInfo().getHeadImage());
    }

    @Test
    public void growthCentreOpensTheStudentsGrowthPage() {
        openUserCentre("13800000001", "123456");
        tab("成长中心");
        String url = ((WebView) view(main, R.id.vip_webview)).getUrl();
        assertTrue(url, url.contains("/growth?userId=10001"));
    }

    @Test
    public void taskCentreSignsInForTodayOnOpeningAndItsTasksOpenTheirTabs() {
        openUserCentre("13800000001", "123456");
        tab("任务中心");
        assertEquals("签到成功", ((TextView) view(main, R.id.tv_task_center_sign)).getText().toString());
        assertEquals("连续签到3天", ((TextView) view(main, R.id.tv_task_center_sign_day)).getText().toString());
        assertTrue(shows(main, "完成一次作业"));
        // A task's button opens the side tab that does it.
        tap(main, "去上课");
        assertTrue(shows(main, "课程列表"));
    }

    @Test
    public void offlineCentreShowsNoDownloadsYet() {
        openUserCentre("13800000001", "123456");
        tab("离线中心");
        waitFor(main, () -> shows(main, "暂无内容"));
        tap(main, "下载中");
        waitFor(main, () -> shows(main, "当前没有下载任务"));
    }

    @Test
    public void batchDownloadPanelOpensTheOfflineCentreAlone() {
        logIn("13800000001", "123456");
        tap(main.getTabManager().getTabItem(main.getTabManager().getIndexByTab("course")));
        waitFor(main, () -> shows(main, "批量下载"));
        tap(main, "批量下载");
        tap(main, R.id.iv_goto_offline_center);
        waitFor(main, () -> shows(main, "暂无内容"));
        assertFalse(Touch.has(main, R.id.user_message_avatar));
    }

    @Test
    public void courseHoursAndTheirRechargeAndConsumptionRecords() {
        openUserCentre("13800000001", "123456");
        tab("课时管理");
        assertTrue(shows(main, "其中包含赠送课时：2.0课时"));
        tap(main, R.id.tv_course_details);
        assertTrue(shows(main, "价格：4800.00元"));
        tap(main, "课耗记录");
        assertTrue(shows(main, "上课消耗 1课时"));
    }

    @Test
    public void feedbackIsSentToTheServer() {
        openUserCentre("13800000001", "123456");
        tab("意见反馈");
        type(main, R.id.feed_back_content, "课件打不开");
        tap(main, R.id.commit);
        assertEquals(1, StandInServer.get().uploads("feedback").size());
        assertEquals("课件打不开", StandInServer.get().uploads("feedback").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("", ((TextView) view(main, R.id.feed_back_content)).getText().toString());
    }

    @Test
    public void settingsClearTheCache() {
        openUserCentre("13800000001", "123456");
        // The user allows storage when the app asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tab("设置");
        tap(main, R.id.rl_clear_cache);
        assertTrue(shows(main, "确定清除缓存"));
        tap(main, R.id.tv_right);
        assertEquals("0M", ((TextView) view(main, R.id.tv_cache)).getText().toString());
    }

    @Test
    public void settingsLogOut() {
        openUserCentre("13800000001", "123456");
        tab("设置");
        tap(main, R.id.action_log_out);
        tap(main, R.id.tv_right);
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void passwordChangedThenLoginWithTheNewOneWorks() {
        // The password change needs an account whose password has the 8 characters the form asks for.
        openUserCentre("13800000002", "abcd1234");
        tab("设置");
        tap(main, R.id.action_update_password);
        type(main, R.id.input_old_Password, "abcd0000");
        type(main, R.id.input_new_password, "wxyz5678");
        type(main, R.id.input_new_password_again, "wxyz5678");
        assertTrue(view(main, R.id.commit).isEnabled());
        tap(main, R.id.commit);
        assertEquals("原密码错误", com.zenvevio.chat.apad.LoginTest.toast());
        type(main, R.id.input_old_Password, "abcd1234");
        tap(main, R.id.commit);
        assertFalse(UserHelper.isLogin());

        type(main, R.id.et_phone, "13800000002");
        type(main, R.id.et_password, "wxyz5678");
        tap(main, R.id.btn_login);
        assertTrue(UserHelper.isLogin());
    }

    @Test
    public void aboutUsShowsTheInstalledVersion() {
        openUserCentre("13800000001", "123456");
        tab("设置");
        tap(main, R.id.action_about_us);
        assertTrue(((TextView) view(main, R.id.textView4)).getText().toString().startsWith("版本v1.0.0"));
        assertTrue(shows(main, "检查更新"));
        // the agreement page fills the pane and its title bar's arrow leads back
        tap(main, R.id.protocol_tv);
        com.zenvevio.chat.apad.homework.AppSession.webPage(main, R.id.webview);
        View back = ((View) text(main, "示例应用用户注册协议及隐私政策").getParent()).findViewById(R.id.back_image_button);
        assertTrue(back.isShown() && back.getWidth() > 0);
        tap(back);
        assertFalse(shows(main, "示例应用用户注册协议及隐私政策"));
        assertTrue(shows(main, "检查更新"));
    }

    @Test
    public void anUnpaidAccountIsCancelledWithTheSmsCode() {
        openUserCentre("13800000003", "123456");
        tab("设置");
        tap(main, R.id.tv_cancel_account);
        tap(main, R.id.tv_ensure);
        tap(main, R.id.tv_cancel_account_get_code);
        type(main, R.id.et_cancel_account_code, StandInServer.get().smsCode("13800000003"));
        tap(main, R.id.tv_cancel_account);
        assertTrue(shows(main, "账号注销成功"));
        tap(main, R.id.tv_iknow);
        assertFalse(UserHelper.isLogin());

        // The account is gone: logging in with it is refused.
        tap(main, R.id.btn_home_user_info_login);
        type(main, R.id.et_phone, "13800000003");
        type(main, R.id.et_password, "123456");
        tap(main, R.id.btn_login);
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void eyeProtectionOverlayGoesOnAndOff() {
        openUserCentre("13800000001", "123456");
        tab("设置");
        ShadowSettings.setCanDrawOverlays(true); // the user allows the overlay
        tap(main, R.id.tv_on_off);
        assertTrue(overlayShowing());
        tap(main, R.id.tv_on_off);
        assertFalse(overlayShowing());
    }

    private static boolean overlayShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && (d.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0
                    && d.getWindow().getDecorView().getWidth() == 1280) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void followingBackAStudyPartnerListsThemAsFollowed() {
        openUserCentre("13800000001", "123456");
        tab("学伴");
        assertFalse(shows(main, "小红"));
        tap(main, "关注我的");
        assertTrue(shows(main, "小红"));
        tap(main, R.id.ll_focus);
        tap(main, "我关注的");
        waitFor(main, () -> shows(main, "小红"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
