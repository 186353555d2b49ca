/*
 * Defines the eight-table schema at version 6 and wires greenDAO to it. The static create and drop
 * methods walk every DAO in a fixed order. The OpenHelper subclasses decide what happens on first
 * open and on upgrade. The constructors register the same eight DAO classes whose configs each
 * session then copies. Adding an entity means changing createAllTables, dropAllTables, the
 * constructor and DaoSession together.
 */
package com.zenvevio.chat.apad.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version; raising it is what makes an installed
     * database run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables already present are kept and only missing ones are made.
        LessonInfoDao.createTable(db, ifNotExists);
        LessonMP3Dao.createTable(db, ifNotExists);
        LessonChatMessageDao.createTable(db, ifNotExists);
        DownloadPicAddressDao.createTable(db, ifNotExists);
        SimulationFilterRecordBeanDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        ReviewLessonDao.createTable(db, ifNotExists);
        LessonInfoBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LessonInfoDao.dropTable(db, ifExists);
        LessonMP3Dao.dropTable(db, ifExists);
        LessonChatMessageDao.dropTable(db, ifExists);
        DownloadPicAddressDao.dropTable(db, ifExists);
        SimulationFilterRecordBeanDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        ReviewLessonDao.dropTable(db, ifExists);
        LessonInfoBeanDao.dropTable(db, ifExists);
    }

    /** Opens the database with a {@link DevOpenHelper} and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so opening an older database this way deletes its data.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Leaves onUpgrade to subclasses: DevOpenHelper drops everything, while GreenDaoUpdateHelper
     * migrates.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a new file, where no table exists yet, hence false for ifNotExists.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing when a table was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registration builds a DaoConfig for the class into daoConfigMap. A DAO left out here
     * has no entry, so DaoSession's get for it returns null and its clone fails.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LessonInfoDao.class);
        registerDaoClass(LessonMP3Dao.class);
        registerDaoClass(LessonChatMessageDao.class);
        registerDaoClass(DownloadPicAddressDao.class);
        registerDaoClass(SimulationFilterRecordBeanDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(ReviewLessonDao.class);
        registerDaoClass(LessonInfoBeanDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope makes a row loaded twice in one session come back as the same
        // object; DaoManager uses this overload.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
