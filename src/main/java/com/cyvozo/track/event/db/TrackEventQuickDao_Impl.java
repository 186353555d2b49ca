/*
 * Stores tracking events of type TrackEventQuick in a Room-backed SQLite table, reads them back in
 * batches of up to 20, and deletes them by id or all at once. Each write runs inside its own
 * transaction on the shared RoomDatabase, so a failure rolls that call back as a whole. Inserts go
 * through one reusable insertion adapter whose bind method maps the entity's 52 properties onto
 * numbered placeholders. Reads map each cursor row back onto a fresh entity through its setters.
 * The column list in the insert SQL, the bind indexes and the cursor column names must stay in
 * step.
 */
package com.cyvozo.track.event.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvozo.track.event.TrackEventQuick;

import java.util.ArrayList;
import java.util.List;

public class TrackEventQuickDao_Impl implements TrackEventQuickDao {
  /**
   * Database every query, statement and transaction in this DAO runs against; it is set once in
   * the constructor.
   */
  private final RoomDatabase db;

  /**
   * Holds the prepared INSERT and the bind logic that insertEvent and insertMultiEvents both
   * reuse.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTrackEventQuick;

  /**
   * Reusable compiled DELETE statement; deleteAll acquires it and must release it after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the insert adapter and the delete-all statement up front, so the methods below only
   * acquire and bind them.
   */
  public TrackEventQuickDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // The adapter compiles createQuery once and calls bind for each entity before executing the
    // insert.
    this.__insertionAdapterOfTrackEventQuick = new EntityInsertionAdapter<TrackEventQuick>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing or skipping the row. The 52 names here match the 52 placeholders, and the n-th
        // name is bound at index n in bind below.
        return "INSERT OR ABORT INTO `TrackEventQuick`(`id`,`nameSpace`,`userId`,`deviceId`,`appId`,`sessionId`,`trackType`,`channelId`,`tag`,`appVersion`,`trackVersion`,`sdkVersion`,`resourceType`,`role`,`expand`,`timeStamp`,`counter`,`sessionStart`,`sessionTime`,`os`,`osVersion`,`osLanguage`,`screenWidth`,`screenHeight`,`deviceManufacturer`,`deviceModel`,`networkType`,`eventId`,`eventType`,`eventValue`,`eventPara`,`lessonUid`,`roomId`,`channelName`,`mediaUid`,`pageId`,`pageName`,`referPageId`,`referPageName`,`pageStart`,`pageTime`,`level`,`message`,`code`,`startTime`,`execTime`,`exception`,`invokeId`,`protocol`,`query`,`requestModel`,`responseModel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity onto the statement, one placeholder per column in the order of the
      // insert SQL. Object-typed properties are checked for null and bound as SQL NULL; primitive
      // properties are bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, TrackEventQuick value) {
        // A null id is bound as NULL rather than a number, so the database's handling of that
        // column decides the stored value; the id actually used comes back from insertAndReturnId.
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
        // trackType is a primitive int, so it has no null branch and is widened to long for
        // binding.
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
        // These four timing and counter values are primitives and are bound as longs without any
        // null check.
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
        // Screen width and height are held as strings, so they are stored as text, not as
        // integers.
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
        // Start and exec times are primitive longs, bound at indexes 45 and 46 between the code
        // string and the exception flag.
        stmt.bindLong(45, value.getStartTime());
        stmt.bindLong(46, value.getExecTime());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        _tmp = value.isException() ? 1 : 0;
        stmt.bindLong(47, _tmp);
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
        // Index 52 is the last placeholder; adding a column means extending the SQL column list,
        // the placeholder list and this sequence together.
        if (value.getResponseModel() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getResponseModel());
        }
      }
    };
    // The statement is compiled lazily from createQuery and shared between calls when it is not
    // already in use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The query has no WHERE clause, so every row in the table is removed.
        final String _query = "delete from TrackEventQuick";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in a single transaction. If any row fails, for example on a conflict
   * under OR ABORT, the exception skips setTransactionSuccessful and every row of this batch is
   * rolled back.
   */
  @Override
  public long[] insertMultiEvents(final ArrayList<TrackEventQuick> items) {
    this.db.beginTransaction();
    try {
      // Returns one row id per item, in the same order as the list, so ids[i] belongs to
      // items.get(i).
      long[] _result = __insertionAdapterOfTrackEventQuick.insertAndReturnIdsArray(items);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction on every path; it commits only if setTransactionSuccessful was
      // reached.
      this.db.endTransaction();
    }
  }

  /**
   * Inserts one event and returns the row id the database assigned to it; a failed insert throws
   * and is rolled back.
   */
  @Override
  public long insertEvent(final TrackEventQuick event) {
    this.db.beginTransaction();
    try {
      // The returned id can be passed to deleteTrackEventsByIds later.
      long _result = __insertionAdapterOfTrackEventQuick.insertAndReturnId(event);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Empties the table and returns how many rows were deleted, which is 0 for an empty table.
   */
  @Override
  public int deleteAll() {
    // The statement is acquired before the transaction begins so the finally block can always
    // release it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    this.db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE changed.
      final int _result = _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
      // Releasing after endTransaction returns the statement to the shared slot; skipping it would
      // make later calls compile a new statement each time.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads at most 20 rows and turns each into a new TrackEventQuick; the result is empty when the
   * table is empty.
   */
  @Override
  public List<TrackEventQuick> fetchEventsFromDB() {
    // The query has no ORDER BY, so it does not fix which 20 rows come back; callers can pass the
    // ids they read to deleteTrackEventsByIds to remove them.
    final String _sql = "select * from TrackEventQuick LIMIT 20";
    // The 0 is the count of bind arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Each column index is looked up once by name before the loop; a column missing from the
      // table throws IllegalArgumentException here instead of failing row by row.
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
      // Sizing the list from the cursor count avoids regrowth; with the limit the count is at most
      // 20.
      final List<TrackEventQuick> _result = new ArrayList<TrackEventQuick>(_cursor.getCount());
      // moveToNext starts before the first row, so a cursor with no rows skips the loop and
      // returns an empty list.
      while(_cursor.moveToNext()) {
        final TrackEventQuick _item;
        final Long _tmpId;
        // id is the only column read with an explicit null check, because it maps to a Long that
        // can hold null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpNameSpace;
        // String columns are read with getString, which returns null for SQL NULL, so no separate
        // null check is made.
        _tmpNameSpace = _cursor.getString(_cursorIndexOfNameSpace);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        final int _tmpTrackType;
        // trackType and counter are read as ints, matching the int values written by bind.
        _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        final String _tmpTrackVersion;
        _tmpTrackVersion = _cursor.getString(_cursorIndexOfTrackVersion);
        final String _tmpSdkVersion;
        _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        final String _tmpResourceType;
        _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpExpand;
        _tmpExpand = _cursor.getString(_cursorIndexOfExpand);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final int _tmpCounter;
        _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
        final long _tmpSessionStart;
        _tmpSessionStart = _cursor.getLong(_cursorIndexOfSessionStart);
        final long _tmpSessionTime;
        _tmpSessionTime = _cursor.getLong(_cursorIndexOfSessionTime);
        final String _tmpOs;
        _tmpOs = _cursor.getString(_cursorIndexOfOs);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        final String _tmpOsLanguage;
        _tmpOsLanguage = _cursor.getString(_cursorIndexOfOsLanguage);
        final String _tmpScreenWidth;
        _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
        final String _tmpScreenHeight;
        _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
        final String _tmpDeviceManufacturer;
        _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfDeviceManufacturer);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        final String _tmpNetworkType;
        _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpEventValue;
        _tmpEventValue = _cursor.getString(_cursorIndexOfEventValue);
        final String _tmpEventPara;
        _tmpEventPara = _cursor.getString(_cursorIndexOfEventPara);
        final String _tmpLessonUid;
        _tmpLessonUid = _cursor.getString(_cursorIndexOfLessonUid);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        final String _tmpMediaUid;
        _tmpMediaUid = _cursor.getString(_cursorIndexOfMediaUid);
        final String _tmpPageId;
        _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        final String _tmpPageName;
        _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        final String _tmpReferPageId;
        _tmpReferPageId = _cursor.getString(_cursorIndexOfReferPageId);
        final String _tmpReferPageName;
        _tmpReferPageName = _cursor.getString(_cursorIndexOfReferPageName);
        final String _tmpPageStart;
        _tmpPageStart = _cursor.getString(_cursorIndexOfPageStart);
        final String _tmpPageTime;
        _tmpPageTime = _cursor.getString(_cursorIndexOfPageTime);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpExecTime;
        _tmpExecTime = _cursor.getLong(_cursorIndexOfExecTime);
        final boolean _tmpException;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfException);
        // Any nonzero stored value reads back as true: 1 gives true and 0 gives false, which
        // mirrors the 1/0 written in bind.
        _tmpException = _tmp != 0;
        final String _tmpInvokeId;
        _tmpInvokeId = _cursor.getString(_cursorIndexOfInvokeId);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        final String _tmpRequestModel;
        _tmpRequestModel = _cursor.getString(_cursorIndexOfRequestModel);
        final String _tmpResponseModel;
        _tmpResponseModel = _cursor.getString(_cursorIndexOfResponseModel);
        // The entity is built with the no-argument constructor and filled through setters in
        // column order.
        _item = new TrackEventQuick();
        _item.setId(_tmpId);
        _item.setNameSpace(_tmpNameSpace);
        _item.setUserId(_tmpUserId);
        _item.setDeviceId(_tmpDeviceId);
        _item.setAppId(_tmpAppId);
        _item.setSessionId(_tmpSessionId);
        _item.setTrackType(_tmpTrackType);
        _item.setChannelId(_tmpChannelId);
        _item.setTag(_tmpTag);
        _item.setAppVersion(_tmpAppVersion);
        _item.setTrackVersion(_tmpTrackVersion);
        _item.setSdkVersion(_tmpSdkVersion);
        _item.setResourceType(_tmpResourceType);
        _item.setRole(_tmpRole);
        _item.setExpand(_tmpExpand);
        _item.setTimeStamp(_tmpTimeStamp);
        _item.setCounter(_tmpCounter);
        _item.setSessionStart(_tmpSessionStart);
        _item.setSessionTime(_tmpSessionTime);
        _item.setOs(_tmpOs);
        _item.setOsVersion(_tmpOsVersion);
        _item.setOsLanguage(_tmpOsLanguage);
        _item.setScreenWidth(_tmpScreenWidth);
        _item.setScreenHeight(_tmpScreenHeight);
        _item.setDeviceManufacturer(_tmpDeviceManufacturer);
        _item.setDeviceModel(_tmpDeviceModel);
        _item.setNetworkType(_tmpNetworkType);
        _item.setEventId(_tmpEventId);
        _item.setEventType(_tmpEventType);
        _item.setEventValue(_tmpEventValue);
        _item.setEventPara(_tmpEventPara);
        _item.setLessonUid(_tmpLessonUid);
        _item.setRoomId(_tmpRoomId);
        _item.setChannelName(_tmpChannelName);
        _item.setMediaUid(_tmpMediaUid);
        _item.setPageId(_tmpPageId);
        _item.setPageName(_tmpPageName);
        _item.setReferPageId(_tmpReferPageId);
        _item.setReferPageName(_tmpReferPageName);
        _item.setPageStart(_tmpPageStart);
        _item.setPageTime(_tmpPageTime);
        _item.setLevel(_tmpLevel);
        _item.setMessage(_tmpMessage);
        _item.setCode(_tmpCode);
        _item.setStartTime(_tmpStartTime);
        _item.setExecTime(_tmpExecTime);
        _item.setException(_tmpException);
        _item.setInvokeId(_tmpInvokeId);
        _item.setProtocol(_tmpProtocol);
        _item.setQuery(_tmpQuery);
        _item.setRequestModel(_tmpRequestModel);
        _item.setResponseModel(_tmpResponseModel);
        // Rows are appended in the order the cursor returns them.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to Room's pool, and both
      // happen even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows in the table; for this query the result is a count, with null only
   * when the cursor has no row.
   */
  @Override
  public Long fetchDBRowNumber() {
    // count(*) always yields exactly one row, so an empty table gives 0, not an empty cursor.
    final String _sql = "SELECT count(*) FROM TrackEventQuick";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final Long _result;
      // moveToFirst is false only when the cursor has no rows, in which case null is returned.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // Column 0 is the single count column of the result.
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
   * Deletes the rows whose id is in the list, building the IN clause with one placeholder per
   * element. For ids [3, 7, 9] the SQL becomes DELETE FROM TrackEventQuick WHERE id in (?,?,?)
   * with 3, 7 and 9 bound at indexes 1 to 3.
   */
  @Override
  public void deleteTrackEventsByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM TrackEventQuick WHERE id in (");
    final int _inputSize = ids.size();
    // Appends comma-separated question marks, one for each list element; an empty list yields no
    // placeholders and no bound values.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on each call because the placeholder count depends on the list
    // size.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    // SQLite bind indexes start at 1, so the first id goes to index 1.
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as NULL; since NULL never compares equal in SQL, it matches no
      // row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The bindings are done before the transaction opens; only the DELETE itself runs inside it,
    // and the transaction commits only if the DELETE completes.
    this.db.beginTransaction();
    try {
      // The affected row count is discarded, so callers cannot tell how many of the ids existed.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }
}
