/*
 * Keeps VipUserInfo objects in a table with one "_id" column holding each object's uid, through
 * the hooks greenDAO's AbstractDao calls to write and load them. The key is a primitive long set
 * by the caller rather than generated, so bindValues binds it unconditionally and hasKey reports a
 * key for every object.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.ixdevex.uplive.chat.model.VipUserInfo;

/**
 * DAO for table "VIP_USER_INFO" (entity VipUserInfo).
 */
public class VipUserInfoDao extends AbstractDao<VipUserInfo, Long> {

    public static final String TABLENAME = "VIP_USER_INFO";

    /**
     * Properties of entity VipUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
    }

    public VipUserInfoDao(DaoConfig config) {
        super(config);
    }

    public VipUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The key column has no AUTOINCREMENT; each row's key is the uid bound from the object.
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIP_USER_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipUserInfo entity) {
        stmt.clearBindings();
        // Clearing and then binding position 1 writes the uid as the row's key; no null check
        // applies to a primitive.
        stmt.bindLong(1, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipUserInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column, though readEntity below reads the same column with
        // getLong directly.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VipUserInfo readEntity(Cursor cursor, int offset) {
        VipUserInfo entity = new VipUserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VipUserInfo entity, int offset) {
        entity.setUid(cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(VipUserInfo entity, long rowId) {
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VipUserInfo entity) {
        // Boxes the primitive uid; only a null entity yields null.
        return entity != null ? Long.valueOf(entity.getUid()) : null;
    }

    @Override
    public boolean hasKey(VipUserInfo entity) {
        // True for every object, including one whose uid is 0, because the primitive key is never
        // null.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
