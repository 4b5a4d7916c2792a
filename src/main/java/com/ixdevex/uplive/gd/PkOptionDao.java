/*
 * Persists PkOption entities in the PK_OPTION table through greenDAO's AbstractDao. Each entity
 * has an auto-numbered id, an integer duration and a nullable text name. bindValues writes the
 * fields as statement parameters 1 to 3. readEntity reads them back from cursor columns offset to
 * offset + 2, and updateKeyAfterInsert stores the AUTOINCREMENT id in the entity after an insert.
 * The Properties ordinals, the column order, the bind indexes and the cursor offsets must stay
 * aligned.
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
import com.ixdevex.uplive.model.db.PkOption;

/**
 * DAO for table "PK_OPTION" (entity PkOption).
 */
public class PkOptionDao extends AbstractDao<PkOption, Long> {

    public static final String TABLENAME = "PK_OPTION";

    /**
     * Properties of entity PkOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and one less than the bind index; id is the key, stored
         * in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Duration = new Property(1, int.class, "duration", false, "duration");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
    }

    public PkOptionDao(DaoConfig config) {
        super(config);
    }

    public PkOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // duration is NOT NULL because the entity holds it as a primitive int, while name may be
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PK_OPTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"duration\" INTEGER NOT NULL ," +
                "\"name\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PK_OPTION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PkOption entity) {
        // Clearing first means a null id goes to SQLite as NULL, so AUTOINCREMENT numbers the row,
        // and a null name is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        // The int duration is widened to a long here and read back with getInt, so it returns
        // unchanged.
        stmt.bindLong(2, entity.getDuration());
        String name = entity.getName();
        if (name != null) stmt.bindString(3, name);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PkOption entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when _id is NULL; otherwise the boxed id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PkOption readEntity(Cursor cursor, int offset) {
        PkOption entity = new PkOption();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PkOption entity, int offset) {
        // With offset 5, duration is read from column 6 and name from column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDuration(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PkOption entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so SQLite's new row id is the key; storing it lets later
        // updates and deletes match this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PkOption entity) {
        // A null entity gives null instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PkOption entity) {
        // A new entity has a null id, so this is false until an insert stores one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
