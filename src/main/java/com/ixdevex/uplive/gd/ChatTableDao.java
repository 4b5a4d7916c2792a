/*
 * Maps every message-table entity onto one fixed set of 24 columns for greenDAO, so each concrete
 * DAO only supplies a table name and an entity constructor. Writes go through bindValues, which
 * fills statement slots 1 to 24 in Columns order. Reads go through readEntity, which takes column
 * k of a row at cursor index offset + k and fills a fresh entity made by the stored factory. An
 * entity with a null id inserts with the _id slot unbound; updateKeyAfterInsert then writes the
 * new SQLite row id back, so getKey and hasKey see it. createTable, bindValues and readEntity all
 * rely on the same column order.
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
import com.ixdevex.uplive.chat.model.BaseChatModel;

import java.util.function.Supplier;

/**
 * The one DAO logic of the message tables: the single chat shards (ChatModel0..9Dao), the
 * multi-receiver table (MultiRidChatModelDao), the group chat shards (GroupChatModel0..29Dao)
 * and the conversation rows (ChatListModelDao). They share the columns of BaseChatModel and
 * differ only in table name and entity class, which each subclass passes in.
 * greenDAO's DaoConfig reads a DAO's columns from the fields its own Properties class declares,
 * so each subclass declares them again from {@link Columns}.
 */
public abstract class ChatTableDao<T extends BaseChatModel> extends AbstractDao<T, Long> {

    /**
     * The columns of the message tables.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Columns {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal equals the cursor index minus offset and the bind slot minus
         * one, so Body at ordinal 16 is bound at slot 17 and read at offset + 16. Id is a boxed
         * Long so that null can mean not yet inserted, while the primitive types match the columns
         * declared NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Msgid = new Property(1, String.class, "msgid", false, "msgid");
        public final static Property Sid = new Property(2, long.class, "sid", false, "sid");
        public final static Property Rid = new Property(3, long.class, "rid", false, "rid");
        public final static Property ChatWithId = new Property(4, long.class, "chatWithId", false, "chatWithId");
        public final static Property Gid = new Property(5, long.class, "gid", false, "gid");
        public final static Property Type = new Property(6, int.class, "type", false, "type");
        public final static Property MType = new Property(7, int.class, "mType", false, "mType");
        public final static Property MFormat = new Property(8, int.class, "mFormat", false, "mFormat");
        public final static Property MsgVersion = new Property(9, long.class, "msgVersion", false, "msgVersion");
        public final static Property ReceiveTime = new Property(10, long.class, "receiveTime", false, "receiveTime");
        public final static Property SendTime = new Property(11, long.class, "sendTime", false, "sendTime");
        public final static Property ReadFlag = new Property(12, int.class, "readFlag", false, "readFlag");
        public final static Property SendResult = new Property(13, int.class, "sendResult", false, "sendResult");
        public final static Property MsgStatus = new Property(14, int.class, "msgStatus", false, "msgStatus");
        public final static Property MsgFromType = new Property(15, int.class, "msgFromType", false, "msgFromType");
        public final static Property Body = new Property(16, byte[].class, "body", false, "body");
        public final static Property L1 = new Property(17, long.class, "l1", false, "l1");
        public final static Property L2 = new Property(18, long.class, "l2", false, "l2");
        public final static Property Str1 = new Property(19, String.class, "str1", false, "str1");
        public final static Property Str2 = new Property(20, String.class, "str2", false, "str2");
        public final static Property Str3 = new Property(21, String.class, "str3", false, "str3");
        public final static Property Str4 = new Property(22, String.class, "str4", false, "str4");
        public final static Property Str5 = new Property(23, String.class, "str5", false, "str5");
    }

    /**
     * Builds the instance that readEntity fills, because the generic T cannot be constructed here;
     * each subclass passes its entity's no-argument constructor.
     */
    private final Supplier<T> entityFactory;

    protected ChatTableDao(DaoConfig config, Supplier<T> entityFactory) {
        super(config);
        this.entityFactory = entityFactory;
    }

    protected ChatTableDao(DaoConfig config, DaoSession daoSession, Supplier<T> entityFactory) {
        super(config, daoSession);
        this.entityFactory = entityFactory;
    }

