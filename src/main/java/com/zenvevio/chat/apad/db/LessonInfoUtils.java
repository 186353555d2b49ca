/*
 * Reads and writes LessonInfo rows keyed by lesson uid through DaoManager's session. The lookup
 * methods all query by LessonUid and use only the first match, so any further rows with that uid
 * are left alone. The two field updaters load that row, change one field and write it back. Errors
 * are printed and turned into false or null.
 */
package com.zenvevio.chat.apad.db;

import com.zenvevio.chat.apad.db.entity.LessonInfo;
import com.zenvevio.chat.apad.db.entity.LessonInfoDao;
import com.zenvevio.chat.library.utils.ListUtils;

import java.util.List;

/**
 * 课程操作类
 */
public class LessonInfoUtils {
    private static final String TAG = LessonInfoUtils.class.getSimpleName();

    public static boolean insert(LessonInfo info) {
        try {
            DaoManager.getDaoSession().insert(info);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes by primary key, so the entity must already carry the id it was inserted or loaded
     * with.
     */
    public static boolean update(LessonInfo info) {
        try {
            DaoManager.getDaoSession().update(info);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false both when no row has the uid and when the query or write throws.
     */
    public static boolean update(String lessonID, boolean isEvaluated) {
        try {
            LessonInfoDao dao = DaoManager.getDaoSession().getLessonInfoDao();
            List<LessonInfo> list = dao.queryBuilder()
                    .where(LessonInfoDao.Properties.LessonUid.eq(lessonID))
                    .list();
            if (!ListUtils.isEmpty(list)) {
                LessonInfo info = list.get(0);
                info.setEvaluated(isEvaluated);
                DaoManager.getDaoSession().update(info);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 离开课程的时间
     *
     * @param lessonID
     * @param leaveTime
     * @return
     */
    public static boolean update(String lessonID, long leaveTime) {
        // A long argument selects this overload over the boolean one; for example, update(uid,
        // 1234L) sets only leaveTime on the first matching row.
        try {
            LessonInfoDao dao = DaoManager.getDaoSession().getLessonInfoDao();
            List<LessonInfo> list = dao.queryBuilder()
                    .where(LessonInfoDao.Properties.LessonUid.eq(lessonID))
                    .list();
            if (!ListUtils.isEmpty(list)) {
                LessonInfo info = list.get(0);
                info.setLeaveTime(leaveTime);
                DaoManager.getDaoSession().update(info);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns null when no row matches or when the query throws.
     */
    public static LessonInfo get(String lessonID) {
        try {
            List<LessonInfo> list = DaoManager.getDaoSession().getLessonInfoDao().queryBuilder()
                    .where(LessonInfoDao.Properties.LessonUid.eq(lessonID))
                    .list();
            if (!ListUtils.isEmpty(list)) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing row and a query failure both read as not evaluated, so false can't tell those
     * cases apart from a stored false flag.
     */
    public static boolean getEvaluate(String lessonID) {
        LessonInfo info = null;
        try {
            List<LessonInfo> list = DaoManager.getDaoSession().getLessonInfoDao().queryBuilder()
                    .where(LessonInfoDao.Properties.LessonUid.eq(lessonID))
                    .list();
            if (!ListUtils.isEmpty(list)) {
                info = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info != null) {
            return info.getEvaluated();
        } else {
            return false;
        }
    }
}
