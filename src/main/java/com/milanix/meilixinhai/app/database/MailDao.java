/*
 * Create, read, update and delete on MailEntity rows: each method wraps a handle from the shared
 * DBManager in a new DaoMaster, opens a fresh DaoSession and calls the matching MailEntityDao
 * operation. Because every call builds its own session with its own identity scope, cached
 * entities never carry over between calls.
 */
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
        DaoMaster daoMaster = new DaoMaster(mDBManager.getWritableDatabase());//获取可写数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao mailEntityDao = daoSession.getMailEntityDao();
        // Plain insert, so a row whose key already exists raises a constraint error;
        // insertMailList replaces such rows instead.
        mailEntityDao.insert(model);
    }

    //插入多个邮箱
    public void insertMailList(List<MailEntity> mails) {
        // A null or empty list returns early, so no database handle or session is opened for
        // nothing.
        if (mails == null || mails.isEmpty()) {
            return;
        }
        DaoMaster daoMaster = new DaoMaster(mDBManager.getWritableDatabase());//获取可写数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao mailEntityDao = daoSession.getMailEntityDao();
        // Runs in one transaction, so either all rows are written or none are; rows whose key
        // already exists are replaced.
        mailEntityDao.insertOrReplaceInTx(mails);
    }

    //删除单个邮箱
    public void deleteMail(MailEntity mail) {
        DaoMaster daoMaster = new DaoMaster(mDBManager.getWritableDatabase());//获取可写数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao mailEntityDao = daoSession.getMailEntityDao();
        mailEntityDao.delete(mail);
    }

    public void deleteAllMails() {
        DaoMaster daoMaster = new DaoMaster(mDBManager.getWritableDatabase());//获取可写数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao mailEntityDao = daoSession.getMailEntityDao();
        mailEntityDao.deleteAll();
    }

    //更新单个邮箱
    public void updateMail(MailEntity mail) {
        DaoMaster daoMaster = new DaoMaster(mDBManager.getWritableDatabase());//获取可写数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao mailEntityDao = daoSession.getMailEntityDao();
        mailEntityDao.update(mail);
    }

    //查询邮箱列表
    public List<MailEntity> queryMailList() {
        DaoMaster daoMaster = new DaoMaster(mDBManager.getReadableDatabase());//获取可读数据库
        DaoSession daoSession = daoMaster.newSession();
        MailEntityDao mailEntityDao = daoSession.getMailEntityDao();
        QueryBuilder<MailEntity> qb = mailEntityDao.queryBuilder();
        // Sorted ascending by the Mail column; an empty table yields an empty list rather than
        // null.
        List<MailEntity> list = qb.orderAsc(MailEntityDao.Properties.Mail).list();
        return list;
    }
}
