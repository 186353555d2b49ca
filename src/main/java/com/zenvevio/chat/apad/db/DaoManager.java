/*
 * Lazily builds one process-wide greenDAO session over the database file "zmlearnapd.db", opened
 * through GreenDaoUpdateHelper. getDaoSession creates the helper, then the master, then the
 * session, under a class lock. getWritableDatabase reads the helper, so it needs getDaoSession to
 * have run first.
 */
package com.zenvevio.chat.apad.db;

import android.database.sqlite.SQLiteDatabase;

import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.db.entity.DaoMaster;
import com.zenvevio.chat.apad.db.entity.DaoSession;

public class DaoManager {
    private static final String TAG = DaoManager.class.getSimpleName();
    private static DaoMaster.OpenHelper mDevOpenHelper;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;


    /**
     * 取得可写数据库
     *
     * @return
     */
    public static SQLiteDatabase getWritableDatabase() {
        return mDevOpenHelper.getWritableDatabase();
    }


    public static DaoSession getDaoSession() {
        if (mDaoSession == null) {
            // The null checks are repeated inside the lock, so two threads that both pass the
            // outer check still create each object only once.
            synchronized (DaoManager.class) {
                if (mDevOpenHelper == null) {
                    mDevOpenHelper = new GreenDaoUpdateHelper(ZenveVioAPadApplication.getInstance().getApplicationContext(), "zmlearnapd.db", null);
                }
                if (mDaoMaster == null) {
                    mDaoMaster = new DaoMaster(getWritableDatabase());
                }
                if (mDaoSession == null) {
                    mDaoSession = mDaoMaster.newSession();
                }
            }
        }
        return mDaoSession;
    }
}
