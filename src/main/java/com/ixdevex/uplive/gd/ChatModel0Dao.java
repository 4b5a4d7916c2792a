package com.ixdevex.uplive.gd;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import com.ixdevex.uplive.chat.model.chatmodels.ChatModel0;

/**
 * DAO for table "CHAT_MODEL0" (entity ChatModel0); columns and mapping are ChatTableDao's.
 */
public class ChatModel0Dao extends ChatTableDao<ChatModel0> {

    public static final String TABLENAME = "CHAT_MODEL0";

    /**
     * Properties of entity ChatModel0 (the shared Columns).<br/>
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
    }

    public ChatModel0Dao(DaoConfig config) {
        super(config, ChatModel0::new);
    }

    public ChatModel0Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ChatModel0::new);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
