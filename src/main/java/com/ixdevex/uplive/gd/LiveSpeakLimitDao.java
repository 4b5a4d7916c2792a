/*
 * Stores LiveSpeakLimit entities in the LIVE_SPEAK_LIMIT table through greenDAO's AbstractDao.
 * Each entity is an auto-numbered id plus one integer, minSpeakGrade. The base class prepares the
 * statements and cursors and calls bindValues to write, readEntity to read and
 * updateKeyAfterInsert to record the new id. The Properties ordinals, the column order, the bind
 * indexes and the cursor offsets must stay in step.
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
import com.ixdevex.uplive.model.db.LiveSpeakLimit;

/**
 * DAO for table "LIVE_SPEAK_LIMIT" (entity LiveSpeakLimit).
 */
public class LiveSpeakLimitDao extends AbstractDao<LiveSpeakLimit, Long> {

    public static final String TABLENAME = "LIVE_SPEAK_LIMIT";

    /**
     * Properties of entity LiveSpeakLimit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means bind index 2 and cursor column offset + 1.
         */
        public final static Property MinSpeakGrade = new Property(1, int.class, "minSpeakGrade", false, "minSpeakGrade");
    }

    public LiveSpeakLimitDao(DaoConfig config) {
        super(config);
    }

    public LiveSpeakLimitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // minSpeakGrade is NOT NULL because the entity keeps it as a primitive int, so every
        // insert binds a value for it.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_SPEAK_LIMIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"minSpeakGrade\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_SPEAK_LIMIT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveSpeakLimit entity) {
        // Clearing old bindings lets a null id reach SQLite as NULL, so AUTOINCREMENT assigns a
        // new key and no value is left over from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getMinSpeakGrade());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveSpeakLimit entity) {
        // Delegating through the library wrapper makes the raw-statement path bind exactly like
        // the DatabaseStatement path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column at offset is NULL; otherwise returns the boxed id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveSpeakLimit readEntity(Cursor cursor, int offset) {
        LiveSpeakLimit entity = new LiveSpeakLimit();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveSpeakLimit entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt is used with no null check, which matches the NOT NULL column.
        entity.setMinSpeakGrade(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveSpeakLimit entity, long rowId) {
        // Storing the row id in the entity lets later updates and deletes find this row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveSpeakLimit entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LiveSpeakLimit entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
