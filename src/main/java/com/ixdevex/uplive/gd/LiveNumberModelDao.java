/*
 * Maps LiveNumberModel objects to the twelve-column LIVE_NUMBER_MODEL table for greenDAO.
 * createTable defines the columns, bindValues writes an entity into a statement at position
 * ordinal + 1, and readEntity copies a cursor row back starting at offset + ordinal. The
 * Properties ordinals, column order, bind positions and cursor positions must therefore stay
 * aligned. Four int fields become NOT NULL integer columns and eight String fields become nullable
 * TEXT columns. The table has no primary key, and every key hook reports none.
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
import com.ixdevex.uplive.model.db.LiveNumberModel;

/**
 * DAO for table "LIVE_NUMBER_MODEL" (entity LiveNumberModel).
 */
public class LiveNumberModelDao extends AbstractDao<LiveNumberModel, Long> {

    public static final String TABLENAME = "LIVE_NUMBER_MODEL";

    /**
     * Properties of entity LiveNumberModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 11 in column order. Each column name is spelled exactly like its
         * property name, including the capitalised ones such as GiftLabelModel.
         */
        public final static Property Amount = new Property(0, int.class, "amount", false, "amount");
        public final static Property Description = new Property(1, String.class, "description", false, "description");
        public final static Property EffectLevel = new Property(2, int.class, "effectLevel", false, "effectLevel");
        public final static Property GiftLabelModel = new Property(3, String.class, "GiftLabelModel", false, "GiftLabelModel");
        public final static Property GiftListResponse = new Property(4, String.class, "GiftListResponse", false, "GiftListResponse");
        public final static Property GiftModel = new Property(5, String.class, "GiftModel", false, "GiftModel");
        public final static Property LiveGiftRequest = new Property(6, String.class, "LiveGiftRequest", false, "LiveGiftRequest");
        public final static Property PackBaseModel = new Property(7, String.class, "PackBaseModel", false, "PackBaseModel");
        public final static Property PackListResponse = new Property(8, String.class, "PackListResponse", false, "PackListResponse");
        public final static Property PackProGridModel = new Property(9, String.class, "PackProGridModel", false, "PackProGridModel");
        public final static Property NextExp = new Property(10, int.class, "nextExp", false, "nextExp");
        public final static Property Exp = new Property(11, int.class, "exp", false, "exp");
    }

    public LiveNumberModelDao(DaoConfig config) {
        super(config);
    }

    public LiveNumberModelDao(DaoConfig config, DaoSession daoSession) {
        // Like the one-argument constructor, but it also passes the DaoSession on to AbstractDao.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no PRIMARY KEY or UNIQUE clause, so identical rows can be inserted any number
        // of times.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_NUMBER_MODEL\" (" + //
                "\"amount\" INTEGER NOT NULL ," +
                "\"description\" TEXT ," +
                "\"effectLevel\" INTEGER NOT NULL ," +
                "\"GiftLabelModel\" TEXT ," +
                "\"GiftListResponse\" TEXT ," +
                "\"GiftModel\" TEXT ," +
                "\"LiveGiftRequest\" TEXT ," +
                "\"PackBaseModel\" TEXT ," +
                "\"PackListResponse\" TEXT ," +
                "\"PackProGridModel\" TEXT ," +
                "\"nextExp\" INTEGER NOT NULL ," +
                "\"exp\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the statement when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_NUMBER_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveNumberModel entity) {
        // The statement is reused between entities. Clearing sets every parameter to NULL, so a
        // null String skipped below cannot carry over the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAmount());
        String description = entity.getDescription();
        // A null description leaves position 2 as NULL, and readEntity turns that back into null.
        // The String fields that follow use the same pattern.
        if (description != null) stmt.bindString(2, description);
        stmt.bindLong(3, entity.getEffectLevel());
        // Each local variable is named like its column, capitals included. Each one is bound only
        // when it is non-null.
        String GiftLabelModel = entity.getGiftLabelModel();
        if (GiftLabelModel != null) stmt.bindString(4, GiftLabelModel);
        String GiftListResponse = entity.getGiftListResponse();
        if (GiftListResponse != null) stmt.bindString(5, GiftListResponse);
        String GiftModel = entity.getGiftModel();
        if (GiftModel != null) stmt.bindString(6, GiftModel);
        String LiveGiftRequest = entity.getLiveGiftRequest();
        if (LiveGiftRequest != null) stmt.bindString(7, LiveGiftRequest);
        String PackBaseModel = entity.getPackBaseModel();
        if (PackBaseModel != null) stmt.bindString(8, PackBaseModel);
        String PackListResponse = entity.getPackListResponse();
        if (PackListResponse != null) stmt.bindString(9, PackListResponse);
        String PackProGridModel = entity.getPackProGridModel();
        if (PackProGridModel != null) stmt.bindString(10, PackProGridModel);
        // nextExp and exp take the last positions, 11 and 12, matching their ordinals 10 and 11.
        stmt.bindLong(11, entity.getNextExp());
        stmt.bindLong(12, entity.getExp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveNumberModel entity) {
        // Wraps the Android statement in StandardDatabaseStatement and delegates, so one mapping
        // serves both statement types.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no key column, so a key is never read from a cursor.
        return null;
    }

    @Override
    public LiveNumberModel readEntity(Cursor cursor, int offset) {
        LiveNumberModel entity = new LiveNumberModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveNumberModel entity, int offset) {
        // The int columns are read directly because the schema declares them NOT NULL. String
        // columns are checked with isNull first, so that a NULL maps to null.
        entity.setAmount(cursor.getInt(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEffectLevel(cursor.getInt(offset + 2));
        entity.setGiftLabelModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGiftListResponse(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGiftModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiveGiftRequest(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPackBaseModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPackListResponse(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPackProGridModel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNextExp(cursor.getInt(offset + 10));
        entity.setExp(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveNumberModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(LiveNumberModel entity) {
        // Together with hasKey returning false, this reports every entity as having no key.
        return null;
    }

    @Override
    public boolean hasKey(LiveNumberModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that instances can be refilled in place through the three-argument
        // readEntity.
        return true;
    }
}
