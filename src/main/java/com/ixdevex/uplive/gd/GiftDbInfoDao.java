/*
 * Stores GiftDbInfo entities in GIFT_DB_INFO, a table with a caller-chosen _id and a nullable
 * pbInfo string, through greenDAO's AbstractDao hooks. bindValues writes slots 1 and 2, and
 * readEntity reads cursor columns offset+0 and offset+1, in the same order as Properties. The key
 * is a primitive long that is always bound, so SQLite never chooses it, and updateKeyAfterInsert
 * only copies the resulting row id back.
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
import com.ixdevex.uplive.model.db.GiftDbInfo;

/**
 * DAO for table "GIFT_DB_INFO" (entity GiftDbInfo).
 */
public class GiftDbInfoDao extends AbstractDao<GiftDbInfo, Long> {

    public static final String TABLENAME = "GIFT_DB_INFO";

    /**
     * Properties of entity GiftDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property PbInfo = new Property(1, String.class, "pbInfo", false, "pbInfo");
    }

    public GiftDbInfoDao(DaoConfig config) {
        super(config);
    }

    public GiftDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is NOT NULL with no AUTOINCREMENT, which matches the primitive key: every insert
        // supplies its own value.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_DB_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"pbInfo\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_DB_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftDbInfo entity) {
        stmt.clearBindings();
        // Always bound, so inserting two entities with the same id violates the primary key, and
        // an unset field inserts as _id 0.
        stmt.bindLong(1, entity.getId());
        String pbInfo = entity.getPbInfo();
        // A null pbInfo is skipped and stays NULL because clearBindings ran first.
        if (pbInfo != null) stmt.bindString(2, pbInfo);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftDbInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GiftDbInfo readEntity(Cursor cursor, int offset) {
        GiftDbInfo entity = new GiftDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftDbInfo entity, int offset) {
        // No isNull check is needed, because the NOT NULL _id can always be read as a long.
        entity.setId(cursor.getLong(offset + 0));
        entity.setPbInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(GiftDbInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftDbInfo entity) {
        // Boxes the primitive id, and a null entity gives a null key.
        return entity != null ? Long.valueOf(entity.getId()) : null;
    }

    @Override
    public boolean hasKey(GiftDbInfo entity) {
        // Always true because a primitive id cannot be null.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
