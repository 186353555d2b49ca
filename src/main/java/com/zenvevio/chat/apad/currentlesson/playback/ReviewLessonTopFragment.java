/*
 * Header fragment for a lesson review: it shows the subject, teacher name and start time passed in
 * its arguments, and gives a back button that leaves the review. onCreateView looks up the views,
 * and onActivityCreated, which runs after it, fills them and wires the button, so the view fields
 * must be set before that second method runs.
 */
package com.zenvevio.chat.apad.currentlesson.playback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.dependence.basecomponents.BasicFragment;

public class ReviewLessonTopFragment extends BasicFragment {
    public static final String TAG = "ReviewLessonTopFragment";


    private TextView tv_time;
    private String startTime;
    private TextView lesson_type;
    private String subject;
    private String teacherName;
    private TextView tv_teacher;

    private ImageView go_back;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.review_lesson_top_fragment, null);
        lesson_type = (TextView) view.findViewById(R.id.lesson_type);
        tv_teacher = (TextView) view.findViewById(R.id.tv_teachername);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        go_back = (ImageView) view.findViewById(R.id.img_back);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle data = getArguments();//从activity传过来的Bundle
        // With no arguments the three labels keep whatever the layout defines, but the back button
        // is still wired below.
        if (data != null) {
            startTime = data.getString("startTime");
            subject = data.getString("subject");
            teacherName = data.getString("teacherName");
            lesson_type.setText(subject);
            tv_teacher.setText(teacherName);
            tv_time.setText(startTime);


        }
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() is null once the fragment is detached, so a late click does
                // nothing. A ReviewLessonActivity host is told to wind down its review first; any
                // other host is just finished.
                if(getActivity() != null){
                    if(getActivity() instanceof  ReviewLessonActivity){
                        ((ReviewLessonActivity)getActivity()).finishReview();
                    }
                    getActivity().finish();
                }

            }
        });


    }


}
