/*
 * Maps LessonInfoBean objects to rows of the LESSON_INFO_BEAN SQLite table through greenDAO's
 * AbstractDao, which runs the insert, update, load and query work and calls the hooks defined
 * here. createTable and dropTable set up and remove the schema. On write, bindValues copies each
 * entity field into a prepared statement at its column's 1-based position, and
 * updateKeyAfterInsert stores the new row id back on the entity. On read, readKey and both
 * readEntity overloads take the same columns from a cursor, starting at a given offset. The
 * Properties ordinals, the createTable column order, the bind positions and the cursor offsets
 * must stay in step, because every step addresses columns by position.
 */
package com.zenvevio.chat.apad.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.apad.course.model.bean.TeacherBean;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "LESSON_INFO_BEAN".
*/
public class LessonInfoBeanDao extends AbstractDao<LessonInfoBean, Long> {

    /**
     * Unquoted table name. createTable and dropTable spell the quoted name out literally, so
     * renaming the table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "LESSON_INFO_BEAN";

    /**
     * Properties of entity LessonInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to the column named _id rather
         * than ID. For every property, the ordinal fixes the column position: the bind index is
         * ordinal + 1 and the cursor index is offset + ordinal. For example, ordinal 1 (UID) binds
         * at 2 and reads from offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        /**
         * A Java float kept in a REAL column. bindValues widens it to double on write, and
         * readEntity narrows it back with getFloat.
         */
        public final static Property Progress = new Property(2, float.class, "progress", false, "PROGRESS");
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
        public final static Property JsonPicState = new Property(4, int.class, "jsonPicState", false, "JSON_PIC_STATE");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property JsonUrl = new Property(6, String.class, "jsonUrl", false, "JSON_URL");
        /**
         * The column name INDEX is an SQL keyword, so the DDL and any raw query must keep it
         * quoted. Ordinal 7 binds at position 8 and reads from cursor column offset + 7.
         */
        public final static Property Index = new Property(7, int.class, "index", false, "INDEX");
        public final static Property TotalSize = new Property(8, String.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        /**
         * Booleans live in INTEGER NOT NULL columns as 1 or 0. The read side treats any non-zero
         * value as true.
         */
        public final static Property NotNeedMp3 = new Property(10, boolean.class, "notNeedMp3", false, "NOT_NEED_MP3");
        public final static Property NotNeedJson = new Property(11, boolean.class, "notNeedJson", false, "NOT_NEED_JSON");
        public final static Property Subject = new Property(12, String.class, "subject", false, "SUBJECT");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
        public final static Property LessonId = new Property(14, String.class, "lessonId", false, "LESSON_ID");
        public final static Property LessonType = new Property(15, String.class, "lessonType", false, "LESSON_TYPE");
        public final static Property CourseId = new Property(16, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(17, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ClientState = new Property(18, String.class, "clientState", false, "CLIENT_STATE");
        public final static Property SlideHash = new Property(19, String.class, "slideHash", false, "SLIDE_HASH");
        public final static Property KeyPoint = new Property(20, String.class, "keyPoint", false, "KEY_POINT");
        public final static Property SubjectText = new Property(21, String.class, "subjectText", false, "SUBJECT_TEXT");
        public final static Property SubjectColor = new Property(22, String.class, "subjectColor", false, "SUBJECT_COLOR");
        public final static Property ClassType = new Property(23, int.class, "classType", false, "CLASS_TYPE");
        public final static Property Duration = new Property(24, int.class, "duration", false, "DURATION");
        public final static Property FileType = new Property(25, int.class, "fileType", false, "FILE_TYPE");
        public final static Property IsNew = new Property(26, boolean.class, "isNew", false, "IS_NEW");
        public final static Property Year = new Property(27, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(28, String.class, "month", false, "MONTH");
        /**
         * Three long values kept in INTEGER NOT NULL columns. They are bound and read as raw longs
         * with no conversion here.
         */
        public final static Property EndTime = new Property(29, long.class, "endTime", false, "END_TIME");
        public final static Property StartTime = new Property(30, long.class, "startTime", false, "START_TIME");
        public final static Property StartLoadTime = new Property(31, long.class, "startLoadTime", false, "START_LOAD_TIME");
        public final static Property IsRegularLesson = new Property(32, boolean.class, "isRegularLesson", false, "IS_REGULAR_LESSON");
        public final static Property KnowledgeName = new Property(33, String.class, "knowledgeName", false, "KNOWLEDGE_NAME");
        public final static Property LessonReportUrl = new Property(34, String.class, "lessonReportUrl", false, "LESSON_REPORT_URL");
        /**
         * These last converted properties are typed String because the column holds the
         * converter's text, while the entity fields are ArrayList<String>, TeacherBean and
         * ArrayList<CourseDoc>. A query condition on them compares against that stored text, not
         * against the objects.
         */
        public final static Property FileUrl = new Property(35, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Teacher = new Property(36, String.class, "teacher", false, "TEACHER");
        public final static Property CourseDoc = new Property(37, String.class, "courseDoc", false, "COURSE_DOC");
        public final static Property TrueId = new Property(38, String.class, "trueId", false, "TRUE_ID");
    }

    /**
     * One converter per complex field, held by this DAO and used by both bindValues overloads and
     * both readEntity overloads. Every call site checks for null first, so only non-null values
     * and non-NULL column text reach the converters.
     */
    private final com.zenvevio.chat.apad.course.model.bean.StringListCover fileUrlConverter = new com.zenvevio.chat.apad.course.model.bean.StringListCover();
    private final com.zenvevio.chat.apad.course.model.bean.TeacherCover teacherConverter = new com.zenvevio.chat.apad.course.model.bean.TeacherCover();
    private final com.zenvevio.chat.apad.course.model.bean.CourseDocListCover courseDocConverter = new com.zenvevio.chat.apad.course.model.bean.CourseDocListCover();

    /**
     * Builds the DAO from table metadata alone, with no session attached.
     */
    public LessonInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant. The session is passed up to AbstractDao and not used further in this
     * class.
     */
    public LessonInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the unique index. With ifNotExists
        // true, a second call leaves an existing table and index untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT columns allow NULL, so null object fields round-trip as NULL. Columns backed by
        // Java primitives are NOT NULL, which is safe because bindValues binds them on every
        // write.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"PROGRESS\" REAL NOT NULL ," + // 2: progress
                "\"STATE\" INTEGER NOT NULL ," + // 3: state
                "\"JSON_PIC_STATE\" INTEGER NOT NULL ," + // 4: jsonPicState
                "\"URL\" TEXT," + // 5: url
                "\"JSON_URL\" TEXT," + // 6: jsonUrl
                "\"INDEX\" INTEGER NOT NULL ," + // 7: index
                "\"TOTAL_SIZE\" TEXT," + // 8: totalSize
                "\"USER_ID\" TEXT," + // 9: userId
                "\"NOT_NEED_MP3\" INTEGER NOT NULL ," + // 10: notNeedMp3
                "\"NOT_NEED_JSON\" INTEGER NOT NULL ," + // 11: notNeedJson
                "\"SUBJECT\" TEXT," + // 12: subject
                "\"TYPE\" TEXT," + // 13: type
                "\"LESSON_ID\" TEXT," + // 14: lessonId
                "\"LESSON_TYPE\" TEXT," + // 15: lessonType
                "\"COURSE_ID\" TEXT," + // 16: courseId
                "\"COURSE_NAME\" TEXT," + // 17: courseName
                "\"CLIENT_STATE\" TEXT," + // 18: clientState
                "\"SLIDE_HASH\" TEXT," + // 19: slideHash
                "\"KEY_POINT\" TEXT," + // 20: keyPoint
                "\"SUBJECT_TEXT\" TEXT," + // 21: subjectText
                "\"SUBJECT_COLOR\" TEXT," + // 22: subjectColor
                "\"CLASS_TYPE\" INTEGER NOT NULL ," + // 23: classType
                "\"DURATION\" INTEGER NOT NULL ," + // 24: duration
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 25: fileType
                "\"IS_NEW\" INTEGER NOT NULL ," + // 26: isNew
                "\"YEAR\" TEXT," + // 27: year
                "\"MONTH\" TEXT," + // 28: month
                "\"END_TIME\" INTEGER NOT NULL ," + // 29: endTime
                "\"START_TIME\" INTEGER NOT NULL ," + // 30: startTime
                "\"START_LOAD_TIME\" INTEGER NOT NULL ," + // 31: startLoadTime
                "\"IS_REGULAR_LESSON\" INTEGER NOT NULL ," + // 32: isRegularLesson
                "\"KNOWLEDGE_NAME\" TEXT," + // 33: knowledgeName
                "\"LESSON_REPORT_URL\" TEXT," + // 34: lessonReportUrl
                "\"FILE_URL\" TEXT," + // 35: fileUrl
                "\"TEACHER\" TEXT," + // 36: teacher
                "\"COURSE_DOC\" TEXT," + // 37: courseDoc
                "\"TRUE_ID\" TEXT);"); // 38: trueId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LESSON_INFO_BEAN_UID_USER_ID " +
                "ON \"LESSON_INFO_BEAN\"" +
                " (\"UID\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes along with the table, so
        // IDX_LESSON_INFO_BEAN_UID_USER_ID needs no separate drop. With ifExists false, dropping a
        // missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonInfoBean entity) {
        // A statement may be reused across entities. Clearing first resets every parameter to
        // NULL, so a field that is null now cannot inherit the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id receives NULL and SQLite assigns the next
        // AUTOINCREMENT row id. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // uid and userId together form the unique index. SQLite treats NULLs as distinct there, so
        // rows with a null uid never collide, while a second row with the same non-null uid and
        // userId pair violates the constraint.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        // Primitive getters are bound without null checks, which matches the NOT NULL constraint
        // on these columns.
        stmt.bindDouble(3, entity.getProgress());
        stmt.bindLong(4, entity.getState());
        stmt.bindLong(5, entity.getJsonPicState());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String jsonUrl = entity.getJsonUrl();
        if (jsonUrl != null) {
            stmt.bindString(7, jsonUrl);
        }
        // index is ordinal 7, so it binds at position 7 + 1 = 8.
        stmt.bindLong(8, entity.getIndex());
 
        String totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindString(9, totalSize);
        }
 
        // Second half of the unique (UID, USER_ID) key.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        // true binds as 1L and false as 0L, matching the 1/0 storage that readEntity decodes with
        // != 0.
        stmt.bindLong(11, entity.getNotNeedMp3() ? 1L: 0L);
        stmt.bindLong(12, entity.getNotNeedJson() ? 1L: 0L);
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(13, subject);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(15, lessonId);
        }
 
        String lessonType = entity.getLessonType();
        if (lessonType != null) {
            stmt.bindString(16, lessonType);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(17, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(18, courseName);
        }
 
        String clientState = entity.getClientState();
        if (clientState != null) {
            stmt.bindString(19, clientState);
        }
 
        String slideHash = entity.getSlideHash();
        if (slideHash != null) {
            stmt.bindString(20, slideHash);
        }
 
        String keyPoint = entity.getKeyPoint();
        if (keyPoint != null) {
            stmt.bindString(21, keyPoint);
        }
 
        String subjectText = entity.getSubjectText();
        if (subjectText != null) {
            stmt.bindString(22, subjectText);
        }
 
        String subjectColor = entity.getSubjectColor();
        if (subjectColor != null) {
            stmt.bindString(23, subjectColor);
        }
        // Positions 24 to 27 are all NOT NULL integer columns. isNew is converted to 1 or 0 like
        // the other booleans.
        stmt.bindLong(24, entity.getClassType());
        stmt.bindLong(25, entity.getDuration());
        stmt.bindLong(26, entity.getFileType());
        stmt.bindLong(27, entity.getIsNew() ? 1L: 0L);
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(28, year);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(29, month);
        }
        // Times are stored as the raw long values from the entity.
        stmt.bindLong(30, entity.getEndTime());
        stmt.bindLong(31, entity.getStartTime());
        stmt.bindLong(32, entity.getStartLoadTime());
        stmt.bindLong(33, entity.getIsRegularLesson() ? 1L: 0L);
 
        String knowledgeName = entity.getKnowledgeName();
        if (knowledgeName != null) {
            stmt.bindString(34, knowledgeName);
        }
 
        String lessonReportUrl = entity.getLessonReportUrl();
        if (lessonReportUrl != null) {
            stmt.bindString(35, lessonReportUrl);
        }
 
        // A null list leaves FILE_URL NULL. A non-null list, even an empty one, goes through
        // fileUrlConverter and its text is stored.
        ArrayList<String> fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(36, fileUrlConverter.convertToDatabaseValue(fileUrl));
        }
 
