/*
 * Maps PropModel objects to rows of the PROP_MODEL table for greenDAO. greenDAO calls bindValues
 * to fill insert and update statements, and readEntity to build objects from query cursors. The id
 * is a primitive long stored in the integer primary key "_id", so it is bound for every row, and
 * getKey addresses rows by it. Column order is shared by the Properties indexes, the CREATE TABLE
 * text, the bind positions and the cursor offsets, and all four must change together.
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
import com.ixdevex.uplive.model.db.PropModel;

/**
 * DAO for table "PROP_MODEL" (entity PropModel).
 */
public class PropModelDao extends AbstractDao<PropModel, Long> {

    public static final String TABLENAME = "PROP_MODEL";

    /**
     * Properties of entity PropModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id is a primitive long, so an entity never lacks one; a new PropModel left at 0 is
         * stored under _id 0 rather than under a rowid chosen by SQLite.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Icon = new Property(2, String.class, "icon", false, "icon");
    }

    public PropModelDao(DaoConfig config) {
        super(config);
    }

    public PropModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROP_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"name\" TEXT ," +
                "\"icon\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROP_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PropModel entity) {
        // Statements are reused, so clearing first keeps a null name or icon from inheriting the
        // previous entity's value; a skipped bind stays NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) stmt.bindString(2, name);
        String icon = entity.getIcon();
        if (icon != null) stmt.bindString(3, icon);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PropModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the index of this entity's first column in the cursor; in a joined query
        // where this entity starts at offset 3, the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PropModel readEntity(Cursor cursor, int offset) {
        PropModel entity = new PropModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PropModel entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PropModel entity, long rowId) {
        // Writes the rowid that SQLite reports back into the entity, so its id matches the stored
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PropModel entity) {
        return entity != null ? Long.valueOf(entity.getId()) : null;
    }

    @Override
    public boolean hasKey(PropModel entity) {
        // Always true because the id cannot be null, so save() takes the update path for every
        // PropModel.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
