/*
 * Stores LanguageLabelModels objects as rows of two text columns, type and labels, through
 * greenDAO's AbstractDao. bindValues writes the two fields into slots 1 and 2, and readEntity
 * reads them back from offset and offset plus one. The table has no primary key, so readKey,
 * getKey and updateKeyAfterInsert all return null and hasKey returns false.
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
import com.ixdevex.uplive.model.db.LanguageLabelModels;

/**
 * DAO for table "LANGUAGE_LABEL_MODELS" (entity LanguageLabelModels).
 */
public class LanguageLabelModelsDao extends AbstractDao<LanguageLabelModels, Long> {

    public static final String TABLENAME = "LANGUAGE_LABEL_MODELS";

    /**
     * Properties of entity LanguageLabelModels.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * type is ordinal 0 and labels is ordinal 1; the same order must hold in createTable,
         * bindValues and readEntity.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "type");
        public final static Property Labels = new Property(1, String.class, "labels", false, "labels");
    }

    public LanguageLabelModelsDao(DaoConfig config) {
        super(config);
    }

    public LanguageLabelModelsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no key or unique constraint, so several rows may share the same type.
        db.execSQL("CREATE TABLE " + constraint + "\"LANGUAGE_LABEL_MODELS\" (" + //
                "\"type\" TEXT ," +
                "\"labels\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LANGUAGE_LABEL_MODELS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LanguageLabelModels entity) {
        // This resets both slots so a null type or labels is stored as NULL and not carried over
        // from the previous entity.
        stmt.clearBindings();
        String type = entity.getType();
        if (type != null) stmt.bindString(1, type);
        String labels = entity.getLabels();
        if (labels != null) stmt.bindString(2, labels);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LanguageLabelModels entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, and the cursor is not touched.
        return null;
    }

    @Override
    public LanguageLabelModels readEntity(Cursor cursor, int offset) {
        LanguageLabelModels entity = new LanguageLabelModels();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LanguageLabelModels entity, int offset) {
        // Each column is read at offset plus its ordinal; NULL becomes null.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLabels(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(LanguageLabelModels entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(LanguageLabelModels entity) {
        return null;
    }

    @Override
    public boolean hasKey(LanguageLabelModels entity) {
        // Returns false for every entity, since the table has no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
