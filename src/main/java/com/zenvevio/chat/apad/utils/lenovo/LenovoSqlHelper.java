package com.zenvevio.chat.apad.utils.lenovo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

/**
 * Reads the signed-in account of the Lenovo kids' system, which keeps it in a database on the
 * shared storage (reading it needs the storage permission).
 */
public class LenovoSqlHelper {

    static final String DB_PATH = "lenovo/kidaccount/kid_user.db";
    static final String TABLE = "kid_user";

    /**
     * The most recent account, or null when there is none or the database can't be read.
     */
    public static KidUserInfo.KidUser getUser(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), DB_PATH);
        if (!file.isFile()) {
            return null;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.query(TABLE, new String[]{"s_token"}, null, null, null, null, "rowid DESC", "1");
            if (!cursor.moveToFirst()) {
                return null;
            }
            KidUserInfo.KidUser user = new KidUserInfo.KidUser();
            user.sToken = cursor.getString(0);
            return user;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }
}
