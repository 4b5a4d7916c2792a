/*
 * Maps LiveSensitiveWord objects to rows of the LIVE_SENSITIVE_WORD SQLite table for greenDAO's
 * AbstractDao, which calls these methods itself. On a write, bindValues copies the entity into a
 * prepared statement, and then updateKeyAfterInsert stores the new row id in the entity. On a
 * read, readEntity fills a new or existing entity from one cursor row. The Properties ordinals,
 * the CREATE TABLE column order, the bind indexes and the cursor offsets must agree, so changing
 * one column means changing all four.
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
import com.ixdevex.uplive.model.db.LiveSensitiveWord;

/**
 * DAO for table "LIVE_SENSITIVE_WORD" (entity LiveSensitiveWord).
 */
public class LiveSensitiveWordDao extends AbstractDao<LiveSensitiveWord, Long> {

    public static final String TABLENAME = "LIVE_SENSITIVE_WORD";

    /**
     * Properties of entity LiveSensitiveWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: it is the cursor offset from the entity's
         * first column, and one less than the statement's bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Word = new Property(1, String.class, "word", false, "word");
        public final static Property Iden = new Property(2, int.class, "iden", false, "iden");
        public final static Property Status = new Property(3, int.class, "status", false, "status");
    }

    public LiveSensitiveWordDao(DaoConfig config) {
        super(config);
    }

    public LiveSensitiveWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // bindValues and readEntity depend on this column order. iden and status are NOT NULL
        // because the entity holds them as primitive ints.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_SENSITIVE_WORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"word\" TEXT ," +
                "\"iden\" INTEGER NOT NULL ," +
                "\"status\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_SENSITIVE_WORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveSensitiveWord entity) {
        // The statement is reused, so old values are cleared first. A null id or word is then not
        // bound and goes to SQLite as NULL, and a NULL _id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String word = entity.getWord();
        if (word != null) stmt.bindString(2, word);
        stmt.bindLong(3, entity.getIden());
        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveSensitiveWord entity) {
        // Wrapping the raw Android statement gives both overloads one shared binding body.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveSensitiveWord readEntity(Cursor cursor, int offset) {
        LiveSensitiveWord entity = new LiveSensitiveWord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveSensitiveWord entity, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 4, word comes
        // from column 5 and status from column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIden(cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveSensitiveWord entity, long rowId) {
        // SQLite's new row id is the _id value here, because _id is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveSensitiveWord entity) {
        // A null entity gives null instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LiveSensitiveWord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