        // The teacher object is stored as the text that teacherConverter produces. readEntity
        // rebuilds it with the same converter.
        TeacherBean teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(37, teacherConverter.convertToDatabaseValue(teacher));
        }
 
        // Same pattern as fileUrl, using courseDocConverter for the list of CourseDoc.
        ArrayList<CourseDoc> courseDoc = entity.getCourseDoc();
        if (courseDoc != null) {
            stmt.bindString(38, courseDocConverter.convertToDatabaseValue(courseDoc));
        }
 
        // Position 39 is the last parameter, matching the 39 columns (ordinals 0 to 38) in
        // createTable.
        String trueId = entity.getTrueId();
        if (trueId != null) {
            stmt.bindString(39, trueId);
        }
    }

    /**
     * Same mapping for Android's own SQLiteStatement. The two overloads must bind identical
     * positions, or rows written through one path would read back differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonInfoBean entity) {
        // Clears for the same reason as the other overload, so reused statements do not keep stale
        // values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        stmt.bindDouble(3, entity.getProgress());
        stmt.bindLong(4, entity.getState());
        stmt.bindLong(5, entity.getJsonPicState());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String jsonUrl = entity.getJsonUrl();
        if (jsonUrl != null) {
            stmt.bindString(7, jsonUrl);
        }
        stmt.bindLong(8, entity.getIndex());
 
        String totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindString(9, totalSize);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        stmt.bindLong(11, entity.getNotNeedMp3() ? 1L: 0L);
        stmt.bindLong(12, entity.getNotNeedJson() ? 1L: 0L);
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(13, subject);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(15, lessonId);
        }
 
        String lessonType = entity.getLessonType();
        if (lessonType != null) {
            stmt.bindString(16, lessonType);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(17, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(18, courseName);
        }
 
        String clientState = entity.getClientState();
        if (clientState != null) {
            stmt.bindString(19, clientState);
        }
 
        String slideHash = entity.getSlideHash();
        if (slideHash != null) {
            stmt.bindString(20, slideHash);
        }
 
        String keyPoint = entity.getKeyPoint();
        if (keyPoint != null) {
            stmt.bindString(21, keyPoint);
        }
 
        String subjectText = entity.getSubjectText();
        if (subjectText != null) {
            stmt.bindString(22, subjectText);
        }
 
        String subjectColor = entity.getSubjectColor();
        if (subjectColor != null) {
            stmt.bindString(23, subjectColor);
        }
        stmt.bindLong(24, entity.getClassType());
        stmt.bindLong(25, entity.getDuration());
        stmt.bindLong(26, entity.getFileType());
        stmt.bindLong(27, entity.getIsNew() ? 1L: 0L);
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(28, year);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(29, month);
        }
        stmt.bindLong(30, entity.getEndTime());
        stmt.bindLong(31, entity.getStartTime());
        stmt.bindLong(32, entity.getStartLoadTime());
        stmt.bindLong(33, entity.getIsRegularLesson() ? 1L: 0L);
 
        String knowledgeName = entity.getKnowledgeName();
        if (knowledgeName != null) {
            stmt.bindString(34, knowledgeName);
        }
 
        String lessonReportUrl = entity.getLessonReportUrl();
        if (lessonReportUrl != null) {
            stmt.bindString(35, lessonReportUrl);
        }
 
        // Converted fields are null-checked before conversion, so the converter never receives
        // null.
        ArrayList<String> fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(36, fileUrlConverter.convertToDatabaseValue(fileUrl));
        }
 
        TeacherBean teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(37, teacherConverter.convertToDatabaseValue(teacher));
        }
 
        ArrayList<CourseDoc> courseDoc = entity.getCourseDoc();
        if (courseDoc != null) {
            stmt.bindString(38, courseDocConverter.convertToDatabaseValue(courseDoc));
        }
 
        String trueId = entity.getTrueId();
        if (trueId != null) {
            // Final position 39, the same as in the DatabaseStatement overload.
            stmt.bindString(39, trueId);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(LessonInfoBean entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates, deletes and
        // hasKey see it as persisted. For example, inserting into an empty table gives rowId 1,
        // which sets id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonInfoBean entity) {
        // Null-safe: a null entity yields a null key instead of a call on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonInfoBean entity) {
        // Unlike getKey, this expects a non-null entity. It is false for an entity whose id has
        // not yet been set, such as one built but not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity type.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor. A NULL maps to a null
        // Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @SuppressWarnings("Duplicates")
    @Override
    public LessonInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments are positional, in column order 0 to 38. Many neighbouring parameters share
        // the String type, so a reordered argument still compiles but lands in the wrong field.
        // Nullable columns check isNull first, because getString and friends cannot express a
        // missing value for the wrapper or object fields.
        LessonInfoBean entity = new LessonInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.getFloat(offset + 2), // progress
            cursor.getInt(offset + 3), // state
            cursor.getInt(offset + 4), // jsonPicState
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // jsonUrl
            cursor.getInt(offset + 7), // index
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // totalSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
            cursor.getShort(offset + 10) != 0, // notNeedMp3
            cursor.getShort(offset + 11) != 0, // notNeedJson
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // subject
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lessonId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lessonType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // courseId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // courseName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // clientState
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // slideHash
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // keyPoint
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // subjectText
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // subjectColor
            cursor.getInt(offset + 23), // classType
            cursor.getInt(offset + 24), // duration
            cursor.getInt(offset + 25), // fileType
            cursor.getShort(offset + 26) != 0, // isNew
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // year
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // month
            cursor.getLong(offset + 29), // endTime
            cursor.getLong(offset + 30), // startTime
            cursor.getLong(offset + 31), // startLoadTime
            cursor.getShort(offset + 32) != 0, // isRegularLesson
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // knowledgeName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // lessonReportUrl
            cursor.isNull(offset + 35) ? null : fileUrlConverter.convertToEntityProperty(cursor.getString(offset + 35)), // fileUrl
            cursor.isNull(offset + 36) ? null : teacherConverter.convertToEntityProperty(cursor.getString(offset + 36)), // teacher
            cursor.isNull(offset + 37) ? null : courseDocConverter.convertToEntityProperty(cursor.getString(offset + 37)), // courseDoc
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // trueId
        );
        // Returns a fresh entity built from the row. The in-place overload below reuses an
        // existing object instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LessonInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // NOT NULL numeric columns are read directly, without isNull checks.
        entity.setProgress(cursor.getFloat(offset + 2));
        entity.setState(cursor.getInt(offset + 3));
        entity.setJsonPicState(cursor.getInt(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJsonUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndex(cursor.getInt(offset + 7));
        entity.setTotalSize(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Non-zero values become true, following the boolean rule above.
        entity.setNotNeedMp3(cursor.getShort(offset + 10) != 0);
        entity.setNotNeedJson(cursor.getShort(offset + 11) != 0);
        entity.setSubject(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLessonId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLessonType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCourseId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCourseName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setClientState(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSlideHash(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setKeyPoint(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSubjectText(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSubjectColor(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setClassType(cursor.getInt(offset + 23));
        entity.setDuration(cursor.getInt(offset + 24));
        entity.setFileType(cursor.getInt(offset + 25));
        entity.setIsNew(cursor.getShort(offset + 26) != 0);
        entity.setYear(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMonth(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setEndTime(cursor.getLong(offset + 29));
        entity.setStartTime(cursor.getLong(offset + 30));
        entity.setStartLoadTime(cursor.getLong(offset + 31));
        entity.setIsRegularLesson(cursor.getShort(offset + 32) != 0);
        entity.setKnowledgeName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLessonReportUrl(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // The three converter fields decode the stored text here, exactly as in the
        // constructor-based readEntity.
        entity.setFileUrl(cursor.isNull(offset + 35) ? null : fileUrlConverter.convertToEntityProperty(cursor.getString(offset + 35)));
        entity.setTeacher(cursor.isNull(offset + 36) ? null : teacherConverter.convertToEntityProperty(cursor.getString(offset + 36)));
        entity.setCourseDoc(cursor.isNull(offset + 37) ? null : courseDocConverter.convertToEntityProperty(cursor.getString(offset + 37)));
        // The last column, offset + 38, completes all 39 columns read back.
        entity.setTrueId(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
     }
    
}
