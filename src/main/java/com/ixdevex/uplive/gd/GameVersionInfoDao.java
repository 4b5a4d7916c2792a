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
        public final static Property GameVersion = new Property(0, String.class, "gameVersion", false, "gameVersion");
        public final static Property MandatoryUpgrade = new Property(1, int.class, "mandatoryUpgrade", false, "mandatoryUpgrade");
        public final static Property Md5 = new Property(2, String.class, "md5", false, "md5");
        public final static Property Url = new Property(3, String.class, "url", false, "url");
    }

    public GameVersionInfoDao(DaoConfig config) {
        super(config);
    }

    public GameVersionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_VERSION_INFO\" (" + //
                "\"gameVersion\" TEXT ," +
                "\"mandatoryUpgrade\" INTEGER NOT NULL ," +
                "\"md5\" TEXT ," +
                "\"url\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_VERSION_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameVersionInfo entity) {
        stmt.clearBindings();
        String gameVersion = entity.getGameVersion();
        if (gameVersion != null) stmt.bindString(1, gameVersion);
        stmt.bindLong(2, entity.getMandatoryUpgrade());
        String md5 = entity.getMd5();
        if (md5 != null) stmt.bindString(3, md5);
        String url = entity.getUrl();
        if (url != null) stmt.bindString(4, url);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameVersionInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public GameVersionInfo readEntity(Cursor cursor, int offset) {
        GameVersionInfo entity = new GameVersionInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameVersionInfo entity, int offset) {
        entity.setGameVersion(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMandatoryUpgrade(cursor.getInt(offset + 1));
        entity.setMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(GameVersionInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(GameVersionInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(GameVersionInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
