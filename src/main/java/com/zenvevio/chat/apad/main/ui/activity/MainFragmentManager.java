/*
 * Keeps one fragment per tab type inside a container and switches between them by hiding and
 * showing rather than replacing. show hides every cached fragment and the not-logged-in page. It
 * then shows the cached fragment for the type, or builds one through getFragment, adds it and
 * caches it. Finally it commits and returns the tracking event name stored for that type. The
 * refresh methods and setAssessmentSubject reach into cached fragments by key, while
 * removeFragment and loginOut drop cached fragments. getManager returns a new instance on every
 * call, so the cache lasts only as long as the caller holds that instance.
 */
package com.zenvevio.chat.apad.main.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenvevio.chat.apad.assessment.ui.AssessmentFragment;
import com.zenvevio.chat.apad.course.ui.fragment.MyCourseMainFragment;
import com.zenvevio.chat.apad.examination.ui.fragment.ExamListFrg;
import com.zenvevio.chat.apad.home.ui.fragment.HomeNewFragment;
import com.zenvevio.chat.apad.homework.BrushQuesMainFragment;
import com.zenvevio.chat.apad.homework.homeworklist.ui.fragment.DoExerciseFragment;
import com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment.WrongQuesFragment;
import com.zenvevio.chat.apad.main.ui.HomeUnLoginFragment;
import com.zenvevio.chat.apad.mocktest.StudyAssitMainFragment;
import com.zenvevio.chat.apad.publiclesson.ui.fragment.PublicLessonFragment;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.UserCenterFragment;
import com.zenvevio.chat.apad.usercenter.personmessage.ui.fragment.UserMessageFragment;
import com.zenvevio.chat.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MainFragmentManager {

    /**
     * Maps type to fragment. It is created lazily in show, so it stays null until the first show
     * call.
     */
    private ConcurrentHashMap<String, Fragment> cacheFragments;
    /**
     * Maps type to event name. Entries are added only when getFragment builds a fragment, so
     * user-center never gets one and show returns null for it.
     */
    private HashMap<String, String> agentEvents;
    /**
     * Latest study-situation fragment that was created; the same instance is also stored in
     * cacheFragments.
     */
    private AssessmentFragment assessmentFragment;
    /**
     * One page shared by all the gated types while nobody is logged in. It is never placed in
     * cacheFragments, so removeFragment and loginOut leave it in the container.
     */
    private HomeUnLoginFragment unloginFragment;

    /**
     * Arguments for the next study-situation fragment. setAssessmentSubject updates them even
     * before that fragment exists.
     */
    private String mSubject = "";
    private int mStudyIndex = 0;

    /**
     * Not a singleton: each call returns a fresh manager with an empty cache.
     */
    public static MainFragmentManager getManager(){
        return new MainFragmentManager();
    }

    public String show(FragmentTransaction transaction, String type, int containerViewId) {

        if (cacheFragments == null) {
            cacheFragments = new ConcurrentHashMap<>(10);
        }

        if (agentEvents == null) {
            agentEvents = new HashMap<>(10);
        }

        // Hiding everything first means that, after the commit, only the page added or shown below
        // is visible.
        hideAllFragments(transaction);

        // A null or blank type falls back to index, both for the cache lookup and for the event
        // name returned.
        if (StringUtils.isBlank(type)) {
            type = "index";
        }

        // 未登录时这些页面显示未登录页
        if (!UserHelper.isLogin() && ("homework".equals(type) || "evaluation".equals(type) || "brush-problem".equals(type) || "wrong-question".equals(type) || "study-situation".equals(type))) {
            // Applies to homework, evaluation, brush-problem, wrong-question and study-situation
            // while logged out. The unlogin page is added once and only shown after that, and the
            // real fragments for these types are not created or cached until a show happens while
            // logged in.
            if (unloginFragment == null) {
                unloginFragment = new HomeUnLoginFragment();
                transaction.add(containerViewId, unloginFragment);
            } else {
                transaction.show(unloginFragment);
            }
        } else {
            // An unknown type still gets a HomeNewFragment from getFragment, but it is cached
            // under that unknown key, so it is a separate instance from the one for index.
            Fragment fragment = cacheFragments.get(type);
            if (fragment == null) {
                fragment = getFragment(type);
                cacheFragments.put(type, fragment);
                transaction.add(containerViewId, fragment);
            } else {
                transaction.show(fragment);
            }
        }

        // commitAllowingStateLoss lets the switch go ahead even after the activity state has been
        // saved, at the cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();

        // Returns null for user-center, and for a gated type shown while logged out unless that
        // type was created earlier.
        return agentEvents.get(type);
    }

    //隐藏所有的fragment
    private void hideAllFragments(FragmentTransaction transaction) {
        // cacheFragments must already exist here; show creates it just before calling this method.
        Set<String> keys = cacheFragments.keySet();
        for (String key : keys) {
            transaction.hide(cacheFragments.get(key));
        }
        if (unloginFragment != null) {
            transaction.hide(unloginFragment);
        }
    }

    /**
     * 获取实例
     */
    private Fragment getFragment(String type) {
        Fragment fragment;
        // Each case builds a new fragment and records its event name; study-situation also passes
        // mSubject and mStudyIndex as arguments. For example, the first show of course builds a
        // MyCourseMainFragment and maps course to ST_dhl_kc.
        switch (type) {
            case "index"://首页
                fragment = new HomeNewFragment();
                agentEvents.put(type, "ST_dhl_sy");
                break;
            case "homework"://作业
                fragment = new DoExerciseFragment();
                agentEvents.put(type, "ST_dhl_lx");
                break;
            case "course"://课程
                fragment = new MyCourseMainFragment();
                agentEvents.put(type, "ST_dhl_kc");
                break;
            case "evaluation"://测评
                fragment = new ExamListFrg();
                agentEvents.put(type, "ST_dhl_cp");
                break;
            case "open-class"://公开课
                fragment = new PublicLessonFragment();
                agentEvents.put(type, "ST_dhl_gkk");
                break;
            case "teaching-assistant"://智学教辅
                fragment = new StudyAssitMainFragment();
                agentEvents.put(type, "ST_dhl_jf");
                break;
            case "message"://消息中心
                fragment = new UserCenterFragment();
                agentEvents.put(type, "0_bar_grzx");
                break;
            case "user-center"://个人中心
                fragment = new UserMessageFragment();
                break;
            case "brush-problem"://刷题
                fragment = new BrushQuesMainFragment();
                agentEvents.put(type, "ST_dhl_st");
                break;
            case "wrong-question"://错题
                fragment = new WrongQuesFragment();
                agentEvents.put(type, "ST_dhl_ct");
                break;
            case "study-situation"://学习情况
                agentEvents.put(type, "ST_dhl_xq");
                Bundle bundle = new Bundle();
                bundle.putString("student_subject", mSubject);
                bundle.putInt("study_index", mStudyIndex);
                assessmentFragment = new AssessmentFragment();
                assessmentFragment.setArguments(bundle);
                fragment = assessmentFragment;
                break;
            default:
                fragment = new HomeNewFragment();
                agentEvents.put(type, "ST_dhl_sy");
                break;
        }
        return fragment;
    }

    /**
     * 刷新首页
     */
    public void refreshHome(){
        // Does nothing until index has been shown once. The cached index entry is always a
        // HomeNewFragment, since getFragment builds that type for index.
        if (cacheFragments != null){
            Fragment fragment = cacheFragments.get("index");
            if (fragment != null){
                ((HomeNewFragment) fragment).refreshIndex(true);
            }
        }
    }

    /**
     * 刷新公开课
     */
    public void refreshPublicLesson(){
        if (cacheFragments != null){
            // Does nothing until open-class has been shown once, because the entry is only cached
            // from show.
            Fragment fragment = cacheFragments.get("open-class");
            if (fragment != null){
                ((PublicLessonFragment) fragment).refreshIndex();
            }
        }
    }

    /**
     * 刷新学习情况
     * */
    public void setAssessmentSubject(String subject,int index){

        // Stored first so that a study-situation fragment created later starts with these values.
        mSubject = subject;
        mStudyIndex = index;

        if (cacheFragments != null){
            Fragment fragment = cacheFragments.get("study-situation");
            // A blank subject still updates the stored fields but does not refresh the live
            // fragment.
            if (fragment != null && (fragment instanceof AssessmentFragment) && !StringUtils.isBlank(subject)){
                ((AssessmentFragment) fragment).refresh(subject,index);
            }
        }
    }

    /**
     * 删除
     */
    public void removeFragment(String type, FragmentTransaction transaction) {
        // For an unknown type, or before any show, nothing is removed and nothing is committed. A
        // removed type gets a new fragment on its next show, while its event name in agentEvents
        // is kept.
        if (cacheFragments != null && cacheFragments.containsKey(type)) {
            Fragment fragment = cacheFragments.get(type);
            if (fragment != null) {
                transaction.remove(fragment);
            }
            cacheFragments.remove(type);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 删除
     */
    public void loginOut(FragmentTransaction transaction) {


        // Requires that show has run at least once, because cacheFragments is only created there.
        // Removing keys during the loop is allowed because ConcurrentHashMap's key view is weakly
        // consistent.
        Set<String> keys = cacheFragments.keySet();
        for (String key :
                keys) {
            Fragment fragment = cacheFragments.get(key);
            if (fragment != null) {
                transaction.remove(fragment);
                cacheFragments.remove(key);
            }
        }

        // The unlogin page and agentEvents survive this call, so the next show rebuilds each
        // fragment but reuses the event names already stored.
        transaction.commitAllowingStateLoss();
    }

}
