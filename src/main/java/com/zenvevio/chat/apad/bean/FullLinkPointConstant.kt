/*
 * Builds tracking events and sends them to ZMTrackAgent.onEventImme, always with "student_apad" as
 * the first argument, and holds the event id strings that callers pass in. An event id may carry
 * extra key/value pairs joined by "&" after the real id, and both send methods split these off
 * into the parameter map. onLessonUidEvent also joins its extra arguments into a "msg" entry and
 * adds the uid stored by setUid. Call setUid before any event that should carry the uid, because
 * lessonUid is shared mutable state of this singleton. onUserIdEvent adds neither msg nor
 * lesson_uid.
 */
package com.zenvevio.chat.apad.bean

import com.cyvozo.track.event.ZMTrackAgent

object FullLinkPointConstant {

    const val namespac = "topic"

    /**
     * Empty until setUid is called, and while it is empty onLessonUidEvent leaves out the
     * lesson_uid entry. Nothing here clears it, so it keeps the last uid that was set.
     */
    var lessonUid = ""

    @JvmStatic
    fun setUid(uid: String) {
        lessonUid = uid
    }

    @JvmStatic
    fun onLessonUidEvent(eventId: String, vararg args: Any?) {
        val map = hashMapOf<String, String>()
        // Created only on the first non-null argument, so sb stays null when there is nothing to
        // join and the msg block below is skipped.
        var sb: StringBuilder? = null
        args.forEach {
            if (it != null) {
                if (null == sb) {
                    sb = StringBuilder()
                }
                sb?.append(it.toString())?.append("_")
            }
        }
        if (null != sb && sb!!.isNotEmpty()) {
            // Removes the "_" that the loop appends after the last argument.
            sb?.replace(sb!!.length - 1, sb!!.length, "")
            map["msg"] = sb.toString()
        }
        if (lessonUid.isNotEmpty()) {
            map["lesson_uid"] = lessonUid
        }

        var eventId = eventId
        // The part before the first "&" becomes the real event id, and the rest is read as
        // alternating keys and values. For "a&k1&v1&k2" the id is "a" and list is [k1, v1, k2]. i
        // takes 0 and 2, so k1 maps to v1, and the unpaired k2 is dropped by the bound check. A
        // pair whose key is "msg" or "lesson_uid" overwrites the entry set above.
        if (eventId.contains("&")) {
            val list = ArrayList<String>(eventId.split("&"))
            eventId = list[0]. also { list.removeAt(0) }
            // The range includes list.size itself, so the i+1 check is what keeps the reads in
            // bounds and skips a trailing key that has no value.
            for (i in 0..list.size step 2) {
                if (i+1 < list.size) {
                    map[list[i]] = list[i + 1]
                }

            }
        }
        ZMTrackAgent.onEventImme("student_apad", eventId, map)
    }

    @JvmStatic
    fun onLessonUidEvent(eventId: String) {
        // Passing null makes args a single null element, which the loop skips, so this sends no
        // msg but still adds lesson_uid when it is set.
        onLessonUidEvent(eventId, null)
    }

    @JvmStatic
    fun onUserIdEvent(eventId: String) {
        var eventId = eventId
        if (eventId.contains("&")) {
            val map = hashMapOf<String, String>()
            val list = ArrayList<String>(eventId.split("&"))
            eventId = list[0]. also { list.removeAt(0) }
            for (i in 0..list.size step 2) {
                if (i+1 < list.size) {
                    map[list[i]] = list[i + 1]
                }
            }
            ZMTrackAgent.onEventImme("student_apad", eventId, map)
        } else {
            ZMTrackAgent.onEventImme("student_apad", eventId)
        }

    }

    const val HOME_SHOW_LESSON = "home_show_lesson"
    const val LOGIN_SUCCESS = "login_success"
    const val SOCKET_AUTO_CLOSE = "socket_auto_close"
    const val SOCKET_GET_STATE = "socket_get_state"
    const val SOCKET_REFRESH_CHANNEL = "socket_refresh_channel"
    const val SOCKET_AUDIO_CHANNEL = "socket_audio_channel"
    const val SOCKET_CONNECT_TIOMEOUT = "socket_connect_timeout"
    const val SOCKET_CONNECT_ERROR = "socket_connect_error"
    const val SOCKET_DISCONNECT = "socket_disconnect"
    const val SOCKET_CONNECT = "socket_connect"
    const val SOCKET_RECONNECT_ERROR = "socket_reconnect_error"
    const val SOCKET_RECONNECT_FAILED = "socket_reconnect_failed"

