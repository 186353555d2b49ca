/*
 * Gives each session its own TrackerEventDao, built from a private copy of the master's config
 * that carries the chosen identity scope, and registers it with the base session so its generic
 * entity calls reach that DAO.
 */
package com.cyvozo.tracker2.am.base.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.cyvozo.tracker2.am.base.model.TrackerEvent;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig trackerEventDaoConfig;

    private final TrackerEventDao trackerEventDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's entity cache apart from the master config and from other
        // sessions built from it.
        trackerEventDaoConfig = daoConfigMap.get(TrackerEventDao.class).clone();
        trackerEventDaoConfig.initIdentityScope(type);

        trackerEventDao = new TrackerEventDao(trackerEventDaoConfig, this);

        registerDao(TrackerEvent.class, trackerEventDao);
    }
    
    public void clear() {
        // Empties the cached entities, so later loads build fresh objects from the database.
        trackerEventDaoConfig.clearIdentityScope();
    }

    public TrackerEventDao getTrackerEventDao() {
        return trackerEventDao;
    }

}
