/*
 * Maps LiveRedpacInfo objects to the LIVE_REDPAC_INFO table, which has three TEXT columns, through
 * greenDAO's AbstractDao hooks. bindValues writes the three strings at positions 1 to 3, and
 * readEntity reads them back from columns offset to offset + 2. Every column is nullable, and the
 * table has no primary key, so the key hooks report none.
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
import com.ixdevex.uplive.model.db.LiveRedpacInfo;

/**
 * DAO for table "LIVE_REDPAC_INFO" (entity LiveRedpacInfo).
 */
public class LiveRedpacInfoDao extends AbstractDao<LiveRedpacInfo, Long> {

    public static final String TABLENAME = "LIVE_REDPAC_INFO";

    /**
     * Properties of entity LiveRedpacInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable. Each one plus 1 gives the field's
         * bind position.
         */
        public final static Property RedPacketMessage = new Property(0, String.class, "redPacketMessage", false, "redPacketMessage");
        public final static Property RedPacketContent = new Property(1, String.class, "redPacketContent", false, "redPacketContent");
        public final static Property RedPacketBestLucky = new Property(2, String.class, "redPacketBestLucky", false, "redPacketBestLucky");
    }

    public LiveRedpacInfoDao(DaoConfig config) {
        super(config);
    }

    public LiveRedpacInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All three columns are nullable and none is a key. An entity whose three fields are all
        // null still inserts, as a row of three NULLs, and duplicate rows are kept.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_REDPAC_INFO\" (" + //
                "\"redPacketMessage\" TEXT ," +
                "\"redPacketContent\" TEXT ," +
                "\"redPacketBestLucky\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the statement when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_REDPAC_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveRedpacInfo entity) {
        // Resets every parameter to NULL so that the statement, which is reused, does not carry
        // over strings from the previous entity when a field here is null.
        stmt.clearBindings();
        String redPacketMessage = entity.getRedPacketMessage();
        if (redPacketMessage != null) stmt.bindString(1, redPacketMessage);
        String redPacketContent = entity.getRedPacketContent();
        if (redPacketContent != null) stmt.bindString(2, redPacketContent);
        String redPacketBestLucky = entity.getRedPacketBestLucky();
        if (redPacketBestLucky != null) stmt.bindString(3, redPacketBestLucky);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveRedpacInfo entity) {
        // Delegates through a StandardDatabaseStatement wrapper so one mapping serves both
        // statement types.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no key column, so a key is never read from a cursor.
        return null;
    }

    @Override
    public LiveRedpacInfo readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it from the columns starting at offset.
        LiveRedpacInfo entity = new LiveRedpacInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveRedpacInfo entity, int offset) {
        // Each column is checked with isNull first, so a NULL written for a null field reads back
        // as null.
        entity.setRedPacketMessage(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRedPacketContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRedPacketBestLucky(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveRedpacInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(LiveRedpacInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(LiveRedpacInfo entity) {
        // Together with getKey returning null, this reports every entity as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that instances can be refilled in place through the three-argument
        // readEntity.
        return true;
    }
}
