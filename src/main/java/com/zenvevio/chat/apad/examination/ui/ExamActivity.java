/*
 * Hosts either an exam web screen or an exam report web screen inside one activity. Callers start
 * it through the three static methods: startToExam and startReportDetail put their parameters into
 * Intent extras, while startReportFrg stores its parameters in the static bundle before starting
 * the activity. firstFragment checks that bundle: when it is set, a copy goes to a new report
 * fragment and the bundle is cleared; otherwise a new exam fragment is created and kept.
 * onBackPressed then sends back presses to the exam fragment only when this activity created one.
 */
package com.zenvevio.chat.apad.examination.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.examination.ui.fragment.ExamReportWebFragment;
import com.zenvevio.chat.apad.examination.ui.fragment.ExamWebFragment;
import com.zenvevio.chat.library.base.ui.activity.BaseCommitFragmentActivity;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;

/**
 * Description：考试（做考试或查看考试报告）
 */
public class ExamActivity extends BaseCommitFragmentActivity {

    private ExamWebFragment examWebFragment;
    /**
     * Static handoff from startReportFrg to firstFragment, shared by every instance of this
     * activity; it must be set before the activity builds its first fragment.
     */
    private static Bundle bundle;

    @Override
    public Fragment firstFragment() {
        if (bundle != null) {
            ExamReportWebFragment frg = new ExamReportWebFragment();
            // The fragment gets its own copy, and the static field is cleared so that a later
            // launch without startReportFrg falls into the exam branch.
            frg.setArguments(new Bundle(bundle));
            bundle = null;
            return frg;
        } else {
            examWebFragment = new ExamWebFragment();
            return examWebFragment;
        }
    }

    /**
     * Back presses go to the exam fragment's own handler. When the report fragment is shown,
     * examWebFragment stays null and the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (examWebFragment != null) {
            examWebFragment.backClickListener(null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts the exam screen with the exam parameters as extras and logs a start event labelled by
     * examType: 101 gets the first label, any other value the second. The token is stored already
     * prefixed as a query string, so a token abc is stored as ?accessToken=abc.
     */
    public static void startToExam(Activity context, int exam_id, int duration, int examType,
                                   String examName, boolean ai_assessment) {
        //埋点
        if (examType == 101) {
            AgentHelper.onEvent(context, "3_starttest", "智能测评");
        } else {
            AgentHelper.onEvent(context, "3_starttest", "传统测评");
        }
        Intent intent = new Intent();
        intent.putExtra("type", "start_exam");
        intent.putExtra("exam_id", exam_id);
        intent.putExtra("exam_duration", duration);
        intent.putExtra("exam_type", examType);
        intent.putExtra("examName", examName);
        intent.putExtra("examName", examName);
        intent.putExtra("accessToken", "?accessToken="+HeaderHelper.getToken());
        intent.putExtra("ai_assessment", ai_assessment);
        intent.setClass(context, ExamActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the same activity with type report_exam and the report index as extras; no static
     * bundle is set here, so firstFragment builds the exam fragment unless a bundle is still
     * pending.
     */
    public static void startReportDetail(Activity context, int index, int exam_id) {
        Intent intent = new Intent();
        intent.putExtra("type", "report_exam");
        intent.putExtra("exam_id", exam_id);
        intent.putExtra("index", index);
        intent.putExtra("accessToken", "?accessToken="+HeaderHelper.getToken());
        intent.setClass(context, ExamActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unlike the other launchers, this one passes its values through the static bundle rather than
     * the Intent, which makes firstFragment show the report fragment; the logged label is the same
     * whatever exam_type is.
     */
    public static void startReportFrg(Activity activity, int exam_type, int exam_id) {
        AgentHelper.onEvent(activity, "3_testreport", "传统测评");
        bundle = new Bundle();
        bundle.putInt("exam_id", exam_id);
        bundle.putString("accessToken", "?accessToken="+HeaderHelper.getToken());
        bundle.putInt("exam_type", exam_type);
        Intent intent = new Intent(activity, ExamActivity.class);
        activity.startActivity(intent);
    }


}
