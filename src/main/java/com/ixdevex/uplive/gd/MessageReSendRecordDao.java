/*
 * Records MessageReSendRecord entries in the MESSAGE_RE_SEND_RECORD table through greenDAO's
 * AbstractDao. Each entry is an auto-numbered id, a nullable text msgId and a long time.
 * bindValues turns an entity into statement parameters and readEntity turns a cursor row back into
 * an entity. updateKeyAfterInsert then puts the id SQLite assigned into the saved entity. Bind
 * indexes and cursor offsets both follow the Properties ordinals, so these must change together.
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
import com.ixdevex.uplive.model.db.MessageReSendRecord;

/**
 * DAO for table "MESSAGE_RE_SEND_RECORD" (entity MessageReSendRecord).
 */
public class MessageReSendRecordDao extends AbstractDao<MessageReSendRecord, Long> {

    public static final String TABLENAME = "MESSAGE_RE_SEND_RECORD";

    /**
     * Properties of entity MessageReSendRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "msgId");
        /**
         * time is a primitive long stored as a 64-bit SQLite INTEGER, so its value is not narrowed
         * on write or on read.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "time");
    }

    public MessageReSendRecordDao(DaoConfig config) {
        super(config);
    }

    public MessageReSendRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // msgId may be NULL; time is NOT NULL because it can never be null in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_RE_SEND_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"msgId\" TEXT ," +
                "\"time\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_RE_SEND_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageReSendRecord entity) {
        // Clearing bindings first means a null id is sent as NULL and AUTOINCREMENT numbers the
        // row, so no earlier entity's id is reused.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String msgId = entity.getMsgId();
        // A null msgId leaves parameter 2 unbound, so the row stores NULL and readEntity turns it
        // back into null.
        if (msgId != null) stmt.bindString(2, msgId);
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageReSendRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null for a NULL _id; otherwise gives the id read at the entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageReSendRecord readEntity(Cursor cursor, int offset) {
        MessageReSendRecord entity = new MessageReSendRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageReSendRecord entity, int offset) {
        // The offsets are relative. If the entity's columns start at offset 3, msgId is read from
        // column 4 and time from column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getLong reads back the full 64-bit value that bindLong wrote.
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageReSendRecord entity, long rowId) {
        // SQLite's row id is the _id because that column is INTEGER PRIMARY KEY; copying it into
        // the entity lets later key lookups succeed.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageReSendRecord entity) {
        // A null entity gives null instead of a NullPointerException.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MessageReSendRecord entity) {
        // False for a new entity with no id yet, and true after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
