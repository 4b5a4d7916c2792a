/*
 * Maps FollowHintRecord objects to FOLLOW_HINT_RECORD, a table of two required integer columns,
 * uid and time, with no primary key. Inserts and reads work by column position. Every key method
 * returns null or false, so greenDAO has no key with which to load, update, delete or cache a
 * single record.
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
import com.ixdevex.uplive.model.db.FollowHintRecord;

/**
 * DAO for table "FOLLOW_HINT_RECORD" (entity FollowHintRecord).
 */
public class FollowHintRecordDao extends AbstractDao<FollowHintRecord, Long> {

    public static final String TABLENAME = "FOLLOW_HINT_RECORD";

    /**
     * Properties of entity FollowHintRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither property is marked as primary key, and the table has no unique constraint, so
         * the same uid can be stored several times.
         */
        public final static Property Uid = new Property(0, long.class, "uid", false, "uid");
        public final static Property Time = new Property(1, long.class, "time", false, "time");
    }

    public FollowHintRecordDao(DaoConfig config) {
        super(config);
    }

    public FollowHintRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOW_HINT_RECORD\" (" + //
                "\"uid\" INTEGER NOT NULL ," +
                "\"time\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOW_HINT_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FollowHintRecord entity) {
        stmt.clearBindings();
        // There is no id slot: uid binds at index 1 and time at index 2, so the whole row comes
        // from the entity.
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowHintRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Always null, whatever the cursor holds, since no key column is mapped.
        return null;
    }

    @Override
    public FollowHintRecord readEntity(Cursor cursor, int offset) {
        FollowHintRecord entity = new FollowHintRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FollowHintRecord entity, int offset) {
        // Columns start at offset, uid first: with offset 2, uid is read from column 2 and time
        // from column 3.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
    }

    /**
     * The rowId SQLite assigns on insert is dropped, and the entity is left unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(FollowHintRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(FollowHintRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(FollowHintRecord entity) {
        // Always false, so greenDAO's save sends every record down the insert path.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
