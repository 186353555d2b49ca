package com.zenvevio.chat.apad.usercenter;

import static com.zenvevio.chat.apad.AppSession.reachText;
import static com.zenvevio.chat.apad.AppSession.showsText;
import static com.zenvevio.chat.apad.AppSession.tap;
import static com.zenvevio.chat.apad.AppSession.tapText;
import static com.zenvevio.chat.apad.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.chat.apad.AppSession;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonActivity;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.library.dependence.constants.AppConstants;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The offline centre (with downloads and the lesson database): a lesson downloaded from its
 * ended card is listed among the downloaded lessons, opens its recording, and is deleted as a
 * user deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppSession.TABLET)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineCentreTest {

    private MainActivity main;

    @ClassRule
    public static final TestRule STAND_INS = AppSession.standIns();

    @Rule
    public final TestRule processEnd = AppSession.processEnd();

    @Test
    public void downloadedLessonIsListedOpensItsRecordingAndIsDeleted() {
        main = AppSession.loggedInMain();
        AppSession.allow(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the ended lesson's 下载 on its card in the course list; the tablet is on mobile data
        AppSession.openTab(main, "课程");
        tap(main, cardButton("分数的初步认识", R.id.tv_download));
        tapText(main, "继续下载"); // past the data warning
        waitFor(main, () -> "已下载".equals(cardButton("分数的初步认识", R.id.tv_download).getText().toString()));
        File folder = new File(AppConstants.getSubjectDic + "L9004");
        assertTrue(new File(folder, "mp3").length() > 0);

        // the user centre's offline page lists it
        tap(main, R.id.cl_user);
        tapText(main, "离线中心");
        reachText(main, "分数的初步认识");
        tapText(main, "视频");
        assertEquals("L9004", AppSession.started(main, ReviewLessonActivity.class).getStringExtra("lessonUId"));

        // 编辑, choose it, 删除, confirm: gone from the list, the database and the disk
        tapText(main, "编辑");
        tapText(main, "课件");
        AppSession.assertShows(main, R.id.tv_delete, "删除(1)");
        tap(main, R.id.tv_delete);
        tap(main, R.id.btn_positive);
        reachText(main, "暂无内容");
        assertFalse(showsText(main, "分数的初步认识"));
        assertEquals(null, LessonInfoDaoHelper.get("L9004"));
        assertFalse(new File(folder, "mp3").exists());
    }

    /** The button with that id on the course card of the lesson named so. */
    private TextView cardButton(String lesson, int id) {
        View v = reachText(main, lesson);
        while (v.getParent() instanceof View && ((View) v.getParent()).findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return (TextView) ((View) v.getParent()).findViewById(id);
    }
}
