/*
 * Maps VCertificationModel objects to a table with a generated key plus uid and status columns,
 * for the hooks greenDAO's AbstractDao calls on write and read. bindValues fills a statement from
 * an object, readKey and readEntity build objects from a cursor, and updateKeyAfterInsert stores
 * the new row id in the id field after an insert. The uid here is an ordinary NOT NULL column, not
 * the key.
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
import com.ixdevex.uplive.model.db.VCertificationModel;

/**
 * DAO for table "VCERTIFICATION_MODEL" (entity VCertificationModel).
 */
public class VCertificationModelDao extends AbstractDao<VCertificationModel, Long> {

    public static final String TABLENAME = "VCERTIFICATION_MODEL";

    /**
     * Properties of entity VCertificationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * uid and status are primitives, so they always hold a value and their columns are NOT
         * NULL.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "uid");
        public final static Property Status = new Property(2, int.class, "status", false, "status");
    }

    public VCertificationModelDao(DaoConfig config) {
        super(config);
    }

    public VCertificationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VCERTIFICATION_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"uid\" INTEGER NOT NULL ," +
                "\"status\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VCERTIFICATION_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VCertificationModel entity) {
        // Clears values from any earlier use of the statement; only id can be null, and it must
        // then be NULL rather than a stale number.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next "_id"; uid and status are always
        // bound at positions 2 and 3.
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VCertificationModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VCertificationModel readEntity(Cursor cursor, int offset) {
        VCertificationModel entity = new VCertificationModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VCertificationModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // uid and status are read without isNull checks since their columns are NOT NULL; with
        // offset 2 they come from columns 3 and 4.
        entity.setUid(cursor.getLong(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(VCertificationModel entity, long rowId) {
        // rowId equals the "_id" value SQLite chose, because that INTEGER PRIMARY KEY column holds
        // the row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VCertificationModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VCertificationModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
