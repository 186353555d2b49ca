/*
 * Migrates greenDAO tables in three steps: each listed table that exists is copied to a temporary
 * table, then the listener drops and recreates the schema, then rows return through the columns
 * the new schema shares with the copy and the copy is dropped. Only the listed DAO classes keep
 * their rows.
 */
package com.zenvevio.lib.base.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades greenDAO tables while keeping their rows: the given tables are copied to temporary
 * tables, all tables are dropped and created anew, and the rows come back in the columns both
 * versions have.
 */
public class MigrationHelper {
    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * Supplied by the caller so migrate can rebuild the schema; migrate calls drop with ifExists
     * true, then create with ifNotExists false.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        // A table absent from the old schema gets no copy and stays empty after recreation. A
        // leftover copy is dropped first so CREATE ... AS can't clash with its name.
        for (DaoConfig config : configs) {
            if (tableExists(db, config.tablename)) {
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + TEMP_SUFFIX + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + config.tablename + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        // Must run only after every copy exists, because dropping removes the source rows.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            String temp = config.tablename + TEMP_SUFFIX;
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> oldColumns = columns(db, temp);
            List<String> common = new ArrayList<>();
            // Columns match by exact name. If the old table has (A, B) and the new one has (A, C),
            // only A is copied and C gets its default.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            if (!common.isEmpty()) {
                String columnList = TextUtils.join(",", common);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columnList + ") SELECT " + columnList + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        // Checks both the main catalog and sqlite_temp_master, since the copies are TEMPORARY
        // tables; UNION ALL returns one count per catalog, and the counts are summed.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE name = ? AND type = 'table' UNION ALL "
                + "SELECT COUNT(*) FROM sqlite_temp_master WHERE name = ? AND type = 'table'", new String[]{table, table})) {
            int count = 0;
            while (cursor.moveToNext()) {
                count += cursor.getInt(0);
            }
            return count > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 reads no rows, yet the cursor still reports every column name.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }
}
