/*
 * Stores RecordFileModel objects in RECORD_FILE_MODEL, using the videoPath text rather than a
 * rowid as the primary key. greenDAO binds duration, videoPath and coverPath in that order for
 * writes and reads them back from the same positions. Because the key is the second column,
 * readKey and readEntity read it at offset + 1. getKey and hasKey both derive from the path, so an
 * entity's identity changes whenever its path changes.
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
import com.ixdevex.uplive.model.db.RecordFileModel;

/**
 * DAO for table "RECORD_FILE_MODEL" (entity RecordFileModel). A take is keyed by its video path,
 * so the record page can delete the take it reverts.
 */
public class RecordFileModelDao extends AbstractDao<RecordFileModel, String> {

    public static final String TABLENAME = "RECORD_FILE_MODEL";

    /**
     * Properties of entity RecordFileModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Duration is a primitive long, so it is always bound, and its column is declared NOT
         * NULL.
         */
        public final static Property Duration = new Property(0, long.class, "duration", false, "duration");
        public final static Property VideoPath = new Property(1, String.class, "videoPath", true, "videoPath");
        public final static Property CoverPath = new Property(2, String.class, "coverPath", false, "coverPath");
    }

    public RecordFileModelDao(DaoConfig config) {
        super(config);
    }

    public RecordFileModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_FILE_MODEL\" (" + //
                "\"duration\" INTEGER NOT NULL ," +
                "\"videoPath\" TEXT PRIMARY KEY ," +
                "\"coverPath\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_FILE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordFileModel entity) {
        // Clearing first matters because a null path or cover skips its bind; without it the
        // reused statement would keep the previous entity's string.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDuration());
        String videoPath = entity.getVideoPath();
        if (videoPath != null) stmt.bindString(2, videoPath);
        String coverPath = entity.getCoverPath();
        if (coverPath != null) stmt.bindString(3, coverPath);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordFileModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the second column, so with offset 0 this reads cursor column 1, and with
        // offset 5 it reads column 6.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public RecordFileModel readEntity(Cursor cursor, int offset) {
        RecordFileModel entity = new RecordFileModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordFileModel entity, int offset) {
        entity.setDuration(cursor.getLong(offset + 0));
        entity.setVideoPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(RecordFileModel entity, long rowId) {
        // The rowid that SQLite returns is ignored, because the text key is already on the entity
        // and is returned unchanged.
        return entity.getVideoPath();
    }

    @Override
    public String getKey(RecordFileModel entity) {
        return entity != null ? entity.getVideoPath() : null;
    }

    @Override
    public boolean hasKey(RecordFileModel entity) {
        // A null path counts as having no key, so save() inserts such an entity instead of
        // updating it.
        return entity.getVideoPath() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
