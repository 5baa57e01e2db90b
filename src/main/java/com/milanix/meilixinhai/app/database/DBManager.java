/*
 * Lazily creates one process-wide holder of a greenDAO DevOpenHelper for the database file test_db
 * and hands out readable or writable SQLiteDatabase handles from it to DAO classes in this
 * package.
 */
package com.milanix.meilixinhai.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.milanix.meilixinhai.app.greendao.db.DaoMaster;

public class DBManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DBManager mInstance;
    private DaoMaster.DevOpenHelper openHelper;
    private Context context;
    private static final String dbName = "test_db";

    private DBManager(Context context) {
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    public static DBManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    // Only the first caller's context is kept; later calls with a different
                    // context get this same instance.
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取可读数据库
     */
    protected SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        SQLiteDatabase db = openHelper.getReadableDatabase();
        return db;
    }

    /**
     * 获取可写数据库
     */
    protected SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        SQLiteDatabase db = openHelper.getWritableDatabase();
        return db;
    }
}
