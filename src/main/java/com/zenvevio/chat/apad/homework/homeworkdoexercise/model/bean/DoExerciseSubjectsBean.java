/*
 * Holds the subject response: a top-level phase string and a list of per-phase entries, each with
 * a done-count text and subject names. There are no setters or constructors, so every field stays
 * null unless filled by reflection.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean;

import java.util.List;

public class DoExerciseSubjectsBean {

    private String phase;

    private List<PhaseInfoBean> phaseAndSubject;

    public String getPhase() {
        return phase;
    }

    public List<PhaseInfoBean> getPhaseAndSubject() {
        return phaseAndSubject;
    }

    public static class PhaseInfoBean {
        private String phase;
        private String hasDoneNumStr;
        private List<String> subjectList;

        public String getPhase() {
            return phase;
        }

        public String getHasDoneNumStr() {
            return hasDoneNumStr;
        }

        public List<String> getSubjectList() {
            return subjectList;
        }
    }
}
