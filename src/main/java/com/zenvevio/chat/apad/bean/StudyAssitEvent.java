/*
 * Event carrying one position that is fixed at construction and has no setter. STUDY_DATA (0) and
 * STUDY_EXAM (1) name the values it is meant to hold.
 */
package com.zenvevio.chat.apad.bean;

public class StudyAssitEvent {
    public static final int STUDY_DATA = 0;
    public static final int STUDY_EXAM = 1;
    private int position;

    public StudyAssitEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
