/*
 * Stores InviteFriendShareModel objects in a five-column table that has no primary key, through
 * greenDAO's AbstractDao. bindValues writes str2, sid, rid, time and str1 in ordinal order, and
 * readEntity reads them back in the same order. Every key method returns null or false, so the
 * base class never gets a key for an entity of this table.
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
import com.ixdevex.uplive.model.db.InviteFriendShareModel;

/**
 * DAO for table "INVITE_FRIEND_SHARE_MODEL" (entity InviteFriendShareModel).
 */
public class InviteFriendShareModelDao extends AbstractDao<InviteFriendShareModel, Long> {

    public static final String TABLENAME = "INVITE_FRIEND_SHARE_MODEL";

    /**
     * Properties of entity InviteFriendShareModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Str2 = new Property(0, String.class, "str2", false, "str2");
        /**
         * sid, rid and time are primitive longs mapped to NOT NULL columns, so they are always
         * written; a field never set is stored as 0.
         */
        public final static Property Sid = new Property(1, long.class, "sid", false, "sid");
        public final static Property Rid = new Property(2, long.class, "rid", false, "rid");
        public final static Property Time = new Property(3, long.class, "time", false, "time");
        public final static Property Str1 = new Property(4, String.class, "str1", false, "str1");
    }

    public InviteFriendShareModelDao(DaoConfig config) {
        super(config);
    }

    public InviteFriendShareModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without a declared key SQLite still gives each row a hidden rowid, but this DAO never
        // reads it or hands it back.
        db.execSQL("CREATE TABLE " + constraint + "\"INVITE_FRIEND_SHARE_MODEL\" (" + //
                "\"str2\" TEXT ," +
                "\"sid\" INTEGER NOT NULL ," +
                "\"rid\" INTEGER NOT NULL ," +
                "\"time\" INTEGER NOT NULL ," +
                "\"str1\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITE_FRIEND_SHARE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InviteFriendShareModel entity) {
        // This clears values left in the reused statement by the previous entity, so a null str2
        // or str1 is stored as NULL.
        stmt.clearBindings();
        String str2 = entity.getStr2();
        if (str2 != null) stmt.bindString(1, str2);
        // Primitive fields are bound without null checks, which satisfies the NOT NULL constraints
        // on slots 2 to 4.
        stmt.bindLong(2, entity.getSid());
        stmt.bindLong(3, entity.getRid());
        stmt.bindLong(4, entity.getTime());
        String str1 = entity.getStr1();
        if (str1 != null) stmt.bindString(5, str1);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InviteFriendShareModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no key column, so offset is ignored and there is nothing to read.
        return null;
    }

    @Override
    public InviteFriendShareModel readEntity(Cursor cursor, int offset) {
        InviteFriendShareModel entity = new InviteFriendShareModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InviteFriendShareModel entity, int offset) {
        entity.setStr2(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // There is no isNull check here: these NOT NULL columns always hold a value, and the
        // primitive setters could not take null anyway.
        entity.setSid(cursor.getLong(offset + 1));
        entity.setRid(cursor.getLong(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setStr1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(InviteFriendShareModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(InviteFriendShareModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(InviteFriendShareModel entity) {
        // Returns false for every entity, whatever its field values.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
