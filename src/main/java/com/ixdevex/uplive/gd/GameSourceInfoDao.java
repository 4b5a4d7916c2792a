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
 * DAO for table "GAME_SOURCE_INFO" (entity GameSourceInfo).
 */
public class GameSourceInfoDao extends AbstractDao<GameSourceInfo, Long> {

    public static final String TABLENAME = "GAME_SOURCE_INFO";

    /**
     * Properties of entity GameSourceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property GameId = new Property(0, String.class, "gameId", false, "gameId");
        public final static Property AppVersion = new Property(1, String.class, "appVersion", false, "appVersion");
        public final static Property BuildVersion = new Property(2, String.class, "buildVersion", false, "buildVersion");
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
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_SOURCE_INFO\" (" + //
                "\"gameId\" TEXT ," +
                "\"appVersion\" TEXT ," +
                "\"buildVersion\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_SOURCE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameSourceInfo entity) {
        stmt.clearBindings();
        String gameId = entity.getGameId();
        if (gameId != null) stmt.bindString(1, gameId);
        String appVersion = entity.getAppVersion();
        if (appVersion != null) stmt.bindString(2, appVersion);
        String buildVersion = entity.getBuildVersion();
        if (buildVersion != null) stmt.bindString(3, buildVersion);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameSourceInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public GameSourceInfo readEntity(Cursor cursor, int offset) {
        GameSourceInfo entity = new GameSourceInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameSourceInfo entity, int offset) {
        entity.setGameId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBuildVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(GameSourceInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(GameSourceInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(GameSourceInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
