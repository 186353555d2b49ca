/*
 * Implements the Room database behind two event tables, `TrackEvent` and `TrackEventQuick`, which
 * have identical columns. `createOpenHelper` wraps a schema-version-4 delegate in a
 * `RoomOpenHelper` and hands it to the configured SQLite helper factory. That delegate creates,
 * drops and checks the tables, and its `onOpen` stores the open database before starting
 * invalidation tracking. `clearAllTables` empties both tables in one transaction and then compacts
 * the file. The two DAO getters each build one instance on first use, sharing this database
 * object.
 */
package com.cyvozo.track.event.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class TrackDatabase_Impl extends TrackDatabase {
  /**
   * Null until the first `getTrackEventDao` call; it is `volatile` so the double-checked lock in
   * the getter publishes a fully built DAO to other threads.
   */
  private volatile TrackEventDao _trackEventDao;

  /**
   * Filled lazily by `getTrackEventQuickDao` under the same `volatile` double-checked lock as
   * `_trackEventDao`.
   */
  private volatile TrackEventQuickDao _trackEventQuickDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 4, and the first string passed after it must equal the
    // value `createAllTables` writes into `room_master_table`. On open, Room compares the stored
    // value with the expected one to detect a schema that does not match this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Creates 52 columns with `id` as an `AUTOINCREMENT` key, and only eight of them are NOT
        // NULL: `trackType`, `timeStamp`, `counter`, `sessionStart`, `sessionTime`, `startTime`,
        // `execTime` and `exception`. Any edit here must be matched in `validateMigration` and in
        // the second table, or the migration check will throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `nameSpace` TEXT, `userId` TEXT, `deviceId` TEXT, `appId` TEXT, `sessionId` TEXT, `trackType` INTEGER NOT NULL, `channelId` TEXT, `tag` TEXT, `appVersion` TEXT, `trackVersion` TEXT, `sdkVersion` TEXT, `resourceType` TEXT, `role` TEXT, `expand` TEXT, `timeStamp` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `sessionStart` INTEGER NOT NULL, `sessionTime` INTEGER NOT NULL, `os` TEXT, `osVersion` TEXT, `osLanguage` TEXT, `screenWidth` TEXT, `screenHeight` TEXT, `deviceManufacturer` TEXT, `deviceModel` TEXT, `networkType` TEXT, `eventId` TEXT, `eventType` TEXT, `eventValue` TEXT, `eventPara` TEXT, `lessonUid` TEXT, `roomId` TEXT, `channelName` TEXT, `mediaUid` TEXT, `pageId` TEXT, `pageName` TEXT, `referPageId` TEXT, `referPageName` TEXT, `pageStart` TEXT, `pageTime` TEXT, `level` TEXT, `message` TEXT, `code` TEXT, `startTime` INTEGER NOT NULL, `execTime` INTEGER NOT NULL, `exception` INTEGER NOT NULL, `invokeId` TEXT, `protocol` TEXT, `query` TEXT, `requestModel` TEXT, `responseModel` TEXT)");
        // Same column list, types and nullability as `TrackEvent`, so events of both kinds share
        // one shape and one set of checks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackEventQuick` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `nameSpace` TEXT, `userId` TEXT, `deviceId` TEXT, `appId` TEXT, `sessionId` TEXT, `trackType` INTEGER NOT NULL, `channelId` TEXT, `tag` TEXT, `appVersion` TEXT, `trackVersion` TEXT, `sdkVersion` TEXT, `resourceType` TEXT, `role` TEXT, `expand` TEXT, `timeStamp` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `sessionStart` INTEGER NOT NULL, `sessionTime` INTEGER NOT NULL, `os` TEXT, `osVersion` TEXT, `osLanguage` TEXT, `screenWidth` TEXT, `screenHeight` TEXT, `deviceManufacturer` TEXT, `deviceModel` TEXT, `networkType` TEXT, `eventId` TEXT, `eventType` TEXT, `eventValue` TEXT, `eventPara` TEXT, `lessonUid` TEXT, `roomId` TEXT, `channelName` TEXT, `mediaUid` TEXT, `pageId` TEXT, `pageName` TEXT, `referPageId` TEXT, `referPageName` TEXT, `pageStart` TEXT, `pageTime` TEXT, `level` TEXT, `message` TEXT, `code` TEXT, `startTime` INTEGER NOT NULL, `execTime` INTEGER NOT NULL, `exception` INTEGER NOT NULL, `invokeId` TEXT, `protocol` TEXT, `query` TEXT, `requestModel` TEXT, `responseModel` TEXT)");
        // Keeps one row holding the schema identity string, which is compared on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // `INSERT OR REPLACE` with the fixed key 42 keeps the table at a single row, even when
        // tables are created again after a destructive reset.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d86a4e02da7a1b9478e799149bb13d96\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; `room_master_table` stays and is overwritten by the
        // next `createAllTables`.
        _db.execSQL("DROP TABLE IF EXISTS `TrackEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackEventQuick`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // `mCallbacks` is null when no callbacks were registered, so the loop is guarded rather
        // than run on an empty list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so the invalidation tracker and the user callbacks below work against the
        // database that is now open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected schema; each `Column` takes its name, type, a not-null flag and a
        // primary-key position. Only `id` has position 1, and the rest use 0. For example,
        // `trackType` is ("INTEGER", true, 0) because it is NOT NULL in the create statement.
        final HashMap<String, TableInfo.Column> _columnsTrackEvent = new HashMap<String, TableInfo.Column>(52);
        _columnsTrackEvent.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTrackEvent.put("nameSpace", new TableInfo.Column("nameSpace", "TEXT", false, 0));
        _columnsTrackEvent.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsTrackEvent.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0));
        _columnsTrackEvent.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        _columnsTrackEvent.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0));
        _columnsTrackEvent.put("trackType", new TableInfo.Column("trackType", "INTEGER", true, 0));
        _columnsTrackEvent.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0));
        _columnsTrackEvent.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsTrackEvent.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0));
        _columnsTrackEvent.put("trackVersion", new TableInfo.Column("trackVersion", "TEXT", false, 0));
        _columnsTrackEvent.put("sdkVersion", new TableInfo.Column("sdkVersion", "TEXT", false, 0));
        _columnsTrackEvent.put("resourceType", new TableInfo.Column("resourceType", "TEXT", false, 0));
        _columnsTrackEvent.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsTrackEvent.put("expand", new TableInfo.Column("expand", "TEXT", false, 0));
        _columnsTrackEvent.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsTrackEvent.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0));
        _columnsTrackEvent.put("sessionStart", new TableInfo.Column("sessionStart", "INTEGER", true, 0));
        _columnsTrackEvent.put("sessionTime", new TableInfo.Column("sessionTime", "INTEGER", true, 0));
        _columnsTrackEvent.put("os", new TableInfo.Column("os", "TEXT", false, 0));
        _columnsTrackEvent.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0));
        _columnsTrackEvent.put("osLanguage", new TableInfo.Column("osLanguage", "TEXT", false, 0));
        _columnsTrackEvent.put("screenWidth", new TableInfo.Column("screenWidth", "TEXT", false, 0));
        _columnsTrackEvent.put("screenHeight", new TableInfo.Column("screenHeight", "TEXT", false, 0));
        _columnsTrackEvent.put("deviceManufacturer", new TableInfo.Column("deviceManufacturer", "TEXT", false, 0));
        _columnsTrackEvent.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0));
        _columnsTrackEvent.put("networkType", new TableInfo.Column("networkType", "TEXT", false, 0));
        _columnsTrackEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0));
        _columnsTrackEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
        _columnsTrackEvent.put("eventValue", new TableInfo.Column("eventValue", "TEXT", false, 0));
        _columnsTrackEvent.put("eventPara", new TableInfo.Column("eventPara", "TEXT", false, 0));
        _columnsTrackEvent.put("lessonUid", new TableInfo.Column("lessonUid", "TEXT", false, 0));
        _columnsTrackEvent.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0));
        _columnsTrackEvent.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0));
        _columnsTrackEvent.put("mediaUid", new TableInfo.Column("mediaUid", "TEXT", false, 0));
        _columnsTrackEvent.put("pageId", new TableInfo.Column("pageId", "TEXT", false, 0));
        _columnsTrackEvent.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0));
        _columnsTrackEvent.put("referPageId", new TableInfo.Column("referPageId", "TEXT", false, 0));
        _columnsTrackEvent.put("referPageName", new TableInfo.Column("referPageName", "TEXT", false, 0));
        _columnsTrackEvent.put("pageStart", new TableInfo.Column("pageStart", "TEXT", false, 0));
        _columnsTrackEvent.put("pageTime", new TableInfo.Column("pageTime", "TEXT", false, 0));
        _columnsTrackEvent.put("level", new TableInfo.Column("level", "TEXT", false, 0));
        _columnsTrackEvent.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsTrackEvent.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsTrackEvent.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsTrackEvent.put("execTime", new TableInfo.Column("execTime", "INTEGER", true, 0));
        _columnsTrackEvent.put("exception", new TableInfo.Column("exception", "INTEGER", true, 0));
        _columnsTrackEvent.put("invokeId", new TableInfo.Column("invokeId", "TEXT", false, 0));
        _columnsTrackEvent.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0));
        _columnsTrackEvent.put("query", new TableInfo.Column("query", "TEXT", false, 0));
        _columnsTrackEvent.put("requestModel", new TableInfo.Column("requestModel", "TEXT", false, 0));
        _columnsTrackEvent.put("responseModel", new TableInfo.Column("responseModel", "TEXT", false, 0));
        // The create statement declares no foreign keys or indexes, so both sets stay empty;
        // adding an index to the SQL needs a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackEvent = new TableInfo("TrackEvent", _columnsTrackEvent, _foreignKeysTrackEvent, _indicesTrackEvent);
        // Reads the actual table description from SQLite, so the comparison below covers columns,
        // foreign keys and indexes as they exist after a migration.
        final TableInfo _existingTrackEvent = TableInfo.read(_db, "TrackEvent");
        // Any difference, such as a column that became nullable, aborts the open with both schemas
        // printed side by side.
        if (! _infoTrackEvent.equals(_existingTrackEvent)) {
          throw new IllegalStateException("Migration didn't properly handle TrackEvent(com.cyvozo.track.event.TrackEvent).\n"
                  + " Expected:\n" + _infoTrackEvent + "\n"
                  + " Found:\n" + _existingTrackEvent);
        }
        // Expected schema for the second table, built entry for entry like the first one; the two
        // must be kept in step.
        final HashMap<String, TableInfo.Column> _columnsTrackEventQuick = new HashMap<String, TableInfo.Column>(52);
        _columnsTrackEventQuick.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTrackEventQuick.put("nameSpace", new TableInfo.Column("nameSpace", "TEXT", false, 0));
        _columnsTrackEventQuick.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsTrackEventQuick.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0));
        _columnsTrackEventQuick.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        _columnsTrackEventQuick.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0));
        _columnsTrackEventQuick.put("trackType", new TableInfo.Column("trackType", "INTEGER", true, 0));
        _columnsTrackEventQuick.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0));
        _columnsTrackEventQuick.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsTrackEventQuick.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0));
        _columnsTrackEventQuick.put("trackVersion", new TableInfo.Column("trackVersion", "TEXT", false, 0));
        _columnsTrackEventQuick.put("sdkVersion", new TableInfo.Column("sdkVersion", "TEXT", false, 0));
        _columnsTrackEventQuick.put("resourceType", new TableInfo.Column("resourceType", "TEXT", false, 0));
        _columnsTrackEventQuick.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsTrackEventQuick.put("expand", new TableInfo.Column("expand", "TEXT", false, 0));
        _columnsTrackEventQuick.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsTrackEventQuick.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0));
        _columnsTrackEventQuick.put("sessionStart", new TableInfo.Column("sessionStart", "INTEGER", true, 0));
        _columnsTrackEventQuick.put("sessionTime", new TableInfo.Column("sessionTime", "INTEGER", true, 0));
        _columnsTrackEventQuick.put("os", new TableInfo.Column("os", "TEXT", false, 0));
        _columnsTrackEventQuick.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0));
        _columnsTrackEventQuick.put("osLanguage", new TableInfo.Column("osLanguage", "TEXT", false, 0));
        _columnsTrackEventQuick.put("screenWidth", new TableInfo.Column("screenWidth", "TEXT", false, 0));
        _columnsTrackEventQuick.put("screenHeight", new TableInfo.Column("screenHeight", "TEXT", false, 0));
        _columnsTrackEventQuick.put("deviceManufacturer", new TableInfo.Column("deviceManufacturer", "TEXT", false, 0));
        _columnsTrackEventQuick.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0));
        _columnsTrackEventQuick.put("networkType", new TableInfo.Column("networkType", "TEXT", false, 0));
        _columnsTrackEventQuick.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0));
        _columnsTrackEventQuick.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
        _columnsTrackEventQuick.put("eventValue", new TableInfo.Column("eventValue", "TEXT", false, 0));
        _columnsTrackEventQuick.put("eventPara", new TableInfo.Column("eventPara", "TEXT", false, 0));
        _columnsTrackEventQuick.put("lessonUid", new TableInfo.Column("lessonUid", "TEXT", false, 0));
        _columnsTrackEventQuick.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0));
        _columnsTrackEventQuick.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0));
        _columnsTrackEventQuick.put("mediaUid", new TableInfo.Column("mediaUid", "TEXT", false, 0));
        _columnsTrackEventQuick.put("pageId", new TableInfo.Column("pageId", "TEXT", false, 0));
        _columnsTrackEventQuick.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0));
        _columnsTrackEventQuick.put("referPageId", new TableInfo.Column("referPageId", "TEXT", false, 0));
        _columnsTrackEventQuick.put("referPageName", new TableInfo.Column("referPageName", "TEXT", false, 0));
        _columnsTrackEventQuick.put("pageStart", new TableInfo.Column("pageStart", "TEXT", false, 0));
        _columnsTrackEventQuick.put("pageTime", new TableInfo.Column("pageTime", "TEXT", false, 0));
        _columnsTrackEventQuick.put("level", new TableInfo.Column("level", "TEXT", false, 0));
        _columnsTrackEventQuick.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsTrackEventQuick.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsTrackEventQuick.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsTrackEventQuick.put("execTime", new TableInfo.Column("execTime", "INTEGER", true, 0));
        _columnsTrackEventQuick.put("exception", new TableInfo.Column("exception", "INTEGER", true, 0));
        _columnsTrackEventQuick.put("invokeId", new TableInfo.Column("invokeId", "TEXT", false, 0));
        _columnsTrackEventQuick.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0));
        _columnsTrackEventQuick.put("query", new TableInfo.Column("query", "TEXT", false, 0));
        _columnsTrackEventQuick.put("requestModel", new TableInfo.Column("requestModel", "TEXT", false, 0));
        _columnsTrackEventQuick.put("responseModel", new TableInfo.Column("responseModel", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackEventQuick = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackEventQuick = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackEventQuick = new TableInfo("TrackEventQuick", _columnsTrackEventQuick, _foreignKeysTrackEventQuick, _indicesTrackEventQuick);
        // Read after the first table has passed, so a failure in `TrackEvent` is reported before
        // this table is checked.
        final TableInfo _existingTrackEventQuick = TableInfo.read(_db, "TrackEventQuick");
        if (! _infoTrackEventQuick.equals(_existingTrackEventQuick)) {
          throw new IllegalStateException("Migration didn't properly handle TrackEventQuick(com.cyvozo.track.event.TrackEventQuick).\n"
                  + " Expected:\n" + _infoTrackEventQuick + "\n"
                  + " Found:\n" + _existingTrackEventQuick);
        }
      }
    }, "d86a4e02da7a1b9478e799149bb13d96", "5f2cc56403bb28bb052de032f6b4ce55");
    // The file name and context come from the Room configuration, so a null name there gives
    // whatever in-memory behaviour the helper factory provides.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite helper class actually opens the file;
    // this code only supplies the callback and name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered through the tracker are notified about changes to these two table names
    // only.
    return new InvalidationTracker(this, "TrackEvent","TrackEventQuick");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and `VACUUM` below
    // block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or, if either
      // statement fails, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TrackEvent`");
      _db.execSQL("DELETE FROM `TrackEventQuick`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in `finally`, so it is closed even when a delete throws, and commits
      // only if `setTransactionSuccessful` was reached.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so deleted pages reach the main file before
      // compaction; the returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // `VACUUM` cannot run inside a transaction; if the caller had an outer transaction open,
      // `endTransaction` leaves it active and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TrackEventDao getTrackEventDao() {
    // Fast path without locking; once the field is set, later callers return it directly.
    if (_trackEventDao != null) {
      return _trackEventDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock so two threads that both saw null still create only one
        // DAO.
        if(_trackEventDao == null) {
          _trackEventDao = new TrackEventDao_Impl(this);
        }
        return _trackEventDao;
      }
    }
  }

  @Override
  public TrackEventQuickDao getTrackEventQuickDao() {
    // Same double-checked pattern as `getTrackEventDao`, locking on this database, so the two
    // getters also wait on each other during first creation.
    if (_trackEventQuickDao != null) {
      return _trackEventQuickDao;
    } else {
      synchronized(this) {
        if(_trackEventQuickDao == null) {
          _trackEventQuickDao = new TrackEventQuickDao_Impl(this);
        }
        return _trackEventQuickDao;
      }
    }
  }
}
