/*
 * Maps BindMobileSwitchModel entities, an actions string keyed by country code, to an SQLite table
 * for greenDAO. The key is a TEXT primary key, so SQLite's row id never becomes the entity's key;
 * instead, updateKeyAfterInsert hands back the country code the entity already holds. bindValues,
 * readKey and readEntity keep the order countryCode then actions, at bind indexes 1 and 2 and at
 * cursor columns offset + 0 and offset + 1.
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
import com.ixdevex.uplive.model.db.BindMobileSwitchModel;

/**
 * DAO for table "BIND_MOBILE_SWITCH_MODEL" (entity BindMobileSwitchModel).
 */
public class BindMobileSwitchModelDao extends AbstractDao<BindMobileSwitchModel, String> {

    public static final String TABLENAME = "BIND_MOBILE_SWITCH_MODEL";

    /**
     * Properties of entity BindMobileSwitchModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * CountryCode is flagged as the primary key with a String type, which is why the DAO is
         * typed with String keys.
         */
        public final static Property CountryCode = new Property(0, String.class, "countryCode", true, "countryCode");
        public final static Property Actions = new Property(1, String.class, "actions", false, "actions");
    }

    public BindMobileSwitchModelDao(DaoConfig config) {
        super(config);
    }

    public BindMobileSwitchModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because the key is NOT NULL, an entity with a null country code reaches the insert with
        // that parameter unbound, and SQLite rejects it.
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_MOBILE_SWITCH_MODEL\" (" + //
                "\"countryCode\" TEXT PRIMARY KEY NOT NULL ," +
                "\"actions\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_MOBILE_SWITCH_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindMobileSwitchModel entity) {
        // Cleared first so a null actions value is stored as NULL rather than the actions bound
        // for the previous entity.
        stmt.clearBindings();
        String countryCode = entity.getCountryCode();
        if (countryCode != null) stmt.bindString(1, countryCode);
        String actions = entity.getActions();
        if (actions != null) stmt.bindString(2, actions);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BindMobileSwitchModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BindMobileSwitchModel readEntity(Cursor cursor, int offset) {
        BindMobileSwitchModel entity = new BindMobileSwitchModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BindMobileSwitchModel entity, int offset) {
        entity.setCountryCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActions(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(BindMobileSwitchModel entity, long rowId) {
        // The rowId argument is ignored: with a TEXT key it is SQLite's internal row number, not
        // the country code that identifies the row.
        return entity.getCountryCode();
    }

    @Override
    public String getKey(BindMobileSwitchModel entity) {
        return entity != null ? entity.getCountryCode() : null;
    }

    @Override
    public boolean hasKey(BindMobileSwitchModel entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one.
        return entity.getCountryCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
