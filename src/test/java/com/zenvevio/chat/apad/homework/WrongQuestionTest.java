package com.zenvevio.chat.apad.homework;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.http.StandInServer;

/** W8 wrong-question book. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class WrongQuestionTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("standin.host", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void exerciseMistakesShowTheCountAndTheFirstSubjectsKnowledgePoints() {
        MainActivity main = AppSession.loggedInMain();
        AppSession.openTab(main, "错题本");
        TextView count = (TextView) AppSession.reachable(main, v -> v.getId() == R.id.tv_all_questtion_num, "mistake count");
        AppSession.waitFor(() -> "3".contentEquals(count.getText()));
        AppSession.reachable(main, v -> v.getId() == R.id.tv_subject_name && HomeworkTest.text("两位数乘两位数").test(v), "first knowledge point");
    }
}
