/*
 * Builds one greenDAO session over a Database with its own DAO for each of three entity types:
 * mail, category and function entries. The constructor clones each shared DaoConfig before setting
 * its identity scope, so sessions keep separate entity caches, then creates the DAOs and registers
 * them by entity class so generic session calls can find the right DAO. clear empties those
 * per-session caches.
 */
package com.milanix.meilixinhai.app.greendao.db;

import com.milanix.meilixinhai.app.model.entities.FunctionBean;
import com.milanix.meilixinhai.app.module.news_category.CategoryEntity;
import com.milanix.meilixinhai.app.module.news_category.MailEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mailEntityDaoConfig;
    private final DaoConfig categoryEntityDaoConfig;
    private final DaoConfig functionBeanDaoConfig;

    private final MailEntityDao mailEntityDao;
    private final CategoryEntityDao categoryEntityDao;
    private final FunctionBeanDao functionBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched; without it every session would reset and
        // share one identity scope. A missing map entry throws NullPointerException here.
        mailEntityDaoConfig = daoConfigMap.get(MailEntityDao.class).clone();
        mailEntityDaoConfig.initIdentityScope(type);

        categoryEntityDaoConfig = daoConfigMap.get(CategoryEntityDao.class).clone();
        categoryEntityDaoConfig.initIdentityScope(type);

        functionBeanDaoConfig = daoConfigMap.get(FunctionBeanDao.class).clone();
        functionBeanDaoConfig.initIdentityScope(type);

        mailEntityDao = new MailEntityDao(mailEntityDaoConfig, this);
        categoryEntityDao = new CategoryEntityDao(categoryEntityDaoConfig, this);
        functionBeanDao = new FunctionBeanDao(functionBeanDaoConfig, this);

        registerDao(MailEntity.class, mailEntityDao);
        registerDao(CategoryEntity.class, categoryEntityDao);
        registerDao(FunctionBean.class, functionBeanDao);
    }

    /**
     * Drops cached entities so later loads read rows fresh from the database; the DAOs themselves
     * stay usable.
     */
    public void clear() {
        mailEntityDaoConfig.clearIdentityScope();
        categoryEntityDaoConfig.clearIdentityScope();
        functionBeanDaoConfig.clearIdentityScope();
    }

    public MailEntityDao getMailEntityDao() {
        return mailEntityDao;
    }

    public CategoryEntityDao getCategoryEntityDao() {
        return categoryEntityDao;
    }

    public FunctionBeanDao getFunctionBeanDao() {
        return functionBeanDao;
    }

}
