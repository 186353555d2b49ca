/*
 * Maps DownloadPicAddress objects to the DOWNLOAD_PIC_ADDRESS table. Properties gives each field
 * its ordinal and column name, and createTable and dropTable manage the table. The bindValues pair
 * writes an entity into a statement, while the readEntity pair and readKey read a cursor row back.
 * The same five-column order (id, lessonId, url, local_path, modify_time) runs through all of
 * them, so a column change must be made in each.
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
 * DAO for table "DOWNLOAD_PIC_ADDRESS".
*/
public class DownloadPicAddressDao extends AbstractDao<DownloadPicAddress, Long> {

    public static final String TABLENAME = "DOWNLOAD_PIC_ADDRESS";

    /**
     * Properties of entity DownloadPicAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the column's position in the table and cursor; id is the primary key,
         * stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonId = new Property(1, String.class, "lessonId", false, "lessonId");
        /**
         * The url field lives in the column preUrl, so raw SQL must use that name while queries
         * use Properties.Url.
         */
        public final static Property Url = new Property(2, String.class, "url", false, "preUrl");
        public final static Property Local_path = new Property(3, String.class, "local_path", false, "local_path");
        /**
         * This is a primitive long, hence NOT NULL in the table and no null check when binding or
         * reading.
         */
        public final static Property Modify_time = new Property(4, long.class, "modify_time", false, "modify_time");
    }


    public DownloadPicAddressDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadPicAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "DOWNLOAD_PIC_ADDRESS"
        // (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_PIC_ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"lessonId\" TEXT," + // 1: lessonId
                "\"preUrl\" TEXT," + // 2: url
                "\"local_path\" TEXT," + // 3: local_path
                "\"modify_time\" INTEGER NOT NULL );"); // 4: modify_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_PIC_ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadPicAddress entity) {
        // Clearing first matters because a null field is skipped rather than bound, so a value
        // left from an earlier bind would otherwise be written. The bind index is the ordinal plus
        // one. A null id leaves _id unbound, and SQLite assigns the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(2, lessonId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(4, local_path);
        }
        stmt.bindLong(5, entity.getModify_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadPicAddress entity) {
        // Same mapping for the raw SQLiteStatement path; both overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(2, lessonId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String local_path = entity.getLocal_path();
        if (local_path != null) {
            stmt.bindString(4, local_path);
        }
        stmt.bindLong(5, entity.getModify_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; a NULL _id reads back
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadPicAddress readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's field order, which matches the column order.
        DownloadPicAddress entity = new DownloadPicAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // local_path
            cursor.getLong(offset + 4) // modify_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadPicAddress entity, int offset) {
        // Fills an existing object in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocal_path(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModify_time(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadPicAddress entity, long rowId) {
        // After insert the new row id, say 7, is copied into the entity so a later update or
        // delete by key finds that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadPicAddress entity) {
        // A null entity gives a null key here, whereas hasKey below calls getId on the entity
        // directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DownloadPicAddress entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() run on these entities.
        return true;
    }
    

}
