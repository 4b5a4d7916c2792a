/*
 * Persists PkResourceModel entities in the PK_RESOURCE_MODEL table through greenDAO's AbstractDao.
 * The key is a Long named key; the other columns are two nullable text columns, icon and name. The
 * key column is a plain INTEGER PRIMARY KEY, so it is SQLite's rowid. A caller may set the key or
 * leave it null, and after an insert updateKeyAfterInsert copies SQLite's row id into the entity.
 * The Properties ordinals, the column order, the bind indexes and the cursor offsets must match.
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
import com.ixdevex.uplive.model.db.PkResourceModel;

/**
 * DAO for table "PK_RESOURCE_MODEL" (entity PkResourceModel).
 */
public class PkResourceModelDao extends AbstractDao<PkResourceModel, Long> {

    public static final String TABLENAME = "PK_RESOURCE_MODEL";

    /**
     * Properties of entity PkResourceModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the tables keyed by _id, the key column here is named key, the same as the
         * property.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "key");
        public final static Property Icon = new Property(1, String.class, "icon", false, "icon");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
    }

    public PkResourceModelDao(DaoConfig config) {
        super(config);
    }

    public PkResourceModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without AUTOINCREMENT, SQLite may hand out the id of a deleted row again for a new row
        // with no key.
        db.execSQL("CREATE TABLE " + constraint + "\"PK_RESOURCE_MODEL\" (" + //
                "\"key\" INTEGER PRIMARY KEY ," +
                "\"icon\" TEXT ," +
                "\"name\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PK_RESOURCE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PkResourceModel entity) {
        // Clearing bindings lets a null key, icon or name go to SQLite as NULL. A NULL key makes
        // SQLite choose the row id itself.
        stmt.clearBindings();
        Long key = entity.getKey();
        // A key set by the caller is bound as-is and becomes the row id; inserting a key that
        // already exists breaks the PRIMARY KEY constraint.
        if (key != null) stmt.bindLong(1, key);
        String icon = entity.getIcon();
        if (icon != null) stmt.bindString(2, icon);
        String name = entity.getName();
        if (name != null) stmt.bindString(3, name);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PkResourceModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when the key column is NULL; otherwise the boxed key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PkResourceModel readEntity(Cursor cursor, int offset) {
        PkResourceModel entity = new PkResourceModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PkResourceModel entity, int offset) {
        // With offset 1, the key is read from column 1, icon from column 2 and name from column 3.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PkResourceModel entity, long rowId) {
        // The key column is the rowid, so rowId equals the stored key whether the caller set it or
        // SQLite chose it.
        entity.setKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PkResourceModel entity) {
        // A null entity gives null here, not an exception.
        return entity != null ? entity.getKey() : null;
    }

    @Override
    public boolean hasKey(PkResourceModel entity) {
        // True once a key is set, either by the caller before insert or by updateKeyAfterInsert
        // after it.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
