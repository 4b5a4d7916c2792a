/*
 * Persists RoomChatLimitByLevel rows, each holding a level and an interval, in a table with no
 * primary key. greenDAO writes both ints through bindValues and reads them back with readEntity.
 * readKey, getKey and updateKeyAfterInsert all return null and hasKey is false, so no row can be
 * looked up by key. Rows are reached through queries or whole-table operations. The schema does
 * not make level unique, so several rows may share a level.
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
import com.ixdevex.uplive.model.db.RoomChatLimitByLevel;

/**
 * DAO for table "ROOM_CHAT_LIMIT_BY_LEVEL" (entity RoomChatLimitByLevel).
 */
public class RoomChatLimitByLevelDao extends AbstractDao<RoomChatLimitByLevel, Long> {

    public static final String TABLENAME = "ROOM_CHAT_LIMIT_BY_LEVEL";

    /**
     * Properties of entity RoomChatLimitByLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column index 0, which matches bind position 1 and offset + 0 in readEntity.
         */
        public final static Property Level = new Property(0, int.class, "level", false, "level");
        public final static Property Interval = new Property(1, int.class, "interval", false, "interval");
    }

    public RoomChatLimitByLevelDao(DaoConfig config) {
        super(config);
    }

    public RoomChatLimitByLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_CHAT_LIMIT_BY_LEVEL\" (" + //
                "\"level\" INTEGER NOT NULL ," +
                "\"interval\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_CHAT_LIMIT_BY_LEVEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomChatLimitByLevel entity) {
        stmt.clearBindings();
        // Both ints are bound with bindLong, which widens them. Both columns are NOT NULL, so both
        // are bound for every entity and clearBindings leaves nothing NULL here.
        stmt.bindLong(1, entity.getLevel());
        stmt.bindLong(2, entity.getInterval());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomChatLimitByLevel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null because the table has no key column to read.
        return null;
    }

    @Override
    public RoomChatLimitByLevel readEntity(Cursor cursor, int offset) {
        RoomChatLimitByLevel entity = new RoomChatLimitByLevel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomChatLimitByLevel entity, int offset) {
        // Example: with offset 2 in a joined cursor, level comes from column 2 and interval from
        // column 3.
        entity.setLevel(cursor.getInt(offset + 0));
        entity.setInterval(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(RoomChatLimitByLevel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(RoomChatLimitByLevel entity) {
        return null;
    }

    @Override
    public boolean hasKey(RoomChatLimitByLevel entity) {
        // False for every entity, so save() always inserts and never updates.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
