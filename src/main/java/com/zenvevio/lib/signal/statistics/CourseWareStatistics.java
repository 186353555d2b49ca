/*
 * Provides one shared instance that reports courseware log text as tracking events. Each report is
 * tagged with the lesson uid when one is set.
 */
package com.zenvevio.lib.signal.statistics;

import android.text.TextUtils;

import com.cyvozo.track.event.ZMTrackAgent;

import java.util.HashMap;

public class CourseWareStatistics {

    private static String TAG = "CourseWareStatistics,";

    private String mLessonUId;

    //本地更新
    public static String LOACAL_DOWNLOAD = "LOACAL_DOWNLOAD,";
    //tbs内核
    public static String TBS = "TBS,";
    //socketio
    public static String SOCKETIO = "SOCKETIO,";
    //课件加载网络
    public static String COURSEWARE = "COURSEWARE,";
    //本地课件加载
    public static String LOCAL_COURSEWARE = "LOCAL_COURSEWARE,";
    //组件生命周期
    public static String COMPONENT_LIFE = "COMPONENT_LIFE,";

    public volatile static CourseWareStatistics mInstance;

    /**
     * Double-checked locking on the volatile field creates at most one instance, even when threads
     * race on the first call.
     */
    public static CourseWareStatistics getInstance() {
        if (mInstance == null) {
            synchronized (CourseWareStatistics.class){
                if (mInstance == null) {
                    mInstance = new CourseWareStatistics();
                }
            }
        }
        return mInstance;
    }

    private CourseWareStatistics() {}

    public static String INTERVAL = "__";
    /**
     * Forwards the given text unchanged as a report at level "courseware".
     */
    public void loadZml(String sb) {
        logError("courseware", sb);
    }

    /**
     * A new map is built on every call. lesson_uid is added only when the uid is non-empty, and
     * msg is always added. The map then goes to ZMTrackAgent.onEventImme under event
     * "student_apad".
     */
    private void logError(String level, String log) {
        HashMap<String,String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mLessonUId)) {
            map.put("lesson_uid", mLessonUId);
        }
        map.put("msg", log);
        ZMTrackAgent.onEventImme("student_apad", level, map);
    }


}
