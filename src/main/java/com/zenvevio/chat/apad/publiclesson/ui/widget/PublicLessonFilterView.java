/*
 * Lets the user pick a grade, one of its subjects and a sort button. initData fills the grade
 * names from unitList, attaches both grid adapters, restores the last positions and wires reset
 * and confirm. Choosing a grade refills the shared subject list from that grade's pair and resets
 * the subject choice. The chosen texts and positions live in fields that only the adapter
 * callbacks write and that confirm reads.
 */
package com.zenvevio.chat.apad.publiclesson.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonTypeBean;
import com.zenvevio.chat.apad.publiclesson.ui.adapter.CourseAdapter;
import com.zenvevio.chat.apad.publiclesson.ui.adapter.GradeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The public-lesson filter popup: a grade list, the subjects of the chosen grade and the sort
 * order. Confirm hands the chosen subject, grade and sort text and the chosen positions
 * {grade index, subject index, sort radio id} to the listener; reset goes back to the first of
 * each.
 */
public class PublicLessonFilterView extends LinearLayout {

    private final RecyclerView rvGrade;
    private final RecyclerView rvSubject;
    private final RadioGroup rgSort;

    /**
     * Kept for showSubjects, which indexes it by grade position; grades holds the same entries in
     * the same order, so a grade position picks the matching pair.
     */
    private List<PublicLessonTypeBean.PairsBean> unitList;
    private final List<String> grades = new ArrayList<>();
    /**
     * The same list object is handed to CourseAdapter, so showSubjects refills it in place instead
     * of replacing it.
     */
    private final List<String> subjects = new ArrayList<>();
    private GradeAdapter gradeAdapter;
    private CourseAdapter courseAdapter;

    /**
     * These stay empty strings until the adapters report a choice, and confirm passes whatever
     * they hold.
     */
    private String selectedGrade = "";
    private String selectedSub = "";
    private int gradePosition;
    private int subPosition;

    public PublicLessonFilterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_public_lesson_filter, this, true);
        rvGrade = findViewById(R.id.rv_public_lesson_grade);
        rvSubject = findViewById(R.id.rv_public_lesson_subject);
        rgSort = findViewById(R.id.rg_public_lesson_sort);
    }

    /**
     * @param selectedArr {grade index, subject index, sort radio id} chosen the last time
     */
    public void initData(List<PublicLessonTypeBean.PairsBean> unitList, int[] selectedArr,
                         final OnGetSelecterResultListener listener) {
        this.unitList = unitList;
        grades.clear();
        for (PublicLessonTypeBean.PairsBean pair : unitList) {
            grades.add(pair.grade);
        }
        courseAdapter = new CourseAdapter(getContext(), subjects);
        courseAdapter.setOnCourseSelectedListener((sub, position) -> {
            selectedSub = sub;
            subPosition = position;
        });
        rvSubject.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvSubject.setAdapter(courseAdapter);

        gradeAdapter = new GradeAdapter(getContext(), grades);
        gradeAdapter.setOnGradeSelectedListener((grade, position) -> {
            selectedGrade = grade;
            gradePosition = position;
            showSubjects(position);
            courseAdapter.resetPosition();
        });
        rvGrade.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvGrade.setAdapter(gradeAdapter);

        // Only the upper bound is checked, so an index at or past the end is ignored. The subject
        // index is checked against subjects as it stands after the grade is set, so it applies
        // only when that list is long enough.
        if (selectedArr[0] < grades.size()) {
            gradeAdapter.setSelectedPosition(selectedArr[0]);
            if (selectedArr[1] < subjects.size()) {
                courseAdapter.setSelectedPosition(selectedArr[1]);
            }
        }
        // RadioGroup.check(-1) clears the sort choice.
        rgSort.check(selectedArr[2]);

        findViewById(R.id.tv_public_lesson_filter_reset).setOnClickListener(v -> {
            gradeAdapter.resetPosition();
            courseAdapter.resetPosition();
            rgSort.check(R.id.rb_public_lesson_sort_1);
        });
        findViewById(R.id.tv_public_lesson_filter_sure).setOnClickListener(v -> {
            int sortId = rgSort.getCheckedRadioButtonId();
            RadioButton sortButton = findViewById(sortId);
            // With nothing checked the id is -1, findViewById(-1) finds no view, and the sort text
            // becomes empty while sortId -1 is still sent.
            String sort = sortButton == null ? "" : sortButton.getText().toString();
            if (listener != null) {
                listener.selectedResult(selectedSub, selectedGrade, sort,
                        new int[]{gradePosition, subPosition, sortId});
            }
        });
    }

    private void showSubjects(int gradePosition) {
        subjects.clear();
        List<String> subs = unitList.get(gradePosition).subs;
        // A grade whose subs is null leaves the subject list empty.
        if (subs != null) {
            subjects.addAll(subs);
        }
    }

    public interface OnGetSelecterResultListener {
        void selectedResult(String sub, String grade, String sort, int[] positionArr);
    }
}
