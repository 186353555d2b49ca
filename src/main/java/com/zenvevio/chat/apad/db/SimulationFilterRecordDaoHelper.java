/*
 * Keeps filter records per user id and type id in their own table, read and edited through
 * DaoManager's session. Lookups map a null user id to the empty string before querying. The three
 * clear methods each load the record for a user and type, zero one field and write it back with
 * insertOrReplace. clearData uses a preference flag to purge the empty-user records once.
 */
package com.zenvevio.chat.apad.db;

import com.zenvevio.chat.apad.db.entity.SimulationFilterRecordBean;
import com.zenvevio.chat.apad.db.entity.SimulationFilterRecordBeanDao;
import com.zenvevio.chat.library.utils.SPUtils;

import java.util.List;

public class SimulationFilterRecordDaoHelper {
    public static SimulationFilterRecordBeanDao getDao() {
        return DaoManager.getDaoSession().getSimulationFilterRecordBeanDao();
    }

    /**
     * A null bean is ignored. Otherwise the user id is stamped on before the write, and
     * insertOrReplace overwrites a stored row with the same key instead of failing.
     */
    public static void insert(SimulationFilterRecordBean bean, String userId) {
        if (bean == null) {
            return;
        }
        bean.setUserId(userId);
        getDao().insertOrReplace(bean);
    }

    public static SimulationFilterRecordBean get(int typeId, String userId) {
        if (userId == null) {
            userId = "";
        }
        // unique() gives null when nothing matches and throws if more than one row has this user
        // and type.
        return getDao().queryBuilder()
                .where(SimulationFilterRecordBeanDao.Properties.UserId.eq(userId), SimulationFilterRecordBeanDao.Properties.TypeId.eq(typeId))
                .unique();
    }


    public static boolean hasData(String userId) {
        if (userId == null) {
            userId = "";
        }
        List<SimulationFilterRecordBean> list = getDao().queryBuilder()
                .where(SimulationFilterRecordBeanDao.Properties.UserId.eq(userId))
                .list();
        if (list == null || list.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Deletes every record of the user, not a single row, in one transaction.
     */
    public static void deleteById(String userId) {
        if (userId == null) {
            userId = "";
        }
        List<SimulationFilterRecordBean> list = getDao().queryBuilder()
                .where(SimulationFilterRecordBeanDao.Properties.UserId.eq(userId))
                .list();
        if (list != null) {
            getDao().deleteInTx(list);
        }
    }

    public static void clearSubject(int typeId, String userId) {
        if (userId == null) {
            userId = "";
        }
        SimulationFilterRecordBean record = getDao().queryBuilder()
                .where(SimulationFilterRecordBeanDao.Properties.UserId.eq(userId), SimulationFilterRecordBeanDao.Properties.TypeId.eq(typeId))
                .unique();
        // When no record exists nothing is written, so clearing never creates a row.
        if (record != null) {
            record.setSubjectId(0);
            getDao().insertOrReplace(record);
        }
    }

    public static void clearYear(int typeId, String userId) {
        if (userId == null) {
            userId = "";
        }
        SimulationFilterRecordBean record = getDao().queryBuilder()
                .where(SimulationFilterRecordBeanDao.Properties.UserId.eq(userId), SimulationFilterRecordBeanDao.Properties.TypeId.eq(typeId))
                .unique();
        if (record != null) {
            record.setYear(0);
            getDao().insertOrReplace(record);
        }
    }

    public static void clearArea(int typeId, String userId) {
        if (userId == null) {
            userId = "";
        }
        SimulationFilterRecordBean record = getDao().queryBuilder()
                .where(SimulationFilterRecordBeanDao.Properties.UserId.eq(userId), SimulationFilterRecordBeanDao.Properties.TypeId.eq(typeId))
                .unique();
        if (record != null) {
            record.setAreaId(0);
            getDao().insertOrReplace(record);
        }
    }

    public static void clearData() {
        // The purge runs only while the flag is true, and the flag is set to false first, so later
        // calls do nothing. For example, a first call with two empty-user rows deletes both, and a
        // second call skips.
        boolean isFirstCompletePaper = SPUtils.getSpUtils().getBoolean("first_mock_filter");
        if (isFirstCompletePaper) {
            SPUtils.getSpUtils().put("first_mock_filter", false);
            if (hasData("")) {
                deleteById("");
            }
        }
    }
}
