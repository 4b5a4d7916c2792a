/*
 * Maps VisitorMessage entities to rows of the VISITOR_MESSAGE table for greenDAO's AbstractDao,
 * which calls these methods when it inserts, loads and updates rows. One column order is shared by
 * three places: the Properties ordinals, the 1-based bind indexes in bindValues, and the 0-based
 * cursor offsets in readEntity. The id is the only nullable key. SQLite assigns it on insert, and
 * updateKeyAfterInsert then copies it back into the entity.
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
import com.ixdevex.uplive.model.db.VisitorMessage;

/**
 * DAO for table "VISITOR_MESSAGE" (entity VisitorMessage).
 */
public class VisitorMessageDao extends AbstractDao<VisitorMessage, Long> {

    /**
     * The table name as it appears, quoted, in createTable and dropTable.
     */
    public static final String TABLENAME = "VISITOR_MESSAGE";

    /**
     * Properties of entity VisitorMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset 0 and bind index 1; the column is "_id", not "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as an INTEGER holding 1 or 0, because SQLite has no boolean type.
         */
        public final static Property HasRead = new Property(1, boolean.class, "hasRead", false, "hasRead");
        public final static Property Count = new Property(2, int.class, "count", false, "count");
        public final static Property MsgId = new Property(3, String.class, "msgId", false, "msgId");
        public final static Property ReceiveTime = new Property(4, long.class, "receiveTime", false, "receiveTime");
        public final static Property ExtJson = new Property(5, String.class, "extJson", false, "extJson");
    }

    public VisitorMessageDao(DaoConfig config) {
        super(config);
    }

    public VisitorMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this against an existing table is a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must stay in step with Properties and bindValues. AUTOINCREMENT
        // means a row inserted with a NULL "_id" gets a new, never-reused id.
        db.execSQL("CREATE TABLE " + constraint + "\"VISITOR_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"hasRead\" INTEGER NOT NULL ," +
                "\"count\" INTEGER NOT NULL ," +
                "\"msgId\" TEXT ," +
                "\"receiveTime\" INTEGER NOT NULL ," +
                "\"extJson\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISITOR_MESSAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VisitorMessage entity) {
        // The compiled statement can be reused across entities. Clearing first makes each skipped
        // null (id, msgId, extJson) bind as SQL NULL, not as a value left over from an earlier
        // entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so the insert hands SQLite a NULL key and it picks one.
        if (id != null) stmt.bindLong(1, id);
        // true becomes 1 and false becomes 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(2, entity.getHasRead() ? 1L : 0L);
        stmt.bindLong(3, entity.getCount());
        String msgId = entity.getMsgId();
        if (msgId != null) stmt.bindString(4, msgId);
        stmt.bindLong(5, entity.getReceiveTime());
        String extJson = entity.getExtJson();
        if (extJson != null) stmt.bindString(6, extJson);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VisitorMessage entity) {
        // Wraps the platform statement so that both overloads share the one binding body above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. It is 0 for a plain query and
        // larger when the columns follow another table's in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VisitorMessage readEntity(Cursor cursor, int offset) {
        VisitorMessage entity = new VisitorMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VisitorMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read as a short and compared with 0, the reverse of the 1/0 written in bindValues.
        entity.setHasRead(cursor.getShort(offset + 1) != 0);
        entity.setCount(cursor.getInt(offset + 2));
        entity.setMsgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceiveTime(cursor.getLong(offset + 4));
        entity.setExtJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(VisitorMessage entity, long rowId) {
        // Writes the SQLite row id back into the entity, so after insert hasKey is true and later
        // updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VisitorMessage entity) {
        // A null entity yields a null key instead of a lookup.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VisitorMessage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write into an existing VisitorMessage, such as its key after insert
        // and its fields on reload.
        return true;
    }
}
