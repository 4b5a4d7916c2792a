/*
 * Stores LiveAttionRecord objects, each a room id and a time, in a table keyed by an
 * auto-incremented _id, through greenDAO's AbstractDao. bindValues writes id, roomId and time into
 * slots 1 to 3, and readEntity reads them back. After an insert, updateKeyAfterInsert stores the
 * SQLite row id in the entity, which getKey and hasKey then report.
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
import com.ixdevex.uplive.model.db.LiveAttionRecord;

/**
 * DAO for table "LIVE_ATTION_RECORD" (entity LiveAttionRecord).
 */
public class LiveAttionRecordDao extends AbstractDao<LiveAttionRecord, Long> {

    public static final String TABLENAME = "LIVE_ATTION_RECORD";

    /**
     * Properties of entity LiveAttionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the key property, with a nullable Long field over the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * roomId and time are primitive longs on NOT NULL columns, so an unset value is stored as
         * 0.
         */
        public final static Property RoomId = new Property(1, long.class, "roomId", false, "roomId");
        public final static Property Time = new Property(2, long.class, "time", false, "time");
    }

    public LiveAttionRecordDao(DaoConfig config) {
        super(config);
    }

    public LiveAttionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id may be NULL on insert; SQLite then fills it with an id that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_ATTION_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"roomId\" INTEGER NOT NULL ," +
                "\"time\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_ATTION_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveAttionRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets SQLite assign the key.
        if (id != null) stmt.bindLong(1, id);
        // The primitives are bound without null checks, matching the NOT NULL columns.
        stmt.bindLong(2, entity.getRoomId());
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveAttionRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column 0, mapping NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveAttionRecord readEntity(Cursor cursor, int offset) {
        LiveAttionRecord entity = new LiveAttionRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveAttionRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check is needed, because these columns are NOT NULL.
        entity.setRoomId(cursor.getLong(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveAttionRecord entity, long rowId) {
        // Stores the assigned id in the entity. If a record is inserted with id null and SQLite
        // returns rowid 40, getId() becomes 40.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveAttionRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LiveAttionRecord entity) {
        // The entity must be non-null; an id still null means it was never inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
