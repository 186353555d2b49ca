/*
 * Hosts either the graded-result screen or the homework report screen, chosen when the activity
 * asks for its first fragment. startCorrectActivity passes the homework id, the name and a detail
 * type through Intent extras. startHomeWorkReportFrg instead fills the static bundle before
 * launching. firstFragment then hands that bundle to a HomeWorkReportFrg and clears it, or falls
 * back to CorrectResultFragment.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment.HomeWorkReportFrg;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment.CorrectResultFragment;
import com.zenvevio.chat.library.base.ui.activity.BaseCommitFragmentActivity;

public class CorrectResultActivity extends BaseCommitFragmentActivity {
    private static final String TYPE = "type";
    private static final String HOMEWORK_NAME = "homework_name";
    private static final String HOMEWORK_ID = "homework_id";
    /**
     * Shared by all instances: startHomeWorkReportFrg sets it and firstFragment consumes it once,
     * so it must be filled before the activity is started.
     */
    private static Bundle bundle = null;

    @Override
    public Fragment firstFragment() {
        if (bundle != null) {
            HomeWorkReportFrg homeWorkReportFrg = new HomeWorkReportFrg();
            homeWorkReportFrg.setArguments(bundle);
            // After clearing, any later CorrectResultActivity created without a fresh call falls
            // back to CorrectResultFragment.
            bundle = null;
            return homeWorkReportFrg;
        } else {
            return new CorrectResultFragment();
        }
    }

    public static void startCorrectActivity(Activity activity, String courseName,
                                            int homeworkId, boolean isILA) {
        Intent intent = new Intent(activity, CorrectResultActivity.class);
        intent.putExtra(HOMEWORK_ID, homeworkId);
        intent.putExtra(HOMEWORK_NAME, courseName);
        String type = "homework_detail";
        if (isILA) {
            type = "homework_ila_detail";
        }
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    /*
     * 打开作业报告页面
     */
    public static void startHomeWorkReportFrg(Activity activity, int homeworkId, boolean isILA) {
        //Bundle中存需要的参数
        bundle = new Bundle();
        bundle.putInt("homeworkId", homeworkId);
        bundle.putBoolean("homework_ila", isILA);
        bundle.putBoolean("isFullScreen", true);
        Intent intent = new Intent(activity, CorrectResultActivity.class);
        activity.startActivity(intent);

    }
}
