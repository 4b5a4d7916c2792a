/*
 * Stores FeedMessageModel objects as rows of FEED_MESSAGE_MODEL, a two-column table of an
 * autoincrement _id and a required integer count. bindValues and readEntity use the same column
 * positions, and a new entity's id is filled in from the row id after insert.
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
import com.ixdevex.uplive.feed.model.db.FeedMessageModel;

/**
 * DAO for table "FEED_MESSAGE_MODEL" (entity FeedMessageModel).
 */
public class FeedMessageModelDao extends AbstractDao<FeedMessageModel, Long> {

    public static final String TABLENAME = "FEED_MESSAGE_MODEL";

    /**
     * Properties of entity FeedMessageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * count is a primitive int, so its column is NOT NULL and every insert binds a number for
         * it.
         */
        public final static Property Count = new Property(1, int.class, "count", false, "count");
    }

    public FeedMessageModelDao(DaoConfig config) {
        super(config);
    }

    public FeedMessageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_MESSAGE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"count\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_MESSAGE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedMessageModel entity) {
        // Clears the previous entity's bindings on the reused statement, so a null id binds NULL
        // and SQLite picks the _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedMessageModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null where _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FeedMessageModel readEntity(Cursor cursor, int offset) {
        FeedMessageModel entity = new FeedMessageModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FeedMessageModel entity, int offset) {
        // With offset 0, the id comes from column 0 and count from column 1; other offsets shift
        // both.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCount(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FeedMessageModel entity, long rowId) {
        // Writes the SQLite row id back, so hasKey then reports true and the entity can be updated
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedMessageModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FeedMessageModel entity) {
        // Reads the id without a null check on the entity, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
