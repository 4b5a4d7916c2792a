/*
 * Stores SendsiveUpdateTime records, a last_time value per region, in a table with no primary key
 * but a UNIQUE region column. greenDAO binds last_time and region in that order and reads them
 * back from the same cursor offsets. The key methods return null or false, so rows are reached by
 * querying region. Because of the UNIQUE constraint, a plain insert of a region already present
 * fails, while insertOrReplace replaces the old row.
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
import com.ixdevex.uplive.model.db.SendsiveUpdateTime;

/**
 * DAO for table "SENDSIVE_UPDATE_TIME" (entity SendsiveUpdateTime).
 */
public class SendsiveUpdateTimeDao extends AbstractDao<SendsiveUpdateTime, Long> {

    public static final String TABLENAME = "SENDSIVE_UPDATE_TIME";

    /**
     * Properties of entity SendsiveUpdateTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Last_time = new Property(0, long.class, "last_time", false, "last_time");
        /**
         * The property is named region but the column is spelled REGION; queries built from this
         * Property use that column name.
         */
        public final static Property Region = new Property(1, String.class, "region", false, "REGION");
    }

    public SendsiveUpdateTimeDao(DaoConfig config) {
        super(config);
    }

    public SendsiveUpdateTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A SQLite UNIQUE column lets several rows hold NULL, since NULLs never compare equal, so
        // only non-null regions are limited to one row each.
        db.execSQL("CREATE TABLE " + constraint + "\"SENDSIVE_UPDATE_TIME\" (" + //
                "\"last_time\" INTEGER NOT NULL ," +
                "\"REGION\" TEXT UNIQUE);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SENDSIVE_UPDATE_TIME\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SendsiveUpdateTime entity) {
        // Clearing first keeps a previous region from staying bound when this entity's region is
        // null, which would otherwise collide with that row under UNIQUE.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLast_time());
        String region = entity.getRegion();
        if (region != null) stmt.bindString(2, region);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SendsiveUpdateTime entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SendsiveUpdateTime readEntity(Cursor cursor, int offset) {
        SendsiveUpdateTime entity = new SendsiveUpdateTime();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SendsiveUpdateTime entity, int offset) {
        entity.setLast_time(cursor.getLong(offset + 0));
        entity.setRegion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SendsiveUpdateTime entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(SendsiveUpdateTime entity) {
        return null;
    }

    @Override
    public boolean hasKey(SendsiveUpdateTime entity) {
        // Always false, so save() inserts; for a region already stored, that insert fails on the
        // UNIQUE constraint.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
