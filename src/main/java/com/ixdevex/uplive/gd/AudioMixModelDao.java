/*
 * Maps AudioMixModel entities, a name and a url, to a two-column SQLite table for greenDAO. The
 * table declares no primary key, so the key methods report none: readKey, getKey and
 * updateKeyAfterInsert return null, and hasKey returns false. Rows are therefore reached through
 * queries on name or url rather than by key. bindValues and readEntity share one column order,
 * name then url.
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
import com.ixdevex.uplive.model.db.AudioMixModel;

/**
 * DAO for table "AUDIO_MIX_MODEL" (entity AudioMixModel).
 */
public class AudioMixModelDao extends AbstractDao<AudioMixModel, Long> {

    public static final String TABLENAME = "AUDIO_MIX_MODEL";

    /**
     * Properties of entity AudioMixModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "name");
        public final static Property Url = new Property(1, String.class, "url", false, "url");
    }

    public AudioMixModelDao(DaoConfig config) {
        super(config);
    }

    public AudioMixModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both columns are nullable TEXT with no key, so identical name and url pairs can be
        // stored side by side.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_MIX_MODEL\" (" + //
                "\"name\" TEXT ," +
                "\"url\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_MIX_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioMixModel entity) {
        // Clearing first makes a null name or url go in as NULL instead of keeping a value bound
        // for an earlier entity on the reused statement.
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) stmt.bindString(1, name);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(2, url);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioMixModel entity) {
        // Wraps the platform statement so both overloads go through the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public AudioMixModel readEntity(Cursor cursor, int offset) {
        AudioMixModel entity = new AudioMixModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioMixModel entity, int offset) {
        // Each column is tested with isNull first, so a NULL cell sets the field to null; offset +
        // 1 is url because name sits at offset + 0.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioMixModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(AudioMixModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(AudioMixModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