    /** Creates the table; extraColumns (e.g. ",\"badge\" INTEGER") follow the shared columns. */
    protected static void createTable(Database db, boolean ifNotExists, String tablename, String extraColumns) {
        // extraColumns is spliced in raw after str5 and before the closing parenthesis, so a
        // non-empty value must begin with a comma; passing "" gives exactly the 24 shared columns.
        // Columns added this way are not bound by bindValues or read by readEntity below, so a
        // subclass that adds them must handle them itself.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + tablename + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"msgid\" TEXT ," +
                "\"sid\" INTEGER NOT NULL ," +
                "\"rid\" INTEGER NOT NULL ," +
                "\"chatWithId\" INTEGER NOT NULL ," +
                "\"gid\" INTEGER NOT NULL ," +
                "\"type\" INTEGER NOT NULL ," +
                "\"mType\" INTEGER NOT NULL ," +
                "\"mFormat\" INTEGER NOT NULL ," +
                "\"msgVersion\" INTEGER NOT NULL ," +
                "\"receiveTime\" INTEGER NOT NULL ," +
                "\"sendTime\" INTEGER NOT NULL ," +
                "\"readFlag\" INTEGER NOT NULL ," +
                "\"sendResult\" INTEGER NOT NULL ," +
                "\"msgStatus\" INTEGER NOT NULL ," +
                "\"msgFromType\" INTEGER NOT NULL ," +
                "\"body\" BLOB ," +
                "\"l1\" INTEGER NOT NULL ," +
                "\"l2\" INTEGER NOT NULL ," +
                "\"str1\" TEXT ," +
                "\"str2\" TEXT ," +
                "\"str3\" TEXT ," +
                "\"str4\" TEXT ," +
                "\"str5\" TEXT" + extraColumns + ");");
    }

    /** Drops the table. */
    protected static void dropTable(Database db, boolean ifExists, String tablename) {
        // With ifExists false, dropping an absent table makes execSQL fail; with true it does
        // nothing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + tablename + "\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        // The statement is reused across entities and a null field skips its bind call, so without
        // this clear the previous entity's value would stay in that slot; after clearing, unbound
        // slots are stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so on insert SQLite assigns the next row id through the
        // AUTOINCREMENT primary key.
        if (id != null) stmt.bindLong(1, id);
        String msgid = entity.getMsgid();
        if (msgid != null) stmt.bindString(2, msgid);
        // NOT NULL columns are bound without a check, and int getters widen to long; for example,
        // a readFlag of 1 is bound as 1L in slot 13.
        stmt.bindLong(3, entity.getSid());
        stmt.bindLong(4, entity.getRid());
        stmt.bindLong(5, entity.getChatWithId());
        stmt.bindLong(6, entity.getGid());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getMType());
        stmt.bindLong(9, entity.getMFormat());
        stmt.bindLong(10, entity.getMsgVersion());
        stmt.bindLong(11, entity.getReceiveTime());
        stmt.bindLong(12, entity.getSendTime());
        stmt.bindLong(13, entity.getReadFlag());
        stmt.bindLong(14, entity.getSendResult());
        stmt.bindLong(15, entity.getMsgStatus());
        stmt.bindLong(16, entity.getMsgFromType());
        byte[] body = entity.getBody();
        // Only msgid, body and str1 to str5 are nullable, and each skips its slot when null.
        if (body != null) stmt.bindBlob(17, body);
        stmt.bindLong(18, entity.getL1());
        stmt.bindLong(19, entity.getL2());
        String str1 = entity.getStr1();
        if (str1 != null) stmt.bindString(20, str1);
        String str2 = entity.getStr2();
        if (str2 != null) stmt.bindString(21, str2);
        String str3 = entity.getStr3();
        if (str3 != null) stmt.bindString(22, str3);
        String str4 = entity.getStr4();
        if (str4 != null) stmt.bindString(23, str4);
        String str5 = entity.getStr5();
        if (str5 != null) stmt.bindString(24, str5);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        // Wraps the platform statement so that both statement kinds share the one binding routine
        // above, which subclasses may override while this method stays final.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column, the first of this entity's columns, so it sits at index
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        T entity = entityFactory.get();
        // Fills the new instance through the overload below, so both read paths assign fields the
        // same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        // Column k of this entity is at cursor index offset + k; with offset 0, receiveTime is
        // read at 10, and with offset 3 it is read at 13. Only the nullable columns are checked
        // with isNull, and the NOT NULL ones are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSid(cursor.getLong(offset + 2));
        entity.setRid(cursor.getLong(offset + 3));
        entity.setChatWithId(cursor.getLong(offset + 4));
        entity.setGid(cursor.getLong(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setMType(cursor.getInt(offset + 7));
        entity.setMFormat(cursor.getInt(offset + 8));
        entity.setMsgVersion(cursor.getLong(offset + 9));
        entity.setReceiveTime(cursor.getLong(offset + 10));
        entity.setSendTime(cursor.getLong(offset + 11));
        entity.setReadFlag(cursor.getInt(offset + 12));
        entity.setSendResult(cursor.getInt(offset + 13));
        entity.setMsgStatus(cursor.getInt(offset + 14));
        entity.setMsgFromType(cursor.getInt(offset + 15));
        entity.setBody(cursor.isNull(offset + 16) ? null : cursor.getBlob(offset + 16));
        entity.setL1(cursor.getLong(offset + 17));
        entity.setL2(cursor.getLong(offset + 18));
        entity.setStr1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStr2(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStr3(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setStr4(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStr5(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        // Stores the SQLite row id as the entity's id, so an entity inserted with a null id holds
        // its key afterwards and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(T entity) {
        // Returns null both for a null entity and for one that has never been inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(T entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
