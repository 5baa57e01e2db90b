/*
 * Maps MailEntity objects to the MAIL_ENTITY table: an autoincrement _id column plus a text MAIL
 * column. Column order is shared by the Properties ordinals, the bind positions 1 and 2 and the
 * cursor offsets offset+0 and offset+1, so a schema change must update all three together with
 * createTable. greenDAO's AbstractDao calls these hooks on insert, update and load; DaoMaster
 * creates, drops and registers the table.
 */
package com.milanix.meilixinhai.app.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.milanix.meilixinhai.app.module.news_category.MailEntity;

// Written by hand in the shape greenDAO 3.2.2's generator gives.
/**
 * DAO for table "MAIL_ENTITY".
*/
public class MailEntityDao extends AbstractDao<MailEntity, Long> {

    public static final String TABLENAME = "MAIL_ENTITY";

    /**
     * Properties of entity MailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mail = new Property(1, String.class, "mail", false, "MAIL");
    }


    public MailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column 0 is the primary key with AUTOINCREMENT, so SQLite does not reuse the id of a
        // deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAIL\" TEXT);"); // 1: mail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailEntity entity) {
        // Cleared before binding because a null field is skipped below, and an unbound parameter
        // is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mail = entity.getMail();
        // A null mail is stored as SQL NULL and reads back as null in readEntity.
        if (mail != null) {
            stmt.bindString(2, mail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(2, mail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 0 the id is
        // column 0 and the mail is column 1.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MailEntity readEntity(Cursor cursor, int offset) {
        MailEntity entity = new MailEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mail
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MailEntity entity, int offset) {
        // Fills an existing object from the cursor, overwriting both fields, and sets them to null
        // for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MailEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MailEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MailEntity entity) {
        // Requires a non-null entity, unlike getKey; returns false while the id is null, as before
        // the first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
