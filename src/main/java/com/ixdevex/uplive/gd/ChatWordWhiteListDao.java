/*
 * Stores ChatWordWhiteList entities in three columns through greenDAO: an auto-assigned _id, a uid
 * number and a nullable word text. bindValues writes the fields into statement slots 1 to 3, and
 * readEntity reads them back from cursor indexes offset to offset + 2. Both follow the column
 * order that createTable declares. When an entity with a null id is inserted, SQLite picks the row
 * id, and updateKeyAfterInsert copies it back into the entity.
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
import com.ixdevex.uplive.model.db.ChatWordWhiteList;

/**
 * DAO for table "CHAT_WORD_WHITE_LIST" (entity ChatWordWhiteList).
 */
public class ChatWordWhiteListDao extends AbstractDao<ChatWordWhiteList, Long> {

    public static final String TABLENAME = "CHAT_WORD_WHITE_LIST";

    /**
     * Properties of entity ChatWordWhiteList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets and, plus one, the bind slots; Id is boxed so
         * that null marks an entity that has not been inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "uid");
        public final static Property Word = new Property(2, String.class, "word", false, "word");
    }

    public ChatWordWhiteListDao(DaoConfig config) {
        super(config);
    }

    public ChatWordWhiteListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column list must keep the order of Properties, because bindValues and readEntity
        // address columns by position.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_WORD_WHITE_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"uid\" INTEGER NOT NULL ," +
                "\"word\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_WORD_WHITE_LIST\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatWordWhiteList entity) {
        // Clearing resets slots left over from an entity bound earlier, so a null id or word is
        // stored as NULL rather than as the old value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getUid());
        String word = entity.getWord();
        if (word != null) stmt.bindString(3, word);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatWordWhiteList entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatWordWhiteList readEntity(Cursor cursor, int offset) {
        ChatWordWhiteList entity = new ChatWordWhiteList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatWordWhiteList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // uid is NOT NULL, so it is read without an isNull check, while a NULL word column comes
        // back as null.
        entity.setUid(cursor.getLong(offset + 1));
        entity.setWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatWordWhiteList entity, long rowId) {
        // Copies the new row id into the entity; for example, inserting with a null id and getting
        // row id 5 leaves getId() returning 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatWordWhiteList entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatWordWhiteList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
