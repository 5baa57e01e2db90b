/*
 * Maps FunctionBean objects to the FUNCTION_BEAN table, whose only column is the autoincrement
 * _id. Bind position 1, cursor offset+0 and the Id property's ordinal 0 all refer to that one
 * column. greenDAO's AbstractDao calls these hooks when inserting, updating and loading; DaoMaster
 * creates and drops the table and registers this DAO.
 */
package com.milanix.meilixinhai.app.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.milanix.meilixinhai.app.model.entities.FunctionBean;

// Written by hand in the shape greenDAO 3.2.2's generator gives.
/**
 * DAO for table "FUNCTION_BEAN".
*/
public class FunctionBeanDao extends AbstractDao<FunctionBean, Long> {

    public static final String TABLENAME = "FUNCTION_BEAN";

    /**
     * Properties of entity FunctionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public FunctionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false the statement is CREATE TABLE "FUNCTION_BEAN" ("_id" INTEGER
        // PRIMARY KEY AUTOINCREMENT ), which fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FunctionBean entity) {
        // Clearing first means an entity with a null id leaves parameter 1 as SQL NULL instead of
        // an id bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // With id null nothing is bound, and the insert gets the next autoincrement row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FunctionBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FunctionBean readEntity(Cursor cursor, int offset) {
        // A NULL _id in the cursor becomes a null id rather than 0.
        FunctionBean entity = new FunctionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FunctionBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FunctionBean entity, long rowId) {
        // Stores the row id SQLite returned, e.g. 7, in the entity, so the object now refers to
        // row 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FunctionBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FunctionBean entity) {
        // No null check here, so the entity must be non-null; getKey above tolerates null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
