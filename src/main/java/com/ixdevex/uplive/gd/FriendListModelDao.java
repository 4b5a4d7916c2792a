/*
 * Stores FriendListModel entities in FRIEND_LIST_MODEL, a table holding an auto-incremented _id
 * and a nullable friendId, through greenDAO's AbstractDao hooks. The id here is a nullable Long. A
 * new entity with no id is inserted without binding _id, SQLite assigns one, and
 * updateKeyAfterInsert writes it back, so hasKey becomes true for later updates.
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
import com.ixdevex.uplive.chat.model.FriendListModel;

/**
 * DAO for table "FRIEND_LIST_MODEL" (entity FriendListModel).
 */
public class FriendListModelDao extends AbstractDao<FriendListModel, Long> {

    public static final String TABLENAME = "FRIEND_LIST_MODEL";

    /**
     * Properties of entity FriendListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property is named uid but its column is friendId, so queries built from Uid filter
         * on friendId.
         */
        public final static Property Uid = new Property(1, Long.class, "uid", false, "friendId");
    }

    public FriendListModelDao(DaoConfig config) {
        super(config);
    }

    public FriendListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so ids only grow.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_LIST_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"friendId\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_LIST_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendListModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving slot 1 unbound inserts NULL into the INTEGER PRIMARY KEY, which SQLite replaces
        // with a fresh id; for example, if rows 1 to 5 were inserted and row 5 was deleted, the
        // next insert still gets 6.
        if (id != null) stmt.bindLong(1, id);
        Long uid = entity.getUid();
        // A null uid leaves friendId NULL, which the schema allows.
        if (uid != null) stmt.bindLong(2, uid);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendListModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendListModel readEntity(Cursor cursor, int offset) {
        FriendListModel entity = new FriendListModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendListModel entity, int offset) {
        // Both columns are nullable, so each is checked with isNull to keep NULL from being read
        // as 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendListModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendListModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FriendListModel entity) {
        // An entity whose id is still null counts as unsaved.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
