package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.ixdevex.uplive.model.db.GiftCacheModel;

/**
 * DAO for table "GIFT_CACHE_MODEL" (entity GiftCacheModel).
 */
public class GiftCacheModelDao extends AbstractDao<GiftCacheModel, Long> {

    public static final String TABLENAME = "GIFT_CACHE_MODEL";

    /**
     * Properties of entity GiftCacheModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property GiftResponse = new Property(0, String.class, "giftResponse", false, "giftResponse");
        public final static Property UpdateTime = new Property(1, long.class, "updateTime", false, "updateTime");
    }

    public GiftCacheModelDao(DaoConfig config) {
        super(config);
    }

    public GiftCacheModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_CACHE_MODEL\" (" + //
                "\"giftResponse\" TEXT ," +
                "\"updateTime\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_CACHE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftCacheModel entity) {
        stmt.clearBindings();
        String giftResponse = entity.getGiftResponse();
        if (giftResponse != null) stmt.bindString(1, giftResponse);
        stmt.bindLong(2, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftCacheModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public GiftCacheModel readEntity(Cursor cursor, int offset) {
        GiftCacheModel entity = new GiftCacheModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftCacheModel entity, int offset) {
        entity.setGiftResponse(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpdateTime(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(GiftCacheModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(GiftCacheModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(GiftCacheModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
