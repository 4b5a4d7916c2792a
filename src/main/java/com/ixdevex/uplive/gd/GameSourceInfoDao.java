/*
 * Persists GameSourceInfo entities in the twelve-column GAME_SOURCE_INFO table through greenDAO's
 * AbstractDao hooks. Each row holds gameId, mandatoryUpgrade and a downloadFinish flag, plus one
 * set of version, build, md5 and zip URL fields and a parallel set suffixed New. bindValues writes
 * fields into statement slots 1 to 12, and readEntity reads cursor columns offset+0 to offset+11,
 * both in Properties order. Adding or moving a column therefore means editing createTable,
 * Properties, bindValues and readEntity together. The id is a nullable Long with AUTOINCREMENT: an
 * unsaved entity leaves _id unbound, SQLite assigns a value, and updateKeyAfterInsert stores it on
 * the entity.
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
import com.ixdevex.uplive.model.db.GameSourceInfo;

/**
 * DAO for table "GAME_SOURCE_INFO" (entity GameSourceInfo): the local game packages, keyed by id.
 */
public class GameSourceInfoDao extends AbstractDao<GameSourceInfo, Long> {

    public static final String TABLENAME = "GAME_SOURCE_INFO";

    /**
     * Properties of entity GameSourceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GameId = new Property(1, int.class, "gameId", false, "gameId");
        public final static Property AppVersion = new Property(2, int.class, "appVersion", false, "appVersion");
        public final static Property BuildVersion = new Property(3, int.class, "buildVersion", false, "buildVersion");
        public final static Property Md5 = new Property(4, String.class, "md5", false, "md5");
        public final static Property ZipUrl = new Property(5, String.class, "zipUrl", false, "zipUrl");
        public final static Property MandatoryUpgrade = new Property(6, int.class, "mandatoryUpgrade", false, "mandatoryUpgrade");
        /**
         * Declared boolean but stored in an INTEGER column as 1 or 0, since SQLite has no boolean
         * type.
         */
        public final static Property DownloadFinish = new Property(7, boolean.class, "downloadFinish", false, "downloadFinish");
        public final static Property AppVersionNew = new Property(8, int.class, "appVersionNew", false, "appVersionNew");
        public final static Property BuildVersionNew = new Property(9, int.class, "buildVersionNew", false, "buildVersionNew");
        public final static Property Md5New = new Property(10, String.class, "md5New", false, "md5New");
        public final static Property ZipUrlNew = new Property(11, String.class, "zipUrlNew", false, "zipUrlNew");
    }

    public GameSourceInfoDao(DaoConfig config) {
        super(config);
    }

    public GameSourceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // md5, zipUrl, md5New and zipUrlNew are the only nullable columns; every int and the
        // boolean are NOT NULL, matching primitive fields that always have a value.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_SOURCE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"gameId\" INTEGER NOT NULL ," +
                "\"appVersion\" INTEGER NOT NULL ," +
                "\"buildVersion\" INTEGER NOT NULL ," +
                "\"md5\" TEXT ," +
                "\"zipUrl\" TEXT ," +
                "\"mandatoryUpgrade\" INTEGER NOT NULL ," +
                "\"downloadFinish\" INTEGER NOT NULL ," +
                "\"appVersionNew\" INTEGER NOT NULL ," +
                "\"buildVersionNew\" INTEGER NOT NULL ," +
                "\"md5New\" TEXT ," +
                "\"zipUrlNew\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_SOURCE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameSourceInfo entity) {
        // Clearing first makes an unbound slot mean NULL; without it, a reused statement could
        // keep a string from the previous entity when this entity's string is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite picks the next key; for example, if the highest
        // id ever used is 7, the row gets 8.
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getGameId());
        stmt.bindLong(3, entity.getAppVersion());
        stmt.bindLong(4, entity.getBuildVersion());
        String md5 = entity.getMd5();
        if (md5 != null) stmt.bindString(5, md5);
        String zipUrl = entity.getZipUrl();
        if (zipUrl != null) stmt.bindString(6, zipUrl);
        stmt.bindLong(7, entity.getMandatoryUpgrade());
        // true binds 1 and false binds 0, and readEntity maps any non-zero value back to true.
        stmt.bindLong(8, entity.isDownloadFinish() ? 1L : 0L);
        stmt.bindLong(9, entity.getAppVersionNew());
        stmt.bindLong(10, entity.getBuildVersionNew());
        String md5New = entity.getMd5New();
        if (md5New != null) stmt.bindString(11, md5New);
        String zipUrlNew = entity.getZipUrlNew();
        if (zipUrlNew != null) stmt.bindString(12, zipUrlNew);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameSourceInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL at offset, so an absent key is not mistaken for
        // id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GameSourceInfo readEntity(Cursor cursor, int offset) {
        GameSourceInfo entity = new GameSourceInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameSourceInfo entity, int offset) {
        // The id is checked with isNull so a missing key stays null instead of becoming 0, which
        // hasKey would treat as a real key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.getInt(offset + 1));
        entity.setAppVersion(cursor.getInt(offset + 2));
        entity.setBuildVersion(cursor.getInt(offset + 3));
        entity.setMd5(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZipUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMandatoryUpgrade(cursor.getInt(offset + 6));
        // Read as a short and compared with 0, so a stored 1 gives true and 0 gives false.
        entity.setDownloadFinish(cursor.getShort(offset + 7) != 0);
        entity.setAppVersionNew(cursor.getInt(offset + 8));
        entity.setBuildVersionNew(cursor.getInt(offset + 9));
        entity.setMd5New(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setZipUrlNew(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(GameSourceInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameSourceInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GameSourceInfo entity) {
        // False for an entity whose id is still null, which marks it as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
