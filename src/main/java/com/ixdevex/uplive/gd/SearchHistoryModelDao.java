/*
 * Keeps SearchHistoryModel entries, each a keyword and a time, in SEARCH_HISTORY_MODEL under an
 * AUTOINCREMENT integer id. A new entity has a null id, and bindValues leaves the id parameter
 * unbound so that SQLite picks the next id. updateKeyAfterInsert then copies that id back onto the
 * entity. From then on getKey and hasKey see the id, and save() updates instead of inserting.
 * Cursor offsets 0 to 2 and bind positions 1 to 3 follow the Properties order.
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
import com.ixdevex.uplive.model.db.SearchHistoryModel;

/**
 * DAO for table "SEARCH_HISTORY_MODEL" (entity SearchHistoryModel).
 */
public class SearchHistoryModelDao extends AbstractDao<SearchHistoryModel, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_MODEL";

    /**
     * Properties of entity SearchHistoryModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long, so that null can mean the entity has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "keyword");
        public final static Property Time = new Property(2, long.class, "time", false, "time");
    }

    public SearchHistoryModelDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so a new entry always
        // gets an id above any used before.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"keyword\" TEXT ," +
                "\"time\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryModel entity) {
        // Clearing is required because a null id or keyword skips its bind. Otherwise the reused
        // statement would carry the previous entity's values, and a stale id would make the insert
        // target an existing row.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String keyword = entity.getKeyword();
        if (keyword != null) stmt.bindString(2, keyword);
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoryModel readEntity(Cursor cursor, int offset) {
        SearchHistoryModel entity = new SearchHistoryModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryModel entity, int offset) {
        // The NULL check keeps the id as a boxed null. time is NOT NULL and is read directly as a
        // long.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryModel entity, long rowId) {
        // Example: inserting an entity with a null id, when the highest id ever used is 7, gives
        // rowId 8, which is written back onto the entity here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchHistoryModel entity) {
        // A null id means the entity was never stored, so save() inserts it; when any id is
        // present, save() updates instead.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
