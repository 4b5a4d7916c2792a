/*
 * Maps LiveGiftAntiLostModel rows to and from SQLite for greenDAO. createTable and dropTable
 * manage the table, bindValues writes an entity into a statement, and readEntity fills one from a
 * cursor. Both sides rely on one column order, given by the Properties ordinals: bind positions
 * are the ordinal plus one, and cursor columns are offset plus the ordinal. A null id lets SQLite
 * assign the key, which updateKeyAfterInsert then copies back into the entity.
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
import com.ixdevex.uplive.live.httpgift.model.LiveGiftAntiLostModel;

/**
 * DAO for table "LIVE_GIFT_ANTI_LOST_MODEL" (entity LiveGiftAntiLostModel).
 */
public class LiveGiftAntiLostModelDao extends AbstractDao<LiveGiftAntiLostModel, Long> {

    public static final String TABLENAME = "LIVE_GIFT_ANTI_LOST_MODEL";

    public static class Properties {
        /**
         * Only this property is the primary key; it is stored in the _id column and typed Long so
         * it can be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, long.class, "roomId", false, "ROOM_ID");
        public final static Property UserRoomHisId = new Property(2, long.class, "userRoomHisId", false, "USER_ROOM_HIS_ID");
        public final static Property GiftMsgId = new Property(3, String.class, "giftMsgId", false, "GIFT_MSG_ID");
    }

    public LiveGiftAntiLostModelDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_GIFT_ANTI_LOST_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ROOM_ID\" INTEGER NOT NULL ," +
                "\"USER_ROOM_HIS_ID\" INTEGER NOT NULL ," +
                "\"GIFT_MSG_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_GIFT_ANTI_LOST_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveGiftAntiLostModel entity) {
        // Clearing first matters because the null branches below skip binding, and a reused
        // statement would otherwise keep the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Left unbound, _id is NULL and AUTOINCREMENT assigns the next key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRoomId());
        stmt.bindLong(3, entity.getUserRoomHisId());
        String giftMsgId = entity.getGiftMsgId();
        if (giftMsgId != null) {
            stmt.bindString(4, giftMsgId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveGiftAntiLostModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LiveGiftAntiLostModel readEntity(Cursor cursor, int offset) {
        LiveGiftAntiLostModel entity = new LiveGiftAntiLostModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveGiftAntiLostModel entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setRoomId(cursor.getLong(offset + 1));
        entity.setUserRoomHisId(cursor.getLong(offset + 2));
        entity.setGiftMsgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveGiftAntiLostModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveGiftAntiLostModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LiveGiftAntiLostModel entity) {
        // An id of null counts as having no key, as for an entity not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
