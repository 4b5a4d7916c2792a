/*
 * Stores SystemPreloadModel records in a keyless table; each record holds a list of ips strings, a
 * text value and a lastTime. bindValues converts the list to a single string with DbJson.toJson
 * for its TEXT column. readEntity converts it back into a List<String> with DbJson.listFromJson.
 * The key methods return null or false, so rows are reached through queries or whole-table
 * operations rather than by id.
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
import com.ixdevex.uplive.model.db.SystemPreloadModel;

/**
 * DAO for table "SYSTEM_PRELOAD_MODEL" (entity SystemPreloadModel).
 */
public class SystemPreloadModelDao extends AbstractDao<SystemPreloadModel, Long> {

    public static final String TABLENAME = "SYSTEM_PRELOAD_MODEL";

    /**
     * Properties of entity SystemPreloadModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared as String because the column holds the converted list text, while the entity
         * field is a List<String>.
         */
        public final static Property Ips = new Property(0, String.class, "ips", false, "ips");
        public final static Property Text = new Property(1, String.class, "text", false, "text");
        public final static Property LastTime = new Property(2, long.class, "lastTime", false, "lastTime");
    }

    public SystemPreloadModelDao(DaoConfig config) {
        super(config);
    }

    public SystemPreloadModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_PRELOAD_MODEL\" (" + //
                "\"ips\" TEXT ," +
                "\"text\" TEXT ," +
                "\"lastTime\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_PRELOAD_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemPreloadModel entity) {
        // Skipped binds for a null list or null text stay NULL only because the bindings on the
        // reused statement are cleared here first.
        stmt.clearBindings();
        java.util.List<String> ips = entity.getIps();
        // An empty list still goes through DbJson and is stored as text, so only a null list
        // becomes NULL.
        if (ips != null) stmt.bindString(1, DbJson.toJson(ips));
        String text = entity.getText();
        if (text != null) stmt.bindString(2, text);
        stmt.bindLong(3, entity.getLastTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemPreloadModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SystemPreloadModel readEntity(Cursor cursor, int offset) {
        SystemPreloadModel entity = new SystemPreloadModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemPreloadModel entity, int offset) {
        // The NULL check runs before DbJson is called, so a missing column gives a null list
        // without parsing anything.
        entity.setIps(cursor.isNull(offset + 0) ? null : DbJson.listFromJson(cursor.getString(offset + 0), String.class));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // lastTime is NOT NULL, so it is read directly as a long with no NULL check.
        entity.setLastTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemPreloadModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(SystemPreloadModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(SystemPreloadModel entity) {
        // Always false, so save() inserts a new row each time it is called.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
