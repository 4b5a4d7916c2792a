/*
 * Maps GroupInfo objects to rows of the GROUP_INFO table through greenDAO: the static createTable
 * and dropTable manage the schema, bindValues writes an entity into a prepared statement, and
 * readKey and readEntity rebuild it from a cursor. One column order ties these together: Property
 * ordinal n, bind index n + 1 and cursor position offset + n all name the same column, so adding
 * or moving a column means changing Properties, the CREATE statement, bindValues and readEntity
 * together. The gid key is assigned by SQLite on insert and copied back through
 * updateKeyAfterInsert.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.ixdevex.uplive.chat.model.GroupInfo;

/**
 * DAO for table "GROUP_INFO" (entity GroupInfo).
 */
public class GroupInfoDao extends AbstractDao<GroupInfo, Long> {

    public static final String TABLENAME = "GROUP_INFO";

    /**
     * Properties of entity GroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks gid as the primary key, stored in the "_id" column; it is a Long so
         * an entity not yet inserted can have no key.
         */
        public final static Property Gid = new Property(0, Long.class, "gid", true, "_id");
        public final static Property Guid = new Property(1, long.class, "guid", false, "guid");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Announcement = new Property(3, String.class, "announcement", false, "announcement");
        /**
         * Declared as a List, but the column is TEXT; bindValues and readEntity convert it through
         * DbJson.
         */
        public final static Property Avatars = new Property(4, List.class, "avatars", false, "avatars");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "createTime");
        public final static Property Identity = new Property(6, int.class, "identity", false, "identity");
        public final static Property Limit = new Property(7, int.class, "limit", false, "limit");
        public final static Property Total = new Property(8, long.class, "total", false, "total");
        public final static Property MsgOnoff = new Property(9, int.class, "msgOnoff", false, "msgOnoff");
        public final static Property GroupType = new Property(10, String.class, "groupType", false, "groupType");
        public final static Property Status = new Property(11, int.class, "status", false, "status");
        public final static Property GroupAdminNumLimit = new Property(12, int.class, "groupAdminNumLimit", false, "groupAdminNumLimit");
    }

    public GroupInfoDao(DaoConfig config) {
        super(config);
    }

    public GroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order must match the Property ordinals. "limit" is quoted because LIMIT is an
        // SQL keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"guid\" INTEGER NOT NULL ," +
                "\"name\" TEXT ," +
                "\"announcement\" TEXT ," +
                "\"avatars\" TEXT ," +
                "\"createTime\" INTEGER NOT NULL ," +
                "\"identity\" INTEGER NOT NULL ," +
                "\"limit\" INTEGER NOT NULL ," +
                "\"total\" INTEGER NOT NULL ," +
                "\"msgOnoff\" INTEGER NOT NULL ," +
                "\"groupType\" TEXT ," +
                "\"status\" INTEGER NOT NULL ," +
                "\"groupAdminNumLimit\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfo entity) {
        // Clearing first makes a skipped null field bind as NULL instead of keeping the value from
        // an entity bound earlier on the same statement.
        stmt.clearBindings();
        Long gid = entity.getGid();
        // A null gid leaves slot 1 NULL, so the AUTOINCREMENT key is chosen by SQLite.
        if (gid != null) stmt.bindLong(1, gid);
        stmt.bindLong(2, entity.getGuid());
        String name = entity.getName();
        if (name != null) stmt.bindString(3, name);
        String announcement = entity.getAnnouncement();
        if (announcement != null) stmt.bindString(4, announcement);
        List<String> avatars = entity.getAvatars();
        // The whole list goes into one text column as JSON; a null list leaves the column NULL.
        if (avatars != null) stmt.bindString(5, DbJson.toJson(avatars));
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getIdentity());
        stmt.bindLong(8, entity.getLimit());
        stmt.bindLong(9, entity.getTotal());
        stmt.bindLong(10, entity.getMsgOnoff());
        String groupType = entity.getGroupType();
        if (groupType != null) stmt.bindString(11, groupType);
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getGroupAdminNumLimit());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfo entity) {
        // Wraps the raw Android statement so both bind paths share the one mapping above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 0 this reads
        // column 0, "_id".
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupInfo readEntity(Cursor cursor, int offset) {
        GroupInfo entity = new GroupInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupInfo entity, int offset) {
        // Nullable columns are checked with isNull before reading, while the NOT NULL columns are
        // read directly. With offset 3, name is read from cursor column 5 and groupAdminNumLimit
        // from column 15.
        entity.setGid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnnouncement(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A NULL column is passed to listFromJson as null; the value set on the entity is whatever
        // DbJson returns for it.
        entity.setAvatars(DbJson.<String>listFromJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), String.class));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setIdentity(cursor.getInt(offset + 6));
        entity.setLimit(cursor.getInt(offset + 7));
        entity.setTotal(cursor.getLong(offset + 8));
        entity.setMsgOnoff(cursor.getInt(offset + 9));
        entity.setGroupType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setGroupAdminNumLimit(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupInfo entity, long rowId) {
        // The row id of the new row becomes the entity's gid, so later updates and deletes of the
        // same object find its row.
        entity.setGid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupInfo entity) {
        return entity != null ? entity.getGid() : null;
    }

    @Override
    public boolean hasKey(GroupInfo entity) {
        // Unlike getKey, this reads from the entity directly, so it expects a non-null entity.
        return entity.getGid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on existing GROUP_INFO rows for this entity.
        return true;
    }
}
