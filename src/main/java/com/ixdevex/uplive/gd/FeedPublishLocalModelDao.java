/*
 * Persists FeedPublishLocalModel objects in FEED_PUBLISH_LOCAL_MODEL, fourteen columns keyed by an
 * autoincrement _id. bindValues and readEntity walk the columns in the same order as the
 * Properties ordinals. Text fields are nullable, numeric fields are required, and the two boolean
 * flags are stored as integers. After an insert, the new row id is written back into the entity,
 * which makes later updates by key possible.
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
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;

/**
 * DAO for table "FEED_PUBLISH_LOCAL_MODEL" (entity FeedPublishLocalModel).
 */
public class FeedPublishLocalModelDao extends AbstractDao<FeedPublishLocalModel, Long> {

    public static final String TABLENAME = "FEED_PUBLISH_LOCAL_MODEL";

    /**
     * Properties of entity FeedPublishLocalModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "text");
        public final static Property ResourceUrl = new Property(2, String.class, "resourceUrl", false, "resourceUrl");
        /**
         * resourceList is typed String, so the column holds one TEXT value that this DAO neither
         * builds nor parses.
         */
        public final static Property ResourceList = new Property(3, String.class, "resourceList", false, "resourceList");
        public final static Property CoverUrl = new Property(4, String.class, "coverUrl", false, "coverUrl");
        public final static Property Location = new Property(5, String.class, "location", false, "location");
        public final static Property ResourceDesp = new Property(6, int.class, "resourceDesp", false, "resourceDesp");
        public final static Property DynamicType = new Property(7, int.class, "dynamicType", false, "dynamicType");
        public final static Property FormUid = new Property(8, long.class, "formUid", false, "formUid");
        public final static Property TopicId = new Property(9, long.class, "topicId", false, "topicId");
        public final static Property ShareChannel = new Property(10, int.class, "shareChannel", false, "shareChannel");
        /**
         * video and publish are boolean properties kept in INTEGER columns, since SQLite has no
         * separate boolean type.
         */
        public final static Property Video = new Property(11, boolean.class, "video", false, "video");
        public final static Property Publish = new Property(12, boolean.class, "publish", false, "publish");
        public final static Property Progress = new Property(13, long.class, "progress", false, "progress");
    }

    public FeedPublishLocalModelDao(DaoConfig config) {
        super(config);
    }

    public FeedPublishLocalModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, because binding and reading go by
        // position: formUid is ordinal 8, so it is bind index 9 and cursor column offset + 8.
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_PUBLISH_LOCAL_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"text\" TEXT ," +
                "\"resourceUrl\" TEXT ," +
                "\"resourceList\" TEXT ," +
                "\"coverUrl\" TEXT ," +
                "\"location\" TEXT ," +
                "\"resourceDesp\" INTEGER NOT NULL ," +
                "\"dynamicType\" INTEGER NOT NULL ," +
                "\"formUid\" INTEGER NOT NULL ," +
                "\"topicId\" INTEGER NOT NULL ," +
                "\"shareChannel\" INTEGER NOT NULL ," +
                "\"video\" INTEGER NOT NULL ," +
                "\"publish\" INTEGER NOT NULL ," +
                "\"progress\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_PUBLISH_LOCAL_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedPublishLocalModel entity) {
        // Statements are reused, so clearing first makes every null text field bind NULL rather
        // than the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unsaved entity leaves _id unbound, so SQLite generates it.
        if (id != null) stmt.bindLong(1, id);
        String text = entity.getText();
        // Text fields are bound only when non-null, so a null stays NULL in the row and reads back
        // as null.
        if (text != null) stmt.bindString(2, text);
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) stmt.bindString(3, resourceUrl);
        String resourceList = entity.getResourceList();
        if (resourceList != null) stmt.bindString(4, resourceList);
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) stmt.bindString(5, coverUrl);
        String location = entity.getLocation();
        if (location != null) stmt.bindString(6, location);
        stmt.bindLong(7, entity.getResourceDesp());
        stmt.bindLong(8, entity.getDynamicType());
        stmt.bindLong(9, entity.getFormUid());
        stmt.bindLong(10, entity.getTopicId());
        stmt.bindLong(11, entity.getShareChannel());
        // Booleans become 1 or 0; for example, isVideo() true binds 1 at index 12.
        stmt.bindLong(12, entity.isVideo() ? 1L : 0L);
        stmt.bindLong(13, entity.isPublish() ? 1L : 0L);
        stmt.bindLong(14, entity.getProgress());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedPublishLocalModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id instead of 0, matching the boxed Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FeedPublishLocalModel readEntity(Cursor cursor, int offset) {
        FeedPublishLocalModel entity = new FeedPublishLocalModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FeedPublishLocalModel entity, int offset) {
        // Only the id and text columns go through isNull; the NOT NULL numeric columns are read
        // directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceList(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResourceDesp(cursor.getInt(offset + 6));
        entity.setDynamicType(cursor.getInt(offset + 7));
        entity.setFormUid(cursor.getLong(offset + 8));
        entity.setTopicId(cursor.getLong(offset + 9));
        entity.setShareChannel(cursor.getInt(offset + 10));
        // Any non-zero value reads as true, so a 1 written by bindValues gives true and 0 gives
        // false.
        entity.setVideo(cursor.getShort(offset + 11) != 0);
        entity.setPublish(cursor.getShort(offset + 12) != 0);
        entity.setProgress(cursor.getLong(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(FeedPublishLocalModel entity, long rowId) {
        // Stores the row id SQLite assigned, for example 42, so the entity now has id 42 and
        // hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedPublishLocalModel entity) {
        // Null for a null or unsaved entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FeedPublishLocalModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows an existing entity instance to be refreshed in place from a cursor row.
        return true;
    }
}
