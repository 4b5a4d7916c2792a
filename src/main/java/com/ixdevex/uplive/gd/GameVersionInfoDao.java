/*
 * Maps GameVersionInfo entities to the seven-column GAME_VERSION_INFO table for greenDAO's
 * AbstractDao. Property names such as gameVersion differ from their upper-case column names such
 * as GAME_VERSION, so queries must use the Properties constants rather than field names. Three
 * ints are NOT NULL, while md5, url and note may be NULL: bindValues skips null strings and
 * readEntity turns NULL columns back into null. When the Long id is left null, SQLite assigns it
 * on insert and updateKeyAfterInsert writes it back.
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
import com.ixdevex.uplive.model.db.GameVersionInfo;

/**
 * DAO for table "GAME_VERSION_INFO" (entity GameVersionInfo).
 */
public class GameVersionInfoDao extends AbstractDao<GameVersionInfo, Long> {

    public static final String TABLENAME = "GAME_VERSION_INFO";

    /**
     * Properties of entity GameVersionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property's ordinal is its statement slot minus one and its cursor offset, as the
         * trailing comments in createTable also show.
         */
        public final static Property Version = new Property(1, int.class, "version", false, "VERSION");
        public final static Property GameVersion = new Property(2, int.class, "gameVersion", false, "GAME_VERSION");
        public final static Property MandatoryUpgrade = new Property(3, int.class, "mandatoryUpgrade", false, "MANDATORY_UPGRADE");
        public final static Property Md5 = new Property(4, String.class, "md5", false, "MD5");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Note = new Property(6, String.class, "note", false, "NOTE");
    }

    public GameVersionInfoDao(DaoConfig config) {
        super(config);
    }

    public GameVersionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table a second time throws an SQL error, so code
        // that may run again should pass true.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_VERSION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION\" INTEGER NOT NULL ," + // 1: version
                "\"GAME_VERSION\" INTEGER NOT NULL ," + // 2: gameVersion
                "\"MANDATORY_UPGRADE\" INTEGER NOT NULL ," + // 3: mandatoryUpgrade
                "\"MD5\" TEXT," + // 4: md5
                "\"URL\" TEXT," + // 5: url
                "\"NOTE\" TEXT);"); // 6: note
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_VERSION_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameVersionInfo entity) {
        // Clearing bindings first lets a skipped null string be stored as NULL instead of a value
        // left from an earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so AUTOINCREMENT supplies a key larger than any used
        // before, and updateKeyAfterInsert then stores it on the entity.
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getVersion());
        stmt.bindLong(3, entity.getGameVersion());
        stmt.bindLong(4, entity.getMandatoryUpgrade());
        String md5 = entity.getMd5();
        if (md5 != null) stmt.bindString(5, md5);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(6, url);
        String note = entity.getNote();
        // note, like md5 and url, is bound only when non-null, matching its nullable TEXT column.
        if (note != null) stmt.bindString(7, note);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameVersionInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GameVersionInfo readEntity(Cursor cursor, int offset) {
        GameVersionInfo entity = new GameVersionInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameVersionInfo entity, int offset) {
        // offset is added to every index so this entity can be read from columns that begin
        // partway through a wider cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.getInt(offset + 1));
        entity.setGameVersion(cursor.getInt(offset + 2));
        entity.setMandatoryUpgrade(cursor.getInt(offset + 3));
        entity.setMd5(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNote(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(GameVersionInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameVersionInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GameVersionInfo entity) {
        // An unsaved entity has a null id, so this returns false until the insert sets it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
