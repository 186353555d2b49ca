/*
 * Builds tracking records from caller requests and from page lifecycle hooks, then hands them to
 * DBStore through two parallel pipelines: TrackEvent records go through sendEvent and
 * DBStore.insert, and TrackEventQuick records go through sendEventQuick and DBStore.insertQuick.
 * All callers share static state: the current session id (0 until updateSessionId runs), a
 * per-session event counter, the last started page, and two buffers of records created before any
 * session existed. A record that arrives without a session id is buffered while the id is 0. Once
 * a session exists, the next send stamps that record, stores it, and then flushes the buffer under
 * the current id.
 */
package com.cyvozo.track.event;

import android.text.TextUtils;

import com.cyvozo.track.event.model.ZMTrackerPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TrackAction {

	/**
	 * Page most recently started; its id and name become the referrer of the next page passed to
	 * onPageStart.
	 */
	private static ZMTrackerPage currentActivityPage;
	/**
	 * Millisecond time at which the current session began, set by updateSessionId; 0 means no
	 * session has begun yet, which is what isSessionIdNull tests.
	 */
	private static Long sessionId = 0L;
	/**
	 * Counter restarted at 1 whenever a new session id is made.
	 */
	private static AtomicInteger sessionEventIdx = new AtomicInteger(1);

	/**
	 * Records sent while sessionId is 0; they stay here until a later sendEvent call runs after a
	 * session has started.
	 */
	private static ArrayList<TrackEvent> nullSessionList = new ArrayList<>();
	private static ArrayList<TrackEventQuick> nullSessionListQuick = new ArrayList<>();

	/**
	 * direct = true routes to the quick pipeline, false to the buffered TrackEvent pipeline.
	 */
	protected static void track(String nameSpace, String id, HashMap<String, String> map, boolean direct) {
		if (!direct) {
			trackEvent(nameSpace, id, map);
		} else {
			trackEventQuick(nameSpace, id, map);
		}
	}

	/**
	 * Sends an already built record, such as the saved session record restored by the activity
	 * observer, under the same buffering rules as every other event.
	 */
	protected static void onEventSession(TrackEvent eventData) {
		sendEvent(eventData);
	}

	protected static void onPageStart(ZMTrackerPage page) {
		if (page == null) {
			return;
		}
		// Writes the referrer onto the caller's own page object, so the page later passed to
		// onPageEnd carries it; after page A starts, starting B sets B.referId to A's id.
		if (currentActivityPage != null) {
			page.referId = currentActivityPage.id;
			page.referName = currentActivityPage.name;
		}
		currentActivityPage = page.copy();
	}

	protected static void onPageEnd(final ZMTrackerPage page) {
		if (page != null) {
			// Whole seconds by integer division: created at 10000 ms and ended at 12500 ms gives
			// 2.
			page.duration = (System.currentTimeMillis() - page.createAt) / 1000;
			trackPage(page.copy());
		}
	}

	protected static void updateSessionId() {
		sessionId = System.currentTimeMillis();
		sessionEventIdx.set(1);
	}

	protected static int addAndGetSessionEventIdx() {
		// getAndIncrement returns the value before incrementing, masked to the low 8 bits, so
		// results run 1..255, then 0 on the 256th call, then 1 again.
		return sessionEventIdx.getAndIncrement() & 0xFF;
	}

	protected static String getSessionId() {
		// Before any session this returns "0", which is not empty, so records stamped with it pass
		// sendEvent's emptiness check.
		return sessionId + "";
	}

	private static boolean isSessionIdNull() {
		return sessionId == 0;
	}

	private static void insertNullSessionIdEvent() {
		if (nullSessionList.size() == 0) {
			return;
		}
		// Every buffered record is filed under the first session that exists when a flush happens.
		for (TrackEvent event : nullSessionList) {
			event.setSessionId(getSessionId());
		}
		insertEventsToDB(nullSessionList);
		// Clearing after the insert keeps the next flush from inserting the same records again.
		nullSessionList.clear();
	}

	private static void insertNullSessionIdEventQuick() {
		if (nullSessionListQuick.size() == 0) {
			return;
		}
		for (TrackEventQuick event : nullSessionListQuick) {
			event.setSessionId(getSessionId());
		}
		insertEventsToDBQuick(nullSessionListQuick);
		nullSessionListQuick.clear();
	}

	// sdk_version goes to its own field, the remaining entries become the event params
	private static void addOtherPluginSdk(final TrackEvent trackEventModel, final HashMap<String, String> map) {
		// A null or empty map leaves both the sdk version and the params unset.
		if (map == null || map.size() == 0) {
			return;
		}
		if (map.containsKey(ZMTrackAgent.SDK_VERSION)) {
			trackEventModel.setSdkVersion(map.get(ZMTrackAgent.SDK_VERSION));
			map.remove(ZMTrackAgent.SDK_VERSION);
		}
		// Params are written only if keys remain after every earlier removal, so keys already
		// consumed by the media and log checks do not reappear here.
		if (map.size() > 0) {
			trackEventModel.setEventPara(ZMTrackerConfig.getInstance().objToString(map));
		}
	}

	// sdk_version goes to its own field, the remaining entries become the event params
	private static void addOtherPluginSdk(final TrackEventQuick trackEventQuickModel, final HashMap<String, String> map) {
		// Same steps as the TrackEvent overload, writing to the quick record.
		if (map == null || map.size() == 0) {
			return;
		}
		if (map.containsKey(ZMTrackAgent.SDK_VERSION)) {
			trackEventQuickModel.setSdkVersion(map.get(ZMTrackAgent.SDK_VERSION));
			map.remove(ZMTrackAgent.SDK_VERSION);
		}
		if (map.size() > 0) {
			trackEventQuickModel.setEventPara(ZMTrackerConfig.getInstance().objToString(map));
		}
	}

	protected static void trackEvent(final String nameSpace, final String eventId, final HashMap<String, String> map) {
		try {
			TrackEvent eventModel = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
			if (!TextUtils.isEmpty(nameSpace)) {
				eventModel.setNameSpace(nameSpace);
			}
			eventModel.setEventId(eventId);
			eventModel.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_EVENT_VALUE);
			// Default value "1" counts one occurrence; checkMediaField replaces it when m_time is
			// present.
			eventModel.setEventValue("1");
			// The order is media, then log, then addOtherPluginSdk; each step removes the keys it
			// consumes from the caller's map, so the caller sees that map shrink.
			if (map != null && map.size() > 0) {
				checkMediaField(map, eventModel);
				checkLogField(map, eventModel);
			}
			addOtherPluginSdk(eventModel, map);
			// No session id is set here, so sendEvent either stamps the record with the current
			// session or buffers it.
			sendEvent(eventModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected static void trackEventQuick(final String nameSpace, final String eventId, final HashMap<String, String> map) {
		try {
			// Mirrors trackEvent step for step, but for the quick pipeline.
			TrackEventQuick eventQuickModel = new TrackEventQuick(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
			if (!TextUtils.isEmpty(nameSpace)) {
				eventQuickModel.setNameSpace(nameSpace);
			}
			eventQuickModel.setEventId(eventId);
			eventQuickModel.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_EVENT_VALUE);
			eventQuickModel.setEventValue("1");
			if (map != null && map.size() > 0) {
				checkMediaFieldQuick(map, eventQuickModel);
				checkLogFieldQuick(map, eventQuickModel);
			}
			addOtherPluginSdk(eventQuickModel, map);
			sendEventQuick(eventQuickModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected static void checkLogField(HashMap<String, String> map, TrackEvent eventModel) {
		// Level and code are read only when message is present; without message, all three keys
		// stay in the map and end up in the params.
		if (map.containsKey(ZMTrackAgent.LOG_FIELD_MESSAGE)) {
			eventModel.setMessage(map.get(ZMTrackAgent.LOG_FIELD_MESSAGE));
			map.remove(ZMTrackAgent.LOG_FIELD_MESSAGE);
			if (map.containsKey(ZMTrackAgent.LOG_FIELD_LEVEL)) {
				eventModel.setLevel(map.get(ZMTrackAgent.LOG_FIELD_LEVEL));
				map.remove(ZMTrackAgent.LOG_FIELD_LEVEL);
			}
			if (map.containsKey(ZMTrackAgent.LOG_FIELD_CODE)) {
				eventModel.setCode(map.get(ZMTrackAgent.LOG_FIELD_CODE));
				map.remove(ZMTrackAgent.LOG_FIELD_CODE);
			}
			// Switches the record to the log type while keeping its event id.
			eventModel.setTrackType(ZMTrackerConst.ZM_TRACKER_TYPE_LOG);
		}
	}

	protected static void checkLogFieldQuick(HashMap<String, String> map, TrackEventQuick eventQuickModel) {
		if (map.containsKey(ZMTrackAgent.LOG_FIELD_MESSAGE)) {
			eventQuickModel.setMessage(map.get(ZMTrackAgent.LOG_FIELD_MESSAGE));
			map.remove(ZMTrackAgent.LOG_FIELD_MESSAGE);
			if (map.containsKey(ZMTrackAgent.LOG_FIELD_LEVEL)) {
				eventQuickModel.setLevel(map.get(ZMTrackAgent.LOG_FIELD_LEVEL));
				map.remove(ZMTrackAgent.LOG_FIELD_LEVEL);
			}
			if (map.containsKey(ZMTrackAgent.LOG_FIELD_CODE)) {
				eventQuickModel.setCode(map.get(ZMTrackAgent.LOG_FIELD_CODE));
				map.remove(ZMTrackAgent.LOG_FIELD_CODE);
			}
			eventQuickModel.setTrackType(ZMTrackerConst.ZM_TRACKER_TYPE_LOG);
		}
	}

	protected static void checkMediaField(HashMap<String, String> map, TrackEvent eventModel) {
		// Other media keys are consumed only when lesson_uid is present; sdk_version is removed
		// here as well, so addOtherPluginSdk then finds it gone.
		if (map.containsKey(ZMTrackAgent.MEDIA_LESSON_UID)) {
			eventModel.setLessonUid(map.get(ZMTrackAgent.MEDIA_LESSON_UID));
			map.remove(ZMTrackAgent.MEDIA_LESSON_UID);
			if (map.containsKey(ZMTrackAgent.MEDIA_ROOM_ID)) {
				eventModel.setRoomId(map.get(ZMTrackAgent.MEDIA_ROOM_ID));
				map.remove(ZMTrackAgent.MEDIA_ROOM_ID);
			}
			if (map.containsKey(ZMTrackAgent.MEDIA_UID)) {
				eventModel.setMediaUid(map.get(ZMTrackAgent.MEDIA_UID));
				map.remove(ZMTrackAgent.MEDIA_UID);
			}
			if (map.containsKey(ZMTrackAgent.MEDIA_CHN_NAME)) {
				eventModel.setChannelName(map.get(ZMTrackAgent.MEDIA_CHN_NAME));
				map.remove(ZMTrackAgent.MEDIA_CHN_NAME);
			}
			if (map.containsKey(ZMTrackAgent.SDK_VERSION)) {
				eventModel.setSdkVersion(map.get(ZMTrackAgent.SDK_VERSION));
				map.remove(ZMTrackAgent.SDK_VERSION);
			}
			if (map.containsKey(ZMTrackAgent.MEDIA_TIME)) {
				// m_time replaces the default value and switches to the time type:
				// {lesson_uid:"L", m_time:"42"} yields value "42", the time type, and no params.
				eventModel.setEventValue(map.get(ZMTrackAgent.MEDIA_TIME));
				eventModel.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_TIME_VALUE);
				map.remove(ZMTrackAgent.MEDIA_TIME);
			}
		}
	}

	protected static void checkMediaFieldQuick(HashMap<String, String> map, TrackEventQuick eventQuickModel) {
		if (map.containsKey(ZMTrackAgent.MEDIA_LESSON_UID)) {
			eventQuickModel.setLessonUid(map.get(ZMTrackAgent.MEDIA_LESSON_UID));
			map.remove(ZMTrackAgent.MEDIA_LESSON_UID);
			if (map.containsKey(ZMTrackAgent.MEDIA_ROOM_ID)) {
				eventQuickModel.setRoomId(map.get(ZMTrackAgent.MEDIA_ROOM_ID));
				map.remove(ZMTrackAgent.MEDIA_ROOM_ID);
			}
			if (map.containsKey(ZMTrackAgent.MEDIA_UID)) {
				eventQuickModel.setMediaUid(map.get(ZMTrackAgent.MEDIA_UID));
				map.remove(ZMTrackAgent.MEDIA_UID);
			}
			if (map.containsKey(ZMTrackAgent.MEDIA_CHN_NAME)) {
				eventQuickModel.setChannelName(map.get(ZMTrackAgent.MEDIA_CHN_NAME));
				map.remove(ZMTrackAgent.MEDIA_CHN_NAME);
			}
			if (map.containsKey(ZMTrackAgent.SDK_VERSION)) {
				eventQuickModel.setSdkVersion(map.get(ZMTrackAgent.SDK_VERSION));
				map.remove(ZMTrackAgent.SDK_VERSION);
			}
			if (map.containsKey(ZMTrackAgent.MEDIA_TIME)) {
				eventQuickModel.setEventValue(map.get(ZMTrackAgent.MEDIA_TIME));
				eventQuickModel.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_TIME_VALUE);
				map.remove(ZMTrackAgent.MEDIA_TIME);
			}
		}
	}

	protected static void trackEventNumber(final String nameSpace, final String id, final HashMap<String, String> map, final int value) {
		try {
			TrackEvent eventModel = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
			eventModel.setEventId(id);
			if (!TextUtils.isEmpty(nameSpace)) {
				eventModel.setNameSpace(nameSpace);
			}
			// The session id is stamped at creation, so sendEvent never buffers this record;
			// before any session it is stored with "0".
			eventModel.setSessionId(getSessionId());
			eventModel.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_EVENT_VALUE);
			eventModel.setEventValue(value + "");
			// The map is not scanned for media or log keys; only sdk_version is split out, and
			// everything else becomes params.
			addOtherPluginSdk(eventModel, map);
			sendEvent(eventModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected static void trackEventNumberQuick(final String nameSpace, final String id, final HashMap<String, String> map, final int value) {
		try {
			TrackEventQuick eventQuickModel = new TrackEventQuick(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
			eventQuickModel.setEventId(id);
			if (!TextUtils.isEmpty(nameSpace)) {
				eventQuickModel.setNameSpace(nameSpace);
			}
			// Same session stamping as trackEventNumber, so these records also bypass the
			// null-session buffer.
			eventQuickModel.setSessionId(getSessionId());
			eventQuickModel.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_EVENT_VALUE);
			eventQuickModel.setEventValue(value + "");
			addOtherPluginSdk(eventQuickModel, map);
			sendEventQuick(eventQuickModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected static void trackEventTime(final String nameSpace, final String eventId, final HashMap<String, String> map, final Long time) {
		try {
			TrackEvent eventModel = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
			eventModel.setEventId(eventId);
			if (!TextUtils.isEmpty(nameSpace)) {
				eventModel.setNameSpace(nameSpace);
			}
			eventModel.setSessionId(getSessionId());
			eventModel.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_TIME_VALUE);
			// String concatenation turns a null time into "null".
			eventModel.setEventValue(time + "");
			addOtherPluginSdk(eventModel, map);
			sendEvent(eventModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected static void trackEventTimeQuick(final String nameSpace, final String eventId, final HashMap<String, String> map, final Long time) {
		try {
			TrackEventQuick eventQuickModel = new TrackEventQuick(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
			eventQuickModel.setEventId(eventId);
			if (!TextUtils.isEmpty(nameSpace)) {
				eventQuickModel.setNameSpace(nameSpace);
			}
			eventQuickModel.setSessionId(getSessionId());
			eventQuickModel.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_TIME_VALUE);
			eventQuickModel.setEventValue(time + "");
			addOtherPluginSdk(eventQuickModel, map);
			sendEventQuick(eventQuickModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected static void onEventDevice() {
		try {
			TrackEvent eventModel = new TrackEvent(4);
			// Values come from ZMTrackerConst.commonArgs, which init fills through
			// configDeviceCommonArgs.
			eventModel.setOs(ZMTrackerConst.commonArgs.get("$os"));
			eventModel.setOsVersion(ZMTrackerConst.commonArgs.get("$os_version"));
			eventModel.setOsLanguage(ZMTrackerConst.commonArgs.get("$os_language"));
			eventModel.setScreenWidth(ZMTrackerConst.commonArgs.get("$screen_width"));
			eventModel.setScreenHeight(ZMTrackerConst.commonArgs.get("$screen_height"));
			eventModel.setDeviceManufacturer(ZMTrackerConst.commonArgs.get("$device_manufacturer"));
			eventModel.setDeviceModel(ZMTrackerConst.commonArgs.get("$device_model"));
			sendEvent(eventModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void trackPage(final ZMTrackerPage page) {
		try {
			TrackEvent eventModel = new TrackEvent(ZMTrackerConst.ZM_TRACKER_TYPE_PAGE);
			if (!TextUtils.isEmpty(page.nameSpace)) {
				eventModel.setNameSpace(page.nameSpace);
			}
			eventModel.setPageId(page.id);
			eventModel.setPageName(page.name);
			eventModel.setReferPageId(page.referId);
			eventModel.setReferPageName(page.referName);
			// Duration is stored in seconds and the start in milliseconds, both as strings.
			eventModel.setPageTime(page.duration + "");
			eventModel.setPageStart(page.createAt + "");
			sendEvent(eventModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// events without any session id are held back until a session exists
	private static void sendEvent(TrackEvent eventModel) {
		// Three cases: with an empty id and no session the record is buffered; with an empty id
		// and a session it is stamped, stored, then flushed; with an id already set it is stored,
		// then flushed. The current record is inserted before the older buffered ones.
		if (TextUtils.isEmpty(eventModel.getSessionId())) {
			if (isSessionIdNull()) {
				nullSessionList.add(eventModel);
			} else {
				eventModel.setSessionId(getSessionId());
				insertEventToDB(eventModel);
				insertNullSessionIdEvent();
			}
		} else {
			insertEventToDB(eventModel);
			insertNullSessionIdEvent();
		}
	}

	private static void sendEventQuick(TrackEventQuick eventQuickModel) {
		// Same three cases as sendEvent, using the quick buffer and insertQuick.
		if (TextUtils.isEmpty(eventQuickModel.getSessionId())) {
			if (isSessionIdNull()) {
				nullSessionListQuick.add(eventQuickModel);
			} else {
				eventQuickModel.setSessionId(getSessionId());
				insertEventToDBQuick(eventQuickModel);
				insertNullSessionIdEventQuick();
			}
		} else {
			insertEventToDBQuick(eventQuickModel);
			insertNullSessionIdEventQuick();
		}
	}

	private static void insertEventToDB(TrackEvent eventModel) {
		DBStore.getInstance().insert(eventModel);
	}

	private static void insertEventsToDB(ArrayList<TrackEvent> list) {
		DBStore.getInstance().insert(list);
	}

	private static void insertEventToDBQuick(TrackEventQuick eventQuickModel) {
		DBStore.getInstance().insertQuick(eventQuickModel);
	}
	private static void insertEventsToDBQuick(ArrayList<TrackEventQuick> list) {
		DBStore.getInstance().insertQuick(list);
	}
}
