/*
 * Persists ClientReportModel entities as rows with an auto-assigned _id, an eventTime number and
 * two nullable texts, eventId and reportData. bindValues and readEntity share one column order
 * with createTable: statement slot n and cursor index offset + n - 1 address the same column. When
 * an entity is inserted with a null id, updateKeyAfterInsert gives it the SQLite row id, after
 * which getKey returns that id and hasKey is true.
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
import com.ixdevex.uplive.model.db.ClientReportModel;

/**
 * DAO for table "CLIENT_REPORT_MODEL" (entity ClientReportModel).
 */
public class ClientReportModelDao extends AbstractDao<ClientReportModel, Long> {

    public static final String TABLENAME = "CLIENT_REPORT_MODEL";

    /**
     * Properties of entity ClientReportModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the cursor index minus offset; ReportData at ordinal 3 is bound at
         * slot 4 and read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventTime = new Property(1, long.class, "eventTime", false, "eventTime");
        public final static Property EventId = new Property(2, String.class, "eventId", false, "eventId");
        public final static Property ReportData = new Property(3, String.class, "reportData", false, "reportData");
    }

    public ClientReportModelDao(DaoConfig config) {
        super(config);
    }

    public ClientReportModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // eventTime is the only NOT NULL data column, which is why it is bound and read without a
        // null check.
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT_REPORT_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"eventTime\" INTEGER NOT NULL ," +
                "\"eventId\" TEXT ," +
                "\"reportData\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT_REPORT_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientReportModel entity) {
        // After the clear, skipped slots stay NULL, so a null eventId or reportData is stored as
        // NULL instead of a value from an earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        // eventTime is a primitive long and is bound every time, so a value of zero is stored as
        // 0, not NULL.
        stmt.bindLong(2, entity.getEventTime());
        String eventId = entity.getEventId();
        if (eventId != null) stmt.bindString(3, eventId);
        String reportData = entity.getReportData();
        if (reportData != null) stmt.bindString(4, reportData);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientReportModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClientReportModel readEntity(Cursor cursor, int offset) {
        ClientReportModel entity = new ClientReportModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClientReportModel entity, int offset) {
        // Reads start at offset so that this entity's columns can sit anywhere in a wider row;
        // with offset 0, eventId comes from index 2 and reportData from index 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventTime(cursor.getLong(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReportData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ClientReportModel entity, long rowId) {
        // Writes the row id that SQLite assigned into the entity, so later key-based updates and
        // deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClientReportModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ClientReportModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
