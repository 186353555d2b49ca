package com.zenvevio.chat.apad.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.HomeTest;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.personmessage.ui.fragment.UserMessageFragment;
import com.zenvevio.chat.apad.usercenter.setting.ui.fragment.SettingFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import standin.http.StandInServer;

/** H4, H5 and the user centre's tabs, logged in through the app's login dialog against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Rule
    public final TestName name = new TestName();

    private MainActivity main;
    private UserCenterFragment centre;

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void openUserCentre() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The password change needs an account whose password has the 8 characters the form asks for.
        boolean password = name.getMethodName().startsWith("password");
        main = HomeTest.loggedInMain(password ? "13800000002" : "13800000001", password ? "abcd1234" : "123456");
        main.findViewById(R.id.cl_user).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment && f.isVisible()) {
                centre = (UserCenterFragment) f;
            }
        }
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Taps the tab at position like a user and returns the page it shows. */
    private Fragment tab(int position) {
        RecyclerView tabs = centre.getView().findViewById(R.id.tab_list);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 300, 3000);
        tabs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_tab_item_layout).performClick();
        ShadowLooper.idleMainLooper();
        return shown();
    }

    private Fragment shown() {
        Fragment shown = null;
        for (Fragment f : centre.getChildFragmentManager().getFragments()) {
            shown = f.isHidden() ? shown : f;
        }
        return shown;
    }

    private static String item(View root, int id) {
        return ((TextView) root.findViewById(id).findViewById(R.id.user_message_item_remind)).getText().toString();
    }

    @Test
    public void userCentreOpensOnPersonalInfoAndSwitchesTabs() {
        assertTrue(shown() instanceof UserMessageFragment);
        assertEquals("13800000001", ((TextView) shown().getView().findViewById(R.id.tv_phone_number)).getText().toString());
        assertTrue(tab(8) instanceof SettingFragment);
        assertTrue(tab(0) instanceof UserMessageFragment);
    }

    @Test
    public void nameAndGenderChangesAreKeptByTheServerAndShownBack() {
        View info = shown().getView();
        info.findViewById(R.id.ll_name).performClick();
        ShadowLooper.idleMainLooper();
        Fragment editor = shown().getChildFragmentManager().findFragmentById(R.id.fl_fragment);
        ((EditText) editor.getView().findViewById(R.id.input_update_message)).setText("李同学新名");
        editor.getView().findViewById(R.id.right_text).performClick();
        ShadowLooper.idleMainLooper();

        info.findViewById(R.id.ll_sex).performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), NumberPicker.class, null).setValue(1);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        ShadowLooper.idleMainLooper();

        // Away and back: the page reloads the info from the server.
        tab(8);
        tab(0);
        assertEquals("李同学新名", item(info, R.id.ll_name));
        assertEquals("女", item(info, R.id.ll_sex));
    }

    @Test
    public void taskCentreSignsInForTodayOnOpening() {
        Fragment tasks = tab(4);
        RecyclerView list = tasks.getView().findViewById(R.id.rcy_task_center);
        list.measure(0, 0);
        list.layout(0, 0, 1200, 3000);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("签到成功", ((TextView) header.findViewById(R.id.tv_task_center_sign)).getText().toString());
        assertEquals("连续签到3天", ((TextView) header.findViewById(R.id.tv_task_center_sign_day)).getText().toString());
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void feedbackIsSentToTheServer() {
        View page = tab(7).getView();
        ((EditText) page.findViewById(R.id.feed_back_content)).setText("课件打不开");
        page.findViewById(R.id.commit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, StandInServer.get().uploads("feedback").size());
        assertEquals("课件打不开", StandInServer.get().uploads("feedback").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("", ((EditText) page.findViewById(R.id.feed_back_content)).getText().toString());
    }

    @Test
    public void settingsLogOut() {
        tab(8).getView().findViewById(R.id.action_log_out).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void passwordChangedThenLoginWithTheNewOneWorks() {
        Fragment settings = tab(8);
        settings.getView().findViewById(R.id.action_update_password).performClick();
        ShadowLooper.idleMainLooper();
        View form = settings.getChildFragmentManager().findFragmentById(R.id.fl_setting_fragment).getView();
        ((EditText) form.findViewById(R.id.input_old_Password)).setText("abcd1234");
        ((EditText) form.findViewById(R.id.input_new_password)).setText("wxyz5678");
        ((EditText) form.findViewById(R.id.input_new_password_again)).setText("wxyz5678");
        assertTrue(form.findViewById(R.id.commit).isEnabled());
        form.findViewById(R.id.commit).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UserHelper.isLogin());

        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("wxyz5678");
        login.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(UserHelper.isLogin());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
