/*
 * Maps SimulationFilterRecordBean objects to and from the SIMULATION_FILTER_RECORD_BEAN SQLite
 * table through greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues
 * writes an entity's eight fields into a statement, and readKey and both readEntity methods
 * rebuild them from a cursor row. Four things must agree: the Properties ordinals, the CREATE
 * TABLE column order, the 1-based bind indexes and the 0-based cursor offsets. Adding or moving a
 * column means changing all of them together.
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
 * Entities are keyed by a nullable Long id. A null id means the row has not been inserted yet, and
 * SQLite assigns the key on insert.
 */
public class SimulationFilterRecordBeanDao extends AbstractDao<SimulationFilterRecordBean, Long> {

    public static final String TABLENAME = "SIMULATION_FILTER_RECORD_BEAN";

    /**
     * Properties of entity SimulationFilterRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * userId is the only nullable data field. The six int fields map to NOT NULL INTEGER
         * columns.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property GradeId = new Property(2, int.class, "gradeId", false, "GRADE_ID");
        public final static Property SubjectId = new Property(3, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property TypeId = new Property(4, int.class, "typeId", false, "TYPE_ID");
        public final static Property SubTypeId = new Property(5, int.class, "subTypeId", false, "SUB_TYPE_ID");
        public final static Property Year = new Property(6, int.class, "year", false, "YEAR");
        public final static Property AreaId = new Property(7, int.class, "areaId", false, "AREA_ID");
    }


    public SimulationFilterRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SimulationFilterRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, both the table and the index statements get IF NOT EXISTS, so
        // running this on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on (USER_ID, TYPE_ID) allows one row per user per type, and a second
        // insert with the same pair fails the constraint. Rows whose USER_ID is NULL never
        // collide, because SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"SIMULATION_FILTER_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"GRADE_ID\" INTEGER NOT NULL ," + // 2: gradeId
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 3: subjectId
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 4: typeId
                "\"SUB_TYPE_ID\" INTEGER NOT NULL ," + // 5: subTypeId
                "\"YEAR\" INTEGER NOT NULL ," + // 6: year
                "\"AREA_ID\" INTEGER NOT NULL );"); // 7: areaId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SIMULATION_FILTER_RECORD_BEAN_USER_ID_TYPE_ID" +
                " ON \"SIMULATION_FILTER_RECORD_BEAN\"" +
                " (\"USER_ID\" ASC,\"TYPE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIMULATION_FILTER_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SimulationFilterRecordBean entity) {
        // The statement is reused between entities, so old bindings are cleared first. A null id
        // or userId is then left unbound and goes in as NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A NULL id lets the AUTOINCREMENT key pick a new value. A set id is written as it is.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // Bind indexes are the Properties ordinals plus one. For example, gradeId has ordinal 2
        // and binds at index 3.
        stmt.bindLong(3, entity.getGradeId());
        stmt.bindLong(4, entity.getSubjectId());
        stmt.bindLong(5, entity.getTypeId());
        stmt.bindLong(6, entity.getSubTypeId());
        stmt.bindLong(7, entity.getYear());
        stmt.bindLong(8, entity.getAreaId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SimulationFilterRecordBean entity) {
        // This is the same binding as the DatabaseStatement version above, for a plain
        // SQLiteStatement. The two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getGradeId());
        stmt.bindLong(4, entity.getSubjectId());
        stmt.bindLong(5, entity.getTypeId());
        stmt.bindLong(6, entity.getSubTypeId());
        stmt.bindLong(7, entity.getYear());
        stmt.bindLong(8, entity.getAreaId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offsets count from the column where this entity starts, so _id is at offset + 0. A NULL
        // key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SimulationFilterRecordBean readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must match the column order. The int columns are read
        // without null checks because the schema declares them NOT NULL.
        SimulationFilterRecordBean entity = new SimulationFilterRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // gradeId
            cursor.getInt(offset + 3), // subjectId
            cursor.getInt(offset + 4), // typeId
            cursor.getInt(offset + 5), // subTypeId
            cursor.getInt(offset + 6), // year
            cursor.getInt(offset + 7) // areaId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SimulationFilterRecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGradeId(cursor.getInt(offset + 2));
        entity.setSubjectId(cursor.getInt(offset + 3));
        entity.setTypeId(cursor.getInt(offset + 4));
        entity.setSubTypeId(cursor.getInt(offset + 5));
        entity.setYear(cursor.getInt(offset + 6));
        entity.setAreaId(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SimulationFilterRecordBean entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id, so a bean inserted with a
        // null id comes back carrying its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SimulationFilterRecordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(SimulationFilterRecordBean entity) {
        return entity.getId() != null;
    }
    
    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
