/*
 * Keeps CountryModel entities in a table with no primary key. It holds name and code texts, an int
 * number and the boolean ar stored as an integer. bindValues and readEntity map the four fields by
 * position, in the order that createTable declares. They convert ar to 1 or 0 on the way in and
 * back to a boolean on the way out. The key methods return only null or false, so inserted
 * entities get no id and cannot be found by key.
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
import com.ixdevex.uplive.model.db.CountryModel;

/**
 * DAO for table "COUNTRY_MODEL" (entity CountryModel).
 */
public class CountryModelDao extends AbstractDao<CountryModel, Long> {

    public static final String TABLENAME = "COUNTRY_MODEL";

    /**
     * Properties of entity CountryModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "name");
        public final static Property Code = new Property(1, String.class, "code", false, "code");
        public final static Property Number = new Property(2, int.class, "number", false, "number");
        /**
         * ar is a boolean field, but its column is INTEGER NOT NULL; bindValues and readEntity do
         * the conversion.
         */
        public final static Property Ar = new Property(3, boolean.class, "ar", false, "ar");
    }

    public CountryModelDao(DaoConfig config) {
        super(config);
    }

    public CountryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY_MODEL\" (" + //
                "\"name\" TEXT ," +
                "\"code\" TEXT ," +
                "\"number\" INTEGER NOT NULL ," +
                "\"ar\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CountryModel entity) {
        // Clearing first makes a null name or code store NULL, not a value left by the previous
        // entity bound to this reused statement.
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) stmt.bindString(1, name);
        String code = entity.getCode();
        if (code != null) stmt.bindString(2, code);
        stmt.bindLong(3, entity.getNumber());
        // true is stored as 1 and false as 0, since SQLite has no boolean type.
        stmt.bindLong(4, entity.isAr() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CountryModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public CountryModel readEntity(Cursor cursor, int offset) {
        CountryModel entity = new CountryModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CountryModel entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // number is NOT NULL, so it is read directly as an int without a null check.
        entity.setNumber(cursor.getInt(offset + 2));
        // Any non-zero stored value reads as true, so a row holding 2 also gives isAr() true; only
        // 0 gives false.
        entity.setAr(cursor.getShort(offset + 3) != 0);
    }

    /**
     * The row id that SQLite assigns is discarded, and the entity keeps no key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CountryModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(CountryModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(CountryModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
