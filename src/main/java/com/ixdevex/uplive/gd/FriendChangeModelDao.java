/*
 * Persists FriendChangeModel entities in the two-column FRIEND_CHANGE_MODEL table through
 * greenDAO's AbstractDao hooks. Both columns are NOT NULL integers and both entity fields are
 * primitive longs, so bindValues binds every slot and readEntity reads both columns without null
 * checks. The caller supplies _id, and after an insert updateKeyAfterInsert copies SQLite's row
 * id, which equals _id for an INTEGER PRIMARY KEY, back onto the entity.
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
import com.ixdevex.uplive.chat.model.FriendChangeModel;

/**
 * DAO for table "FRIEND_CHANGE_MODEL" (entity FriendChangeModel).
 */
public class FriendChangeModelDao extends AbstractDao<FriendChangeModel, Long> {

    public static final String TABLENAME = "FRIEND_CHANGE_MODEL";

    /**
     * Properties of entity FriendChangeModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Ordinal 1 maps to statement slot 2 in bindValues and to cursor column offset + 1 in
         * readEntity.
         */
        public final static Property MsgVersion = new Property(1, long.class, "msgVersion", false, "msgVersion");
    }

    public FriendChangeModelDao(DaoConfig config) {
        super(config);
    }

    public FriendChangeModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_CHANGE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"msgVersion\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_CHANGE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendChangeModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getMsgVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendChangeModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null only if the column at offset is NULL in the cursor; readEntity reads the
        // same column without this check because the schema forbids NULL there.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendChangeModel readEntity(Cursor cursor, int offset) {
        FriendChangeModel entity = new FriendChangeModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendChangeModel entity, int offset) {
        // offset lets this entity's columns start anywhere in a wider row; for a plain query
        // offset is 0, so _id is column 0 and msgVersion is column 1.
        entity.setId(cursor.getLong(offset + 0));
        entity.setMsgVersion(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendChangeModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendChangeModel entity) {
        return entity != null ? Long.valueOf(entity.getId()) : null;
    }

    @Override
    public boolean hasKey(FriendChangeModel entity) {
        // Always true, because the primitive id has no unset value: an entity with id 0 is treated
        // as keyed, and inserting it uses _id 0.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
