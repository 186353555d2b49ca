/*
 * Maps TrackerEvent objects to rows of one SQLite table for greenDAO: Properties names each column
 * and its position, createTable and dropTable manage the schema, the two bindValues methods copy
 * an entity into an insert or update statement, and readKey and the two readEntity methods copy a
 * cursor row back. Every method has to agree on the column positions: property ordinal n is read
 * at cursor offset+n and bound at statement index n+1. Adding or moving a column therefore means
 * changing all of them together and raising DaoMaster's schema version.
 */
package com.cyvozo.tracker2.am.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.cyvozo.tracker2.am.base.model.TrackerEvent;

/** 
 * DAO for table "TRACKER_EVENT".
*/
public class TrackerEventDao extends AbstractDao<TrackerEvent, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, which do not use
     * this constant.
     */
    public static final String TABLENAME = "TRACKER_EVENT";

    /**
     * Properties of entity TrackerEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged true as primary key; its column is _id, unlike the upper-case
         * names the other columns get.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The only primitive property: an int in a NOT NULL column, so it is always bound and is
         * read without a null check.
         */
        public final static Property TrackerType = new Property(1, int.class, "trackerType", false, "TRACKER_TYPE");
        /**
         * From here to ordinal 31 every property is a nullable String stored as TEXT; the ordinal
         * is also the cursor offset used in readEntity, so UserId is read at offset+2.
         */
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property AppId = new Property(3, String.class, "appId", false, "APP_ID");
        public final static Property AppVersion = new Property(4, String.class, "appVersion", false, "APP_VERSION");
        public final static Property Platform = new Property(5, String.class, "platform", false, "PLATFORM");
        public final static Property ChannelId = new Property(6, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property SdkVersion = new Property(7, String.class, "sdkVersion", false, "SDK_VERSION");
        public final static Property SessionId = new Property(8, String.class, "sessionId", false, "SESSION_ID");
        /**
         * Kept as text like the other time fields, so SQL comparisons on it are string
         * comparisons, not numeric ones.
         */
        public final static Property EventTimeStart = new Property(9, String.class, "eventTimeStart", false, "EVENT_TIME_START");
        public final static Property EventId = new Property(10, String.class, "eventId", false, "EVENT_ID");
        public final static Property NetworkIP = new Property(11, String.class, "networkIP", false, "NETWORK_IP");
        public final static Property NetworkType = new Property(12, String.class, "networkType", false, "NETWORK_TYPE");
        public final static Property EventType = new Property(13, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property EventValue = new Property(14, String.class, "eventValue", false, "EVENT_VALUE");
        public final static Property EventPara = new Property(15, String.class, "eventPara", false, "EVENT_PARA");
        public final static Property DeviceId = new Property(16, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property TimeStart = new Property(17, String.class, "timeStart", false, "TIME_START");
        public final static Property TimeEnd = new Property(18, String.class, "timeEnd", false, "TIME_END");
        public final static Property ScreenName = new Property(19, String.class, "screenName", false, "SCREEN_NAME");
        public final static Property Os = new Property(20, String.class, "os", false, "OS");
        public final static Property OsVersion = new Property(21, String.class, "osVersion", false, "OS_VERSION");
        public final static Property OsLanguage = new Property(22, String.class, "osLanguage", false, "OS_LANGUAGE");
        public final static Property ScreenWidth = new Property(23, String.class, "screenWidth", false, "SCREEN_WIDTH");
        public final static Property ScreenHeight = new Property(24, String.class, "screenHeight", false, "SCREEN_HEIGHT");
        public final static Property DeviceManufacturer = new Property(25, String.class, "deviceManufacturer", false, "DEVICE_MANUFACTURER");
        public final static Property DeviceModel = new Property(26, String.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property PageId = new Property(27, String.class, "pageId", false, "PAGE_ID");
        public final static Property PageName = new Property(28, String.class, "pageName", false, "PAGE_NAME");
        public final static Property ReferPageId = new Property(29, String.class, "referPageId", false, "REFER_PAGE_ID");
        public final static Property ReferPageName = new Property(30, String.class, "referPageName", false, "REFER_PAGE_NAME");
        /**
         * The last ordinal, 31; it binds at index 32, the highest slot in the statements.
         */
        public final static Property Duration = new Property(31, String.class, "duration", false, "DURATION");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form instead.
     */
    public TrackerEventDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession calls this with its cloned config, tying the DAO to that session's identity
     * scope.
     */
    public TrackerEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the plain CREATE fails when the table is already there;
        // DaoMaster's onCreate passes false because it runs only on a new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never hand out the id of a deleted row again, so ids keep
        // rising after rows are removed.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACKER_EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRACKER_TYPE\" INTEGER NOT NULL ," + // 1: trackerType
                "\"USER_ID\" TEXT," + // 2: userId
                "\"APP_ID\" TEXT," + // 3: appId
                "\"APP_VERSION\" TEXT," + // 4: appVersion
                "\"PLATFORM\" TEXT," + // 5: platform
                "\"CHANNEL_ID\" TEXT," + // 6: channelId
                "\"SDK_VERSION\" TEXT," + // 7: sdkVersion
                "\"SESSION_ID\" TEXT," + // 8: sessionId
                "\"EVENT_TIME_START\" TEXT," + // 9: eventTimeStart
                "\"EVENT_ID\" TEXT," + // 10: eventId
                "\"NETWORK_IP\" TEXT," + // 11: networkIP
                "\"NETWORK_TYPE\" TEXT," + // 12: networkType
                "\"EVENT_TYPE\" TEXT," + // 13: eventType
                "\"EVENT_VALUE\" TEXT," + // 14: eventValue
                "\"EVENT_PARA\" TEXT," + // 15: eventPara
                "\"DEVICE_ID\" TEXT," + // 16: deviceId
                "\"TIME_START\" TEXT," + // 17: timeStart
                "\"TIME_END\" TEXT," + // 18: timeEnd
                "\"SCREEN_NAME\" TEXT," + // 19: screenName
                "\"OS\" TEXT," + // 20: os
                "\"OS_VERSION\" TEXT," + // 21: osVersion
                "\"OS_LANGUAGE\" TEXT," + // 22: osLanguage
                "\"SCREEN_WIDTH\" TEXT," + // 23: screenWidth
                "\"SCREEN_HEIGHT\" TEXT," + // 24: screenHeight
                "\"DEVICE_MANUFACTURER\" TEXT," + // 25: deviceManufacturer
                "\"DEVICE_MODEL\" TEXT," + // 26: deviceModel
                "\"PAGE_ID\" TEXT," + // 27: pageId
                "\"PAGE_NAME\" TEXT," + // 28: pageName
                "\"REFER_PAGE_ID\" TEXT," + // 29: referPageId
                "\"REFER_PAGE_NAME\" TEXT," + // 30: referPageName
                "\"DURATION\" TEXT );"); // 31: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error; DevOpenHelper
        // passes true before it recreates the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACKER_EVENT\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into slots 1 to 32 of a compiled insert or update statement, through
     * greenDAO's Database wrapper; each slot is the column's ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackerEvent entity) {
        // Statements are reused from one entity to the next, so old values are cleared first;
        // otherwise a field that is null now, and so skipped below, would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite picks the next row id on insert, and
        // updateKeyAfterInsert then writes it back to the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, matching the column's NOT NULL rule.
        stmt.bindLong(2, entity.getTrackerType());
 
        // Each string below follows one pattern: it is bound only when non-null, so a null stays
        // NULL in the row. For example, userId "u1" goes to slot 3, ordinal 2 plus one.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(4, appId);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(5, appVersion);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(6, platform);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(7, channelId);
        }
 
        String sdkVersion = entity.getSdkVersion();
        if (sdkVersion != null) {
            stmt.bindString(8, sdkVersion);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(9, sessionId);
        }
 
        // eventTimeStart, ordinal 9, binds at slot 10.
        String eventTimeStart = entity.getEventTimeStart();
        if (eventTimeStart != null) {
            stmt.bindString(10, eventTimeStart);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(11, eventId);
        }
 
        String networkIP = entity.getNetworkIP();
        if (networkIP != null) {
            stmt.bindString(12, networkIP);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(13, networkType);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(14, eventType);
        }
 
        String eventValue = entity.getEventValue();
        if (eventValue != null) {
            stmt.bindString(15, eventValue);
        }
 
        String eventPara = entity.getEventPara();
        if (eventPara != null) {
            stmt.bindString(16, eventPara);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(17, deviceId);
        }
 
        // timeStart, ordinal 17, binds at slot 18; timeEnd follows at 19.
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(18, timeStart);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(19, timeEnd);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(20, screenName);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(21, os);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(22, osVersion);
        }
 
        String osLanguage = entity.getOsLanguage();
        if (osLanguage != null) {
            stmt.bindString(23, osLanguage);
        }
 
        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(24, screenWidth);
        }
 
        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(25, screenHeight);
        }
 
        String deviceManufacturer = entity.getDeviceManufacturer();
        if (deviceManufacturer != null) {
            stmt.bindString(26, deviceManufacturer);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(27, deviceModel);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(28, pageId);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(29, pageName);
        }
 
        String referPageId = entity.getReferPageId();
        if (referPageId != null) {
            stmt.bindString(30, referPageId);
        }
 
        String referPageName = entity.getReferPageName();
        if (referPageName != null) {
            stmt.bindString(31, referPageName);
        }
 
        // Slot 32 is the last, matching the 32 columns declared in createTable.
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(32, duration);
        }
    }

    /**
     * Same binding as the overload above, but for a raw Android SQLiteStatement; the two must stay
     * identical slot by slot, because which one runs depends on how the database is wrapped.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackerEvent entity) {
        // Cleared for the same reason as in the Database overload: a skipped null slot must not
        // keep an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Same rule as above: a null id lets SQLite choose the row id.
            stmt.bindLong(1, id);
        }
        // The int type is bound unconditionally here too.
        stmt.bindLong(2, entity.getTrackerType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(4, appId);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(5, appVersion);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(6, platform);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(7, channelId);
        }
 
        String sdkVersion = entity.getSdkVersion();
        if (sdkVersion != null) {
            stmt.bindString(8, sdkVersion);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(9, sessionId);
        }
 
        String eventTimeStart = entity.getEventTimeStart();
        if (eventTimeStart != null) {
            stmt.bindString(10, eventTimeStart);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(11, eventId);
        }
 
        String networkIP = entity.getNetworkIP();
        if (networkIP != null) {
            stmt.bindString(12, networkIP);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(13, networkType);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(14, eventType);
        }
 
        String eventValue = entity.getEventValue();
        if (eventValue != null) {
            stmt.bindString(15, eventValue);
        }
 
        String eventPara = entity.getEventPara();
        if (eventPara != null) {
            stmt.bindString(16, eventPara);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(17, deviceId);
        }
 
        String timeStart = entity.getTimeStart();
        if (timeStart != null) {
            stmt.bindString(18, timeStart);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(19, timeEnd);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(20, screenName);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(21, os);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(22, osVersion);
        }
 
        String osLanguage = entity.getOsLanguage();
        if (osLanguage != null) {
            stmt.bindString(23, osLanguage);
        }
 
        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(24, screenWidth);
        }
 
        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(25, screenHeight);
        }
 
        String deviceManufacturer = entity.getDeviceManufacturer();
        if (deviceManufacturer != null) {
            stmt.bindString(26, deviceManufacturer);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(27, deviceModel);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(28, pageId);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(29, pageName);
        }
 
        String referPageId = entity.getReferPageId();
        if (referPageId != null) {
            stmt.bindString(30, referPageId);
        }
 
        String referPageName = entity.getReferPageName();
        if (referPageName != null) {
            stmt.bindString(31, referPageName);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            // Slot 32 again closes the list; the ordinals must match the other overload exactly.
            stmt.bindString(32, duration);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's part of the cursor; offset lets those columns start
        // further along a row, as when one query returns several entities side by side.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new TrackerEvent from one cursor row; the arguments pass by position, so their
     * order must match TrackerEvent's all-field constructor and the ordinals in Properties.
     */
    @Override
    public TrackerEvent readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so a NULL becomes a Java null rather
        // than whatever the cursor getter returns for it; only trackerType, declared NOT NULL, is
        // read directly.
        TrackerEvent entity = new TrackerEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // trackerType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appVersion
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // platform
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // channelId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sdkVersion
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sessionId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // eventTimeStart
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // eventId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // networkIP
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // networkType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // eventType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // eventValue
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // eventPara
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // deviceId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // timeStart
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // timeEnd
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // screenName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // os
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // osVersion
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // osLanguage
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // screenWidth
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // screenHeight
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // deviceManufacturer
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // deviceModel
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pageId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // pageName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // referPageId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // referPageName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // duration
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object from the row instead of creating one, so an
     * entity already held can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, TrackerEvent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // trackerType is read with getInt and no null check, relying on the NOT NULL column.
        entity.setTrackerType(cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlatform(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSdkVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSessionId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEventTimeStart(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEventId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNetworkIP(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNetworkType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEventType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEventValue(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEventPara(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDeviceId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTimeStart(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTimeEnd(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScreenName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOs(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOsVersion(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOsLanguage(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setScreenWidth(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setScreenHeight(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDeviceManufacturer(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDeviceModel(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPageId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPageName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setReferPageId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setReferPageName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // The last column, offset+31: the cursor has to hold all 32 columns from offset onward.
        entity.setDuration(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /**
     * After an insert greenDAO passes the new SQLite row id; storing it on the entity gives a new
     * object its key, and the returned value serves as the key for the identity scope.
     */
    @Override
    protected final Long updateKeyAfterInsert(TrackerEvent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrackerEvent entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrackerEvent entity) {
        // True once an id is set, by insert, by load or by a caller; an entity fresh from the
        // constructor with no id gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh calls on these entities.
        return true;
    }
    
}
