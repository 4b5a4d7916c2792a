/*
 * Stores LabelConfigInfo objects as single-column rows holding an icon string, through greenDAO's
 * AbstractDao. bindValues and readEntity move that one value between the entity and slot 1 or
 * cursor column offset. The key methods report no key, so rows are handled only as plain data
 * without identity.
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
import com.ixdevex.uplive.model.db.LabelConfigInfo;

/**
 * DAO for table "LABEL_CONFIG_INFO" (entity LabelConfigInfo).
 */
public class LabelConfigInfoDao extends AbstractDao<LabelConfigInfo, Long> {

    public static final String TABLENAME = "LABEL_CONFIG_INFO";

    /**
     * Properties of entity LabelConfigInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only column, with ordinal 0; it binds to slot 1 and is read from cursor
         * position offset.
         */
        public final static Property Icon = new Property(0, String.class, "icon", false, "icon");
    }

    public LabelConfigInfoDao(DaoConfig config) {
        super(config);
    }

    public LabelConfigInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The single TEXT column is nullable and unconstrained, so the same icon can be stored in
        // several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL_CONFIG_INFO\" (" + //
                "\"icon\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL_CONFIG_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelConfigInfo entity) {
        // With only one slot, clearing makes a null icon insert NULL rather than the icon bound
        // for the previous entity.
        stmt.clearBindings();
        String icon = entity.getIcon();
        if (icon != null) stmt.bindString(1, icon);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelConfigInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The table has no key column, so null is returned without touching the cursor.
        return null;
    }

    @Override
    public LabelConfigInfo readEntity(Cursor cursor, int offset) {
        LabelConfigInfo entity = new LabelConfigInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LabelConfigInfo entity, int offset) {
        // A NULL icon column becomes a null field.
        entity.setIcon(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(LabelConfigInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(LabelConfigInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(LabelConfigInfo entity) {
        // Returns false for every entity, so the base class treats none of them as keyed.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
