/*
 * Persists MsgVersionModel entities in the MSG_VERSION_MODEL table through greenDAO's AbstractDao.
 * Each row has an auto-numbered id, three integer columns (type, msgVersion, l1) and two nullable
 * text columns (countryCode, str1). On a write, bindValues fills statement parameters 1 to 6 in
 * Properties order. On a read, readEntity pulls cursor columns offset to offset + 5 in the same
 * order. updateKeyAfterInsert closes an insert by storing the new id in the entity.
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
import com.ixdevex.uplive.chat.model.MsgVersionModel;

/**
 * DAO for table "MSG_VERSION_MODEL" (entity MsgVersionModel).
 */
public class MsgVersionModelDao extends AbstractDao<MsgVersionModel, Long> {

    public static final String TABLENAME = "MSG_VERSION_MODEL";

    /**
     * Properties of entity MsgVersionModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the cursor offsets, each one below its bind index 1 to 6; keep the
         * columns in this order when adding or moving one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "type");
        public final static Property MsgVersion = new Property(2, long.class, "msgVersion", false, "msgVersion");
        public final static Property CountryCode = new Property(3, String.class, "countryCode", false, "countryCode");
        public final static Property Str1 = new Property(4, String.class, "str1", false, "str1");
        public final static Property L1 = new Property(5, long.class, "l1", false, "l1");
    }

    public MsgVersionModelDao(DaoConfig config) {
        super(config);
    }

    public MsgVersionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only countryCode and str1 may be NULL; the three integer columns are NOT NULL because
        // the entity holds them as primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_VERSION_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"type\" INTEGER NOT NULL ," +
                "\"msgVersion\" INTEGER NOT NULL ," +
                "\"countryCode\" TEXT ," +
                "\"str1\" TEXT ," +
                "\"l1\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_VERSION_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgVersionModel entity) {
        // Clearing the reused statement means any value not bound below goes in as NULL; that
        // covers a missing id and a null string.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        // The int type is widened to a long for bindLong, and readEntity narrows it back with
        // getInt, so every int value survives the round trip.
        stmt.bindLong(2, entity.getType());
        // msgVersion and l1 are longs and are bound without conversion.
        stmt.bindLong(3, entity.getMsgVersion());
        String countryCode = entity.getCountryCode();
        // A null countryCode or str1 leaves its parameter unbound, and the column stores NULL.
        if (countryCode != null) stmt.bindString(4, countryCode);
        String str1 = entity.getStr1();
        if (str1 != null) stmt.bindString(5, str1);
        stmt.bindLong(6, entity.getL1());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgVersionModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when _id is NULL; otherwise the boxed row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgVersionModel readEntity(Cursor cursor, int offset) {
        MsgVersionModel entity = new MsgVersionModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgVersionModel entity, int offset) {
        // With offset 2, type is read from column 3, countryCode from column 5 and l1 from column
        // 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setMsgVersion(cursor.getLong(offset + 2));
        // The null checks match the two nullable TEXT columns. The integer columns are NOT NULL
        // and are read without checks.
        entity.setCountryCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStr1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setL1(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgVersionModel entity, long rowId) {
        // The new row id equals _id because _id is INTEGER PRIMARY KEY; storing it makes getKey
        // and hasKey report the saved row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgVersionModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MsgVersionModel entity) {
        // A new entity with a null id reports false here, and its _id comes from AUTOINCREMENT on
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
