/*
 * Static helpers that store, list and wipe lesson chat messages through DaoManager's shared
 * session, turning failures into a false or null result.
 */
package com.zenvevio.chat.apad.db;

import com.zenvevio.chat.apad.db.entity.LessonChatMessage;
import com.zenvevio.chat.apad.db.entity.LessonChatMessageDao;

import java.util.List;

/**
 * 聊天消息操作类
 */
public class LessonChatMessageUtils {
    private static final String TAG = LessonChatMessageUtils.class.getSimpleName();


    public static boolean insert(LessonChatMessage message) {
        try {
            // The session picks the DAO by the entity's class, as registered in DaoSession.
            DaoManager.getDaoSession().insert(message);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<LessonChatMessage> queryAll(String lessonUid) {
        List<LessonChatMessage> list = null;
        try {
            // Returns one lesson's messages in ascending row id order. Only
            // IllegalArgumentException is caught, which leaves null as the result; other
            // exceptions reach the caller.
            return DaoManager.getDaoSession().getLessonChatMessageDao().queryBuilder()
                    .where(LessonChatMessageDao.Properties.LessonUid.eq(lessonUid))
                    .orderAsc(LessonChatMessageDao.Properties.Id).list();
        } catch (IllegalArgumentException e) {
        }

        return list;
    }


    /**
     * 删除所有消息
     *
     * @return
     */
    public static boolean deleteAll() {
        try {
            // Clears the whole chat table for every lesson, not just one.
            DaoManager.getDaoSession().deleteAll(LessonChatMessage.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
