/*
 * Holds the eight DAOs of one session, each built on its own copy of the master's DaoConfig. The
 * constructor clones each config, gives it an identity scope of the requested type, builds the DAO
 * on it, and registers the DAO by entity class. That registration lets generic session calls such
 * as insert, update and deleteAll(Class) reach the right table. clear() empties those per-session
 * caches without touching the database.
 */
package com.zenvevio.chat.apad.db.entity;

import com.zenvevio.chat.apad.bean.LessonInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configs; they own the identity scopes that clear() empties.
     */
    private final DaoConfig lessonInfoDaoConfig;
    private final DaoConfig lessonMP3DaoConfig;
    private final DaoConfig lessonChatMessageDaoConfig;
    private final DaoConfig downloadPicAddressDaoConfig;
    private final DaoConfig simulationFilterRecordBeanDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig reviewLessonDaoConfig;
    private final DaoConfig lessonInfoBeanDaoConfig;

    /**
     * One DAO per table, created once in the constructor and handed out by the getters below.
     */
    private final LessonInfoDao lessonInfoDao;
    private final LessonMP3Dao lessonMP3Dao;
    private final LessonChatMessageDao lessonChatMessageDao;
    private final DownloadPicAddressDao downloadPicAddressDao;
    private final SimulationFilterRecordBeanDao simulationFilterRecordBeanDao;
    private final SearchHistoryDao searchHistoryDao;
    private final ReviewLessonDao reviewLessonDao;
    private final LessonInfoBeanDao lessonInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's map and from other
        // sessions.
        lessonInfoDaoConfig = daoConfigMap.get(LessonInfoDao.class).clone();
        // With IdentityScopeType.Session, as DaoManager requests, entities are cached by key; with
        // None, nothing is cached.
        lessonInfoDaoConfig.initIdentityScope(type);

        lessonMP3DaoConfig = daoConfigMap.get(LessonMP3Dao.class).clone();
        lessonMP3DaoConfig.initIdentityScope(type);

        lessonChatMessageDaoConfig = daoConfigMap.get(LessonChatMessageDao.class).clone();
        lessonChatMessageDaoConfig.initIdentityScope(type);

        downloadPicAddressDaoConfig = daoConfigMap.get(DownloadPicAddressDao.class).clone();
        downloadPicAddressDaoConfig.initIdentityScope(type);

        simulationFilterRecordBeanDaoConfig = daoConfigMap.get(SimulationFilterRecordBeanDao.class).clone();
        simulationFilterRecordBeanDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        reviewLessonDaoConfig = daoConfigMap.get(ReviewLessonDao.class).clone();
        reviewLessonDaoConfig.initIdentityScope(type);

        lessonInfoBeanDaoConfig = daoConfigMap.get(LessonInfoBeanDao.class).clone();
        lessonInfoBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its
        // identity scope from the config when constructed.
        lessonInfoDao = new LessonInfoDao(lessonInfoDaoConfig, this);
        lessonMP3Dao = new LessonMP3Dao(lessonMP3DaoConfig, this);
        lessonChatMessageDao = new LessonChatMessageDao(lessonChatMessageDaoConfig, this);
        downloadPicAddressDao = new DownloadPicAddressDao(downloadPicAddressDaoConfig, this);
        simulationFilterRecordBeanDao = new SimulationFilterRecordBeanDao(simulationFilterRecordBeanDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        reviewLessonDao = new ReviewLessonDao(reviewLessonDaoConfig, this);
        lessonInfoBeanDao = new LessonInfoBeanDao(lessonInfoBeanDaoConfig, this);

        // These pairs are what let DaoSession.insert(message) in LessonChatMessageUtils find the
        // chat DAO from the object's class. An entity not registered here can't be used that way.
        registerDao(LessonInfo.class, lessonInfoDao);
        registerDao(LessonMP3.class, lessonMP3Dao);
        registerDao(LessonChatMessage.class, lessonChatMessageDao);
        registerDao(DownloadPicAddress.class, downloadPicAddressDao);
        registerDao(SimulationFilterRecordBean.class, simulationFilterRecordBeanDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(ReviewLesson.class, reviewLessonDao);
        // LessonInfoBean comes from the bean package, yet it is stored like the others through
        // LessonInfoBeanDao.
        registerDao(LessonInfoBean.class, lessonInfoBeanDao);
    }
    
    /**
     * Drops cached entities so later loads read fresh rows; stored data is unchanged.
     */
    public void clear() {
        lessonInfoDaoConfig.clearIdentityScope();
        lessonMP3DaoConfig.clearIdentityScope();
        lessonChatMessageDaoConfig.clearIdentityScope();
        downloadPicAddressDaoConfig.clearIdentityScope();
        simulationFilterRecordBeanDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        reviewLessonDaoConfig.clearIdentityScope();
        lessonInfoBeanDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the instances made in the constructor, so repeated calls give the same
     * DAO.
     */
    public LessonInfoDao getLessonInfoDao() {
        return lessonInfoDao;
    }

    public LessonMP3Dao getLessonMP3Dao() {
        return lessonMP3Dao;
    }

    public LessonChatMessageDao getLessonChatMessageDao() {
        return lessonChatMessageDao;
    }

    public DownloadPicAddressDao getDownloadPicAddressDao() {
        return downloadPicAddressDao;
    }

    public SimulationFilterRecordBeanDao getSimulationFilterRecordBeanDao() {
        return simulationFilterRecordBeanDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public ReviewLessonDao getReviewLessonDao() {
        return reviewLessonDao;
    }

    public LessonInfoBeanDao getLessonInfoBeanDao() {
        return lessonInfoBeanDao;
    }

}
