/*
 * Launches the homework screen in one of four modes: doing homework, a mock test, a question
 * detail from a report, or the wrong-question detail. Each static starter packs ids and an
 * accessToken query fragment into an Intent, plus a mode string under the type key; mock tests use
 * a mock_test_type flag instead. The activity always hosts a HomeworkShowFragment and sends the
 * back key to it.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment.HomeworkShowFragment;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuesBean;
import com.zenvevio.chat.library.base.ui.activity.BaseCommitFragmentActivity;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;

public class HomeworkShowActivity extends BaseCommitFragmentActivity {

    private static final String TYPE = "type";

    private static final String HOMEWORK_NAME = "homework_name";
    private static final String HOMEWORK_ID = "homework_id";


    private HomeworkShowFragment homeworkShowFragment;

    @Override
    public Fragment firstFragment() {
        homeworkShowFragment = new HomeworkShowFragment();
        return homeworkShowFragment;
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is never called, so leaving the screen depends on the
        // fragment's backClickListener; before firstFragment runs, back does nothing.
        if (homeworkShowFragment != null) {
            homeworkShowFragment.backClickListener(null);
        }
    }

    /**
     * The context is cast to Activity so startActivityForResult can be used with request code 100;
     * a non-Activity context throws ClassCastException.
     */
    public static void startDoHomework(Context context, int homeworkId, String courseName, boolean isILA) {
        AgentHelper.onEvent(context, "3_zy_zzy");
        Intent intent = new Intent();
        String type = "homework_do";
        if (isILA) {
            type = "homework_ila";
        }
        intent.putExtra(TYPE, type);
        intent.putExtra(HOMEWORK_ID, homeworkId);
        intent.putExtra(HOMEWORK_NAME, courseName);
        // The token is stored together with its query prefix so it can be appended as is; a token
        // abc becomes ?accessToken=abc.
        intent.putExtra("accessToken", "?accessToken=" + HeaderHelper.getToken());
        intent.setClass(context, HomeworkShowActivity.class);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    public static void startMockTest(Activity activity, int mockTestId,String sourceForUt,String mockTestRecordId) {
        Intent intent = new Intent();
        intent.putExtra("mock_test_id", mockTestId);
        intent.putExtra("mock_test_type", true);
        intent.putExtra("mock_test_record_id", mockTestRecordId);
        // has_download is 1 only for teacher_share; any other source, including null, gives an
        // empty string. Calling equals on the literal avoids a null dereference.
        if ("teacher_share".equals(sourceForUt)) {
            intent.putExtra("has_download", "1");
        } else {
            intent.putExtra("has_download", "");
        }
        intent.putExtra("accessToken", "?accessToken=" + HeaderHelper.getToken());
        intent.setClass(activity, HomeworkShowActivity.class);
        activity.startActivity(intent);
    }

    public static void startHomeworkDetail(Context context, boolean isHomeworkReport, HomeworkReportBean.SheetInfoBean questionData, String homeworkName
            , String subject, int currentPosition, int homeworkId, boolean isILA) {
        Intent intent = new Intent();
        // isILA takes priority: it always gives homework_ila_detail, and only otherwise does
        // isHomeworkReport choose between the report and plain detail types.
        if (isILA) {
            intent.putExtra(TYPE, "homework_ila_detail");
        } else {
            intent.putExtra(TYPE, isHomeworkReport ? "homework_report_detail" : "homework_detail");
        }
        intent.putExtra(HOMEWORK_ID, homeworkId);
        intent.putExtra(HOMEWORK_NAME, homeworkName);
        intent.putExtra("index", currentPosition);
        intent.putExtra("accessToken", "?accessToken=" + HeaderHelper.getToken());
        // The key is the class's simple name, so a reader can look the sheet up with the same
        // expression; a null sheet adds no extra.
        if (questionData != null) {
            intent.putExtra(HomeworkReportBean.SheetInfoBean.class.getSimpleName(), questionData);
        }
        intent.setClass(context, HomeworkShowActivity.class);
        context.startActivity(intent);
    }

    public static void startWrongQuesDetail(Context context, String subject, String knowledge, String knowledgeId
            , String year, String month, String quesTypeList) {
        AgentHelper.onEvent(context, "3_ctb_ctxq");
        Intent intent = new Intent();
        // Note that the constructor takes knowledgeId before knowledge, the reverse of this
        // method's parameter order.
        WrongQuesBean wrongQuesBean = new WrongQuesBean(subject, knowledgeId, knowledge, year, month, quesTypeList);
        intent.putExtra(WrongQuesBean.class.getSimpleName(), wrongQuesBean);
        intent.putExtra(TYPE, "homework_wrong_ques");
        intent.putExtra("accessToken", "?accessToken=" + HeaderHelper.getToken());
        intent.setClass(context, HomeworkShowActivity.class);
        context.startActivity(intent);
    }
}
