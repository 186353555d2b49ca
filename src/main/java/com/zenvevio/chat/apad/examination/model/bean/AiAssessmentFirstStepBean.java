/*
 * Serializable data holder for the first AI assessment step: one grade with its id and the
 * textbook versions offered for that grade.
 */
package com.zenvevio.chat.apad.examination.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AiAssessmentFirstStepBean implements Serializable {
    public String grade;
    public String gradeId;
    public ArrayList<TextbookVersionBean> textbookVersionList;

    public class TextbookVersionBean implements Serializable {
        public String textBookVersion;
        public String textBookVersionId;
    }
}
