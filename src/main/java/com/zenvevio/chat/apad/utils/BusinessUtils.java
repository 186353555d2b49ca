/*
 * Maps lesson type labels, which may arrive in Chinese or English, onto one of three English keys,
 * and maps a key back to its Chinese label. It also builds LessonParamsBean.ZMLTrackParams
 * instances for tracking. The three is*Lesson checks all go through the two-argument
 * getLessonType, so they share its fallback to the regular lesson.
 */
package com.zenvevio.chat.apad.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.lib.lesson.bean.LessonParamsBean;
import com.zenvevio.lib.signal.bean.zml.ZmlBean;

public class BusinessUtils {

    /**
     * 获取课程类型, 无法识别时按正式课处理
     */
    public static String getLessonType(String typeCN, String typeEN) {
        // Empty or null inputs become the literal "null". That text is not a substring of any
        // candidate label, so such inputs match nothing and fall through to the default.
        typeCN = TextUtils.isEmpty(typeCN) ? "null" : typeCN;
        typeEN = TextUtils.isEmpty(typeEN) ? "null" : typeEN;

        // The containment test runs the other way round: the input must be a substring of a known
        // label. For example, typeCN "lesson" is contained in "regular-lesson", so this first
        // branch returns regular-lesson, even though "lesson" also appears in the test and debug
        // labels. Branch order therefore decides ambiguous or partial inputs such as "正".
        if ("正式".contains(typeCN) || "regular-lesson".contains(typeCN)
                || "正式".contains(typeEN) || "regular-lesson".contains(typeEN)
                || "正式课".contains(typeEN) || "正式课".contains(typeCN)) {
            return "regular-lesson";
        } else if ("测评".contains(typeCN) || "test-lesson".contains(typeCN)
                || "测评".contains(typeEN) || "test-lesson".contains(typeEN)
                || "测评课".contains(typeEN) || "测评课".contains(typeCN)) {
            return "test-lesson";
        } else if ("调试".contains(typeCN) || "debug-lesson".contains(typeCN)
                || "调试".contains(typeEN) || "debug-lesson".contains(typeEN)
                || "调试课".contains(typeEN) || "调试课".contains(typeCN)) {
            return "debug-lesson";
        } else {
            // Unrecognised labels default to regular-lesson, and so do two empty inputs.
            return "regular-lesson";
        }
    }

    public static String getLessonType(String type) {
        String lessonType = "";
        // A switch on a null String throws NullPointerException. Unknown keys leave the result as
        // the empty string.
        switch (type) {
            case "test-lesson":
                lessonType = "测评课";
                break;
            case "regular-lesson":
                lessonType = "正式课";
                break;
            case "debug-lesson":
                lessonType = "调试课";
                break;
            default:
                break;
        }
        return lessonType;
    }

    public static boolean isRegularLesson(String typeCN, String typeEN) {
        return getLessonType(typeCN, typeEN).equals("regular-lesson");
    }

    public static boolean isTestLesson(String typeCN, String typeEN) {
        return getLessonType(typeCN, typeEN).equals("test-lesson");
    }

    public static boolean isDebugLesson(String typeCN, String typeEN) {
        return getLessonType(typeCN, typeEN).equals("debug-lesson");
    }

    public static LessonParamsBean.ZMLTrackParams getZmlTrackBaseParams(Context context) {
        // ZMLTrackParams is an inner class, so a new LessonParamsBean is created only to serve as
        // its enclosing instance.
        return new LessonParamsBean().new ZMLTrackParams("120", AppUtils.getRealDeviceId(context),
                "CLASS_1V1", "ZM_1_2_1");
    }

    public static LessonParamsBean.ZMLTrackParams getZmlTrackParams(String coursewareId, String coursewareName, String coursewareContent, int docType, String trialLessonUid) {
        return new LessonParamsBean().new ZMLTrackParams(null, coursewareId, "ZM_1_2_1", coursewareName, coursewareContent, trialLessonUid, docType);
    }

    public static LessonParamsBean.ZMLTrackParams getZmlTrackParams(ZmlBean zmlBean, String auth, String trialLessonUid) {
        // zmlBean is read directly and must not be null. Its courseware id is sent in string form.
        return new LessonParamsBean().new ZMLTrackParams(auth, String.valueOf(zmlBean.getCouresewareHfiveId()),
                zmlBean.coursewareBu, zmlBean.getName(), zmlBean.getContent(), trialLessonUid, zmlBean.docType);
    }

}
