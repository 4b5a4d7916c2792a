package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.ixdevex.uplive.chat.model.groupchat.GroupChatModel9;

/**
 * DAO for table "GROUP_CHAT_MODEL9" (entity GroupChatModel9).
 */
public class GroupChatModel9Dao extends AbstractDao<GroupChatModel9, Long> {

    public static final String TABLENAME = "GROUP_CHAT_MODEL9";

    /**
     * Properties of entity GroupChatModel9.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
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

    public GroupChatModel9Dao(DaoConfig config) {
        super(config);
    }

    public GroupChatModel9Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_CHAT_MODEL9\" (" + //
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
                "\"str5\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_CHAT_MODEL9\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupChatModel9 entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String msgid = entity.getMsgid();
        if (msgid != null) stmt.bindString(2, msgid);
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
    protected final void bindValues(SQLiteStatement stmt, GroupChatModel9 entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupChatModel9 readEntity(Cursor cursor, int offset) {
        GroupChatModel9 entity = new GroupChatModel9();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupChatModel9 entity, int offset) {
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
    protected final Long updateKeyAfterInsert(GroupChatModel9 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupChatModel9 entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GroupChatModel9 entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
