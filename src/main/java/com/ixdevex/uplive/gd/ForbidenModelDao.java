/*
 * Persists ForbidenModel objects in FORBIDEN_MODEL, each row pairing a uid with a roomId under an
 * autoincrement _id. Values go in and come out by column position, and the row id SQLite assigns
 * on insert is copied back into the entity as its key.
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
import com.ixdevex.uplive.model.db.ForbidenModel;

/**
 * DAO for table "FORBIDEN_MODEL" (entity ForbidenModel).
 */
public class ForbidenModelDao extends AbstractDao<ForbidenModel, Long> {

    public static final String TABLENAME = "FORBIDEN_MODEL";

    /**
     * Properties of entity ForbidenModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a boxed Long, so an entity not yet inserted has a null id. uid and roomId are
         * primitive longs, so their columns are NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "uid");
        public final static Property RoomId = new Property(2, long.class, "roomId", false, "roomId");
    }

    public ForbidenModelDao(DaoConfig config) {
        super(config);
    }

    public ForbidenModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no unique constraint on uid and roomId, so inserting the same pair twice gives
        // two rows with different _id values.
        db.execSQL("CREATE TABLE " + constraint + "\"FORBIDEN_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"uid\" INTEGER NOT NULL ," +
                "\"roomId\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORBIDEN_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ForbidenModel entity) {
        // Clears bindings left on the reused statement, so a null id binds as NULL and SQLite
        // generates the _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getRoomId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ForbidenModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null, not 0, when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ForbidenModel readEntity(Cursor cursor, int offset) {
        ForbidenModel entity = new ForbidenModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ForbidenModel entity, int offset) {
        // With offset 0, _id is column 0, uid is column 1 and roomId is column 2; a larger offset
        // shifts all three.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setRoomId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ForbidenModel entity, long rowId) {
        // Gives the entity its new id, so hasKey becomes true and a later update targets this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ForbidenModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ForbidenModel entity) {
        // Expects a non-null entity; an unsaved one with a null id reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
