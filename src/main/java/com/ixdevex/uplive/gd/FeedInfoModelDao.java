/*
 * Maps FeedInfoModel objects to rows of FEED_INFO_MODEL for greenDAO. createTable lays out eleven
 * columns, bindValues writes an entity into a prepared statement, readEntity fills one from a
 * cursor, and the key methods tie the nullable id to the autoincrement _id column. All of them
 * share one column order: Property ordinal n is bind index n + 1 and cursor column offset + n.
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
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

/**
 * DAO for table "FEED_INFO_MODEL" (entity FeedInfoModel).
 */
public class FeedInfoModelDao extends AbstractDao<FeedInfoModel, Long> {

    /**
     * greenDAO's DaoConfig reads this public static field by reflection, and it must name the same
     * table that createTable and dropTable use.
     */
    public static final String TABLENAME = "FEED_INFO_MODEL";

    /**
     * Properties of entity FeedInfoModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and is a boxed Long, so an unsaved entity can hold
         * null. The long and int fields are primitives, which is why their columns are NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rid = new Property(1, long.class, "rid", false, "rid");
        public final static Property DynamicId = new Property(2, long.class, "dynamicId", false, "dynamicId");
        public final static Property DynamicType = new Property(3, int.class, "dynamicType", false, "dynamicType");
        public final static Property M1 = new Property(4, String.class, "m1", false, "m1");
        public final static Property CommentNum = new Property(5, int.class, "commentNum", false, "commentNum");
        public final static Property FollowStatus = new Property(6, int.class, "followStatus", false, "followStatus");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "createTime");
        public final static Property CotentStr = new Property(8, String.class, "cotentStr", false, "cotentStr");
        public final static Property UserinfoStr = new Property(9, String.class, "userinfoStr", false, "userinfoStr");
        public final static Property ShareStr = new Property(10, String.class, "shareStr", false, "shareStr");
    }

    public FeedInfoModelDao(DaoConfig config) {
        super(config);
    }

    public FeedInfoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns while String fields stay nullable. Without IF NOT
        // EXISTS the statement fails if the table is already there.
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_INFO_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"rid\" INTEGER NOT NULL ," +
                "\"dynamicId\" INTEGER NOT NULL ," +
                "\"dynamicType\" INTEGER NOT NULL ," +
                "\"m1\" TEXT ," +
                "\"commentNum\" INTEGER NOT NULL ," +
                "\"followStatus\" INTEGER NOT NULL ," +
                "\"createTime\" INTEGER NOT NULL ," +
                "\"cotentStr\" TEXT ," +
                "\"userinfoStr\" TEXT ," +
                "\"shareStr\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_INFO_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedInfoModel entity) {
        // greenDAO reuses compiled statements, so old bindings are cleared first. Otherwise a null
        // field here would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id, slot 1 stays NULL and SQLite assigns the _id, for example 8 when 7 is
        // the largest id ever used.
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getRid());
        stmt.bindLong(3, entity.getDynamicId());
        stmt.bindLong(4, entity.getDynamicType());
        String m1 = entity.getM1();
        if (m1 != null) stmt.bindString(5, m1);
        stmt.bindLong(6, entity.getCommentNum());
        stmt.bindLong(7, entity.getFollowStatus());
        stmt.bindLong(8, entity.getCreateTime());
        String cotentStr = entity.getCotentStr();
        if (cotentStr != null) stmt.bindString(9, cotentStr);
        String userinfoStr = entity.getUserinfoStr();
        if (userinfoStr != null) stmt.bindString(10, userinfoStr);
        String shareStr = entity.getShareStr();
        if (shareStr != null) stmt.bindString(11, shareStr);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedInfoModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for plain queries, later
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FeedInfoModel readEntity(Cursor cursor, int offset) {
        FeedInfoModel entity = new FeedInfoModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FeedInfoModel entity, int offset) {
        // Reads by position, not by name: with offset 3, createTime comes from cursor column 10.
        // Only the nullable id and text columns are checked with isNull.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRid(cursor.getLong(offset + 1));
        entity.setDynamicId(cursor.getLong(offset + 2));
        entity.setDynamicType(cursor.getInt(offset + 3));
        entity.setM1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommentNum(cursor.getInt(offset + 5));
        entity.setFollowStatus(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setCotentStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserinfoStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShareStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(FeedInfoModel entity, long rowId) {
        // Copies the new row id into the entity, so a later update or delete through this DAO
        // finds the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedInfoModel entity) {
        // Returns null both for a null entity and for one that has not been saved.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FeedInfoModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO write loaded values back into an existing entity, as readEntity(cursor,
        // entity, offset) does on refresh.
        return true;
    }
}
