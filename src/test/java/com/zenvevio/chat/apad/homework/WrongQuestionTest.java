package com.zenvevio.chat.apad.homework;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment.WrongQuesExerciseFragment;
import com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment.WrongQuesFragment;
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
        Fragment tab = AppSession.showTab(main, "wrong-question");
        assertEquals(WrongQuesFragment.class, tab.getClass());
        Fragment mistakes = tab.getChildFragmentManager().findFragmentById(R.id.fl_place);
        assertEquals(WrongQuesExerciseFragment.class, mistakes.getClass());
        TabLayout subjects = mistakes.getView().findViewById(R.id.tabs);
        TextView firstKnowledge = mistakes.getView().findViewById(R.id.tv_subject_name);
        AppSession.waitFor(() -> subjects.getTabCount() == 2 && firstKnowledge.getText().length() > 0);
        assertEquals("3", ((TextView) mistakes.getView().findViewById(R.id.tv_all_questtion_num)).getText().toString());
        assertEquals("数学", subjects.getTabAt(subjects.getSelectedTabPosition()).getText().toString());
        assertEquals("两位数乘两位数", firstKnowledge.getText().toString());
    }
}
