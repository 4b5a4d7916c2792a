/*
 * Stores ThirdWhiteModel objects as rows holding an auto-assigned key and one package name string,
 * through the hooks greenDAO's AbstractDao calls on insert, update and load. Writes pass through
 * bindValues, reads through readKey and readEntity, and updateKeyAfterInsert puts the new row id
 * into the object after an insert. Column positions in Properties, createTable, bindValues and
 * readEntity must stay in step.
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
import com.ixdevex.uplive.model.db.ThirdWhiteModel;

/**
 * DAO for table "THIRD_WHITE_MODEL" (entity ThirdWhiteModel).
 */
public class ThirdWhiteModelDao extends AbstractDao<ThirdWhiteModel, Long> {

    public static final String TABLENAME = "THIRD_WHITE_MODEL";

    /**
     * Properties of entity ThirdWhiteModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "packageName");
    }

    public ThirdWhiteModelDao(DaoConfig config) {
        super(config);
    }

    public ThirdWhiteModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix yields a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"THIRD_WHITE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"packageName\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THIRD_WHITE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ThirdWhiteModel entity) {
        // Clearing first keeps a null packageName from inheriting the value bound for a previous
        // entity on the same reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // Ordinal 0 binds at position 1. With a null id, "_id" stays NULL and SQLite generates the
        // key.
        if (id != null) stmt.bindLong(1, id);
        String packageName = entity.getPackageName();
        if (packageName != null) stmt.bindString(2, packageName);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ThirdWhiteModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ThirdWhiteModel readEntity(Cursor cursor, int offset) {
        ThirdWhiteModel entity = new ThirdWhiteModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ThirdWhiteModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL packageName column comes back as null; otherwise the string at offset+1 is used.
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ThirdWhiteModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ThirdWhiteModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ThirdWhiteModel entity) {
        // Reports whether the object already has a stored key; it reads the id directly, so the
        // entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so the base class treats these objects as changeable in place.
        return true;
    }
}
