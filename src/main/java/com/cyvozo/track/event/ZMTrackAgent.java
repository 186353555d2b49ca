/*
 * Static entry point for app code; each method forwards to TrackAction. onEvent, onEventValue and
 * onEventTime use the TrackEvent pipeline, while the "Imme" variants use TrackEventQuick and
 * DBStore.insertQuick. The constants name the map keys TrackAction looks for, the server types
 * accepted by ZMTrackerConfig.configServerUrl, and role strings for setRole.
 */
package com.cyvozo.track.event;

import java.util.HashMap;

public class ZMTrackAgent {

	///////////////////////////////////////////////////
	////////////////// ROLE_USER //////////////////////
	///////////////////////////////////////////////////
	/**
	 * 未设置身份时的角色
	 */
	public static final String ROLE_USER_NONE = "";
	/**
	 * 当用户设置其他的身份
	 */
	public static final String ROLE_USER_OTHER = "other";
	/**
	 * 当用户设置为老师
	 */
	public static final String ROLE_USER_TEACHER = "teacher";
	/**
	 * 当用户设置为学生
	 */
	public static final String ROLE_USER_STUDENT = "student";
	/**
	 * 当用户设置为家长
	 */
	public static final String ROLE_USER_PARENT = "parent";
	/**
	 * 当用户设置为直播观察人员
	 */
	public static final String ROLE_USER_WATCHER = "watcher";

	///////////////////////////////////////////////////
	///////////////// Server TYPE ///////////////////
	///////////////////////////////////////////////////
	public static final int SERVER_FAT = 0;
	/**
	 * Read by ZMTrackerConfig.configServerUrl; any other int falls back to the same address as
	 * SERVER_FAT.
	 */
	public static final int SERVER_UAT = 1;
	public static final int SERVER_PRD = 2;


	///////////////////////////////////////////////////
	///////////////// MEDIA ///////////////////////////
	///////////////////////////////////////////////////
	/**
	 * 多媒体 资源lesson uid
	 */
	public static final String MEDIA_LESSON_UID = "lesson_uid";
	/**
	 * 多媒体 资源 roomid
	 */
	public static final String MEDIA_ROOM_ID = "room_id";
	/**
	 * 多媒体 资源 媒体id
	 */
	public static final String MEDIA_UID = "media_id";
	/**
	 * 多媒体 资源 channel name
	 */
	public static final String MEDIA_CHN_NAME = "channel_name";

	/**
	 * 多媒体 资源 上报SDK Version
	 */
	public static final String SDK_VERSION = "sdk_version";
	/**
	 * 多媒体 资源 上报时长
	 */
	public static final String MEDIA_TIME = "m_time";
	///////////////////////////////////////////////////
	///////////////// LOG //////////////////////////////
	///////////////////////////////////////////////////

	/**
	 * 日志信息。
	 */
	public static final String LOG_FIELD_MESSAGE = "message";
	/**
	 * 日志等级，传入下面几个之一即可
	 */
	public static final String LOG_FIELD_LEVEL = "level";

	/**
	 * TrackAction copies the level string as given, without checking it against these values.
	 */
	public static final String TRACK_LOG_LEVEL_ERROR = "ERROR";
	public static final String TRACK_LOG_LEVEL_WARN = "WARN";
	public static final String TRACK_LOG_LEVEL_INFO = "INFO";
	/**
	 * 错误码
	 */
	public static final String LOG_FIELD_CODE = "code";

	///////////////////////////////////////////////////
	/////////////////////// EVENT ////////////////////
	//////////////////////////////////////////////////
	public static void onEvent(String nameSpace, String eventId) {
		// A null map means only the default value "1" and the session handling apply.
		TrackAction.track(nameSpace, eventId, null, false);
	}

	public static void onEventImme(String nameSpace, String eventId) {
		TrackAction.track(nameSpace, eventId, null, true);
	}

	/**
	 * eventMap is modified: the media, log and sdk_version keys that get consumed are removed from
	 * it.
	 */
	public static void onEvent(String nameSpace, String eventId, HashMap<String, String> eventMap) {
		TrackAction.track(nameSpace, eventId, eventMap, false);
	}

	public static void onEventImme(String nameSpace, String eventId, HashMap<String, String> eventMap) {
		TrackAction.track(nameSpace, eventId, eventMap, true);
	}

	public static void onEventValue(String nameSpace, String eventId, HashMap<String, String> eventMap, int value) {
		// Value and time variants stamp the current session id at creation and only split out
		// sdk_version; media and log keys stay in the params.
		TrackAction.trackEventNumber(nameSpace, eventId, eventMap, value);
	}

	public static void onEventValueImme(String nameSpace, String eventId, HashMap<String, String> eventMap, int value) {
		TrackAction.trackEventNumberQuick(nameSpace, eventId, eventMap, value);
	}

	public static void onEventTime(String nameSpace, String eventId, HashMap<String, String> eventMap, Long value) {
		// The value is concatenated into a string, so null becomes "null".
		TrackAction.trackEventTime(nameSpace, eventId, eventMap, value);
	}

	public static void onEventTimeImme(String nameSpace, String eventId, HashMap<String, String> eventMap, Long value) {
		TrackAction.trackEventTimeQuick(nameSpace, eventId, eventMap, value);
	}

	public static void onEvent(String eventId) {
		// A null namespace leaves the record's namespace unset.
		TrackAction.track(null, eventId, null, false);
	}

	public static void onEventImme(String eventId) {
		TrackAction.track(null, eventId, null, true);
	}

	public static void onEvent(String eventId, HashMap<String, String> eventMap) {
		TrackAction.track(null, eventId, eventMap, false);
	}

	public static void onEventImme(String eventId, HashMap<String, String> eventMap) {
		TrackAction.track(null, eventId, eventMap, true);
	}

	public static void onEventValue(String eventId, HashMap<String, String> eventMap, int value) {
		TrackAction.trackEventNumber(null, eventId, eventMap, value);
	}

	public static void onEventValueImme(String eventId, HashMap<String, String> eventMap, int value) {
		TrackAction.trackEventNumberQuick(null, eventId, eventMap, value);
	}

	public static void onEventTime(String eventId, HashMap<String, String> eventMap, Long value) {
		TrackAction.trackEventTime(null, eventId, eventMap, value);
	}

	public static void onEventTimeImme(String eventId, HashMap<String, String> eventMap, Long value) {
		TrackAction.trackEventTimeQuick(null, eventId, eventMap, value);
	}

}
