/*
 * Maps LessonMP3 to the LESSON_MP3 table for greenDAO: it creates and drops the table, binds
 * entity fields to statement parameters and rebuilds entities from cursor rows. Columns sit in the
 * order _id, lesson uid, user phone, end time, and the create, bind and read methods must keep
 * that order. Statement parameters start at 1 while cursor columns start at offset, so column i
 * binds to parameter i + 1 and is read at offset + i.
 */
package com.zenvevio.chat.apad.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LESSON_MP3".
*/
public class LessonMP3Dao extends AbstractDao<LessonMP3, Long> {

    public static final String TABLENAME = "LESSON_MP3";

    /**
     * Properties of entity LessonMP3.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonUid = new Property(1, String.class, "lessonUid", false, "LESSON_UID");
        public final static Property UserPhone = new Property(2, String.class, "userPhone", false, "USER_PHONE");
        /**
         * long rather than Long because END_TIME is NOT NULL and is read without a null check.
         */
        public final static Property EndTime = new Property(3, long.class, "endTime", false, "END_TIME");
    }


    public LessonMP3Dao(DaoConfig config) {
        super(config);
    }
    
    public LessonMP3Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id autoincrements, so inserting an entity with a null id makes SQLite choose a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_MP3\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LESSON_UID\" TEXT," + // 1: lessonUid
                "\"USER_PHONE\" TEXT," + // 2: userPhone
                "\"END_TIME\" INTEGER NOT NULL );"); // 3: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes the drop fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_MP3\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonMP3 entity) {
        // Bindings are reset so null strings skipped below end up NULL instead of keeping the
        // previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so the insert takes an id from SQLite.
            stmt.bindLong(1, id);
        }
 
        String lessonUid = entity.getLessonUid();
        if (lessonUid != null) {
            stmt.bindString(2, lessonUid);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(3, userPhone);
        }
        // Always bound because endTime is primitive; parameter 4 is column index 3.
        stmt.bindLong(4, entity.getEndTime());
    }

    /**
     * Same binding for the plain Android statement type; both overloads must keep the same
     * parameter order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonMP3 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonUid = entity.getLessonUid();
        if (lessonUid != null) {
            stmt.bindString(2, lessonUid);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(3, userPhone);
        }
        stmt.bindLong(4, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset, with NULL giving null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonMP3 readEntity(Cursor cursor, int offset) {
        // For a row read at offset 0, column 1 gives the lesson uid, column 2 the phone (null when
        // NULL) and column 3 the end time.
        LessonMP3 entity = new LessonMP3( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonUid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userPhone
            cursor.getLong(offset + 3) // endTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LessonMP3 entity, int offset) {
        // Refills an existing instance with the same column positions instead of allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LessonMP3 entity, long rowId) {
        // Writes the rowid of the insert back so the entity carries its key from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonMP3 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonMP3 entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets rows be updated in place through this DAO.
        return true;
    }
    
}
