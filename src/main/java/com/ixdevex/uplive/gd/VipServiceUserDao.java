/*
 * Maps VipServiceUser objects to a one-column table whose only column, "_id", holds the uid as
 * key, for the hooks greenDAO's AbstractDao calls on write and read. Unlike the auto-numbered
 * tables, the key is a primitive long supplied by the object: bindValues always binds it and
 * hasKey always reports a key. The uid must therefore be set before insert, and a duplicate uid
 * collides with the existing row's primary key.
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
import com.ixdevex.uplive.chat.model.VipServiceUser;

/**
 * DAO for table "VIP_SERVICE_USER" (entity VipServiceUser).
 */
public class VipServiceUserDao extends AbstractDao<VipServiceUser, Long> {

    public static final String TABLENAME = "VIP_SERVICE_USER";

    /**
     * Properties of entity VipServiceUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as primary key with a primitive long type, so a uid of 0 is still a real key.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
    }

    public VipServiceUserDao(DaoConfig config) {
        super(config);
    }

    public VipServiceUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No AUTOINCREMENT here: the key is the uid bound from the object.
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_SERVICE_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIP_SERVICE_USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipServiceUser entity) {
        stmt.clearBindings();
        // uid is a primitive, so it is always bound with no null check.
        stmt.bindLong(1, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipServiceUser entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VipServiceUser readEntity(Cursor cursor, int offset) {
        VipServiceUser entity = new VipServiceUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VipServiceUser entity, int offset) {
        // Reads the key straight into the primitive field with no isNull check.
        entity.setUid(cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(VipServiceUser entity, long rowId) {
        // rowId is the uid that was bound, since "_id" aliases the row id; writing it back leaves
        // the value unchanged.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VipServiceUser entity) {
        return entity != null ? Long.valueOf(entity.getUid()) : null;
    }

    @Override
    public boolean hasKey(VipServiceUser entity) {
        // Always true because a primitive uid cannot be null, so every object counts as having a
        // key.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
