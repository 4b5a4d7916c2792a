/*
 * Maps PopupModel objects to the four-column POPUP_MODEL SQLite table through greenDAO's
 * AbstractDao. createTable, the Properties numbers, bindValues and readEntity all list type,
 * showTime, image and jumpUrl in the same order. No column is a primary key, so readKey, getKey
 * and updateKeyAfterInsert return null and hasKey returns false.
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
import com.ixdevex.uplive.model.db.PopupModel;

/**
 * DAO for table "POPUP_MODEL" (entity PopupModel).
 */
public class PopupModelDao extends AbstractDao<PopupModel, Long> {

    public static final String TABLENAME = "POPUP_MODEL";

    /**
     * Properties of entity PopupModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's zero-based position and the fourth is the primary-key
         * flag, false for all four. For example, image is position 2, so it binds at index 3 and
         * is read at offset + 2.
         */
        public final static Property Type = new Property(0, int.class, "type", false, "type");
        public final static Property ShowTime = new Property(1, long.class, "showTime", false, "showTime");
        public final static Property Image = new Property(2, String.class, "image", false, "image");
        public final static Property JumpUrl = new Property(3, String.class, "jumpUrl", false, "jumpUrl");
    }

    public PopupModelDao(DaoConfig config) {
        super(config);
    }

    public PopupModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing. An existing table then keeps its old columns.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"POPUP_MODEL\" (" + //
                "\"type\" INTEGER NOT NULL ," +
                "\"showTime\" INTEGER NOT NULL ," +
                "\"image\" TEXT ," +
                "\"jumpUrl\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POPUP_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PopupModel entity) {
        // A compiled statement keeps its earlier bindings, so this clear is what makes a null
        // image or jumpUrl store SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getType());
        stmt.bindLong(2, entity.getShowTime());
        String image = entity.getImage();
        // Only SQL NULL reads back as null in readEntity. An empty string is stored and returned
        // as an empty string.
        if (image != null) stmt.bindString(3, image);
        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) stmt.bindString(4, jumpUrl);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PopupModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public PopupModel readEntity(Cursor cursor, int offset) {
        PopupModel entity = new PopupModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PopupModel entity, int offset) {
        // offset is where this entity's first column sits in the cursor, which lets it share a row
        // with other columns. With offset 0, showTime comes from column 1.
        entity.setType(cursor.getInt(offset + 0));
        entity.setShowTime(cursor.getLong(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJumpUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(PopupModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(PopupModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(PopupModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
