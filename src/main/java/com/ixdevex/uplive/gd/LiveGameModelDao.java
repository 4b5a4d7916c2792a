/*
 * Stores LiveGameModel objects in a seven-column table with no primary key, through greenDAO's
 * AbstractDao. bindValues writes five text fields and two int fields in ordinal order, and
 * readEntity reads them back at the same positions. Every key method returns null or false, so
 * rows have no identity the base class can use.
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
import com.ixdevex.uplive.model.db.LiveGameModel;

/**
 * DAO for table "LIVE_GAME_MODEL" (entity LiveGameModel).
 */
public class LiveGameModelDao extends AbstractDao<LiveGameModel, Long> {

    public static final String TABLENAME = "LIVE_GAME_MODEL";

    /**
     * Properties of entity LiveGameModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. It must match the column order in createTable, the
         * bind slot minus one and the cursor position minus offset.
         */
        public final static Property BigPicUrl = new Property(0, String.class, "bigPicUrl", false, "bigPicUrl");
        public final static Property SmallPicUrl = new Property(1, String.class, "smallPicUrl", false, "smallPicUrl");
        public final static Property RedirectUrl = new Property(2, String.class, "redirectUrl", false, "redirectUrl");
        public final static Property GameName = new Property(3, String.class, "gameName", false, "gameName");
        public final static Property GameId = new Property(4, String.class, "gameId", false, "gameId");
        /**
         * showInMorePage and orderInMorePage are primitive ints on NOT NULL INTEGER columns, so an
         * unset value is stored as 0.
         */
        public final static Property ShowInMorePage = new Property(5, int.class, "showInMorePage", false, "showInMorePage");
        public final static Property OrderInMorePage = new Property(6, int.class, "orderInMorePage", false, "orderInMorePage");
    }

    public LiveGameModelDao(DaoConfig config) {
        super(config);
    }

    public LiveGameModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no key or unique constraint, so two rows may carry the same gameId.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_GAME_MODEL\" (" + //
                "\"bigPicUrl\" TEXT ," +
                "\"smallPicUrl\" TEXT ," +
                "\"redirectUrl\" TEXT ," +
                "\"gameName\" TEXT ," +
                "\"gameId\" TEXT ," +
                "\"showInMorePage\" INTEGER NOT NULL ," +
                "\"orderInMorePage\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_GAME_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveGameModel entity) {
        // This resets slots left over from the previous entity, so any null text field is stored
        // as NULL.
        stmt.clearBindings();
        String bigPicUrl = entity.getBigPicUrl();
        if (bigPicUrl != null) stmt.bindString(1, bigPicUrl);
        String smallPicUrl = entity.getSmallPicUrl();
        if (smallPicUrl != null) stmt.bindString(2, smallPicUrl);
        String redirectUrl = entity.getRedirectUrl();
        if (redirectUrl != null) stmt.bindString(3, redirectUrl);
        String gameName = entity.getGameName();
        if (gameName != null) stmt.bindString(4, gameName);
        String gameId = entity.getGameId();
        if (gameId != null) stmt.bindString(5, gameId);
        // Ints widen to long for binding without loss; for example, orderInMorePage 3 is stored as
        // 3 in slot 7.
        stmt.bindLong(6, entity.getShowInMorePage());
        stmt.bindLong(7, entity.getOrderInMorePage());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveGameModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }

    @Override
    public LiveGameModel readEntity(Cursor cursor, int offset) {
        LiveGameModel entity = new LiveGameModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveGameModel entity, int offset) {
        // The text columns use isNull checks so that NULL becomes a null field.
        entity.setBigPicUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSmallPicUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRedirectUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGameName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The int columns are read directly, because NOT NULL guarantees a value.
        entity.setShowInMorePage(cursor.getInt(offset + 5));
        entity.setOrderInMorePage(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveGameModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Long getKey(LiveGameModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(LiveGameModel entity) {
        // Returns false for every entity, whatever its contents.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
