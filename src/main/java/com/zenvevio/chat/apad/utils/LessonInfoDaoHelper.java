/*
 * Stores and queries per-user lesson video download records through greenDAO, and derives the
 * subject and year/month lists used to filter finished lessons. Every query goes through
 * getDaoSession, which first fills the cached static userId from UserHelper, so records are scoped
 * to whoever was signed in at the first query after start or after reset. Record state is a plain
 * int: state 64 is what isComplete and the finished-lesson queries match, and getAllDownLoading
 * returns everything else. The two raw SQL queries build filter and picker data that callers can
 * pass back into getDownLoadedByDate.
 */
package com.zenvevio.chat.apad.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.db.DaoManager;
import com.zenvevio.chat.apad.db.entity.LessonInfoBeanDao;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.lib.base.model.FileUtils;
import com.zenvevio.lib.base.model.TimeListBean;
import com.zenvevio.lib.base.utils.ListUtils;
import com.zenvevio.lib.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class LessonInfoDaoHelper {

    /**
     * Cached owner of all queries; empty means not yet loaded, and it stays empty if UserHelper
     * has no id. Cleared only by reset, so it must be reset when the signed-in user changes.
     */
    private static String userId = "";

    /**
     * 插入数据库，如果成功代表该视频被记录进入数据库了
     *
     * @param lessonInfo 课程数据，如果数据库内已有相同记录，则执行更新操作
     */
    public static void insert(LessonInfoBean lessonInfo) {
        if (lessonInfo != null) {
            initUserId();
            // Stamps the current user onto the bean before saving; insertOrReplace overwrites any
            // row with the same key instead of failing.
            lessonInfo.userId = userId;
            getDaoSession().insertOrReplace(lessonInfo);
        }
    }

    /**
     * Rewrites the state of every record that is not in state 64 to 8, except records in state 32
     * or 256, then saves them all in one transaction.
     */
    public static void initState() {
        List<LessonInfoBean> infoBeans = getAllDownLoading();
        if (!ListUtils.isEmpty(infoBeans)) {
            for (LessonInfoBean download : infoBeans) {
                if (download.state != 32 && download.state != 256) {
                    download.state = 8;
                }
            }
            getDaoSession().insertOrReplaceInTx(infoBeans);
        }
    }

    /**
     * An empty or null uid returns null without querying; unique() expects at most one row for
     * this uid and user.
     */
    public static LessonInfoBean get(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            return getDaoSession().queryBuilder()
                    .where(LessonInfoBeanDao.Properties.Uid.eq(uid))
                    .where(LessonInfoBeanDao.Properties.UserId.eq(userId))
                    .unique();
        }
        return null;
    }

    /**
     * 查询所有视频
     */
    public static List<LessonInfoBean> getAll() {
        return getDaoSession().queryBuilder().where(LessonInfoBeanDao.Properties.UserId.eq(userId)).list();
    }

    /**
     * 查询所有未下载完成视频
     */
    public static List<LessonInfoBean> getAllDownLoading() {
        // Oldest StartLoadTime comes first, so callers see records in the order they were started.
        return getDaoSession().queryBuilder()
                .where(LessonInfoBeanDao.Properties.State.notEq(64))
                .where(LessonInfoBeanDao.Properties.UserId.eq(userId))
                .orderAsc(LessonInfoBeanDao.Properties.StartLoadTime)
                .list();
    }

    /**
     * 是否有下载中的视频
     */
    public static boolean isHasLoading() {
        // True when the current user has at least one record in state 16.
        return !ListUtils.isEmpty(getDaoSession().queryBuilder()
                .where(LessonInfoBeanDao.Properties.State.eq(16))
                .where(LessonInfoBeanDao.Properties.UserId.eq(userId))
                .list());
    }

    /**
     * Short-circuits to false for an empty uid, otherwise true only when this user's record for
     * the uid is in state 64.
     */
    public static boolean isComplete(String uid) {
        return !TextUtils.isEmpty(uid)
                &&
                getDaoSession().queryBuilder().where(LessonInfoBeanDao.Properties.State.eq(64))
                        .where(LessonInfoBeanDao.Properties.UserId.eq(userId))
                        .where(LessonInfoBeanDao.Properties.Uid.eq(uid))
                        .unique()
                        != null;
    }

    public static void delete(LessonInfoBean lessonInfo) {
        if (lessonInfo != null) {
            // No user filter here, so records with the same uid from any user are counted before
            // deciding whether the file on disk is shared.
            List<LessonInfoBean> list = getDaoSession().queryBuilder()
                    .where(LessonInfoBeanDao.Properties.Uid.eq(lessonInfo.uid))
                    .list();
            if (list != null && list.size() == 1) {
                //只有一条相同uid的记录时才删除文件，否则只删除数据库记录
                FileUtils.deleteFile(lessonInfo.url);
            }
            // The database row is removed in both cases; only the file deletion depends on the
            // count above.
            getDaoSession().delete(lessonInfo);
        }
    }


    /**
     * 课程科目
     */
    public static List<String> getSubjectList(String year, String month) {
        List<String> list = new ArrayList<>();

        // Must run before the SQL is built because userId is bound as a query argument here rather
        // than read through getDaoSession.
        initUserId();

        StringBuilder builder = new StringBuilder();
        List<String> args = new ArrayList<>();
        // WHERE 1=1 lets every following filter be appended uniformly with " AND ".
        builder.append("SELECT DISTINCT " + LessonInfoBeanDao.Properties.Subject.columnName + " FROM LESSON_INFO_BEAN WHERE 1=1 ");
        builder.append(" AND " + LessonInfoBeanDao.Properties.UserId.columnName + "=?");
        args.add(userId);
        builder.append(" AND " + LessonInfoBeanDao.Properties.State.columnName + "=64");
        // Year and month filters are added only when non-empty, and their placeholders are pushed
        // into args in the same order so the ? markers line up.
        if (!StringUtils.isEmpty(year)) {
            builder.append(" AND " + LessonInfoBeanDao.Properties.Year.columnName + "=?");
            args.add(year);
        }
        if (!StringUtils.isEmpty(month)) {
            builder.append(" AND " + LessonInfoBeanDao.Properties.Month.columnName + "=?");
            args.add(month);
        }
        Cursor cursor = getDaoSession().getDatabase().rawQuery(builder.toString(), args.toArray(new String[0]));
        try {
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        // A "全部" entry goes first only when there are two or more subjects; for example [A, B]
        // becomes [全部, A, B], while [A] and an empty list are returned unchanged.
        if (list.size() > 1) {
            list.add(0, "全部");
        }
        return list;
    }

    /**
     * Reloads from UserHelper only while the cache is empty, so a later user change is not seen
     * until reset runs.
     */
    private static void initUserId() {
        if (TextUtils.isEmpty(userId) && UserHelper.getUserId() != null) {
            userId = UserHelper.getUserId();
        }
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
    }

    /**
     * Builds the year to months tree for state-64 records of the current user, newest
     * StartLoadTime first.
     */
    public static List<TimeListBean> getYearMonth() {
        List<TimeListBean> timeListBeans = new ArrayList<>();

        initUserId();

        StringBuilder builder = new StringBuilder();
        // Year and month are joined as one "year,month" string so DISTINCT removes duplicate pairs
        // in a single column.
        builder.append("SELECT DISTINCT " + LessonInfoBeanDao.Properties.Year.columnName + "||','||" + LessonInfoBeanDao.Properties.Month.columnName + " FROM LESSON_INFO_BEAN WHERE 1=1 ");
        builder.append(" AND " + LessonInfoBeanDao.Properties.UserId.columnName + "=?");
        builder.append(" AND " + LessonInfoBeanDao.Properties.State.columnName + "=64");
        builder.append(" ORDER BY " + LessonInfoBeanDao.Properties.StartLoadTime.columnName + " DESC");

        Cursor cursor = getDaoSession().getDatabase().rawQuery(builder.toString(), new String[]{userId});
        Map<String, ArrayList<String>> mapOne = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    String yearMonth = cursor.getString(0);
                    // Null values and rows without both parts after splitting on the comma are
                    // skipped instead of failing.
                    if (StringUtils.isEmpty(yearMonth)) continue;
                    String[] yearMonthArray = yearMonth.split(",");
                    if (yearMonthArray == null || yearMonthArray.length < 2) continue;
                    if (mapOne == null) {
                        // Insertion order keeps years in the order their first row arrived; rows
                        // "Y1,3", "Y1,2", "Y2,9" give Y1:[3,2] then Y2:[9].
                        mapOne = new LinkedHashMap<>();//保证map顺序
                    }
                    ArrayList<String> monthList = mapOne.get(yearMonthArray[0]);
                    if (monthList == null) {
                        monthList = new ArrayList<>();
                        mapOne.put(yearMonthArray[0], monthList);
                    }
                    monthList.add(yearMonthArray[1]);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            // The beans are built after the cursor is closed; with no usable rows the result is an
            // empty list, never null.
            if (mapOne != null && mapOne.size() > 0) {
                Set<String> yearkeys = mapOne.keySet();
                for (String yearkey : yearkeys) {
                    TimeListBean listBean = new TimeListBean();
                    listBean.setYear(yearkey);
                    listBean.setMonthList(mapOne.get(yearkey));
                    timeListBeans.add(listBean);
                }
            }
        }

        return
                timeListBeans;
    }

    /**
     * 查询指定日期
     */
    public static List<LessonInfoBean> getDownLoadedByDate(String subject, List<TimeListBean> timeList) {

        // Always limited to state-64 records of the current user, newest StartTime first; a null
        // subject means no subject filter.
        QueryBuilder<LessonInfoBean> queryBuilder = getDaoSession().queryBuilder()
                .where(LessonInfoBeanDao.Properties.State.eq(64))
                .where(LessonInfoBeanDao.Properties.UserId.eq(userId))
                .orderDesc(LessonInfoBeanDao.Properties.StartTime);

        if (subject != null) {
            queryBuilder.where(LessonInfoBeanDao.Properties.Subject.eq(subject));
        }

        if (!ListUtils.isEmpty(timeList)) {
            List<WhereCondition> conditions = new ArrayList<>();
            for (int i = 0; i < timeList.size(); i++) {
                TimeListBean bean = timeList.get(i);
                List<String> monthList = bean.getMonthList();
                // A year with no months matches the whole year, except rows whose month is "0".
                if (ListUtils.isEmpty(monthList)) {
                    //如果不选月份默认选整年
                    conditions.add(queryBuilder.and(
                            LessonInfoBeanDao.Properties.Year.eq(bean.getYear()),
                            LessonInfoBeanDao.Properties.Month.notEq("0")));
                } else {
                    for (int j = 0; j < monthList.size(); j++) {
                        conditions.add(queryBuilder.and(
                                LessonInfoBeanDao.Properties.Year.eq(bean.getYear()),
                                LessonInfoBeanDao.Properties.Month.eq(monthList.get(j))
                        ));
                    }
                }
            }

            // Each entry holds one year and month pair, all joined with OR: {Y1:[3,4]} and {Y2:[]}
            // give (Y1,3) OR (Y1,4) OR (Y2, month not "0"). An empty timeList adds no date filter.
            if (conditions.size() == 1) {
                queryBuilder.where(conditions.get(0));
            } else if (conditions.size() > 1) {
                // greenDAO's or takes two conditions plus varargs, so the first two are split off
                // and the rest go in as the array.
                WhereCondition where1 = conditions.remove(0);
                WhereCondition where2 = conditions.remove(0);
                WhereCondition[] wheres = new WhereCondition[conditions.size()];
                if (conditions.size() > 0) {
                    queryBuilder.where(queryBuilder.or(where1, where2, conditions.toArray(wheres)));
                } else {
                    queryBuilder.where(queryBuilder.or(where1, where2));
                }
            }
        }

        return queryBuilder.list();
    }

    /**
     * 清空缓存的用户id
     */
    public static void reset() {
        // Forces the next query to reload the user id from UserHelper.
        userId = "";
    }

    /**
     * Every query path calls this, so userId is filled before any where clause reads it.
     */
    public static LessonInfoBeanDao getDaoSession() {
        initUserId();
        return DaoManager.getDaoSession().getLessonInfoBeanDao();
    }


}
