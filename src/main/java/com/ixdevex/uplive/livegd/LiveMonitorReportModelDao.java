/*
 * Maps LiveMonitorReportModel rows to and from SQLite for greenDAO. Static methods create and drop
 * the table, bindValues writes an entity into a statement, and readEntity reads one back from a
 * cursor. The nine columns keep one order everywhere, given by the Properties ordinals 0 to 8: a
 * statement binds at ordinal plus one, and a cursor reads at offset plus ordinal. Only the id and
 * the two text columns may be NULL; the six numeric columns are NOT NULL and always bound.
 */
package com.ixdevex.uplive.livegd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.ixdevex.uplive.live.monitor.model.db.LiveMonitorReportModel;

/**
 * DAO for table "LIVE_MONITOR_REPORT_MODEL" (entity LiveMonitorReportModel).
 */
public class LiveMonitorReportModelDao extends AbstractDao<LiveMonitorReportModel, Long> {

    public static final String TABLENAME = "LIVE_MONITOR_REPORT_MODEL";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, long.class, "roomId", false, "ROOM_ID");
        public final static Property UserRoomHisId = new Property(2, long.class, "userRoomHisId", false, "USER_ROOM_HIS_ID");
        /**
         * Properties 1 to 6 use primitive types, matching the NOT NULL columns; 7 and 8 are
         * Strings and may be null.
         */
        public final static Property AnchorUid = new Property(3, long.class, "anchorUid", false, "ANCHOR_UID");
        public final static Property LiveModel = new Property(4, int.class, "liveModel", false, "LIVE_MODEL");
        public final static Property DataType = new Property(5, int.class, "dataType", false, "DATA_TYPE");
        public final static Property ReportStatus = new Property(6, int.class, "reportStatus", false, "REPORT_STATUS");
        public final static Property PointData = new Property(7, String.class, "pointData", false, "POINT_DATA");
        public final static Property Spare1 = new Property(8, String.class, "spare1", false, "SPARE1");
    }

    public LiveMonitorReportModelDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, since reads and binds go by
        // position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_MONITOR_REPORT_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ROOM_ID\" INTEGER NOT NULL ," +
                "\"USER_ROOM_HIS_ID\" INTEGER NOT NULL ," +
                "\"ANCHOR_UID\" INTEGER NOT NULL ," +
                "\"LIVE_MODEL\" INTEGER NOT NULL ," +
                "\"DATA_TYPE\" INTEGER NOT NULL ," +
                "\"REPORT_STATUS\" INTEGER NOT NULL ," +
                "\"POINT_DATA\" TEXT," +
                "\"SPARE1\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_MONITOR_REPORT_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveMonitorReportModel entity) {
        // Without clearing, a null pointData or spare1 would keep the value bound for the previous
        // entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id as NULL, so SQLite assigns the next AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRoomId());
        stmt.bindLong(3, entity.getUserRoomHisId());
        stmt.bindLong(4, entity.getAnchorUid());
        // The three int fields are widened to long for binding and read back with getInt.
        stmt.bindLong(5, entity.getLiveModel());
        stmt.bindLong(6, entity.getDataType());
        stmt.bindLong(7, entity.getReportStatus());
        String pointData = entity.getPointData();
        if (pointData != null) {
            stmt.bindString(8, pointData);
        }
        String spare1 = entity.getSpare1();
        if (spare1 != null) {
            stmt.bindString(9, spare1);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveMonitorReportModel entity) {
        // Wraps the raw SQLiteStatement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LiveMonitorReportModel readEntity(Cursor cursor, int offset) {
        LiveMonitorReportModel entity = new LiveMonitorReportModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveMonitorReportModel entity, int offset) {
        // offset is where this entity's columns start in the cursor, and each field reads offset
        // plus its ordinal; with offset 0, for example, REPORT_STATUS is column 6.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setRoomId(cursor.getLong(offset + 1));
        entity.setUserRoomHisId(cursor.getLong(offset + 2));
        entity.setAnchorUid(cursor.getLong(offset + 3));
        entity.setLiveModel(cursor.getInt(offset + 4));
        entity.setDataType(cursor.getInt(offset + 5));
        entity.setReportStatus(cursor.getInt(offset + 6));
        // Checks for NULL because the text columns hold none when the field was null in
        // bindValues.
        entity.setPointData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpare1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveMonitorReportModel entity, long rowId) {
        // Called after an insert with the new row id, so the entity holds its assigned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveMonitorReportModel entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LiveMonitorReportModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
