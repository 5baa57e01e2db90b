/*
 * Reads the news category rows, through the greenDAO classes, from the database that DBManager
 * hands out for the given context.
 */
package com.milanix.meilixinhai.app.database;

import android.content.Context;

import com.milanix.meilixinhai.app.greendao.db.CategoryEntityDao;
import com.milanix.meilixinhai.app.greendao.db.DaoMaster;
import com.milanix.meilixinhai.app.greendao.db.DaoSession;
import com.milanix.meilixinhai.app.module.news_category.CategoryEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CategoryDao {
    public DBManager mDBManager;

    public CategoryDao(Context context) {
        mDBManager = DBManager.getInstance(context);
    }

    //查询分类列表
    public List<CategoryEntity> queryCategoryList() {
        // A new DaoMaster and session are built on every call, so no entities are cached between
        // calls and each call returns freshly read objects.
        DaoMaster daoMaster = new DaoMaster(mDBManager.getReadableDatabase());//获取可读数据库
        DaoSession daoSession = daoMaster.newSession();
        CategoryEntityDao categoryEntityDao = daoSession.getCategoryEntityDao();
        QueryBuilder<CategoryEntity> qb = categoryEntityDao.queryBuilder();
        // In the order the rows were stored; an empty table gives an empty list.
        List<CategoryEntity> list = qb.orderAsc(CategoryEntityDao.Properties.Id).list();
        return list;
    }
}
