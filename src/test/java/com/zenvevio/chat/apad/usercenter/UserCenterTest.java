/*
 * Exercises the user-centre tabs, one scenario per test. Most tests log in through openUserCentre
 * and switch tabs with tab. They then check what the page shows, or what StandInServer recorded
 * through uploads or smsCode. texts and item read the screen, and waitFor is handed each condition
 * that depends on a server round trip. The main field is set at the start of each test, because
 * every helper reads it. The password change and account cancelling use accounts other than
 * 13800000001.
 */
package com.zenvevio.chat.apad.usercenter;

import static com.zenvevio.chat.apad.AppSession.reach;
import static com.zenvevio.chat.apad.AppSession.showsText;
import static com.zenvevio.chat.apad.AppSession.tap;
import static com.zenvevio.chat.apad.AppSession.tapText;
import static com.zenvevio.chat.apad.AppSession.type;
import static com.zenvevio.chat.apad.AppSession.waitFor;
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
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import standin.http.StandInServer;

/**
 * The user centre (with log out, eye protection and study partners) on the tablet screen,
 * logged in through the home page's login card against the server stand-in; every tap lands on a
 * view a touch can reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterTest {

    /**
     * Assigned at the start of each test, directly or through openUserCentre, before any helper
     * reads it.
     */
    private MainActivity main;

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    /** Logs in on the home page's login card and opens the user centre. */
    private void openUserCentre(String mobile) {
        // 13800000001 goes through the no-argument loggedInMain; any other number is passed to the
        // overload that takes the mobile.
        main = "13800000001".equals(mobile) ? AppSession.loggedInMain() : AppSession.loggedInMain(mobile);
        tap(main, R.id.cl_user);
    }

    /** Taps the user centre's tab with that name in its tab list. */
    private void tab(String name) {
        // Only a TextView whose text equals name and whose parent is an rl_tab_item_layout
        // matches, so the same words elsewhere on screen are not tapped; the last argument labels
        // the search.
        tap(main, AppSession.reachable(main, v -> v instanceof TextView && name.contentEquals(((TextView) v).getText())
                && ((View) v.getParent()).getId() == R.id.rl_tab_item_layout, "tab " + name));
    }

    /** Waits for the view with that id to show that text. */
    private void shows(int id, String text) {
        // Holds once any view with that id shows exactly that text, since contains compares whole
        // strings.
        waitFor(main, () -> AppSession.texts(main, id).contains(text));
    }

    /**
     * Personal-info rows such as ll_name, ll_sex and ll_place show their current value in
     * user_message_item_remind, which is read here from within the row.
     */
    private String item(int id) {
        return ((TextView) reach(main, id).findViewById(R.id.user_message_item_remind)).getText().toString();
    }

    @Test
    public void userCentreOpensOnPersonalInfoAndSwitchesTabs() {
        openUserCentre("13800000001");
        shows(R.id.tv_phone_number, "13800000001");
        tab("设置");
        AppSession.reachText(main, "退出登录");
        tab("个人信息");
        shows(R.id.tv_phone_number, "13800000001");
    }

    @Test
    public void nameAndGenderChangesAreKeptByTheServerAndShownBack() {
        openUserCentre("13800000001");
        tap(main, R.id.ll_name);
        type(main, R.id.input_update_message, "李同学新名");
        tap(main, R.id.right_text);

        tap(main, R.id.ll_sex);
        ((NumberPicker) AppSession.reachable(main, v -> v instanceof NumberPicker, "gender wheel")).setValue(1);
        // 确定 confirms the wheel value 1 set just above, which the reloaded page is expected to
        // show as 女.
        tapText(main, "确定");

        // Away and back: the page reloads the info from the server.
        tab("设置");
        tab("个人信息");
        // The name is waited for because the page reloads from the server; once it matches, the
        // gender row is read only once.
        waitFor(main, () -> "李同学新名".equals(item(R.id.ll_name)));
        assertEquals("女", item(R.id.ll_sex));
    }

    @Test
    public void regionAndAvatarPickedAreKeptByTheServer() throws IOException {
        openUserCentre("13800000001");
        // the region picker's wheels start on 北京市; 确定 takes its first district instead of the seeded 海淀区
        tap(main, R.id.ll_place);
        tapText(main, "确定");
        waitFor(main, () -> "北京市 北京市 东城区".equals(item(R.id.ll_place)));

        // the avatar: the picker hands on to the system's, where the user picks a photo
        tap(main, R.id.user_message_avatar);
        // Robolectric only records the picker's start, so PhotoPickerActivity is built from that
        // Intent here and results are handed back by hand.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        PhotoPickerActivity pick = Robolectric.buildActivity(PhotoPickerActivity.class, picker.intent).setup().get();
        // A 1×1 blue PNG in the cache directory plays the photo the system picker returns, as a
        // file Uri.
        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(new int[] {Color.BLUE}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Results pass back in two steps: the system picker's result goes to PhotoPickerActivity,
        // then its own result code and Intent go to main for the original picker request.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(main).receiveResult(picker.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitFor(main, () -> StandInServer.get().uploads("avatar").size() == 1);
        // the photo decoded and compressed, not an empty file
        assertTrue(StandInServer.get().uploads("avatar").get(0).getAsJsonObject().getAsJsonArray("files")
                .get(0).getAsJsonObject().get("size").getAsInt() > 0);
        tap(main, R.id.close); // the home page reloads and offers today's material again

        // Away and back: the page reloads the info from the server.
        tab("设置");
        tab("个人信息");
        waitFor(main, () -> "北京市 北京市 东城区".equals(item(R.id.ll_place)));
        // The head image in UserHelper's user info must equal the url recorded with the avatar
        // upload.
        assertEquals(StandInServer.get().uploads("avatar").get(0).getAsJsonObject().get("url").getAsString(),
                UserHelper.getUserInfo().getHeadImage());
    }

    @Test
    public void growthCentreOpensTheStudentsGrowthPage() {
        openUserCentre("13800000001");
        tab("成长中心");
        WebView page = (WebView) reach(main, R.id.vip_webview);
        // The page's URL must contain /growth?userId=10001.
        waitFor(main, () -> page.getUrl() != null && page.getUrl().contains("/growth?userId=10001"));
    }

    @Test
    public void taskCentreSignsInForTodayOnOpeningAndItsTasksOpenTheirTabs() {
        openUserCentre("13800000001");
        tab("任务中心");
        // Opening the tab alone signs in: both 签到成功 and 连续签到3天 are awaited without any tap.
        shows(R.id.tv_task_center_sign, "签到成功");
        shows(R.id.tv_task_center_sign_day, "连续签到3天");
        AppSession.reachText(main, "完成一次作业");
        // A task's button opens the side tab that does it.
        tapText(main, "去上课");
        AppSession.reachText(main, "课程列表");
    }

    /** The batch-download panel's 离线中心 opens the offline centre alone: nothing downloaded, nothing downloading yet. */
    @Test
    public void offlineCentreShowsNoDownloadsYet() {
        // Logs in without opening the user centre, so the avatar must not show: the offline page
        // opens on its own.
        main = AppSession.loggedInMain();
        AppSession.openTab(main, "课程");
        tapText(main, "批量下载");
        tap(main, R.id.iv_goto_offline_center);
        AppSession.reachText(main, "暂无内容");
        assertFalse(AppSession.shows(main, R.id.user_message_avatar));
        tapText(main, "下载中");
        AppSession.reachText(main, "当前没有下载任务");
    }

    @Test
    public void courseHoursAndTheirRechargeAndConsumptionRecords() {
        openUserCentre("13800000001");
        tab("课时管理");
        AppSession.reachText(main, "其中包含赠送课时：2.0课时");
        tap(main, R.id.tv_course_details);
        AppSession.reachText(main, "价格：4800.00元");
        tapText(main, "课耗记录");
        AppSession.reachText(main, "上课消耗 1课时");
    }

    @Test
    public void courseHoursKeepTheHourLabelHighlightedAfterComingBack() {
        openUserCentre("13800000001");
        tab("课时管理");
        AppSession.reachText(main, "其中包含赠送课时：2.0课时");
        tab("设置");
        tab("课时管理");
        AppSession.pass(1000); // the tab reloads its hours, which are shown in 小时
        // getColor on color_EF4C4F gives the value compared with the label's current text colour.
        assertEquals(main.getResources().getColor(R.color.color_EF4C4F),
                ((TextView) reach(main, R.id.tv_course_hour)).getCurrentTextColor());
    }

    @Test
    public void feedbackIsSentToTheServer() {
        openUserCentre("13800000001");
        tab("意见反馈");
        type(main, R.id.feed_back_content, "课件打不开");
        tap(main, R.id.commit);
        // One feedback upload must carry the typed text as content, and the input must then read
        // empty.
        waitFor(main, () -> StandInServer.get().uploads("feedback").size() == 1);
        assertEquals("课件打不开", StandInServer.get().uploads("feedback").get(0).getAsJsonObject().get("content").getAsString());
        shows(R.id.feed_back_content, "");
    }

    @Test
    public void settingsClearTheCache() {
        openUserCentre("13800000001");
        // The user allows storage when the app asks.
        AppSession.allow(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tab("设置");
        tap(main, R.id.rl_clear_cache);
        AppSession.reachText(main, "确定清除缓存");
        // tv_right confirms the 确定清除缓存 dialog, after which the cache size must read 0M.
        tap(main, R.id.tv_right);
        shows(R.id.tv_cache, "0M");
    }

    @Test
    public void settingsLogOut() {
        openUserCentre("13800000001");
        tab("设置");
        tap(main, R.id.action_log_out);
        tap(main, R.id.tv_right);
        // The logout is confirmed with tv_right, then isLogin is waited on until false.
        waitFor(main, () -> !UserHelper.isLogin());
    }

    @Test
    public void passwordChangedThenLoginWithTheNewOneWorks() {
        // The password change needs an account whose password has the 8 characters the form asks for.
        main = AppSession.main();
        // AppSession.main gives a screen that is not logged in, so logIn is done here with the
        // second account.
        AppSession.logIn(main, "13800000002", "abcd1234");
        tap(main, R.id.cl_user);
        tab("设置");
        tap(main, R.id.action_update_password);
        // A wrong old password comes first, so the server must answer 原密码错误; only the old field is
        // then retyped, and the new password fields stay filled.
        type(main, R.id.input_old_Password, "abcd0000");
        type(main, R.id.input_new_password, "wxyz5678");
        type(main, R.id.input_new_password_again, "wxyz5678");
        assertTrue(reach(main, R.id.commit).isEnabled());
        tap(main, R.id.commit);
        waitFor(main, () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && "原密码错误".equals(AppSession.toast()));
        type(main, R.id.input_old_Password, "abcd1234");
        tap(main, R.id.commit);
        // A successful change logs the user out, and the same screen's login fields must then
        // accept the new password.
        waitFor(main, () -> !UserHelper.isLogin());

        type(main, R.id.et_phone, "13800000002");
        type(main, R.id.et_password, "wxyz5678");
        tap(main, R.id.btn_login);
        waitFor(main, UserHelper::isLogin);
    }

    @Test
    public void aboutUsShowsTheInstalledVersion() {
        openUserCentre("13800000001");
        tab("设置");
        tap(main, R.id.action_about_us);
        assertTrue(((TextView) reach(main, R.id.textView4)).getText().toString().startsWith("版本v1.0.0"));
        AppSession.reachText(main, "检查更新");
        // the agreement page fills the pane and its title bar's arrow leads back
        tap(main, R.id.protocol_tv);
        AppSession.webPage(main, R.id.webview);
        // The back arrow is looked up within the agreement title's parent rather than across the
        // whole screen, so a back_image_button elsewhere is not tapped.
        tap(main, ((View) AppSession.reachText(main, "示例应用用户注册协议及隐私政策").getParent()).findViewById(R.id.back_image_button));
        assertFalse(showsText(main, "示例应用用户注册协议及隐私政策"));
        assertTrue(showsText(main, "检查更新"));
    }

    @Test
    public void anUnpaidAccountIsCancelledWithTheSmsCode() {
        openUserCentre("13800000003");
        tab("设置");
        tap(main, R.id.tv_cancel_account);
        tap(main, R.id.tv_ensure);
        tap(main, R.id.tv_cancel_account_get_code);
        // The code exists on StandInServer only after the request is handled, hence the wait
        // before it is typed in.
        waitFor(main, () -> StandInServer.get().smsCode("13800000003") != null);
        type(main, R.id.et_cancel_account_code, StandInServer.get().smsCode("13800000003"));
        tap(main, R.id.tv_cancel_account);
        AppSession.reachText(main, "账号注销成功");
        tap(main, R.id.tv_iknow);
        waitFor(main, () -> !UserHelper.isLogin());

        // The account is gone: logging in with it is refused.
        tap(main, R.id.btn_home_user_info_login);
        type(main, R.id.et_phone, "13800000003");
        type(main, R.id.et_password, "123456");
        tap(main, R.id.btn_login);
        waitFor(main, () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && "账号不存在".equals(AppSession.toast()));
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void eyeProtectionOverlayGoesOnAndOff() {
        openUserCentre("13800000001");
        tab("设置");
        // Overlay permission is granted before the first tap, so the toggle can show the overlay.
        ShadowSettings.setCanDrawOverlays(true); // the user allows the overlay
        tap(main, R.id.tv_on_off);
        waitFor(main, UserCenterTest::overlayShowing);
        tap(main, R.id.tv_on_off);
        waitFor(main, () -> !overlayShowing());
    }

    /**
     * Scans every dialog Robolectric has seen shown. A dialog counts only if it is still showing,
     * its window has FLAG_NOT_TOUCHABLE, and its decor view is 1280 wide; a closed dialog with
     * that flag returns false.
     */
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
        openUserCentre("13800000001");
        tab("学伴");
        // 小红 is absent from the default list, is found under 关注我的, and after ll_focus is found
        // under 我关注的 as well.
        assertFalse(showsText(main, "小红"));
        tapText(main, "关注我的");
        AppSession.reachText(main, "小红");
        tap(main, R.id.ll_focus);
        tapText(main, "我关注的");
        AppSession.reachText(main, "小红");
    }
}
