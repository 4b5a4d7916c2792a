/*
 * Maps FriendApplyModel objects to rows of the FRIEND_APPLY_MODEL SQLite table for greenDAO's
 * AbstractDao, which calls these hooks on insert, update and load. createTable and dropTable
 * manage the four-column schema. bindValues copies an entity's fields into statement slots 1 to 4
 * in Properties order, and readEntity copies cursor columns offset+0 to offset+3 back. The key is
 * a primitive long that is always bound, so the caller, not SQLite, chooses each row's _id, and
 * updateKeyAfterInsert writes the row id back onto the entity. The schema, the Properties ordinals
 * and both bind and read orders must change together.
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
import com.ixdevex.uplive.chat.model.FriendApplyModel;

/**
 * DAO for table "FRIEND_APPLY_MODEL" (entity FriendApplyModel).
 */
public class FriendApplyModelDao extends AbstractDao<FriendApplyModel, Long> {

    public static final String TABLENAME = "FRIEND_APPLY_MODEL";

    /**
     * Properties of entity FriendApplyModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the statement slot minus one and the cursor offset, and the column
         * name here must match createTable exactly.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property M1 = new Property(1, String.class, "m1", false, "m1");
        public final static Property ReadFlag = new Property(2, int.class, "readFlag", false, "readFlag");
        public final static Property ReceiveTime = new Property(3, long.class, "receiveTime", false, "receiveTime");
    }

    public FriendApplyModelDao(DaoConfig config) {
        super(config);
    }

    public FriendApplyModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_APPLY_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"m1\" TEXT ," +
                "\"readFlag\" INTEGER NOT NULL ," +
                "\"receiveTime\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_APPLY_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendApplyModel entity) {
        // Clearing first means a null m1 is left unbound and stored as NULL rather than keeping a
        // string from the previous entity on a reused statement.
        stmt.clearBindings();
        // The primitive id is always bound, so an entity left at id 0 is inserted with _id 0, and
        // a second such insert hits the primary key constraint.
        stmt.bindLong(1, entity.getId());
        String m1 = entity.getM1();
        if (m1 != null) stmt.bindString(2, m1);
        stmt.bindLong(3, entity.getReadFlag());
        stmt.bindLong(4, entity.getReceiveTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendApplyModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendApplyModel readEntity(Cursor cursor, int offset) {
        FriendApplyModel entity = new FriendApplyModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendApplyModel entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setM1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReadFlag(cursor.getInt(offset + 2));
        entity.setReceiveTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendApplyModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendApplyModel entity) {
        return entity != null ? Long.valueOf(entity.getId()) : null;
    }

    @Override
    public boolean hasKey(FriendApplyModel entity) {
        // Always true because the primitive id cannot be null, so every entity is treated as
        // already keyed.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