    const val SOCKET_RECONNECT = "socket_reconnect"
    const val SOCKET_DESTORY = "socket_destory"
    const val SOCKET_ERROR = "socket_error"
    const val SOCKET_USER_JOIN_ROOM = "socket_user_join_room"
    const val SOCKET_USER_KICKED = "socket_user_kicked"
    const val SOCKET_USER_LEAVE_ROOM = "socket_user_leave_room"
    const val SOCKET_USER_DISCONNECT = "socket_user_disconnect"
    const val SOCKET_USER_CONNECT = "socket_user_connect"
    const val SOCKET_LESSON_START = "socket_lesson_start"
    const val SOCKET_LESSON_END = "socket_lesson_end"
    const val SOCKET_JOIN = "socket_join"

    const val COURSEWARE_SWITCH = "courseware_switch"
    const val COURSEWARE_PPT_START = "courseware_ppt_start"
    const val COURSEWARE_PPT_DNS = "courseware_ppt_dns"
    const val COURSEWARE_PPT_FAIL = "courseware_ppt_fail"
    const val COURSEWARE_ZML_URL = "courseware_zml_url"
    const val COURSEWARE_ZML_URL_FAIL = "courseware_zml_url_fail"
    const val COURSEWARE_ZML_LOCAL_START = "courseware_zml_local_start"
    const val COURSEWARE_ZML_LOCAL_SUCCESS = "courseware_zml_local_success"
    const val COURSEWARE_ZML_ONLINE_SATRT = "courseware_zml_online_start"
    const val COURSEWARE_ZML_ONLINE_SUCCESS = "courseware_zml_online_success"
    const val COURSEWARE_ZML_FAIL = "courseware_zml_fail"
    const val COURSEWARE_LOADSLIDE = "courseware_loadslide"

    const val LESSON_HOME_KEY = "lesson_home_key "
    const val LESSON_MEDIA_STREAM = "media_stream_success"
    const val LESSON_PUSH_STREAM = "push_tencent_stream"
    const val LESSON_THREE_SHOW = "lesson_three_show"
    const val LESSON_ENTER_STATUS = "lesson_enter_status"
    const val LESSON_LIFE_PAUSE = "lesson_life_pause"
    const val LESSON_LIFE_RESUME = "lesson_life_resume"
    const val LESSON_FOREGROUND = "lesson_foreground "
    const val KTY_CLASSROOM_ENTER = "kty_classroom_enter"
    const val KTY_CLASSROOM_EXIT = "kty_classroom_exit"
    const val KTY_CLASSROOM_REFRESH = "kty_classroom_refresh"
    const val LESSON_JOIN_ROOM = "join_room"

    const val LESSON_CHANNEL = "lesson_channel"

    const val LESSON_ROOM_CREATE = "tencent_room_create"

    const val LESSON_TENCENT_SIGN = "tencent_sign"
    const val LESSON_TENCENT_SIGN_FAIL = "tencent_sign_-1"
    const val LESSON_SOCKET_URL = "get_socket_url"
    const val LESSON_SOCKET_URL_FAIL = "get_socket_url_-1"
    const val LESSON_SOCKET_PARAMS = "lesson_socket_params"

    const val CANCEL_QUIT_DIALOG = "click_quit_btn"
    const val MANUAL_QUIT_LESSON = "manual_quit_lesson"
    const val AUTO_QUIT_LESSON = "auto_quit_lesson"
    const val CLICK_QUIT_BTN = "click_quit_btn"

    const val LESSON_CHECK_STATUS = "lesson_check_status"
    const val LESSON_CHECK_FAIL = "lesson_check_status_-1"
    const val HAS_LESSON = "has_lesson"
    const val HAS_LESSON_FAIL = "has_lesson_-1"
    const val UNSTART_LESSON = "unstart_lesson"
    const val UNSTART_LESSON_FAIL = "unstart_lesson_-1"
    const val HAS_SUBJECT = "has_subject"
    const val HAS_SUBJECT_FAIL = "has_subject_-1"
    const val CALENDAR_HAS_LESSON = "calendar_has_lesson"
    const val CALENDAR_HAS_LESSON_FAIL = "calendar_has_lesson_-1"
}
