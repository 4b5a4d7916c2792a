/*
 * Stores RoomEnterTextByLevel entries in a table without a primary key; each entry holds an
 * animation number, a level and an optional text value. greenDAO fills insert statements through
 * bindValues in column order and rebuilds entities with readEntity from a cursor offset. Every key
 * method returns null or false, so rows are found by querying columns such as level or animation.
 * Because nothing is unique, several rows may share a level.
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
import com.ixdevex.uplive.model.db.RoomEnterTextByLevel;

/**
 * DAO for table "ROOM_ENTER_TEXT_BY_LEVEL" (entity RoomEnterTextByLevel).
 */
public class RoomEnterTextByLevelDao extends AbstractDao<RoomEnterTextByLevel, Long> {

    public static final String TABLENAME = "ROOM_ENTER_TEXT_BY_LEVEL";

    /**
     * Properties of entity RoomEnterTextByLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0, so animation is the first column, bind position 1 and offset + 0 in readEntity.
         */
        public final static Property Animation = new Property(0, int.class, "animation", false, "animation");
        public final static Property Level = new Property(1, int.class, "level", false, "level");
        public final static Property Value = new Property(2, String.class, "value", false, "value");
    }

    public RoomEnterTextByLevelDao(DaoConfig config) {
        super(config);
    }

    public RoomEnterTextByLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_ENTER_TEXT_BY_LEVEL\" (" + //
                "\"animation\" INTEGER NOT NULL ," +
                "\"level\" INTEGER NOT NULL ," +
                "\"value\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_ENTER_TEXT_BY_LEVEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomEnterTextByLevel entity) {
        // A null value skips bind 3, so clearing first keeps the previous entity's text from
        // staying on the reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAnimation());
        stmt.bindLong(2, entity.getLevel());
        String value = entity.getValue();
        if (value != null) stmt.bindString(3, value);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomEnterTextByLevel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public RoomEnterTextByLevel readEntity(Cursor cursor, int offset) {
        RoomEnterTextByLevel entity = new RoomEnterTextByLevel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomEnterTextByLevel entity, int offset) {
        // Example: with offset 2, animation comes from column 2, level from column 3 and value
        // from column 4.
        entity.setAnimation(cursor.getInt(offset + 0));
        entity.setLevel(cursor.getInt(offset + 1));
        // The NULL check keeps a missing value as null. The two int columns are NOT NULL and are
        // read without one.
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(RoomEnterTextByLevel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(RoomEnterTextByLevel entity) {
        return null;
    }

    @Override
    public boolean hasKey(RoomEnterTextByLevel entity) {
        // False for every entity, so save() always inserts rather than updating.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
