/*
 * Stores VideoAttentionHint objects as rows of a generated key, a videoId and a time, both kept as
 * primitive longs in NOT NULL columns. greenDAO's AbstractDao calls bindValues when writing and
 * readKey or readEntity when loading, and after an insert updateKeyAfterInsert copies the new row
 * id into the id field. The column order in Properties, createTable, bindValues and readEntity
 * must match.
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
import com.ixdevex.uplive.model.db.VideoAttentionHint;

/**
 * DAO for table "VIDEO_ATTENTION_HINT" (entity VideoAttentionHint).
 */
public class VideoAttentionHintDao extends AbstractDao<VideoAttentionHint, Long> {

    public static final String TABLENAME = "VIDEO_ATTENTION_HINT";

    /**
     * Properties of entity VideoAttentionHint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoId = new Property(1, long.class, "videoId", false, "videoId");
        public final static Property Time = new Property(2, long.class, "time", false, "time");
    }

    public VideoAttentionHintDao(DaoConfig config) {
        super(config);
    }

    public VideoAttentionHintDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only "_id" may be left NULL on insert, where AUTOINCREMENT then supplies a key; videoId
        // and time are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_ATTENTION_HINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"videoId\" INTEGER NOT NULL ," +
                "\"time\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_ATTENTION_HINT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoAttentionHint entity) {
        // A reused statement still holds the previous row's values; clearing makes an absent id
        // bind as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        // Primitive longs are bound at one above their ordinal: videoId at 2, time at 3.
        stmt.bindLong(2, entity.getVideoId());
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoAttentionHint entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset+0 is this entity's first column; a NULL there returns null rather than a key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoAttentionHint readEntity(Cursor cursor, int offset) {
        VideoAttentionHint entity = new VideoAttentionHint();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoAttentionHint entity, int offset) {
        // With offset 0 the id comes from column 0, videoId from 1 and time from 2; only the id
        // may be null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.getLong(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoAttentionHint entity, long rowId) {
        // Copies the row id SQLite assigned into the object, which for this INTEGER PRIMARY KEY
        // table is the "_id" value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoAttentionHint entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VideoAttentionHint entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
