/*
 * Reads and writes PermissionConfigInfo rows (permission, name, iconRes) in the
 * PERMISSION_CONFIG_INFO table, which declares no primary key. greenDAO's AbstractDao still uses
 * bindValues to write a row and readEntity to fill an entity. Every key method here gives null or
 * false whatever the input, so an entity never carries a key that the base class could use to
 * identify or find its row. permission goes through a setter or getter, while name and iconRes are
 * read and written as fields in some places.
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
import com.ixdevex.uplive.model.db.PermissionConfigInfo;

/**
 * DAO for table "PERMISSION_CONFIG_INFO" (entity PermissionConfigInfo).
 */
public class PermissionConfigInfoDao extends AbstractDao<PermissionConfigInfo, Long> {

    public static final String TABLENAME = "PERMISSION_CONFIG_INFO";

    /**
     * Properties of entity PermissionConfigInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument is false on all three properties, so no property is the key.
         */
        public final static Property Permission = new Property(0, String.class, "permission", false, "permission");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property IconRes = new Property(2, int.class, "iconRes", false, "iconRes");
    }

    public PermissionConfigInfoDao(DaoConfig config) {
        super(config);
    }

    public PermissionConfigInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only iconRes is NOT NULL. SQLite still keeps a hidden rowid, but nothing here reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"PERMISSION_CONFIG_INFO\" (" + //
                "\"permission\" TEXT ," +
                "\"name\" TEXT ," +
                "\"iconRes\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERMISSION_CONFIG_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PermissionConfigInfo entity) {
        // Clearing bindings lets a null permission or name go to SQLite as NULL instead of a value
        // left from the previous bind.
        stmt.clearBindings();
        String permission = entity.getPermission();
        if (permission != null) stmt.bindString(1, permission);
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
        // iconRes is read straight from the field, with no getter, and bound as a long into a NOT
        // NULL column.
        stmt.bindLong(3, entity.iconRes);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PermissionConfigInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The table has no key column, so this gives null whatever the cursor holds.
        return null;
    }

    @Override
    public PermissionConfigInfo readEntity(Cursor cursor, int offset) {
        PermissionConfigInfo entity = new PermissionConfigInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PermissionConfigInfo entity, int offset) {
        // permission uses its setter, but name and iconRes are assigned directly to the entity's
        // fields. Offsets 0, 1 and 2 follow the Properties ordinals.
        entity.setPermission(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.iconRes = cursor.getInt(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(PermissionConfigInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(PermissionConfigInfo entity) {
        // Always null, for null and non-null entities alike, because no property is a key.
        return null;
    }

    @Override
    public boolean hasKey(PermissionConfigInfo entity) {
        // false for every entity, so the base class never sees a saved key here.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
