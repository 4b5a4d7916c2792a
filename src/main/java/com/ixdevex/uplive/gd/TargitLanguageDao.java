/*
 * Maps TargitLanguage objects to rows of a three-column SQLite table for greenDAO's AbstractDao,
 * which calls these hooks to insert, update and load them. bindValues writes an object's fields
 * into a statement, readKey and readEntity rebuild objects from a cursor, and updateKeyAfterInsert
 * copies the new row id back into the object. Properties, the CREATE TABLE text, the bind indexes
 * and the cursor offsets share one column order and must change together.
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
import com.ixdevex.uplive.model.db.TargitLanguage;

/**
 * DAO for table "TARGIT_LANGUAGE" (entity TargitLanguage).
 */
public class TargitLanguageDao extends AbstractDao<TargitLanguage, Long> {

    public static final String TABLENAME = "TARGIT_LANGUAGE";

    /**
     * Properties of entity TargitLanguage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; the id
         * field lives in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "code");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
    }

    public TargitLanguageDao(DaoConfig config) {
        super(config);
    }

    public TargitLanguageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TARGIT_LANGUAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"code\" TEXT ," +
                "\"name\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TARGIT_LANGUAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TargitLanguage entity) {
        // The statement may serve many entities, so old values are cleared first; a null field
        // then stays unbound and is written as SQL NULL, not as the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Bind positions are one above the Property ordinal. A null id leaves "_id" NULL, and
        // SQLite assigns the next key.
        if (id != null) stmt.bindLong(1, id);
        String code = entity.getCode();
        if (code != null) stmt.bindString(2, code);
        String name = entity.getName();
        if (name != null) stmt.bindString(3, name);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TargitLanguage entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TargitLanguage readEntity(Cursor cursor, int offset) {
        TargitLanguage entity = new TargitLanguage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TargitLanguage entity, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 3, id is column
        // 3, code column 4 and name column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TargitLanguage entity, long rowId) {
        // rowId is the value SQLite stored in "_id", which as an INTEGER PRIMARY KEY is the row id
        // itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TargitLanguage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TargitLanguage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
