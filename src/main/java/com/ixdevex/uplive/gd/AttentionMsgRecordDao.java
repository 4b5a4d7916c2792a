/*
 * Maps AttentionMsgRecord entities to rows of a three-column SQLite table for greenDAO.
 * createTable and dropTable manage the schema, and bindValues writes an entity's fields into an
 * insert or update statement. readKey and readEntity rebuild keys and entities from cursor
 * columns. Column positions stay aligned across all of them: _id, uid and time sit at cursor
 * columns 0, 1, 2 and at bind indexes 1, 2, 3. The row id SQLite assigns on insert flows back into
 * the entity through updateKeyAfterInsert.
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
import com.ixdevex.uplive.model.db.AttentionMsgRecord;

/**
 * DAO for table "ATTENTION_MSG_RECORD" (entity AttentionMsgRecord).
 */
public class AttentionMsgRecordDao extends AbstractDao<AttentionMsgRecord, Long> {

    public static final String TABLENAME = "ATTENTION_MSG_RECORD";

    /**
     * Properties of entity AttentionMsgRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a boxed Long, so a new record can carry null and let the AUTOINCREMENT column pick
         * its value; uid and time are primitive and map to NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "uid");
        public final static Property Time = new Property(2, long.class, "time", false, "time");
    }

    public AttentionMsgRecordDao(DaoConfig config) {
        super(config);
    }

    public AttentionMsgRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ATTENTION_MSG_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"uid\" INTEGER NOT NULL ," +
                "\"time\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTENTION_MSG_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AttentionMsgRecord entity) {
        // Statements are reused across entities, so clearing first keeps a null id from inheriting
        // the previous entity's binding. The unbound _id then goes in as NULL, and SQLite assigns
        // the next row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AttentionMsgRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AttentionMsgRecord readEntity(Cursor cursor, int offset) {
        AttentionMsgRecord entity = new AttentionMsgRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AttentionMsgRecord entity, int offset) {
        // Reads start at offset so the same mapping works when the entity's columns follow others
        // in a joined row; for example, offset 3 reads columns 3, 4 and 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AttentionMsgRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AttentionMsgRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AttentionMsgRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
