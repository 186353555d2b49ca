/*
 * Opens the app database at schema version 6. When an older stored version is found, it hands the
 * upgrade to MigrationHelper instead of the drop-and-recreate done by DaoMaster.DevOpenHelper.
 * DaoManager creates it with the database name and a null cursor factory. Table creation on a
 * fresh file still comes from OpenHelper.onCreate.
 */
package com.zenvevio.chat.apad.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvevio.chat.apad.db.entity.DaoMaster;
import com.zenvevio.chat.apad.db.entity.DownloadPicAddressDao;
import com.zenvevio.chat.apad.db.entity.LessonChatMessageDao;
import com.zenvevio.chat.apad.db.entity.LessonInfoBeanDao;
import com.zenvevio.chat.apad.db.entity.LessonInfoDao;
import com.zenvevio.chat.apad.db.entity.LessonMP3Dao;
import com.zenvevio.chat.apad.db.entity.ReviewLessonDao;
import com.zenvevio.chat.apad.db.entity.SearchHistoryDao;
import com.zenvevio.chat.apad.db.entity.SimulationFilterRecordBeanDao;
import com.zenvevio.lib.base.db.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class GreenDaoUpdateHelper extends DaoMaster.OpenHelper{
    public GreenDaoUpdateHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Called only when the stored version is below SCHEMA_VERSION, for example 5 to 6. The
     * listener's two callbacks just forward to DaoMaster, so the table set stays defined in one
     * place.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener gives MigrationHelper the create and drop routines for all eight tables;
        // all eight DAO classes are passed for migration too, so every table keeps its rows.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, LessonInfoDao.class, LessonMP3Dao.class, LessonChatMessageDao.class, DownloadPicAddressDao.class,
                SimulationFilterRecordBeanDao.class, SearchHistoryDao.class, ReviewLessonDao.class,LessonInfoBeanDao.class);
    }
}
