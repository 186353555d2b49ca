/*
 * Hosts ShowCoursewareFrg as its first fragment and offers two launchers that differ in the "type"
 * extra. "review_doc" also carries a file path and a document list, while "preview_doc" carries
 * only the lesson type and keys.
 */
package com.zenvevio.chat.apad.course.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.apad.course.ui.fragment.ShowCoursewareFrg;
import com.zenvevio.chat.library.base.ui.activity.BaseCommitFragmentActivity;

import java.util.List;

public class ShowCoursewareActivity extends BaseCommitFragmentActivity {


    /**
     * The document list travels through this static field instead of the intent. startReview sets
     * it; startPreview does not touch it.
     */
    public static List<CourseDoc> courseDocs;

    @Override
    public Fragment firstFragment() {
        return new ShowCoursewareFrg();
    }

    public static void startReview(Context context, String fileUrl, int type, List<CourseDoc> courseDocs, String classUid, String classId) {
        Intent intent = new Intent(context, ShowCoursewareActivity.class);
        intent.putExtra("file_path", fileUrl);
        intent.putExtra("class_type", type);
        intent.putExtra("lesson_uid", classUid);
        intent.putExtra("lesson_id", classId);
        intent.putExtra("type", "review_doc");
        // Assigned before startActivity, so the list is in place by the time the fragment starts.
        ShowCoursewareActivity.courseDocs = courseDocs;
        context.startActivity(intent);
    }

    public static void startPreview(Context context, int type, String classUid, String classId) {
        Intent intent = new Intent(context, ShowCoursewareActivity.class);
        intent.putExtra("class_type", type);
        intent.putExtra("lesson_uid", classUid);
        intent.putExtra("lesson_id", classId);
        intent.putExtra("type", "preview_doc");
        context.startActivity(intent);
    }
}
