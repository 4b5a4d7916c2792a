package com.ixdevex.uplive.gd;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.ixdevex.uplive.chat.model.ChatListModel;

/**
 * DAO for table "CHAT_LIST_MODEL" (entity ChatListModel): ChatTableDao's columns plus the
 * conversation's badge and type.
 */
public class ChatListModelDao extends ChatTableDao<ChatListModel> {

    public static final String TABLENAME = "CHAT_LIST_MODEL";

    /**
     * Properties of entity ChatListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = Columns.Id, Msgid = Columns.Msgid, Sid = Columns.Sid,
                Rid = Columns.Rid, ChatWithId = Columns.ChatWithId, Gid = Columns.Gid, Type = Columns.Type,
                MType = Columns.MType, MFormat = Columns.MFormat, MsgVersion = Columns.MsgVersion,
                ReceiveTime = Columns.ReceiveTime, SendTime = Columns.SendTime, ReadFlag = Columns.ReadFlag,
                SendResult = Columns.SendResult, MsgStatus = Columns.MsgStatus,
                MsgFromType = Columns.MsgFromType, Body = Columns.Body, L1 = Columns.L1, L2 = Columns.L2,
                Str1 = Columns.Str1, Str2 = Columns.Str2, Str3 = Columns.Str3, Str4 = Columns.Str4,
                Str5 = Columns.Str5;
        public final static Property Badge = new Property(24, int.class, "badge", false, "badge");
        public final static Property ConversationType = new Property(25, String.class, "conversationType", false, "conversationType");
    }

    public ChatListModelDao(DaoConfig config) {
        super(config, ChatListModel::new);
    }

    public ChatListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ChatListModel::new);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, " ," +
                "\"badge\" INTEGER NOT NULL ," +
                "\"conversationType\" TEXT");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatListModel entity) {
        super.bindValues(stmt, entity);
        stmt.bindLong(25, entity.getBadge());
        String conversationType = entity.getConversationType();
        if (conversationType != null) stmt.bindString(26, conversationType);
    }

    @Override
    public void readEntity(Cursor cursor, ChatListModel entity, int offset) {
        super.readEntity(cursor, entity, offset);
        entity.setBadge(cursor.getInt(offset + 24));
        entity.setConversationType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    @Override
    protected final void attachEntity(ChatListModel entity) {
        super.attachEntity(entity);
        entity.__setDaoSession((DaoSession) session);
    }

    /**
     * Rows selected by an SQL suffix over the columns (table alias T), each attached to this
     * session so that its partner profile (UserInfo by chatWithId) loads on demand.
     */
    public java.util.List<ChatListModel> queryDeep(String where, String... selectionArg) {
        return queryRaw(where, selectionArg);
    }
}
