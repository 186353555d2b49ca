/*
 * Stores, reads and deletes TrackEvent rows in a single SQLite table through a Room RoomDatabase,
 * with 52 columns per event. Inserts go through one insertion adapter whose bind step maps each
 * getter to a fixed placeholder position. Reads map the same columns back onto a fresh TrackEvent
 * through setters, so the insert column list, the bind indexes and the read side must stay in
 * step. Every write runs inside a beginTransaction, setTransactionSuccessful, endTransaction
 * bracket, so a thrown exception rolls back the whole call. Reads return at most 20 rows per call,
 * a count query reports the table size, and deletes either clear the table or remove chosen ids.
 */
package com.cyvozo.track.event.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvozo.track.event.TrackEvent;

import java.util.ArrayList;
import java.util.List;

public class TrackEventDao_Impl implements TrackEventDao {
  /**
   * Database that owns every transaction and query here; the adapter and the shared delete
   * statement are built against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert methods, so single and batch inserts
   * always share the same SQL and bind mapping.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTrackEvent;

  /**
   * Holds one reusable compiled DELETE statement that deleteAll borrows with acquire and must hand
   * back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the insertion adapter and the delete statement up front; neither issues SQL until a DAO
   * method uses it.
   */
  public TrackEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackEvent = new EntityInsertionAdapter<TrackEvent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo the statement; because the callers
        // run it inside a transaction that is never marked successful on a throw, the surrounding
        // call is rolled back too. The column order here fixes the placeholder numbers used in
        // bind, so id is 1 and responseModel is 52.
        return "INSERT OR ABORT INTO `TrackEvent`(`id`,`nameSpace`,`userId`,`deviceId`,`appId`,`sessionId`,`trackType`,`channelId`,`tag`,`appVersion`,`trackVersion`,`sdkVersion`,`resourceType`,`role`,`expand`,`timeStamp`,`counter`,`sessionStart`,`sessionTime`,`os`,`osVersion`,`osLanguage`,`screenWidth`,`screenHeight`,`deviceManufacturer`,`deviceModel`,`networkType`,`eventId`,`eventType`,`eventValue`,`eventPara`,`lessonUid`,`roomId`,`channelName`,`mediaUid`,`pageId`,`pageName`,`referPageId`,`referPageName`,`pageStart`,`pageTime`,`level`,`message`,`code`,`startTime`,`execTime`,`exception`,`invokeId`,`protocol`,`query`,`requestModel`,`responseModel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 52 placeholders for one event; each position number must match the column's
      // place in the INSERT list, or values land in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, TrackEvent value) {
        // id is checked for null rather than bound directly, so an event without an id inserts a
        // NULL there instead of failing on unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNameSpace() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameSpace());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSessionId());
        }
        // trackType has no null branch and is bound straight as a number, unlike the text fields
        // around it.
        stmt.bindLong(7, value.getTrackType());
        if (value.getChannelId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChannelId());
        }
        if (value.getTag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTag());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppVersion());
        }
        if (value.getTrackVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrackVersion());
        }
        if (value.getSdkVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSdkVersion());
        }
        if (value.getResourceType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResourceType());
        }
        if (value.getRole() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRole());
        }
        if (value.getExpand() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExpand());
        }
        // timeStamp, counter, sessionStart and sessionTime are bound as numbers with no null
        // branch, so these four columns always receive a value.
        stmt.bindLong(16, value.getTimeStamp());
        stmt.bindLong(17, value.getCounter());
        stmt.bindLong(18, value.getSessionStart());
        stmt.bindLong(19, value.getSessionTime());
        if (value.getOs() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOs());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOsVersion());
        }
        if (value.getOsLanguage() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOsLanguage());
        }
        // Screen width and height are bound as text, not numbers, and are read back with getString
        // in fetchEventsFromDB.
        if (value.getScreenWidth() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getScreenWidth());
        }
        if (value.getScreenHeight() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getScreenHeight());
        }
        if (value.getDeviceManufacturer() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDeviceManufacturer());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDeviceModel());
        }
        if (value.getNetworkType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNetworkType());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEventId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getEventType());
        }
        if (value.getEventValue() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getEventValue());
        }
        if (value.getEventPara() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getEventPara());
        }
        if (value.getLessonUid() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getLessonUid());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getRoomId());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getChannelName());
        }
        if (value.getMediaUid() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getMediaUid());
        }
        if (value.getPageId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPageId());
        }
        if (value.getPageName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPageName());
        }
        if (value.getReferPageId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getReferPageId());
        }
        if (value.getReferPageName() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getReferPageName());
        }
        if (value.getPageStart() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPageStart());
        }
        if (value.getPageTime() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPageTime());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getLevel());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getMessage());
        }
        if (value.getCode() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getCode());
        }
        // startTime and execTime are bound as numbers with no null branch, like the other numeric
        // fields.
        stmt.bindLong(45, value.getStartTime());
        stmt.bindLong(46, value.getExecTime());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; fetchEventsFromDB turns any
        // nonzero value back into true.
        final int _tmp_1;
        _tmp_1 = value.isException() ? 1 : 0;
        stmt.bindLong(47, _tmp_1);
        if (value.getInvokeId() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getInvokeId());
        }
        if (value.getProtocol() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getProtocol());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getQuery());
        }
        if (value.getRequestModel() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getRequestModel());
        }
        if (value.getResponseModel() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getResponseModel());
        }
      }
    };
    // SharedSQLiteStatement compiles this SQL once and lends it out, so repeated deleteAll calls
    // avoid recompiling it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from TrackEvent";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every event is written or none are; if
   * the third of five events hits a conflict, the first two are rolled back as well. The returned
   * ids follow the order of the input list.
   */
  @Override
  public long[] insertMultiEvents(final ArrayList<TrackEvent> events) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTrackEvent.insertAndReturnIdsArray(events);
      // Only reached when the insert did not throw; without this mark, endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed and committed or
      // rolled back.
      __db.endTransaction();
    }
  }

  /**
   * Inserts one event in its own transaction and returns the row id that the adapter reports for
   * it.
   */
  @Override
  public long insertEvent(final TrackEvent event) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTrackEvent.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row and returns how many were deleted, for example 0 on an empty table.
   */
  @Override
  public int deleteAll() {
    // Acquired before the transaction opens and released only after it ends, so the shared
    // statement is not handed to another caller while this delete still uses it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returns the statement even when the delete throws; otherwise later acquire calls could not
      // reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads up to 20 stored events and rebuilds each one as a new TrackEvent, column by column.
   */
  @Override
  public List<TrackEvent> fetchEventsFromDB() {
    // LIMIT 20 caps each batch; with no ORDER BY the query itself fixes no row order, so callers
    // should not rely on which rows come first.
    final String _sql = "select * from TrackEvent LIMIT 20";
    // Takes a pooled query object with zero bind arguments; it goes back to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once per call rather than once per row; a missing column name
      // throws here, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNameSpace = _cursor.getColumnIndexOrThrow("nameSpace");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
      final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
      final int _cursorIndexOfTrackType = _cursor.getColumnIndexOrThrow("trackType");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
      final int _cursorIndexOfTrackVersion = _cursor.getColumnIndexOrThrow("trackVersion");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdkVersion");
      final int _cursorIndexOfResourceType = _cursor.getColumnIndexOrThrow("resourceType");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfExpand = _cursor.getColumnIndexOrThrow("expand");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfCounter = _cursor.getColumnIndexOrThrow("counter");
      final int _cursorIndexOfSessionStart = _cursor.getColumnIndexOrThrow("sessionStart");
      final int _cursorIndexOfSessionTime = _cursor.getColumnIndexOrThrow("sessionTime");
      final int _cursorIndexOfOs = _cursor.getColumnIndexOrThrow("os");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("osVersion");
      final int _cursorIndexOfOsLanguage = _cursor.getColumnIndexOrThrow("osLanguage");
      final int _cursorIndexOfScreenWidth = _cursor.getColumnIndexOrThrow("screenWidth");
      final int _cursorIndexOfScreenHeight = _cursor.getColumnIndexOrThrow("screenHeight");
      final int _cursorIndexOfDeviceManufacturer = _cursor.getColumnIndexOrThrow("deviceManufacturer");
      final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("deviceModel");
      final int _cursorIndexOfNetworkType = _cursor.getColumnIndexOrThrow("networkType");
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEventValue = _cursor.getColumnIndexOrThrow("eventValue");
      final int _cursorIndexOfEventPara = _cursor.getColumnIndexOrThrow("eventPara");
      final int _cursorIndexOfLessonUid = _cursor.getColumnIndexOrThrow("lessonUid");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfChannelName = _cursor.getColumnIndexOrThrow("channelName");
      final int _cursorIndexOfMediaUid = _cursor.getColumnIndexOrThrow("mediaUid");
      final int _cursorIndexOfPageId = _cursor.getColumnIndexOrThrow("pageId");
      final int _cursorIndexOfPageName = _cursor.getColumnIndexOrThrow("pageName");
      final int _cursorIndexOfReferPageId = _cursor.getColumnIndexOrThrow("referPageId");
      final int _cursorIndexOfReferPageName = _cursor.getColumnIndexOrThrow("referPageName");
      final int _cursorIndexOfPageStart = _cursor.getColumnIndexOrThrow("pageStart");
      final int _cursorIndexOfPageTime = _cursor.getColumnIndexOrThrow("pageTime");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfExecTime = _cursor.getColumnIndexOrThrow("execTime");
      final int _cursorIndexOfException = _cursor.getColumnIndexOrThrow("exception");
      final int _cursorIndexOfInvokeId = _cursor.getColumnIndexOrThrow("invokeId");
      final int _cursorIndexOfProtocol = _cursor.getColumnIndexOrThrow("protocol");
      final int _cursorIndexOfQuery = _cursor.getColumnIndexOrThrow("query");
      final int _cursorIndexOfRequestModel = _cursor.getColumnIndexOrThrow("requestModel");
      final int _cursorIndexOfResponseModel = _cursor.getColumnIndexOrThrow("responseModel");
      // Sized to the cursor's row count, at most 20, so the list does not have to grow while rows
      // are added.
      final List<TrackEvent> _result = new ArrayList<TrackEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackEvent _item;
        _item = new TrackEvent();
        final Long _tmpId;
        // id is checked with isNull because getLong returns a primitive and cannot report a NULL;
        // the text columns below need no check since getString returns null for NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpNameSpace;
        _tmpNameSpace = _cursor.getString(_cursorIndexOfNameSpace);
        _item.setNameSpace(_tmpNameSpace);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        _item.setSessionId(_tmpSessionId);
        final int _tmpTrackType;
        // trackType is read with getInt although it was bound with bindLong, so values survive the
        // round trip only if they fit in an int.
        _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
        _item.setTrackType(_tmpTrackType);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        _item.setAppVersion(_tmpAppVersion);
        final String _tmpTrackVersion;
        _tmpTrackVersion = _cursor.getString(_cursorIndexOfTrackVersion);
        _item.setTrackVersion(_tmpTrackVersion);
        final String _tmpSdkVersion;
        _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        _item.setSdkVersion(_tmpSdkVersion);
        final String _tmpResourceType;
        _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        _item.setResourceType(_tmpResourceType);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmpExpand;
        _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        _item.setExpand(_tmpExpand);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final int _tmpCounter;
        // counter is likewise read as an int while timeStamp and the session fields are read as
        // longs.
        _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
        _item.setCounter(_tmpCounter);
        final long _tmpSessionStart;
        _tmpSessionStart = _cursor.getLong(_cursorIndexOfSessionStart);
        _item.setSessionStart(_tmpSessionStart);
        final long _tmpSessionTime;
        _tmpSessionTime = _cursor.getLong(_cursorIndexOfSessionTime);
        _item.setSessionTime(_tmpSessionTime);
        final String _tmpOs;
        _tmpOs = _cursor.getString(_cursorIndexOfOs);
        _item.setOs(_tmpOs);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        _item.setOsVersion(_tmpOsVersion);
        final String _tmpOsLanguage;
        _tmpOsLanguage = _cursor.getString(_cursorIndexOfOsLanguage);
        _item.setOsLanguage(_tmpOsLanguage);
        final String _tmpScreenWidth;
        _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
        _item.setScreenWidth(_tmpScreenWidth);
        final String _tmpScreenHeight;
        _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
        _item.setScreenHeight(_tmpScreenHeight);
        final String _tmpDeviceManufacturer;
        _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfDeviceManufacturer);
        _item.setDeviceManufacturer(_tmpDeviceManufacturer);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpNetworkType;
        _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
        _item.setNetworkType(_tmpNetworkType);
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpEventValue;
        _tmpEventValue = _cursor.getString(_cursorIndexOfEventValue);
        _item.setEventValue(_tmpEventValue);
        final String _tmpEventPara;
        _tmpEventPara = _cursor.getString(_cursorIndexOfEventPara);
        _item.setEventPara(_tmpEventPara);
        final String _tmpLessonUid;
        _tmpLessonUid = _cursor.getString(_cursorIndexOfLessonUid);
        _item.setLessonUid(_tmpLessonUid);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _item.setChannelName(_tmpChannelName);
        final String _tmpMediaUid;
        _tmpMediaUid = _cursor.getString(_cursorIndexOfMediaUid);
        _item.setMediaUid(_tmpMediaUid);
        final String _tmpPageId;
        _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        _item.setPageId(_tmpPageId);
        final String _tmpPageName;
        _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        _item.setPageName(_tmpPageName);
        final String _tmpReferPageId;
        _tmpReferPageId = _cursor.getString(_cursorIndexOfReferPageId);
        _item.setReferPageId(_tmpReferPageId);
        final String _tmpReferPageName;
        _tmpReferPageName = _cursor.getString(_cursorIndexOfReferPageName);
        _item.setReferPageName(_tmpReferPageName);
        final String _tmpPageStart;
        _tmpPageStart = _cursor.getString(_cursorIndexOfPageStart);
        _item.setPageStart(_tmpPageStart);
        final String _tmpPageTime;
        _tmpPageTime = _cursor.getString(_cursorIndexOfPageTime);
        _item.setPageTime(_tmpPageTime);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpExecTime;
        _tmpExecTime = _cursor.getLong(_cursorIndexOfExecTime);
        _item.setExecTime(_tmpExecTime);
        final boolean _tmpException;
        final int _tmp;
        // Reverses the 1 or 0 encoding from bind: 0 becomes false and any other stored number
        // becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfException);
        _tmpException = _tmp != 0;
        _item.setException(_tmpException);
        final String _tmpInvokeId;
        _tmpInvokeId = _cursor.getString(_cursorIndexOfInvokeId);
        _item.setInvokeId(_tmpInvokeId);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        _item.setProtocol(_tmpProtocol);
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        _item.setQuery(_tmpQuery);
        final String _tmpRequestModel;
        _tmpRequestModel = _cursor.getString(_cursorIndexOfRequestModel);
        _item.setRequestModel(_tmpRequestModel);
        final String _tmpResponseModel;
        _tmpResponseModel = _cursor.getString(_cursorIndexOfResponseModel);
        _item.setResponseModel(_tmpResponseModel);
        // Each row adds a separate TrackEvent object, so the returned list holds no shared
        // instances.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when a column lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the total number of stored events, boxed as a Long.
   */
  @Override
  public Long fetchDBRowNumber() {
    // count(*) with no GROUP BY yields exactly one row, so an empty table returns 0 rather than
    // null.
    final String _sql = "SELECT count(*) FROM TrackEvent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // The null results guard a cursor with no rows or a NULL count; for this query both cases
      // fall back to a null Long.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the rows whose id appears in the list, all in one statement and one transaction.
   */
  @Override
  public void deleteTrackEventsByIds(final List<Long> ids) {
    // Builds one placeholder per id, so ids [5, 9] give "DELETE FROM TrackEvent WHERE id in
    // (?,?)", with 5 bound to position 1 and 9 to position 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM TrackEvent WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the number of placeholders changes with the list size,
    // unlike the fixed SQL that deleteAll reuses.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL, and under SQL IN rules a NULL never equals a stored id, so that
      // entry removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned; callers learn only that the call did not throw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
