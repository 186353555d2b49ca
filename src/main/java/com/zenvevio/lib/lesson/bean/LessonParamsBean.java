/*
 * Carries the parameters of one lesson session. They are set only through constructors and read
 * back through getters, since there are no setters. The three long constructors all end in the
 * thirty-argument one, which alone assigns every field. The two shorter variants fill their gaps
 * with fixed values: null sourceType and -1 aiLessonType in one, false for all three tool flags in
 * the other. The seven-argument constructor sets a few identity fields, the no-argument one sets
 * nothing, and courseware tracking data sits in the inner ZMLTrackParams, whose getTrackParams
 * turns part of it into JSON.
 */
package com.zenvevio.lib.lesson.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonParamsBean {

    /**
     * Set only by the three long constructors; it is null after the seven-argument or no-argument
     * constructor, so callers of getBaseTrackParams must expect null.
     */
    private ZMLTrackParams baseTrackParams;
    private String name;
    private String mobile;
    private String stuGender;
    private String role;
    private String headImage;
    private String grade;
    private String buType;
    private String token;
    private String lessonTypeValue;
    private String lastIndex;
    private String messageIndex;
    private String appVersion;
    private String mediaChannel;
    /**
     * Primitive fields keep 0, and booleans keep false, when a constructor does not set them; for
     * example, duration is 0 after the seven-argument constructor.
     */
    private int duration;
    private String muteType;
    private String umengchannel;
    private String lessonUid;
    private String lessonId;
    private String userId;
    private int classType;
    private int lessonType;
    private String customerInfo;

    private String platform;
    private String sourceType;
    /**
     * Gets -1 through the twenty-eight-argument constructor, which has no such parameter. It stays
     * 0 through the constructors that skip it entirely, so the two cases can be told apart.
     */
    private int aiLessonType;

    // 辅助工具是否可截屏
    private boolean canScreenShot;
    // 是否使用新辅助工具
    private boolean newTools;
    // 是否全屏
    private boolean isImmersive;

    // 课程模式
    private int lessonMode;

    /**
     * Delegates to the full constructor, inserting null for sourceType and -1 for aiLessonType,
     * and passes the three tool flags through unchanged.
     */
    public LessonParamsBean(String name, String mobile, String stuGender, String role, String headImage, String grade, String buType, String token, String lessonTypeValue, String lastIndex, String messageIndex, String appVersion, String mediaChannel, String muteType, String umengchannel, String lessonUid, String lessonId, String userId, String customerInfo, String platform, int duration, int classType, int lessonMode, boolean canScreenShot, boolean newTools, boolean isImmersive, int lessonType, ZMLTrackParams params) {
        this(name, mobile, stuGender, role, headImage, grade, buType, token, lessonTypeValue, lastIndex, messageIndex, appVersion, mediaChannel,
                muteType, umengchannel, lessonUid, lessonId, userId, customerInfo, null, platform, duration,
                classType, lessonMode, -1, canScreenShot, newTools, isImmersive, lessonType, params);
    }

    /**
     * Delegates to the full constructor with canScreenShot, newTools and isImmersive all false, so
     * lessons built this way have screenshots, the new tools and full screen turned off.
     */
    public LessonParamsBean(String name, String mobile, String stuGender, String role, String headImage, String grade, String buType, String token, String lessonTypeValue, String lastIndex, String messageIndex, String appVersion, String mediaChannel, String muteType, String umengchannel
            , String lessonUid, String lessonId, String userId, String customerInfo, String sourceType, String platform, int duration, int classType, int lessonMode, int aiLessonType, int lessonType, ZMLTrackParams params) {
        this(name, mobile, stuGender, role, headImage, grade, buType, token, lessonTypeValue, lastIndex, messageIndex, appVersion, mediaChannel,
                muteType, umengchannel, lessonUid, lessonId, userId, customerInfo, sourceType, platform, duration,
                classType, lessonMode, aiLessonType, false, false, false, lessonType, params);


    }

    /**
     * Stores each argument unchanged in its field, with params becoming baseTrackParams; nothing
     * is validated, so nulls and out-of-range ints are kept as given.
     */
    public LessonParamsBean(String name, String mobile, String stuGender, String role, String headImage, String grade, String buType, String token, String lessonTypeValue, String lastIndex, String messageIndex, String appVersion, String mediaChannel, String muteType, String umengchannel, String lessonUid, String lessonId, String userId, String customerInfo,
                            String sourceType, String platform, int duration, int classType, int lessonMode,
                            int aiLessonType, boolean canScreenShot, boolean newTools, boolean isImmersive,
                            int lessonType, ZMLTrackParams params) {
        this.name = name;
        this.mobile = mobile;
        this.stuGender = stuGender;
        this.role = role;
        this.headImage = headImage;
        this.grade = grade;
        this.buType = buType;
        this.token = token;
        this.lessonTypeValue = lessonTypeValue;
        this.lastIndex = lastIndex;
        this.messageIndex = messageIndex;
        this.appVersion = appVersion;
        this.mediaChannel = mediaChannel;
        this.muteType = muteType;
        this.umengchannel = umengchannel;
        this.lessonUid = lessonUid;
        this.lessonId = lessonId;
        this.userId = userId;
        this.customerInfo = customerInfo;
        this.duration = duration;
        this.classType = classType;
        this.lessonMode = lessonMode;
        this.canScreenShot = canScreenShot;
        this.newTools = newTools;
        this.isImmersive = isImmersive;
        this.lessonType = lessonType;
        this.sourceType = sourceType;
        this.aiLessonType = aiLessonType;
        this.platform = platform;
        baseTrackParams = params;
    }

    /**
     * Sets only seven fields. Its argument order is name, mobile, grade, role, headImage, userId,
     * lessonType, whereas the long constructors put role before grade, so calls must be checked by
     * position.
     */
    public LessonParamsBean(String name, String mobile, String grade, String role, String headImage, String userId, int lessonType) {
        this.name = name;
        this.mobile = mobile;
        this.grade = grade;
        this.role = role;
        this.headImage = headImage;
        this.userId = userId;
        this.lessonType = lessonType;
    }

    /**
     * Leaves every field at its Java default: null references, 0 for ints and false for booleans.
     */
    public LessonParamsBean() {

    }


    public String getPlatform() {
        return platform;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getAiLessonType() {
        return aiLessonType;
    }

    public String getBuType() {
        return buType;
    }

    public String getGrade() {
        return grade;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getLessonType() {
        return lessonType;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStuGender() {
        return stuGender;
    }

    public String getRole() {
        return role;
    }

    public String getToken() {
        return token;
    }

    public String getLessonTypeValue() {
        return lessonTypeValue;
    }

    public String getLastIndex() {
        return lastIndex;
    }

    public String getMessageIndex() {
        return messageIndex;
    }

    /**
     * Returns the appVersion field, although the getter name drops the app prefix.
     */
    public String getVersion() {
        return appVersion;
    }

    public String getMediaChannel() {
        return mediaChannel;
    }

    public int getDuration() {
        return duration;
    }

    public String getMuteType() {
        return muteType;
    }

    public String getUmengchannel() {
        return umengchannel;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getUserId() {
        return userId;
    }

    public int getClassType() {
        return classType;
    }

    public boolean isCanScreenShot() {
        return canScreenShot;
    }

    public boolean isImmersive() {
        return isImmersive;
    }

    public boolean isNewTools() {
        return newTools;
    }

    /**
     * A non-static inner class, so creating one requires an enclosing LessonParamsBean instance,
     * as in outer.new ZMLTrackParams(...). Its fields are public and can be changed by any holder.
     */
    public class ZMLTrackParams {
        public String appId;
        public String deviceId;
        public String classScale;
        public String courseBuType;

        public String coursewareId; // 课件ID
        public int coursewareCategory; // 课件类型
        public String coursewareBuType;
        public String coursewareName;
        public String courseType;
        public String courseUrl;  //课件地址
        public String id;

        /**
         * Builds a new JSONObject holding only the four courseware fields; id, courseUrl,
         * courseType and the app and device fields are never included. In org.json, putting a null
         * value removes the key, so an instance from the four-argument constructor yields an
         * object whose only key is coursewareCategory, with value 0.
         */
        public JSONObject getTrackParams() {
            JSONObject json = new JSONObject();
            try {
                json.put("coursewareId", coursewareId);
                json.put("coursewareCategory", coursewareCategory);
                json.put("coursewareBuType", coursewareBuType);
                json.put("coursewareName", coursewareName);
            } catch (JSONException e) {
                // A failure is only printed, and the partly filled object is still returned, so
                // callers never see the exception.
                e.printStackTrace();
            }
            return json;
        }

        /**
         * Fills the courseware-side fields; appId, deviceId, classScale and courseBuType stay
         * null.
         */
        public ZMLTrackParams(String id, String coursewareId, String coursewareBuType, String coursewareName, String courseUrl, String courseType, int coursewareCategory) {
            this.id = id;
            this.coursewareId = coursewareId;
            this.coursewareBuType = coursewareBuType;
            this.coursewareName = coursewareName;
            this.courseUrl = courseUrl;
            this.courseType = courseType;
            this.coursewareCategory = coursewareCategory;
        }

        /**
         * Fills only the app and device fields, so the courseware fields stay null and
         * coursewareCategory stays 0, which is all getTrackParams then reports.
         */
        public ZMLTrackParams(String appId, String deviceId, String classScale, String courseBuType) {
            this.deviceId = deviceId;
            this.appId = appId;
            this.classScale = classScale;
            this.courseBuType = courseBuType;
        }
    }

    public ZMLTrackParams getBaseTrackParams() {
        return baseTrackParams;
    }
}
