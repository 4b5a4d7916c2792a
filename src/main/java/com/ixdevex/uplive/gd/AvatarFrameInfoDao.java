/*
 * Maps AvatarFrameInfo entities to an SQLite table holding a frame id and its resource url, for
 * greenDAO. The frame id is the table's INTEGER PRIMARY KEY, so it doubles as the SQLite row id.
 * bindValues writes it at index 1, readKey and readEntity read it from column offset + 0, and
 * updateKeyAfterInsert stores the row id SQLite chose when the entity arrived without one. The url
 * is optional and travels at index 2 and column offset + 1.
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
import com.ixdevex.uplive.model.db.AvatarFrameInfo;

/**
 * DAO for table "AVATAR_FRAME_INFO" (entity AvatarFrameInfo).
 */
public class AvatarFrameInfoDao extends AbstractDao<AvatarFrameInfo, Long> {

    public static final String TABLENAME = "AVATAR_FRAME_INFO";

    /**
     * Properties of entity AvatarFrameInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * FrameId maps to the _id column while the url maps to RESOURCE_URL, so raw queries must
         * use the column names given here, not the field names.
         */
        public final static Property FrameId = new Property(0, Long.class, "frameId", true, "_id");
        public final static Property ResourceUrl = new Property(1, String.class, "resourceUrl", false, "RESOURCE_URL");
    }

    public AvatarFrameInfoDao(DaoConfig config) {
        super(config);
    }

    public AvatarFrameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Being an INTEGER PRIMARY KEY, _id holds a caller-supplied frame id as given, and a plain
        // insert of a second entity with the same frame id fails the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"AVATAR_FRAME_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: frameId
                "\"RESOURCE_URL\" TEXT);"); // 1: resourceUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AVATAR_FRAME_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AvatarFrameInfo entity) {
        stmt.clearBindings();
        Long frameId = entity.getFrameId();
        if (frameId != null) stmt.bindLong(1, frameId);
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) stmt.bindString(2, resourceUrl);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AvatarFrameInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AvatarFrameInfo readEntity(Cursor cursor, int offset) {
        AvatarFrameInfo entity = new AvatarFrameInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AvatarFrameInfo entity, int offset) {
        entity.setFrameId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(AvatarFrameInfo entity, long rowId) {
        // Called with the row id after an insert. Because _id is the row id, the value (for
        // example 7) matches either way, and copying it back gives entities inserted with a null
        // frameId their assigned key.
        entity.setFrameId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AvatarFrameInfo entity) {
        return entity != null ? entity.getFrameId() : null;
    }

    @Override
    public boolean hasKey(AvatarFrameInfo entity) {
        return entity.getFrameId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
