/*
 * Builds the user-center screen as a vertical tab list of nine entries. Each entry pairs a title,
 * an icon and a fragment class by index across tabNameIds, tabDrawableIds and tabFragments.
 * initView first fills tabFragments through initData, then makes one TabItemWithFragmentsBean per
 * index. It hands these to ListTabWithFragmentFragment, which handles switching and stacking
 * inside the container view. Login state, read from UserHelper at build time, decides the first
 * tab's fragment and which tabs show reminders. EventBus events later switch tabs, push or pop a
 * partner web page, and update the last tab's reminder.
 */
package com.zenvevio.chat.apad.usercenter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.GoUserCenterEvent;
import com.zenvevio.chat.apad.bean.MainTabGuideEvent;
import com.zenvevio.chat.apad.main.ui.HomeUnLoginFragment;
import com.zenvevio.chat.apad.studyPartner.model.bean.PartnerMainPageEvent;
import com.zenvevio.chat.apad.studyPartner.ui.fragment.PartnerWebFragment;
import com.zenvevio.chat.apad.studyPartner.ui.fragment.StudyPartnerFragment;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.coursemanager.ui.fragment.CourseManageWebFragment;
import com.zenvevio.chat.apad.usercenter.coursemanager.ui.fragment.CourseManagerFragment;
import com.zenvevio.chat.apad.usercenter.feedback.ui.fragment.FeedBackFragment;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.OffLineCenterFrg;
import com.zenvevio.chat.apad.usercenter.periodvip.ui.fragment.UserVipFragment;
import com.zenvevio.chat.apad.usercenter.personmessage.ui.fragment.UserMessageFragment;
import com.zenvevio.chat.apad.usercenter.setting.ui.fragment.SettingFragment;
import com.zenvevio.chat.apad.usercenter.taskCenter.ui.fragment.TaskCenterFragment;
import com.zenvevio.chat.apad.utils.ZmDomainUtil;
import com.zenvevio.chat.apad.widgets.verticaltabfragment.ListTabWithFragmentFragment;
import com.zenvevio.chat.apad.widgets.verticaltabfragment.TabItemWithFragmentsBean;
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterFragment extends BaseFragment {

    private ArrayList<TabItemWithFragmentsBean> itemWithFragmentsBeans = new ArrayList<>();
    /**
     * The three per-tab lists are matched purely by position, so adding, removing or reordering a
     * tab means changing all of them together; initData adds its nine fragment classes in this
     * same order.
     */
    private int tabNameIds[] = new int[]{R.string.person_message, R.string.learn_travel, R.string.study_partner, R.string.period_vip,
            R.string.task_center, R.string.offline_center,
            R.string.period_manager, R.string.feed_back, R.string.setting};
    private int tabDrawableIds[] = new int[]{R.drawable.profile_icon_information, R.drawable.growingup_icon_journey,
            R.drawable.growingup_icon_companion, R.drawable.profile_icon_vip, R.drawable.mission_center_icon,
            R.drawable.icon_offline, R.drawable.profile_icon_classtime,
            R.drawable.profile_icon_opinion, R.drawable.profile_icon_set};
    private ListTabWithFragmentFragment listTabWithFragmentFragment;
    private List<Class<? extends Fragment>> tabFragments = new ArrayList<>();
    /**
     * Tab opened when the list is built; a GoUserCenterEvent that arrives before the list exists
     * only updates this value.
     */
    private int defaultPosition = 0;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        initView(view);
    }

    private void initView(View view) {
        initData();
        int tabCount = tabNameIds.length;
        ZmDomainUtil.getDomain();
        itemWithFragmentsBeans.clear();
        for (int i = 0; i < tabCount; i++) {
            // Logged in, only tab 1 shows a reminder, and only until "show_learn_task" is set.
            // Logged out, every tab except the first and last shows one: with nine tabs that is
            // indices 1 through 7.
            boolean hasReminder = UserHelper.isLogin() ? i == 1 && !SPUtils.getSpUtils().getBoolean("show_learn_task") :
                    i != 0 && i != tabCount - 1;
            // The final argument marks only the last tab (settings, index 8) for the
            // eye-protection guide, and only while "eye_protection_guide" is not set.
            itemWithFragmentsBeans.add(new TabItemWithFragmentsBean(getContext(), tabDrawableIds[i], tabNameIds[i],
                    tabFragments.get(i), hasReminder, (i == tabCount - 1) && !SPUtils.getSpUtils().getBoolean("eye_protection_guide")));
        }
        // The list is built only after itemWithFragmentsBeans is filled, and the starting tab is
        // selected only after initFragmentWithTab has set the tabs up.
        listTabWithFragmentFragment = new ListTabWithFragmentFragment(getActivity(), view, itemWithFragmentsBeans, getChildFragmentManager(), R.id.fragment_user_center_container);
        listTabWithFragmentFragment.initFragmentWithTab();
        listTabWithFragmentFragment.changeFragment(defaultPosition);
    }

    private void initData() {
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        }
        tabFragments.clear();
        // Tab 0 shows the profile fragment when logged in and the not-logged-in home fragment
        // otherwise; the choice is fixed until initData runs again.
        tabFragments.add(UserHelper.isLogin() ? UserMessageFragment.class : HomeUnLoginFragment.class);
        tabFragments.add(PartnerWebFragment.class);
        tabFragments.add(StudyPartnerFragment.class);
        tabFragments.add(UserVipFragment.class);
        tabFragments.add(TaskCenterFragment.class);
        tabFragments.add(OffLineCenterFrg.class);
        // The course-time tab uses the web version only when the "class_time_switch" flag is on
        // and a non-empty "class_time_url" is stored; otherwise the native fragment is used.
        if (SPUtils.getSpUtils().getBoolean("class_time_switch")
                && !StringUtils.isEmpty(SPUtils.getSpUtils().getString("class_time_url", ""))) {
            tabFragments.add(CourseManageWebFragment.class);
        } else {
            tabFragments.add(CourseManagerFragment.class);
        }
        tabFragments.add(FeedBackFragment.class);
        tabFragments.add(SettingFragment.class);
    }

    /**
     * Being sticky, an event posted before this subscriber registers is still delivered once it
     * does.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainSetTabEventEvent(GoUserCenterEvent userCenterEvent) {
        // 这个fragment有两个可见场景：未登录； 已登录
        if (!UserHelper.isLogin()) {
            return;
        }
        // Removing the sticky event once handled stops it from being replayed to later
        // registrations and re-selecting the same tab.
        EventBusHelper.removeStickEvent(GoUserCenterEvent.class);
        defaultPosition = userCenterEvent.getPosition();
        // Before initView has created the list, the position waits in defaultPosition for the
        // first changeFragment; afterwards the tab is switched immediately.
        if (listTabWithFragmentFragment == null) {
            defaultPosition = userCenterEvent.getPosition();
        } else {
            listTabWithFragmentFragment.changeFragment(userCenterEvent.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CourseDetailEventEvent(PartnerMainPageEvent partnerMainPageEvent) {
        if (!UserHelper.isLogin()) {
            return;
        }
        // The visibility flag goes to setPopBack first; a visible event then stacks a
        // PartnerWebFragment carrying the page URL and student id, and a hidden one steps back.
        listTabWithFragmentFragment.setPopBack(partnerMainPageEvent.isVisible());
        if (partnerMainPageEvent.isVisible()) {
            Bundle bundle = new Bundle();
            bundle.putString("partner_url", partnerMainPageEvent.pageUrl);
            bundle.putInt("stu_id", partnerMainPageEvent.stuId);
            PartnerWebFragment partnerWebFragment = new PartnerWebFragment();
            partnerWebFragment.setArguments(bundle);
            listTabWithFragmentFragment.addFragment(partnerWebFragment);
        } else {
            listTabWithFragmentFragment.back();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainTabGuideEvent(MainTabGuideEvent event) {
        if (listTabWithFragmentFragment != null) {
            // Targets the last tab (index 8, settings), the same tab that carries the
            // eye-protection guide flag.
            listTabWithFragmentFragment.changeTabReminderState(tabNameIds.length - 1);
        }
    }
}
