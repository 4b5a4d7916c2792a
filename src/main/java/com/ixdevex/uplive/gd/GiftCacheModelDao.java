/*
 * Persists GiftCacheModel entities in GIFT_CACHE_MODEL through greenDAO's AbstractDao hooks, using
 * the nullable Long field sence as the _id primary key. Each row holds a giftResponse string, an
 * ext string, a country code and a non-null updateTime. bindValues fills statement slots 1 to 5 in
 * Properties order, and readEntity reads cursor columns offset+0 to offset+4, returning null for
 * any NULL text or key column.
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
        /**
         * The key property is sence, not id, so getKey, hasKey and updateKeyAfterInsert all read
         * or write sence.
         */
        public final static Property Sence = new Property(0, Long.class, "sence", true, "_id");
        public final static Property GiftResponse = new Property(1, String.class, "giftResponse", false, "GIFT_RESPONSE");
        public final static Property Ext = new Property(2, String.class, "ext", false, "EXT");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CountryCode = new Property(4, String.class, "countryCode", false, "COUNTRY_CODE");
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
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so a key left NULL gets one more than
        // the largest current _id, and the keys of deleted rows can come back.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_CACHE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: sence
                "\"GIFT_RESPONSE\" TEXT," + // 1: giftResponse
                "\"EXT\" TEXT," + // 2: ext
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"COUNTRY_CODE\" TEXT);"); // 4: countryCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_CACHE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftCacheModel entity) {
        // Cleared first so null strings stay unbound and become NULL instead of reusing earlier
        // values.
        stmt.clearBindings();
        Long sence = entity.getSence();
        // A caller that sets sence inserts under that key; leaving it null lets SQLite pick one,
        // for example 4 when the largest _id is 3.
        if (sence != null) stmt.bindLong(1, sence);
        String giftResponse = entity.getGiftResponse();
        if (giftResponse != null) stmt.bindString(2, giftResponse);
        String ext = entity.getExt();
        if (ext != null) stmt.bindString(3, ext);
        // updateTime is a primitive long, so it is always bound, and an unset field stores 0.
        stmt.bindLong(4, entity.getUpdateTime());
        String countryCode = entity.getCountryCode();
        if (countryCode != null) stmt.bindString(5, countryCode);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftCacheModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GiftCacheModel readEntity(Cursor cursor, int offset) {
        GiftCacheModel entity = new GiftCacheModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftCacheModel entity, int offset) {
        entity.setSence(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGiftResponse(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read without an isNull check because the column is NOT NULL.
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCountryCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(GiftCacheModel entity, long rowId) {
        // Writes the SQLite row id back into sence, which equals _id for an INTEGER PRIMARY KEY
        // table.
        entity.setSence(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftCacheModel entity) {
        return entity != null ? entity.getSence() : null;
    }

    @Override
    public boolean hasKey(GiftCacheModel entity) {
        // False while sence is null, marking the entity as not yet stored.
        return entity.getSence() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
