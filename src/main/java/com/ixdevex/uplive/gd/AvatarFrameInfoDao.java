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
        public final static Property Build = new Property(0, String.class, "build", false, "build");
        public final static Property FrameId = new Property(1, String.class, "frameId", false, "frameId");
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
        db.execSQL("CREATE TABLE " + constraint + "\"AVATAR_FRAME_INFO\" (" + //
                "\"build\" TEXT ," +
                "\"frameId\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AVATAR_FRAME_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AvatarFrameInfo entity) {
        stmt.clearBindings();
        String build = entity.getBuild();
        if (build != null) stmt.bindString(1, build);
        String frameId = entity.getFrameId();
        if (frameId != null) stmt.bindString(2, frameId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AvatarFrameInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public AvatarFrameInfo readEntity(Cursor cursor, int offset) {
        AvatarFrameInfo entity = new AvatarFrameInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AvatarFrameInfo entity, int offset) {
        entity.setBuild(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFrameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(AvatarFrameInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(AvatarFrameInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(AvatarFrameInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
