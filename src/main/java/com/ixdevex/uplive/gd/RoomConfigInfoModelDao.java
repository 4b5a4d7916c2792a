/*
 * Saves RoomConfigInfoModel snapshots: a lastTime, game settings, a phone-auth value, a room id
 * and two lists of integers. SQLite has no list column type, so bindValues turns each list into a
 * string with DbJson.toJson. readEntity turns the stored text back into a List<Integer> with
 * DbJson.listFromJson. The table has no primary key and every key method returns null or false, so
 * rows are found by querying columns such as roomId. Nothing in the schema keeps roomId unique.
 * Bind positions 1 to 7 and cursor offsets 0 to 6 follow the Properties order.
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
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;

/**
 * DAO for table "ROOM_CONFIG_INFO_MODEL" (entity RoomConfigInfoModel).
 */
public class RoomConfigInfoModelDao extends AbstractDao<RoomConfigInfoModel, Long> {

    public static final String TABLENAME = "ROOM_CONFIG_INFO_MODEL";

    /**
     * Properties of entity RoomConfigInfoModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LastTime = new Property(0, long.class, "lastTime", false, "lastTime");
        public final static Property GameConfig = new Property(1, int.class, "gameConfig", false, "gameConfig");
        public final static Property CurrentGame = new Property(2, int.class, "currentGame", false, "currentGame");
        /**
         * Declared with the raw List type, but the column is TEXT and holds the string that
         * DbJson.toJson produces.
         */
        public final static Property RedPacketInfos = new Property(3, List.class, "redPacketInfos", false, "redPacketInfos");
        public final static Property DelayGiftRedPackInfos = new Property(4, List.class, "delayGiftRedPackInfos", false, "delayGiftRedPackInfos");
        public final static Property PhoneAuth = new Property(5, int.class, "phoneAuth", false, "phoneAuth");
        public final static Property RoomId = new Property(6, long.class, "roomId", false, "roomId");
    }

    public RoomConfigInfoModelDao(DaoConfig config) {
        super(config);
    }

    public RoomConfigInfoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_CONFIG_INFO_MODEL\" (" + //
                "\"lastTime\" INTEGER NOT NULL ," +
                "\"gameConfig\" INTEGER NOT NULL ," +
                "\"currentGame\" INTEGER NOT NULL ," +
                "\"redPacketInfos\" TEXT ," +
                "\"delayGiftRedPackInfos\" TEXT ," +
                "\"phoneAuth\" INTEGER NOT NULL ," +
                "\"roomId\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_CONFIG_INFO_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomConfigInfoModel entity) {
        // Clearing is needed because a null list skips its bind; otherwise the reused statement
        // would keep the last entity's list text.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLastTime());
        stmt.bindLong(2, entity.getGameConfig());
        stmt.bindLong(3, entity.getCurrentGame());
        List<Integer> redPacketInfos = entity.getRedPacketInfos();
        // A null list leaves column 4 NULL. An empty list is still passed to DbJson and stored as
        // whatever text it returns.
        if (redPacketInfos != null) stmt.bindString(4, DbJson.toJson(redPacketInfos));
        List<Integer> delayGiftRedPackInfos = entity.getDelayGiftRedPackInfos();
        if (delayGiftRedPackInfos != null) stmt.bindString(5, DbJson.toJson(delayGiftRedPackInfos));
        stmt.bindLong(6, entity.getPhoneAuth());
        stmt.bindLong(7, entity.getRoomId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomConfigInfoModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public RoomConfigInfoModel readEntity(Cursor cursor, int offset) {
        RoomConfigInfoModel entity = new RoomConfigInfoModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomConfigInfoModel entity, int offset) {
        entity.setLastTime(cursor.getLong(offset + 0));
        entity.setGameConfig(cursor.getInt(offset + 1));
        entity.setCurrentGame(cursor.getInt(offset + 2));
        // A NULL column is passed on as null rather than skipped. The entity therefore gets
        // whatever DbJson.listFromJson returns for null.
        entity.setRedPacketInfos(DbJson.<Integer>listFromJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), Integer.class));
        entity.setDelayGiftRedPackInfos(DbJson.<Integer>listFromJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), Integer.class));
        entity.setPhoneAuth(cursor.getInt(offset + 5));
        // roomId's column is NOT NULL, so it is read with getLong and no NULL check.
        entity.setRoomId(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(RoomConfigInfoModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(RoomConfigInfoModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(RoomConfigInfoModel entity) {
        // Always false, so save() inserts a new row on every call, even for an entity that was
        // loaded from this table.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
