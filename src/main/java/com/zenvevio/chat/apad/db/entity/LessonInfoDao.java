/*
 * Maps LessonInfo to the LESSON_INFO table for greenDAO, creating and dropping the table, binding
 * entity fields to statement parameters and rebuilding entities from cursor rows. Columns sit in
 * the order _id, lesson uid, leave time, evaluated, and every method here relies on that order.
 * Only the id and the lesson uid can be null; leave time and evaluated are primitive and their
 * columns NOT NULL.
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
 * DAO for table "LESSON_INFO".
*/
public class LessonInfoDao extends AbstractDao<LessonInfo, Long> {

    public static final String TABLENAME = "LESSON_INFO";

    /**
     * Properties of entity LessonInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonUid = new Property(1, String.class, "lessonUid", false, "LESSON_UID");
        public final static Property LeaveTime = new Property(2, long.class, "leaveTime", false, "LEAVE_TIME");
        /**
         * Declared boolean, but the column is an INTEGER holding 1 or 0, because SQLite has no
         * boolean type.
         */
        public final static Property Evaluated = new Property(3, boolean.class, "evaluated", false, "EVALUATED");
    }


    public LessonInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LessonInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id autoincrements, so an entity inserted with a null id receives a new, never reused
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LESSON_UID\" TEXT," + // 1: lessonUid
                "\"LEAVE_TIME\" INTEGER NOT NULL ," + // 2: leaveTime
                "\"EVALUATED\" INTEGER NOT NULL );"); // 3: evaluated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonInfo entity) {
        // Cleared first so a null lesson uid is bound as NULL rather than left over from the last
        // entity bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonUid = entity.getLessonUid();
        if (lessonUid != null) {
            stmt.bindString(2, lessonUid);
        }
        // Always bound; a leave time never set is written as 0.
        stmt.bindLong(3, entity.getLeaveTime());
        // true is stored as 1 and false as 0, matching the non-zero test when reading.
        stmt.bindLong(4, entity.getEvaluated() ? 1L: 0L);
    }

    /**
     * Same binding for the plain Android statement type; both overloads must keep the same
     * parameter order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonUid = entity.getLessonUid();
        if (lessonUid != null) {
            stmt.bindString(2, lessonUid);
        }
        stmt.bindLong(3, entity.getLeaveTime());
        stmt.bindLong(4, entity.getEvaluated() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonInfo readEntity(Cursor cursor, int offset) {
        // evaluated comes back true for any non-zero value, so a stored 1 gives true and 0 gives
        // false.
        LessonInfo entity = new LessonInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonUid
            cursor.getLong(offset + 2), // leaveTime
            cursor.getShort(offset + 3) != 0 // evaluated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LessonInfo entity, int offset) {
        // Refills an existing instance from the row with the same column positions as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLeaveTime(cursor.getLong(offset + 2));
        entity.setEvaluated(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LessonInfo entity, long rowId) {
        // Writes the rowid of the insert into the entity so it can later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonInfo entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
