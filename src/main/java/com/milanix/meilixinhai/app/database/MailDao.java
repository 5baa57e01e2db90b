package com.milanix.meilixinhai.app.database;

import android.content.Context;

import com.milanix.meilixinhai.app.greendao.db.DaoMaster;
import com.milanix.meilixinhai.app.greendao.db.DaoSession;
import com.milanix.meilixinhai.app.greendao.db.MailEntityDao;
import com.milanix.meilixinhai.app.module.news_category.MailEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MailDao {
    public DBManager mDBManager;

    public MailDao(Context context) {
        mDBManager = DBManager.getInstance(context);
    }

    //插入单个邮箱
    public void insertMail(MailEntity model) {
        // Every method builds a new master and session, so entities are never cached across calls.
        DaoMaster daoMaster = new DaoMaster(mDBManager.getWritableDatabase());//获取可写数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao userDao = daoSession.getMailEntityDao();
        // Plain insert fails if a row with the same key already exists.
        userDao.insert(model);
    }

    //插入多个邮箱
    public void insertMailList(List<MailEntity> users) {
        // Null or empty input returns without opening the database.
        if (users == null || users.isEmpty()) {
            return;
        }
        DaoMaster daoMaster = new DaoMaster(mDBManager.getWritableDatabase());//获取可写数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao userDao = daoSession.getMailEntityDao();
        // All rows go in one transaction; a row whose key exists replaces the old one.
        userDao.insertOrReplaceInTx(users);
    }

    //删除单个邮箱
    public void deleteMail(MailEntity user) {
        DaoMaster daoMaster = new DaoMaster(mDBManager.getWritableDatabase());//获取可写数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao userDao = daoSession.getMailEntityDao();
        userDao.delete(user);
    }

    public void deleteAllCategory() {
        DaoMaster daoMaster = new DaoMaster(mDBManager.getWritableDatabase());//获取可写数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao mailEntityDao = daoSession.getMailEntityDao();
        // Removes every MailEntity row.
        mailEntityDao.deleteAll();
    }

    //更新单个邮箱
    public void updateCategory(MailEntity user) {
        DaoMaster daoMaster = new DaoMaster(mDBManager.getWritableDatabase());//获取可写数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao userDao = daoSession.getMailEntityDao();
        // Row is matched by the entity's key.
        userDao.update(user);
    }

    //查询邮箱列表
    public List<MailEntity> queryMailList() {
        DaoMaster daoMaster = new DaoMaster(mDBManager.getReadableDatabase());//获取可读数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao userDao = daoSession.getMailEntityDao();
        QueryBuilder<MailEntity> qb = userDao.queryBuilder();
        // Sorted ascending by Mail; an empty table gives an empty list.
        List<MailEntity> list = qb.orderAsc(MailEntityDao.Properties.Mail).list();
        return list;
    }
}
