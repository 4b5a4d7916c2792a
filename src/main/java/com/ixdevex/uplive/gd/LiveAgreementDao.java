/*
 * Stores LiveAgreement objects in a three-column table keyed by an auto-incremented _id, through
 * greenDAO's AbstractDao. bindValues writes id, country and content into slots 1 to 3, and
 * readEntity and readKey read them back from the cursor. After an insert, updateKeyAfterInsert
 * copies the SQLite row id into the entity. getKey and hasKey then expose that id so later updates
 * can find the row.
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
import com.ixdevex.uplive.model.db.LiveAgreement;

/**
 * DAO for table "LIVE_AGREEMENT" (entity LiveAgreement).
 */
public class LiveAgreementDao extends AbstractDao<LiveAgreement, Long> {

    public static final String TABLENAME = "LIVE_AGREEMENT";

    /**
     * Properties of entity LiveAgreement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The property is named id but its column is _id, so raw SQL must use the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country = new Property(1, String.class, "country", false, "country");
        public final static Property Content = new Property(2, String.class, "content", false, "content");
    }

    public LiveAgreementDao(DaoConfig config) {
        super(config);
    }

    public LiveAgreementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse an id, even after the row with the highest id is
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_AGREEMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"country\" TEXT ," +
                "\"content\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_AGREEMENT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveAgreement entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL so SQLite assigns the next id on insert. A set id is
        // written as is and must not clash with an existing row.
        if (id != null) stmt.bindLong(1, id);
        String country = entity.getCountry();
        if (country != null) stmt.bindString(2, country);
        String content = entity.getContent();
        if (content != null) stmt.bindString(3, content);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveAgreement entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in column 0; a NULL column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveAgreement readEntity(Cursor cursor, int offset) {
        LiveAgreement entity = new LiveAgreement();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveAgreement entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveAgreement entity, long rowId) {
        // Writes the assigned rowid back into the entity. If a new agreement with a null id is
        // given rowid 12, getId() then returns 12 and later updates target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveAgreement entity) {
        // Returns null for a null entity or one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LiveAgreement entity) {
        // The entity must be non-null, because it is dereferenced without a check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
