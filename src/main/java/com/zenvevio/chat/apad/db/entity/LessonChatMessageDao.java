/*
 * Maps LessonChatMessage to the LESSON_CHAT_MESSAGE SQLite table for greenDAO: it creates and
 * drops the table, binds an entity's fields to statement parameters for insert and update, and
 * rebuilds entities from cursor rows. Column order is fixed by Properties, with index 0 the _id
 * key and 9 the timestamp, and the create, bind and read methods all depend on that same order.
 * Statement parameters count from 1 while cursor columns count from offset, so field i binds to
 * parameter i + 1 and is read from offset + i.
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
 * DAO for table "LESSON_CHAT_MESSAGE".
*/
public class LessonChatMessageDao extends AbstractDao<LessonChatMessage, Long> {

    public static final String TABLENAME = "LESSON_CHAT_MESSAGE";

    /**
     * Properties of entity LessonChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column position, Java type, field name, whether it is the
         * primary key and the column name; the position is the index readEntity uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonUid = new Property(1, String.class, "lessonUid", false, "LESSON_UID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        public final static Property Roule = new Property(5, String.class, "roule", false, "ROULE");
        public final static Property RoleName = new Property(6, String.class, "roleName", false, "ROLE_NAME");
        public final static Property ToMobile = new Property(7, String.class, "toMobile", false, "TO_MOBILE");
        public final static Property ToRoleName = new Property(8, String.class, "toRoleName", false, "TO_ROLE_NAME");
        /**
         * long rather than Long because the timestamp column is NOT NULL and is read without a
         * null check.
         */
        public final static Property Timestamp = new Property(9, long.class, "timestamp", false, "TIMESTAMP");
    }


    public LessonChatMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session so the DAO belongs to it; the one-argument form has no session.
     */
    public LessonChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a null id gets a fresh
        // id that SQLite does not reuse after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_CHAT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LESSON_UID\" TEXT," + // 1: lessonUid
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"TEXT\" TEXT," + // 4: text
                "\"ROULE\" TEXT," + // 5: roule
                "\"ROLE_NAME\" TEXT," + // 6: roleName
                "\"TO_MOBILE\" TEXT," + // 7: toMobile
                "\"TO_ROLE_NAME\" TEXT," + // 8: toRoleName
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 9: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonChatMessage entity) {
        // Bindings are cleared first because statements are reused; a null field skipped below
        // then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonUid = entity.getLessonUid();
        if (lessonUid != null) {
            stmt.bindString(2, lessonUid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
 
        String roule = entity.getRoule();
        if (roule != null) {
            stmt.bindString(6, roule);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(7, roleName);
        }
 
        String toMobile = entity.getToMobile();
        if (toMobile != null) {
            stmt.bindString(8, toMobile);
        }
 
        String toRoleName = entity.getToRoleName();
        if (toRoleName != null) {
            stmt.bindString(9, toRoleName);
        }
        // Bound unconditionally because the timestamp is primitive; parameter 10 is column index
        // 9.
        stmt.bindLong(10, entity.getTimestamp());
    }

    /**
     * Same binding for the plain Android statement type; both overloads must keep the same
     * parameter order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonChatMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonUid = entity.getLessonUid();
        if (lessonUid != null) {
            stmt.bindString(2, lessonUid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
 
        String roule = entity.getRoule();
        if (roule != null) {
            stmt.bindString(6, roule);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(7, roleName);
        }
 
        String toMobile = entity.getToMobile();
        if (toMobile != null) {
            stmt.bindString(8, toMobile);
        }
 
        String toRoleName = entity.getToRoleName();
        if (toRoleName != null) {
            stmt.bindString(9, toRoleName);
        }
        stmt.bindLong(10, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; a NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonChatMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, each text column turning NULL into null. For a
        // row read at offset 0, column 4 becomes text and column 9 the timestamp.
        LessonChatMessage entity = new LessonChatMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonUid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // roule
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roleName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toMobile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // toRoleName
            cursor.getLong(offset + 9) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LessonChatMessage entity, int offset) {
        // Refills an existing instance from the row instead of creating one, using the same column
        // positions as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoule(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToMobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToRoleName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimestamp(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LessonChatMessage entity, long rowId) {
        // The rowid of the insert is written into the entity so later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonChatMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonChatMessage entity) {
        // Unlike getKey, a null entity is not checked and throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows in place through this DAO.
        return true;
    }
    
}
