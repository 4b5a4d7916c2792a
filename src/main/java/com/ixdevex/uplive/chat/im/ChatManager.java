/*
 * Stores and reads the app's instant-messaging data through greenDAO and decides which incoming
 * messages are kept. One-to-one and group messages are spread over several DAOs. A shard index
 * from ChatIndexUtils picks the DAO by its position in the list that DaoManager returns, and an
 * index outside that list falls back to the first DAO. Each conversation also has a ChatListModel
 * row. That row holds the latest message, a cached summary in str3, an unread badge and, for
 * one-to-one chats, a conversationType. Message versions are kept per type as a watermark for
 * pulling messages, and some writes run later on the "im_thread_pool_name" executor. The
 * groupInfoDao field is shared by the group methods: it is set in init and set again by
 * updateGroupStatus and saveGroupInfo.
 */
package com.ixdevex.uplive.chat.im;

import android.content.Context;
import android.text.TextUtils;

import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.chatlist.viewholder.ChatViewHolder;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.ChatListModel;
import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.chat.model.GroupChatModel;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent;
import com.ixdevex.uplive.chat.model.MsgVersionModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.chat.model.event.ChatListEvent;
import com.ixdevex.uplive.gd.ChatListModelDao;
import com.ixdevex.uplive.gd.ChatModel0Dao;
import com.ixdevex.uplive.gd.ChatWordWhiteListDao;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.gd.GroupChatModel0Dao;
import com.ixdevex.uplive.gd.GroupInfoDao;
import com.ixdevex.uplive.gd.MsgVersionModelDao;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ChatIndexUtils;
import unnamed.AnalyticsTracker;
import unnamed.EmptyChecks;
import org.greenrobot.greendao.Property;
import unnamed.DbHelper;
import unnamed.DeviceUtil;
import unnamed.EventBusUtils;
import unnamed.FriendRepository;
import unnamed.GroupJoinedEvent;
import unnamed.GuardChecker;
import unnamed.Logger;
import unnamed.ProtoBase64;
import unnamed.RelationManager;
import unnamed.SystemUserFactory;
import unnamed.UserPreferences;

public class ChatManager {

    private Context appContext;
    private MessageConverter messageConverter;

    /**
     * May stay null when DbHelper has no open session at construction time; every method that
     * reads it directly skips its work in that case, and updateGroupStatus and saveGroupInfo
     * overwrite it from the current session before use.
     */
    private GroupInfoDao groupInfoDao;
    /**
     * Supplies the count of unread applies added in getTotalBadge and is told to mark them all
     * read in clearAllBadge.
     */
    private FriendRepository badgeCounter;
    private RelationManager relationManager;
    /**
     * Caps how many chat list summaries queryChatList builds in one call. Only rows whose str3 was
     * empty and got a new summary count toward it, so with 250 uncached rows the first 200 are
     * filled and the other 50 wait for a later call.
     */
    public static final int MAX_CACHE_MODELS = 200;
    /**
     * queryChatList writes new summaries back in transactions of this size; 120 new summaries are
     * written as 50, 50 and then a final 20 after the loop.
     */
    public static final int BATCH_UPDATE_SIZE = 50;
    /**
     * volatile so that the unsynchronized first check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile ChatManager sInstance;
    private String logTag = "PPIM";

    /**
     * In saveMsgVersion a stored version is kept only when it is at least the incoming one and
     * leads it by less than this gap. Stored 5,000 against incoming 4,000 leads by 1,000 and is
     * kept; stored 12,000,000 against incoming 100 leads by 11,999,900 and is overwritten.
     * deleteInvalidMsgVersions removes every row whose version is at or above this value.
     */
    private static final int INVALID_VERSION_GAP = 10000000;

    /**
     * Keeps only the application context, so the long-lived singleton holds no reference to the
     * caller's own context object.
     */
    private ChatManager(Context context) {
        appContext = context.getApplicationContext();
        init();
    }

    private void init() {
        // The converter built here is reused by decodeBody and updateChatListModel, while
        // queryChatList builds its own.
        messageConverter = new MessageConverter(appContext);
        badgeCounter = new FriendRepository();
        relationManager = new RelationManager(appContext);
        // The group info DAO is taken only when a session already exists; otherwise groupInfoDao
        // stays null until updateGroupStatus or saveGroupInfo assigns it.
        if (DbHelper.getSession() != null) {
            groupInfoDao = DbHelper.getSession().getGroupInfoDao();
        }
    }

    /**
     * Double-checked locking: the context is used only by the call that creates the instance, and
     * later calls ignore the context they pass.
     */
    public static ChatManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ChatManager.class) {
                if (sInstance == null) {
                    sInstance = new ChatManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Only drops the static reference; the next getInstance builds a new manager and reruns init,
     * while callers that kept the old object still use it.
     */
    public void release() {
        sInstance = null;
    }

    /**
     * Asked for again at each use instead of being cached, so many methods below call it several
     * times within one operation.
     */
    public DaoSession getDaoSession() {
        return DbHelper.openSession(appContext);
    }

    /**
     * The position of a DAO in this list is the shard index that ChatIndexUtils computes for a
     * one-to-one chat.
     */
    private List<AbstractDao> getSingleDaoList() {
        return DaoManager.getInstance(appContext).getChatDaos();
    }

    /**
     * Same positional contract as the one-to-one list, indexed by ChatIndexUtils.getGroupIndex.
     */
    private List<AbstractDao> getGroupDaoList() {
        return DaoManager.getInstance(appContext).getGroupChatDaos();
    }

    /**
     * An index outside the list falls back to the first DAO instead of throwing. For example,
     * index 5 with three DAOs returns DAO 0. Null is returned only when EmptyChecks reports
     * the list empty.
     */
    private AbstractDao selectDaoByIndex(int index, List<AbstractDao> daoList) {
        if (EmptyChecks.isNotEmpty(daoList)) {

            if (index < 0 || index >= daoList.size()) {
                return daoList.get(0);
            }

            return daoList.get(index);
        }
        return null;

    }


    /**
     * Maps a one-to-one partner id to its shard DAO; selectDaoByIndex turns an out-of-range index
     * into the first DAO and gives null only for an empty list.
     */
    public AbstractDao getSingleDao(long singleId) {
        int index = getDbIndex(singleId);
        AbstractDao dao = selectDaoByIndex(index, getSingleDaoList());
        return dao;
    }

    private int getDbIndex(long chatId) {
        return ChatIndexUtils.getSingleIndex(chatId);
    }

    /**
     * Used when the caller already grouped models by shard index, as insertSingleChatModels does.
     */
    private AbstractDao getSingleDaoByIndex(int index) {
        return selectDaoByIndex(index, getSingleDaoList());
    }

    private AbstractDao getGroupDaoByIndex(int index) {
        return selectDaoByIndex(index, getGroupDaoList());
    }

    /**
     * Group counterpart of getSingleDao: the group id picks the shard, and the shard's rows are
     * later filtered by the gid column.
     */
    private AbstractDao getGroupDaoByChatId(long gId) {
        int index = ChatIndexUtils.getGroupIndex(gId);
        AbstractDao dao = selectDaoByIndex(index, getGroupDaoList());
        return dao;
    }

    /**
     * Returns null both when groupInfoDao was never set and when no row has this key.
     */
    public GroupInfo getGroupInfo(long gid) {
        if (groupInfoDao != null) {
            return (GroupInfo) groupInfoDao.load(gid);
        }
        return null;
    }

    /**
     * 查询消息版本号
     *
     * @param type
     * @return
     */
    public long getMsgVersion(int type) {
        // Type 11 is looked up per country: the row must match both type 11 and the country code
        // now in UserPreferences. Every other type shares one answer, the highest msgVersion among
        // all rows whose type is not 11; with rows type 10 at 500 and type 14 at 800 this returns
        // 800. When no row matches the result is 0.
        MsgVersionModel model = null;
        boolean isLogin = type == 11;

        if (isLogin) {
            model = (MsgVersionModel) getDaoSession().getMsgVersionModelDao().queryBuilder().
                    where(MsgVersionModelDao.Properties.Type.eq(11))
                    .where(MsgVersionModelDao.Properties.CountryCode.eq(UserPreferences.getCountryCode()))
                    .limit(1).unique();

        } else {

            // limit(1) together with orderDesc on MsgVersion keeps only the top row of the
            // descending order.
            List<MsgVersionModel> list = getDaoSession().getMsgVersionModelDao().queryBuilder().
                    limit(1)
                    .where(MsgVersionModelDao.Properties.Type.notEq(11))
                    .orderDesc(MsgVersionModelDao.Properties.MsgVersion).list();

            if (EmptyChecks.isNotEmpty(list)) {
                model = list.get(0);
            }
        }

        if (model != null) {
            Logger.debug(logTag, "查询版本号 type " + type + " version " + model.toString());
        }

        return model != null ? model.getMsgVersion() : 0;
    }

    /**
     * Every shard DAO has its own Property objects, so code written against the ChatModel0Dao or
     * GroupChatModel0Dao column names resolves them here by column name for whichever shard was
     * chosen. Returns null when no column of the DAO has that name.
     */
    public Property getProperty(AbstractDao dao, String attr) {

        for (Property property : dao.getProperties()) {
            if (property.columnName.equals(attr)) {
                return property;
            }
        }
        return null;
    }

    /**
     * Only chat type 0 is passed to relationManager.notifyChat; models of any other chat type are
     * ignored.
     */
    public void uploadSingleChat(BaseChatModel baseChatModel) {
        if (baseChatModel.getChatType() == 0) {
            relationManager.notifyChat(baseChatModel);
        }
    }

    /**
     * 处理群消息
     *
     * @param groupNotice
     * @return
     */
    public boolean handleGroupNotice(IMMsgContent.GroupNotice groupNotice, long gid) {

        // Returns true only when the notice's suid is the signed-in user and a local group row
        // with status 1 exists for gid; that row is then deleted. A null notice, another suid, a
        // missing row or another status all give false and change nothing.
        if (groupNotice != null) {
            long selfUid = UserPreferences.getUserId();

            if (groupNotice != null) {
                if (groupNotice.getSuid() == selfUid) {

                    //本地清除对应的群信息
                    if (groupInfoDao != null) {
                        GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
                        if (groupInfo != null) {
                            int type = groupInfo.getStatus();

                            if (type == 1) {
                                groupInfoDao.deleteByKey(gid);
                                return true;
                            }

                        }
                    }
                }

            }


        }

        return false;
    }


    /**
     * 是否需要拦截群消息
     *
     * @param message 消息
     * @return
     */
    public boolean isGroupMessageDropped(IMMessage.GMessage message) {

        // msgStatus 1 is never dropped here. Otherwise the two checks together drop a message when
        // its sender is blacklisted or when the same sender and version are already stored in the
        // group's shard.
        if (message.getMsgStatus() == 1) {
            return false;
        }

        //黑名单消息
        if (UserPreferences.isInBlacklist(message.getSId()) && !isGroupMessageRepeat(message)) {
            return true;
        }

        if (isGroupMessageRepeat(message)) {
            return true;
        }

        return false;
    }

    /**
     * 群消息是否已存在
     */
    private boolean isGroupMessageRepeat(IMMessage.GMessage message) {
        // A missing shard counts as a repeat, so the message is dropped rather than written
        // nowhere. The match is on sender id and msgVersion within the shard chosen by the group
        // id; gid is not part of the query.
        AbstractDao dao = getGroupDaoByChatId(message.getGId());
        if (dao == null) {
            return true;
        }
        return dao.queryBuilder()
                .where(getProperty(dao, GroupChatModel0Dao.Properties.Sid.columnName).eq(Long.valueOf(message.getSId())))
                .where(getProperty(dao, GroupChatModel0Dao.Properties.MsgVersion.columnName).eq(Long.valueOf(message.getMsgVersion())))
                .count() > 0;
    }

    /**
     * 单聊消息是否已存在
     */
    private boolean isSingleMessageRepeat(IMMessage.GMessage message) {
        // The shard comes from the chat partner that ChatIndexUtils derives from the message, so
        // the lookup uses the same shard that saving that message would use.
        AbstractDao dao = getSingleDao(ChatIndexUtils.getChatWithId(message));
        boolean isRepeat = dao.queryBuilder()
                .where(getProperty(dao, ChatModel0Dao.Properties.Sid.columnName).eq(message.getSId()))
                .where(getProperty(dao, ChatModel0Dao.Properties.MsgVersion.columnName).eq(message.getMsgVersion()))
                .count() > 0;
        if (isRepeat) {
            Logger.debug(logTag, "is repeat message " + message.getMsgid());
        }
        return isRepeat;
    }

    /**
     * 不是好友也可以接收的消息
     */
    private boolean isSpecialMessage(IMMessage.GMessage message) {
        // Messages matching any of these formats, mTypes or types may be accepted by
        // isMessageLegal even when the sender is not a friend or VIP.
        return message.getMFormat() == 8 || message.getMFormat() == 16 || message.getMFormat() == 15
                || message.getMType() == 294 || message.getMType() == 295 || message.getMType() == 296
                || message.getMType() == 297 || message.getType() == 16 || message.getType() == 21;
    }

    /**
     * 判断单聊消息是否合法
     *
     * @param message
     * @return
     */
    public boolean isMessageLegal(IMMessage.GMessage message) {

        // Rules are checked in order and the first one that applies returns. msgStatus 1 is
        // rejected, and so is sender 10007 while the game entry is hidden. A sender in chatUidSet
        // is rejected unless the format is 8. Types 10 and 11 from a system uid are accepted
        // unless duplicated. Type 14 depends on the mall switch, and type 10 with mType 258 is
        // accepted unless duplicated. Everything else goes through the general friend rule at the
        // end.
        if (message.getMsgStatus() == 1) {
            Logger.debug(logTag, "isMessageLegal  getMsgStatus = 1 " + message.toString());
            return false;
        }

        //游戏开关关闭时不处理游戏消息
        if (message.getSId() == 10007L &&
                !UserPreferences.isGameEntryShown()) {
            Logger.debug(logTag, "isMessageLegal game is close,游戏开关关闭,不处理游戏消息,message = " + message);
            return false;
        }

        // The same set is used as the blacklist below and as the mall exclusion in the type 14
        // branch.
        HashSet<Long> chatUidSet = UserPreferences.chatUidSet;
        //黑名单
        if (chatUidSet.contains(message.getSId()) && message.getMFormat() != 8) {
            Logger.debug(logTag, "isMessageLegal black list " + message.toString());
            return false;
        }

        // System uids bypass the friend and receiver checks below; the only remaining condition
        // for types 10 and 11 is that the message is not yet stored.
        if ((message.getType() == 11 || message.getType() == 10) &&
                SystemUserFactory.isSystemUid(message.getSId())) {

            if (!isSingleMessageRepeat(message)) {
                return true;
            }
            return false;

        }


        //mall 客服消息需要判断系统mall功能是否开启
        if (14 == message.getType() && !isSingleMessageRepeat(message)) {
            boolean mallKgFlag = false;
            if (UserPreferences.isMallKgOn()) {
                mallKgFlag = true;
                if (chatUidSet != null) {
                    try {
                        if (chatUidSet.contains(message.getSId())) {
                            mallKgFlag = false;
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }

            Logger.debug(logTag, "isMessageLegal VIP_SERVICE_CHAT_VALUE  mallKgFlag = " + mallKgFlag + " ,message =" + message.toString());
            return mallKgFlag;
        }


        // Type 10 with mType 258 from a non-system sender is accepted whenever it is new, without
        // the friend or receiver checks below.
        if (message.getType() == 10 && (message.getMType() == 258)) {
            return !isSingleMessageRepeat(message);
        }

        boolean canReceiveIfNotFriend = isSpecialMessage(message);

        // The receiver id counts too: a message whose rid is a VIP uid passes this test even when
        // the sender is not a friend.
        boolean isFriendOrSysUser = UserPreferences.isFriendOrVip(message.getSId()) || UserPreferences.isVipUid(message.getSId()) || UserPreferences.isVipUid(message.getRId());


        boolean isRepeatMsg = isSingleMessageRepeat(message);
        Logger.debug(logTag, "isMessageLegal " +
                "canReceiveIfNotFriend " + canReceiveIfNotFriend + " isFriendOrSysUser " + isFriendOrSysUser + " isRepeatMsg " + isRepeatMsg + " ,message" + message.toString());

        // All three must hold. For example, a message from a non-friend with format 8, addressed
        // to the signed-in user and not stored yet is accepted. The same message addressed to
        // another rid is rejected even though it is special.
        return (canReceiveIfNotFriend || isFriendOrSysUser) && message.getRId() == UserPreferences.getUserId() && !isRepeatMsg;

    }

    public boolean isChatBlocked(long chatWithId) {
        return relationManager.isBlocked(chatWithId);
    }

    /**
     * Index 0 decodes the body by format alone, and any other index also passes mType to
     * convertTypedMessage. getL1() == 0 is handed to the converter as a flag. A null body leaves
     * the model untouched, and a converter failure is only printed, so the message stays unset and
     * no thumbnail is saved.
     */
    public void decodeBody(BaseChatModel model, long chatId, int index) {
        //解析body
        if (model.getBody() != null) {
            try {
                if (index == 0) {
                    model.setMessage(messageConverter.convertMessage(ByteString.copyFrom(model.getBody()), model.getMFormat(), chatId, model.getL1() == 0));

                } else {
                    model.setMessage(messageConverter.convertTypedMessage(model.getMType(), ByteString.copyFrom(model.getBody()), model.getMFormat(), chatId, model.getL1() == 0));
                }
                model.saveThumbPicToSdCard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 查询聊天子项
     *
     * @param chatId 查询的chatId
     * @param offset 查询游标
     * @param limit  分页条数
     * @param index  0 单聊，1 群聊
     * @return
     */
    public List<BaseChatModel> queryChatMessages(long chatId, long offset, int limit, int index) {
        //持久层对应操作对象
        AbstractDao dao = null;
        //查询到的数据
        List<? extends BaseChatModel> list = null;
        //最终返回的聊天记录
        List<BaseChatModel> result = new ArrayList<>();
        //持久层对应属性对象
        Property daoProperty = null;
        Property daoProperty2 = null;
        Property daoProperty3 = null;
        try {
            // Index 0 reads the one-to-one shard filtered by chatWithId, index 1 reads the group
            // shard filtered by gid, and any other index leaves dao null so the result is empty.
            if (index == 0) {//单聊数据库操作对象
                dao = getSingleDao(chatId);
                daoProperty = getProperty(dao, ChatModel0Dao.Properties.ChatWithId.columnName);
                daoProperty2 = getProperty(dao, ChatModel0Dao.Properties.ReceiveTime.columnName);
                daoProperty3 = getProperty(dao, ChatModel0Dao.Properties.MsgVersion.columnName);
            } else if (1 == index) { //群聊数据库操作对象
                dao = getGroupDaoByChatId(chatId);
                daoProperty = getProperty(dao, GroupChatModel0Dao.Properties.Gid.columnName);
                daoProperty2 = getProperty(dao, GroupChatModel0Dao.Properties.ReceiveTime.columnName);
                daoProperty3 = getProperty(dao, GroupChatModel0Dao.Properties.MsgVersion.columnName);
            }
            if (dao != null) {
                // Rows come newest first, by receiveTime and then msgVersion. An offset of 0 or
                // less asks for the latest page, and a positive offset asks only for rows strictly
                // older than that receiveTime.
                QueryBuilder queryBuilder = dao.queryBuilder()
                        .limit(limit)
                        .where(daoProperty.eq(chatId))
                        .orderDesc(daoProperty2)
                        .orderDesc(daoProperty3);

                if(offset > 0) {
                    queryBuilder.where(daoProperty2.lt(Long.valueOf(offset)));
                }
                list = queryBuilder.list();
            }

            if (EmptyChecks.isNotEmpty(list)) {
                // Walking the page backwards returns it oldest first, the order in which it is
                // shown.
                for (int i = list.size() - 1; i >= 0; i--) {
                    BaseChatModel model = list.get(i);
                    decodeBody(model, model.getChatWithId(), index);
                    Logger.debug(logTag, "queryChat single model = " + model);
                    result.add(model);

                    // offset is reused as the time of the last tip and changes only when a tip is
                    // added, so a gap is measured from that tip and not from the previous message.
                    // With a tip at minute 0, messages at minutes 3 and 6 give no tip at 3 (3
                    // minutes) and a tip at 6 (6 minutes). On the first page offset is 0, so the
                    // oldest message gets a tip.
                    BaseChatModel timeModel = createTimeTip(model, offset, index);
                    if (timeModel != null) {
                        // Inserting at size - 1 puts the tip just before the message that was
                        // appended a moment ago.
                        result.add(result.size() - 1, timeModel);
                        offset = model.getReceiveTime();
                    }
                    // Format 7 keeps a base64-encoded MsgBubble in str1; a parse failure is only
                    // printed and the message is returned without its bubble.
                    if (model.getMFormat() == 7) {
                        try {
                            if (!TextUtils.isEmpty(model.getStr1())) {
                                String base64Msg = model.getStr1();
                                IMMsgContent.MsgBubble msgBubble = IMMsgContent.MsgBubble.parseFrom(ProtoBase64.INSTANCE.decodeBase64(base64Msg));
                                model.setExtBubble(msgBubble);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Runs after every page, even an empty one, so opening a group chat that has no list
            // row creates one.
            ensureChatListModel(chatId, index);
        } catch (Exception e) {
            Logger.error(e);
        }


        return result;
    }

    /**
     * 群聊的会话列表记录不存在时插入一条
     *
     * @param gid     查询的gid
     * @param msgType 聊天消息的类型，是单聊还是群聊
     */
    private void ensureChatListModel(long gid, int msgType) {

        // The lookup runs for both chat kinds, but only msgType 1 with no existing row inserts
        // anything: a row whose gid and chatWithId are both the group id. For one-to-one chats
        // nothing changes.
        try {
            AbstractDao chatListModelDao = DbHelper.getSession().getChatListModelDao();
            ChatListModel chatListModel = (ChatListModel) chatListModelDao.queryBuilder()
                    .limit(1)
                    .where(ChatListModelDao.Properties.ChatWithId.eq(gid))
                    .unique();

            if (msgType == 1) {
                if (chatListModel == null) {
                    chatListModel = new ChatListModel();
                    chatListModel.setGid(gid);
                    chatListModel.setChatWithId(gid);
                    chatListModelDao.insert(chatListModel);
                    return;
                }
            }


        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * 清除群聊信息的角标
     */
    private void clearGroupChatBadge(long chatWithUid) {

        // -1 means every group shard: each unread row has readFlag set to 1 and is written back in
        // one transaction per shard. Any other id touches only unread rows with that gid in its
        // own shard. The chat list badge is not changed here.
        try {
            Logger.debug(logTag, "clearGroupChatBadge chatWithUid = " + chatWithUid);
            if (chatWithUid == -1) {
                //说明是清除所有
                for (AbstractDao dao : getGroupDaoList()) {
                    List<GroupChatModel> list = dao.queryBuilder()
                            .where(getProperty(dao, GroupChatModel0Dao.Properties.ReadFlag.columnName).eq(0))
                            .list();
                    if (EmptyChecks.isNotEmpty(list)) {
                        for (GroupChatModel model : list) {
                            model.setReadFlag(1);
                        }
                        dao.updateInTx(list);
                    }

                }


            } else {
                AbstractDao dao = getGroupDaoByChatId(chatWithUid);
                List<GroupChatModel> list = dao.queryBuilder()
                        .where(getProperty(dao, GroupChatModel0Dao.Properties.Gid.columnName).eq(chatWithUid))
                        .where(getProperty(dao, GroupChatModel0Dao.Properties.ReadFlag.columnName).eq(0))
                        .list();

                if (EmptyChecks.isNotEmpty(list)) {
                    for (GroupChatModel model : list) {
                        model.setReadFlag(1);
                    }
                    dao.updateInTx(list);
                }

            }
        } catch (Exception e) {
            Logger.error(e);

        }
    }

    /**
     * 清除单聊消息的角标
     *
     * @param chatWithUid
     */
    private void clearSingleChatBadge(long chatWithUid) {
        // Same as clearGroupChatBadge but keyed by chatWithId. It has no catch of its own, so a
        // failure reaches clearChatListBadge, which catches it.
        Logger.debug(logTag, "clearSingleChatBadge chatWithUid = " + chatWithUid);
        if (chatWithUid == -1) {
            for (AbstractDao dao : getSingleDaoList()) {
                List<ChatModel> list = dao.queryBuilder()
                        .where(getProperty(dao, ChatModel0Dao.Properties.ReadFlag.columnName).eq(0))
                        .list();
                if (EmptyChecks.isNotEmpty(list)) {
                    for (ChatModel chatModel : list) {
                        chatModel.setReadFlag(1);
                    }
                    dao.updateInTx(list);
                }


            }

        } else {
            AbstractDao dao = getSingleDao(chatWithUid);
            List<ChatModel> list = dao.queryBuilder()
                    .where(getProperty(dao, ChatModel0Dao.Properties.ChatWithId.columnName).eq(chatWithUid))
                    .where(getProperty(dao, ChatModel0Dao.Properties.ReadFlag.columnName).eq(0))
                    .list();
            if (EmptyChecks.isNotEmpty(list)) {
                for (ChatModel chatModel : list) {
                    chatModel.setReadFlag(1);
                }
                dao.updateInTx(list);
            }
        }
    }


    /**
     * 删除群聊所有的数据
     */
    private void deleteGroupChat(long gId) {
        // Removes every message row of the group from its shard table with one SQL statement, then
        // the chat list rows for the group. The group info row is deleted only when its status is
        // 1. Exceptions reach deleteChat.
        AbstractDao dao = getGroupDaoByChatId(gId);
        getDaoSession().getDatabase().execSQL("DELETE FROM " + dao.getTablename() + " WHERE gid = " + gId);

        List<ChatListModel> list = getDaoSession().getChatListModelDao().queryBuilder().where(ChatListModelDao.Properties.ChatWithId.eq(gId)).build().list();
        if (EmptyChecks.isNotEmpty(list)) {
            for (ChatListModel model : list) {
                getDaoSession().getChatListModelDao().delete(model);
            }
        }

        if (groupInfoDao != null) {
            GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gId);

            if (groupInfo != null && groupInfo.getStatus() == 1) {
                groupInfoDao.deleteByKey(gId);
            }
        }
    }


    /**
     * Removes duplicate conversations and, in one mode, hides some. Filtering is on when
     * GuardChecker allows ads and the signed-in user is not on the word whitelist. In that mode,
     * groups that are normal groups are hidden and so are one-to-one chats whose partner has a
     * stored, non-empty country, and their badges are cleared. If anything throws, the original
     * list is returned unfiltered.
     */
    private List<ChatListModel> filterUnavailableChatList(List<ChatListModel> chatList) {
        List<ChatListModel> realList = new ArrayList<>();

        try {
            boolean shouldFilterSingleChat = false;//是否要过滤单聊消息

            if (GuardChecker.INSTANCE.canShowAds() && !isUidInWhiteList(UserPreferences.getUserId())) {
                shouldFilterSingleChat = true;
            }
            Logger.debug(logTag, "deleteUnavaliableChatList shouldFilterSingleChat = " + shouldFilterSingleChat);
            if (EmptyChecks.isNotEmpty(chatList)) {
                Iterator<ChatListModel> it = chatList.iterator();
                //说明有信息
                AbstractDao chatListDao = getDaoSession().getChatListModelDao();
                // This local DAO comes fresh from the session and hides the groupInfoDao field
                // within the method.
                AbstractDao groupInfoDao = getDaoSession().getGroupInfoDao();
                while (it.hasNext()) {
                    ChatListModel chatListModel = it.next();

                    if (chatListDao != null) {
                        //会话列表有重复的记录时只保留一条
                        List<ChatListModel> list = chatListDao.queryBuilder()
                                .where(ChatListModelDao.Properties.ChatWithId.eq(chatListModel.getChatWithId()))
                                .orderDesc(ChatListModelDao.Properties.ReceiveTime)
                                .list();
                        if (list != null && list.size() > 1) {
                            chatListModel = list.remove(0);
                            for (ChatListModel temp : list) {
                                chatListDao.delete(temp);
                            }
                        }
                    }
                    // A hidden group or one-to-one row gets its badge cleared, through
                    // clearChatListBadge, so that unread counts for conversations not shown do not
                    // stay on the list rows.
                    if (chatListModel.getGid() > 0 && groupInfoDao != null && shouldFilterSingleChat) {
                        GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(chatListModel.getGid());
                        Logger.debug(logTag, "deleteUnavaliableChatList groupInfo = " + groupInfo + " ChatListModel = " + chatListModel);
                        if (groupInfo != null && groupInfo.isNormalGroup()) {//正常的群聊不展示
                            Logger.debug(logTag, "deleteUnavaliableChatList normal group chat 不展示 groupInfo = " + groupInfo + " ChatListModel = " + chatListModel);
                            if (chatListModel.getBadge() > 0) {
                                clearChatListBadge(chatListModel.getChatWithId(), 1);
                            }
                            continue;
                        }
                    }

                    if (shouldFilterSingleChat && chatListModel.getGid() == 0) {
                        AbstractDao userInfoDao = getDaoSession().getUserInfoDao();
                        if (userInfoDao != null) {
                            UserInfo userInfo = (UserInfo) userInfoDao.load(chatListModel.getChatWithId());
                            if (userInfo != null && !DeviceUtil.isEmpty(userInfo.getCountry())) {
                                if (chatListModel.getBadge() > 0) {
                                    clearChatListBadge(chatListModel.getChatWithId(), 0);
                                }
                                Logger.debug(logTag, "deleteUnavaliableChatList delete single chat chatListModel = " + chatListModel + " ,userInfo = " + userInfo);
                                continue;
                            }
                        }
                    }


                    // The passed list was read before duplicates were deleted, so later copies of
                    // a chat still come through the loop; this check keeps only the first row per
                    // chatWithId.
                    if (EmptyChecks.isEmpty(realList)) {
                        realList.add(chatListModel);
                    } else {
                        boolean isHave = false;
                        for (ChatListModel model : realList) {
                            if (model.getChatWithId() == chatListModel.getChatWithId()) {
                                isHave = true;
                                break;
                            }
                        }
                        if (!isHave) {

                            realList.add(chatListModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
            return chatList;
        }

        return realList;
    }


    /**
     * Loads the chat list newest first and filters it. It then fills missing summaries in str3 up
     * to MAX_CACHE_MODELS and saves them in batches, and attaches GroupInfo to group rows. The
     * result is never null, since an empty list is returned in place of null.
     */
    public List<ChatListModel> queryChatList() {
        long startTime = System.currentTimeMillis();
        List<ChatListModel> chatListModels = null;
        try {

            chatListModels = getDaoSession().getChatListModelDao().queryDeep("ORDER BY receiveTime DESC");

            Logger.debug(logTag, "queryChatList db 耗时 " + (System.currentTimeMillis() - startTime) + " ms");
        } catch (Exception e) {
            Logger.error(e);
        }

        long deleteTime = System.currentTimeMillis();
        chatListModels = filterUnavailableChatList(chatListModels);
        Logger.debug(logTag, "queryChatList deleteUnavaliableChatList 耗时 " + (System.currentTimeMillis() - deleteTime) + " ms");

        // A separate converter is built per call, so the loop does not share messageConverter with
        // work running on other threads.
        MessageConverter mHolder = new MessageConverter(appContext);
        long group_info_time = System.currentTimeMillis();

        if (EmptyChecks.isNotEmpty(chatListModels)) {

            List<ChatListModel> cacheModels = new ArrayList<>(BATCH_UPDATE_SIZE);
            int pos = 0;
            for (ChatListModel chatListModel : chatListModels) {

                if (pos < MAX_CACHE_MODELS) {
                    try {

                        // Only rows without a cached summary are decoded, so later calls skip rows
                        // filled earlier. Any exception in this block is printed, and that row
                        // stays without a summary and does not advance pos.
                        if (TextUtils.isEmpty(chatListModel.getStr3())) {

                            // Group rows with a null body get no decoded message but still get a
                            // summary. One-to-one rows pass the body straight to
                            // ByteString.copyFrom, and any exception there is handled by the catch
                            // below.
                            if (chatListModel.getGid() > 0) {
                                if (chatListModel.getBody() != null) {
                                    chatListModel.setMessage(mHolder.convertTypedMessage(chatListModel.getMType(), ByteString.copyFrom(chatListModel.getBody()), chatListModel.getMFormat(), chatListModel.getChatWithId(), chatListModel.getL1() == 0));
                                }
                            } else {
                                chatListModel.setMessage(mHolder.convertMessage(ByteString.copyFrom(chatListModel.getBody()), chatListModel.getMFormat(), chatListModel.getChatWithId(), chatListModel.getL1() == 0));
                            }
                            CharSequence summary = ChatViewHolder.summaryBuilder.build(appContext, chatListModel, false);
                            chatListModel.setStr3(summary.toString());
                            cacheModels.add(chatListModel);

                            // Once 50 summaries are pending they are written in one transaction
                            // and the buffer is reused.
                            if (cacheModels.size() == BATCH_UPDATE_SIZE) {
                                getDaoSession().getChatListModelDao().updateInTx(cacheModels);
                                cacheModels.clear();
                                Logger.debug(logTag, "queryChatList updateInTx  size  " + BATCH_UPDATE_SIZE);
                            }

                            pos++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // GroupInfo is attached to every group row, including rows past the summary limit.
                if (chatListModel.getGid() > 0 && getDaoSession() != null && getDaoSession().getGroupInfoDao() != null) {
                    GroupInfo mGroupInfo = getDaoSession().getGroupInfoDao().load(chatListModel.getGid());
                    chatListModel.setGroupInfo(mGroupInfo);

                }
                chatListModel.getUserInfo();
            }

            Logger.debug(logTag, "queryChatList after for cacheModels  size = " + cacheModels.size());
            // Writes the last partial batch, for example the final 20 when 120 summaries were
            // built.
            if (EmptyChecks.isNotEmpty(cacheModels)) {
                getDaoSession().getChatListModelDao().updateInTx(cacheModels);
                cacheModels.clear();
                Logger.debug(logTag, "queryChatList update end for cacheModels  size = " + cacheModels.size());
            }

        }
        Logger.debug(logTag, "queryChatList set message and group info 耗时 " + (System.currentTimeMillis() - group_info_time) + " ms");
        Logger.debug(logTag, "queryChatList 耗时 " + (System.currentTimeMillis() - startTime) + " ms");
        return chatListModels != null ? chatListModels : new ArrayList<>();
    }

    /**
     * 查询loading 的消息
     */
    public ArrayList<ChatModel> queryLoadingMessages() {
        // Collects messages sent by the signed-in user with sendResult 0x64 from every one-to-one
        // shard. A shard whose query fails is printed and skipped, so the result may be partial.
        ArrayList<ChatModel> list = new ArrayList<>();

        for (AbstractDao dao : getSingleDaoList()) {
            try {
                List<ChatModel> resultList = dao.queryBuilder()
                        .where(getProperty(dao, ChatModel0Dao.Properties.Sid.columnName).eq(Long.valueOf(UserPreferences.getUserId())))
                        .where(getProperty(dao, ChatModel0Dao.Properties.SendResult.columnName).eq(Integer.valueOf(0x64)))
                        .list();
                list.addAll(resultList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Logger.debug(logTag, "查询loading消息 数量 " + list.size());
        return list;
    }


    /**
     * greenDAO's unique() throws when more than one row matches, so duplicate rows for one chat
     * make this return null through the catch, the same as when no row exists.
     */
    public ChatListModel queryChatListModel(long chatWithId) {
        ChatListModel chatListModel = null;
        try {
            chatListModel = (ChatListModel) getDaoSession().getChatListModelDao().queryBuilder()
                    .where(ChatListModelDao.Properties.ChatWithId.eq(chatWithId))
                    .unique();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatListModel;
    }

    /**
     * ChatModel goes to a one-to-one shard and GroupChatModel to a group shard, both chosen by
     * chatWithId. Any other subclass is not saved. insertOrReplace overwrites a row with the same
     * key.
     */
    public void saveMessage(BaseChatModel chatModel) {
        try {
            AbstractDao dao = null;
            if (chatModel instanceof ChatModel) {
                dao = getSingleDao(chatModel.getChatWithId());
            } else if (chatModel instanceof GroupChatModel) {
                dao = getGroupDaoByChatId(chatModel.getChatWithId());
            }

            if (dao != null) {
                long result = dao.insertOrReplace(chatModel);
                Logger.debug(logTag, "saveMessage result = " + result + " ,chatModel = " + chatModel);
            }


        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Version 0 and a null message are ignored, and the write runs later on the IM executor. Type
     * 11 is stored per type and country code, using the message's cc or else the preference
     * country. Other types are keyed by type alone, and each new row is stamped with that country
     * code.
     */
    public void saveMsgVersion(IMMessage.GMessage gMessage) {
        if (gMessage != null && gMessage.getMsgVersion() != 0) {
            TaskScheduler.getExecutor("im_thread_pool_name").execute(new Runnable() {
                @Override
                public void run() {
                    Logger.debug(logTag, "saveMsgVersion msgId " + gMessage.getMsgid() + " msgVersion " + gMessage.getMsgVersion() + " time " + gMessage.getSendTime() + " gMessage " + gMessage.toString());
                    AbstractDao msgVersionDao = getDaoSession().getMsgVersionModelDao();
                    MsgVersionModel versionModel = null;
                    String PREF_KEY_AUTH_COUNTRY_CODE = TextUtils.isEmpty(gMessage.getCc()) ? UserPreferences.getCountryCode() : gMessage.getCc();

                    if (11 == gMessage.getType()) {
                        versionModel = (MsgVersionModel) msgVersionDao.queryBuilder()
                                .where(MsgVersionModelDao.Properties.Type.eq(gMessage.getType()))
                                .where(MsgVersionModelDao.Properties.CountryCode.eq(PREF_KEY_AUTH_COUNTRY_CODE))
                                .limit(1).unique();
                    } else {
                        versionModel = (MsgVersionModel) msgVersionDao.queryBuilder()
                                .where(MsgVersionModelDao.Properties.Type.eq(gMessage.getType()))
                                .limit(1).unique();
                    }


                    if (versionModel != null) {

                        //当前存储的版本号>=要存储的版本号，且相差不超过 INVALID_VERSION_GAP 时不覆盖
                        if (versionModel.getMsgVersion() >= gMessage.getMsgVersion() && versionModel.getMsgVersion() - gMessage.getMsgVersion() < INVALID_VERSION_GAP) {
                            Logger.debug(logTag, "saveMsgVersion 当前库里版本号更大 " + versionModel.toString());
                            return;
                        }
                    } else {
                        versionModel = new MsgVersionModel();
                        versionModel.setType(gMessage.getType());
                    }

                    versionModel.setMsgVersion(gMessage.getMsgVersion());
                    versionModel.setCountryCode(PREF_KEY_AUTH_COUNTRY_CODE);
                    // str1 and l1 record the message id and send time of the version that was
                    // stored, for the debug output above.
                    versionModel.setStr1("msgid " + gMessage.getMsgid());
                    versionModel.setL1(gMessage.getSendTime());
                    msgVersionDao.insertOrReplace(versionModel);
                    Logger.debug(logTag, "saveMsgVersion 版本号存储 type " + gMessage.getType() + " version " + gMessage.getMsgVersion() + " msg id " + gMessage.getMsgid() + " model " + versionModel);

                }


            });

        }
    }

    /**
     * Keys are shard indexes and each list is written in its own transaction, replacing rows with
     * the same key. The caller must group models by ChatIndexUtils index; an index out of range
     * goes to the first shard.
     */
    public void insertGroupChatModels(Map<Integer, List<GroupChatModel>> chatModels) {

        if (!chatModels.isEmpty()) {

            for (Integer index : chatModels.keySet()) {
                AbstractDao dao = getGroupDaoByIndex(index);
                dao.insertOrReplaceInTx(chatModels.get(index));
            }


        }

    }


    /**
     * One-to-one counterpart of insertGroupChatModels with the same keying rule.
     */
    public void insertSingleChatModels(Map<Integer, List<ChatModel>> chatModels) {

        if (!chatModels.isEmpty()) {

            for (Integer index : chatModels.keySet()) {
                AbstractDao dao = getSingleDaoByIndex(index);
                dao.insertOrReplaceInTx(chatModels.get(index));
            }

        }

    }


    /**
     * Runs later on the IM executor. It finds the message by primary key within the partner's
     * shard, also requiring the partner id, and sets l1 to 1. The converters receive l1 == 0 as a
     * flag.
     */
    public void markChatModelRead(long messageID, long chatWithId) {

        TaskScheduler.getExecutor("im_thread_pool_name").execute(new Runnable() {
            @Override
            public void run() {
                AbstractDao dao = getSingleDao(chatWithId);
                BaseChatModel chatModel = (ChatModel) dao.queryBuilder()
                        .limit(1)
                        .where(getProperty(dao, ChatModel0Dao.Properties.ChatWithId.columnName).eq(chatWithId))
                        .where(getProperty(dao, ChatModel0Dao.Properties.Id.columnName).eq(messageID))
                        .limit(1)
                        .unique();

                if (chatModel != null) {
                    //说明接受方已读取
                    chatModel.setL1(1);
                    dao.update(chatModel);
                }
            }
        });

    }

    /**
     * Reassigns the shared groupInfoDao from the current session first. After the update the
     * entity is detached, so later loads read the row again instead of reusing this cached object.
     */
    public void updateGroupStatus(long gid, int status) {
        groupInfoDao = DbHelper.getSession().getGroupInfoDao();
        if (groupInfoDao != null) {
            GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
            if (groupInfo != null) {
                groupInfo.setStatus(status);
                groupInfoDao.updateInTx(groupInfo);
                groupInfoDao.detach(groupInfo);

            }
        }

    }

    /**
     * A tip is created when the gap exceeds 5 × 60 × 1000 = 300,000 ms in either direction. Its
     * receiveTime equals the message's time and its msgFromType is 1. With oldTime 0, any
     * receiveTime above 300,000 gets a tip.
     */
    public BaseChatModel createTimeTip(BaseChatModel currentModel, long oldTime, int index) {

        if (Math.abs(currentModel.getReceiveTime() - oldTime) > 5 * 60 * 1000) {
            BaseChatModel chatModel = null;
            if (index == 0) {
                chatModel = ChatIndexUtils.createSingleModel(0);
            } else {
                chatModel = ChatIndexUtils.createGroupModel(0);
            }
            chatModel.setMsgFromType(1);
            chatModel.setReceiveTime(currentModel.getReceiveTime());
            return chatModel;
        }
        return null;
    }


    /**
     * Reads the word whitelist from the second session and counts rows whose uid is either the
     * given uid or the signed-in uid. The only caller passes the signed-in uid, so both values are
     * equal there. A missing context, session or DAO gives false.
     */
    private boolean isUidInWhiteList(long uid) {

        if (appContext == null) {
            return false;
        }

        DaoSession session = DaoManager.getInstance(appContext).getSession2();

        if (session == null) {
            return false;
        }
        AbstractDao dao = session.getChatWordWhiteListDao();

        if (dao == null) {
            return false;
        }
        return dao.queryBuilder()
                .where(ChatWordWhiteListDao.Properties.Uid.in(uid, UserPreferences.getUserId()))
                .count() > 0;
    }

    /**
     * An existing row gets only its status updated, and its name is left as it was. A new row gets
     * gid, status and name. Both paths detach the entity, as updateGroupStatus does.
     */
    public void saveGroupInfo(long gid, int status, String groupName) {
        groupInfoDao = DbHelper.getSession().getGroupInfoDao();
        if (groupInfoDao != null) {
            GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
            if (groupInfo != null) {
                groupInfo.setStatus(status);
                groupInfoDao.updateInTx(groupInfo);
                groupInfoDao.detach(groupInfo);
            } else {
                groupInfo = new GroupInfo();
                groupInfo.setGid(gid);
                groupInfo.setStatus(status);
                groupInfo.setName(groupName);

                groupInfoDao.insert(groupInfo);
                groupInfoDao.detach(groupInfo);
            }
        }
    }

    /**
     * Records the group with status 1 before posting GroupJoinedEvent, so listeners that read
     * group info find the row.
     */
    public void joinGroup(IMMessage.GMessage gMessage, String groupName) {

        saveGroupInfo(gMessage.getGId(), 1, groupName);
        EventBusUtils.post(new GroupJoinedEvent());
    }

    /**
     * Deleting first matters: deleteGroupChat removes a status-1 info row, so saveGroupInfo then
     * inserts a new row carrying the new name instead of only updating the status of the old one.
     */
    public void rejoinGroup(IMMessage.GMessage gMessage, String groupName) {
        deleteChat(gMessage.getGId(), false);
        joinGroup(gMessage, groupName);
    }


    /**
     * Sends the country analytics event only for a MsgGotoText message with gotoType 11; other
     * messages are ignored.
     */
    public void markGroupInvitedShown(ChatModel chatModel) {
        if (chatModel.getMessage() instanceof IMMsgContent.MsgGotoText) {
            if (((IMMsgContent.MsgGotoText) chatModel.getMessage()).getGotoType() == 11) {
                AnalyticsTracker.trackCountryEvent(appContext, "im_gruop_invited_shown");
            }
        }
    }

    /**
     * Deletes every conversation that queryChatList returns, one-to-one when gid is 0 and group
     * otherwise, then posts list and badge events. Rows hidden by the filter are not in that list
     * and are not deleted.
     */
    public void refreshChatList() {
        List<ChatListModel> list = queryChatList();
        if (EmptyChecks.isNotEmpty(list)) {
            for (ChatListModel chatListModel : list) {
                deleteChat(chatListModel.getChatWithId(), chatListModel.getGid() == 0);
            }
        }
        EventBusUtils.post(new ChatListEvent());
        EventBusUtils.post(new BadgeEvent());
    }


    /**
     * Tracks the event only when the signed-in user is the group's guid.
     */
    public void showGroupSystemTip(long gid, String tips) {
        if (groupInfoDao != null) {
            GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
            if (groupInfo != null && groupInfo.getGuid() == UserPreferences.getUserId()) {
                AnalyticsTracker.trackEventWithKey1("im_group_system_shown", tips);
            }
        }
    }

    /**
     * Passing -1 clears every one-to-one and group unread flag and every list badge; msgType is
     * not used in that case. Unread applies are then marked read.
     */
    public void clearAllBadge() {
        clearChatListBadge(-1, 1);
        badgeCounter.markAllApplyRead();
    }


    /**
     * Rebuilds one conversation's list row from a message. Steps: find the row, fill it from the
     * message, count unread messages, classify a one-to-one chat, rebuild its summary, then save
     * it. synchronized so that two calls for a new chat cannot both find no row and create
     * separate ones. Any failure is logged and the row is not saved.
     */
    public synchronized void updateChatListModel(BaseChatModel chatModel) {
        try {

            AbstractDao chatListDao = getDaoSession().getChatListModelDao();
            ChatListModel chatListModel = null;
            try {
                // One-to-one rows are found by chatWithId and group rows by gid. If the lookup
                // throws, for example because duplicates make unique() fail, the error is logged
                // and a new row is built.
                if (chatModel.getChatType() == 0) {
                    chatListModel = (ChatListModel) chatListDao.queryBuilder()
                            .where(ChatListModelDao.Properties.ChatWithId.eq(Long.valueOf(chatModel.getChatWithId())))
                            .limit(1)
                            .unique();
                } else {
                    chatListModel = (ChatListModel) chatListDao.queryBuilder()
                            .where(ChatListModelDao.Properties.Gid.eq(Long.valueOf(chatModel.getChatWithId())))
                            .limit(1)
                            .unique();
                }

            } catch (Exception e) {
                Logger.debug(logTag, "updateChatListModel error " + e.getMessage());
                Logger.error(e);
            }


            if (chatListModel == null) {
                chatListModel = new ChatListModel();
            }

            // gid is read after this fill, so the group branch below depends on the converter
            // setting gid from the message.
            messageConverter.converterFill(chatModel, chatListModel);

            int unReadCount = 0;
            if (chatListModel.getGid() > 0) {
                AbstractDao dao = getGroupDaoByChatId(chatModel.getChatWithId());

                // The badge is the number of unread messages stored for this chat, not an
                // increment, so replaying the same message gives the same badge.
                unReadCount = (int) dao.queryBuilder()
                        .where(getProperty(dao, GroupChatModel0Dao.Properties.ReadFlag.columnName).eq(0))
                        .where(getProperty(dao, GroupChatModel0Dao.Properties.Gid.columnName).eq((chatModel.getChatWithId())))
                        .count();

            } else {
                AbstractDao dao = getSingleDao(chatModel.getChatWithId());
                unReadCount = (int) dao.queryBuilder()
                        .where(getProperty(dao, ChatModel0Dao.Properties.ReadFlag.columnName).eq(0))
                        .where(
                                getProperty(dao, ChatModel0Dao.Properties.ChatWithId.columnName).eq((chatModel.getChatWithId()))
                        )
                        .count();

                // Once a chat is "chatlist" it is not reconsidered. Otherwise it becomes
                // "chatlist" if the sender is a friend or VIP, if rid is a VIP, if any message has
                // mType 292 or type 16, or if the signed-in user sent a message in it. Failing
                // those, it becomes "greeting" when an mType 294–296 message exists, and
                // "interaction" otherwise.
                if (!"chatlist".equals(chatListModel.conversationType)) {

                    //好友或系统用户的会话归入聊天列表
                    if (UserPreferences.isFriendOrVip(chatListModel.getSid()) || UserPreferences.isVipUid(chatListModel.getSid()) || UserPreferences.isVipUid(chatListModel.getRid())) {
                        chatListModel.conversationType = "chatlist";
                    } else {
                        boolean b = dao.queryBuilder()
                                .whereOr(
                                        getProperty(dao, ChatModel0Dao.Properties.MType.columnName).in(292),
                                        getProperty(dao, ChatModel0Dao.Properties.Type.columnName).in(16))
                                .where(
                                        getProperty(dao, ChatModel0Dao.Properties.ChatWithId.columnName).eq((chatModel.getChatWithId()))
                                )
                                .count() > 0;
                        if (b) {
                            chatListModel.conversationType = "chatlist";
                        } else {
                            long c = dao.queryBuilder()
                                    .where(
                                            getProperty(dao, ChatModel0Dao.Properties.Sid.columnName).eq((UserPreferences.getUserId())),
                                            getProperty(dao, ChatModel0Dao.Properties.ChatWithId.columnName).eq((chatModel.getChatWithId()))
                                    ).count();
                            if (c > 0) {
                                //自己在此会话中发过消息
                                chatListModel.conversationType = "chatlist";
                            } else {
                                b = dao.queryBuilder()
                                        .where(
                                                getProperty(dao, ChatModel0Dao.Properties.MType.columnName).in(294, 295, 296),
                                                getProperty(dao, ChatModel0Dao.Properties.ChatWithId.columnName).eq((chatModel.getChatWithId()))
                                        )
                                        .count() > 0;
                                if (b) {
                                    chatListModel.conversationType = "greeting";
                                } else {
                                    chatListModel.conversationType = "interaction";
                                }
                            }
                        }
                    }
                }


            }

            // The summary is rebuilt only when the filled row has a body; without one the previous
            // str3 is kept.
            if (chatListModel.getBody() != null) {

                if (chatListModel.getGid() > 0) {
                    //群聊
                    if (chatListModel.getBody() != null) {
                        chatListModel.setMessage(messageConverter.convertTypedMessage(chatListModel.getMType(), ByteString.copyFrom(chatListModel.getBody()), chatListModel.getMFormat(), chatListModel.getChatWithId(), chatListModel.getL1() == 0));
                    }
                } else {

                    //单聊
                    chatListModel.setMessage(messageConverter.convertMessage(ByteString.copyFrom(chatListModel.getBody()), chatListModel.getMFormat(), chatListModel.getChatWithId(), chatListModel.getL1() == 0));
                }


                CharSequence summary = ChatViewHolder.summaryBuilder.build(appContext, chatListModel, true);

                chatListModel.setStr3(summary.toString());

                // For format 7 the bubble's bizBody is parsed as JSON, and a highlightContent
                // value is copied to str4. A parse error goes to the outer catch, and the row is
                // then not saved.
                if (chatListModel.getMFormat() == 7) {

                    if (chatListModel.getMessage() instanceof IMMsgContent.MsgBubble) {
                        String json = ((IMMsgContent.MsgBubble) chatListModel.getMessage()).getBizBody();
                        JsonElement element = JsonParser.parseString(json);
                        if (element instanceof JsonObject) {
                            JsonObject object = (JsonObject) element;
                            if (object.has("highlightContent")) {
                                String highLightContent = object.get("highlightContent").getAsString();
                                chatListModel.setStr4(highLightContent);
                            }

                        }
                    }
                }

            }
            // l1 is copied from the message and the badge is set to the unread count just
            // computed, before the row is inserted or replaced.
            chatListModel.setL1((chatModel.getL1()));
            chatListModel.setBadge((unReadCount));
            chatListDao.insertOrReplace(chatListModel);


        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * -1 clears all message flags and all list badges on the calling thread. Otherwise msgType 0
     * clears one-to-one flags, any other value clears group flags, and the list row's badge is
     * reset later on the IM executor.
     */
    public void clearChatListBadge(long chatWithUid, int msgType) {
        try {
            Logger.debug(logTag, "clearChatListBadge chatWithUid " + chatWithUid + " ,msgType = " + msgType);
            if (chatWithUid == -1) {
                //清除所有会话的角标

                clearSingleChatBadge(chatWithUid);
                clearGroupChatBadge(chatWithUid);
                List<ChatListModel> chatListModels = getDaoSession().getChatListModelDao().queryBuilder()
                        .where(ChatListModelDao.Properties.Badge.gt(0))
                        .list();
                if (EmptyChecks.isNotEmpty(chatListModels)) {
                    for (ChatListModel chatListModel : chatListModels) {
                        chatListModel.setBadge(0);
                    }
                    getDaoSession().getChatListModelDao().updateInTx(chatListModels);
                }

            } else {

                if (msgType == 0) {

                    clearSingleChatBadge(chatWithUid);

                } else {

                    clearGroupChatBadge(chatWithUid);

                }
                TaskScheduler.getExecutor("im_thread_pool_name").execute(
                        () ->
                                resetChatListBadge(chatWithUid)
                );
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * reset chat list badge
     *
     * @param chatWithId
     */
    private void resetChatListBadge(long chatWithId) {
        // Sets the badge of the list row for this id to 0; nothing happens when the chat has no
        // row.
        AbstractDao daoSession = getDaoSession().getChatListModelDao();
        ChatListModel chatListModel = (ChatListModel) daoSession
                .queryBuilder()
                .where(ChatListModelDao.Properties.ChatWithId.eq(chatWithId))
                .limit(1)
                .unique();
        if (chatListModel != null) {
            chatListModel.setBadge(0);
            daoSession.insertOrReplace(chatListModel);
        }
    }


    /**
     * Sums the list rows with a positive badge. A group row counts only if its GroupInfo can be
     * found, and it is loaded on demand. Badges 3 for a one-to-one chat, 2 for a group with info
     * and 4 for a group without info give 5. A failure logs and returns the sum so far.
     */
    private long getTotalBadgeCount() {
        long total = 0;
        try {
            List<ChatListModel> list = getDaoSession().getChatListModelDao().queryBuilder()
                    .where(ChatListModelDao.Properties.Badge.gt(0))
                    .list();
            if (EmptyChecks.isNotEmpty(list)) {
                for (ChatListModel chatListModel : list) {
                    int badge = 0;
                    if (chatListModel.getGid() > 0) {


                        if (getDaoSession() != null && getDaoSession().getGroupInfoDao() != null && chatListModel.getGroupInfo() == null) {
                            chatListModel.setGroupInfo(getDaoSession().getGroupInfoDao().load(chatListModel.getGid()));
                        }

                        if (chatListModel.getGroupInfo() != null) {
                            badge = chatListModel.getBadge();
                        }

                    } else {
                        badge = chatListModel.getBadge();
                    }

                    total = total + badge;

                }
            }
        } catch (Exception e) {
            Logger.error(e);

        }
        return total;
    }

    /**
     * Stamps the current time as receiveTime on the stored copy of the message. One-to-one copies
     * are matched by partner and msgVersion, and group copies also by sender. Nothing is written
     * when no copy is found.
     */
    public void updateReceiveTime(BaseChatModel baseChatModel) {
        AbstractDao dao = null;
        BaseChatModel model = null;
        if (baseChatModel.getChatType() == 0) {
            dao = getSingleDao(baseChatModel.getChatWithId());
            model = (ChatModel) dao.queryBuilder()
                    .where(getProperty(dao, ChatModel0Dao.Properties.ChatWithId.columnName).eq(baseChatModel.getChatWithId()))
                    .where(getProperty(dao, ChatModel0Dao.Properties.MsgVersion.columnName).eq(baseChatModel.getMsgVersion()))
                    .limit(1)
                    .unique();
        } else {
            dao = getGroupDaoByChatId(baseChatModel.getChatWithId());
            model = (GroupChatModel) dao.queryBuilder()
                    .where(getProperty(dao, GroupChatModel0Dao.Properties.Gid.columnName).eq(baseChatModel.getChatWithId()))
                    .where(getProperty(dao, GroupChatModel0Dao.Properties.Sid.columnName).eq(baseChatModel.getSid()))
                    .where(getProperty(dao, GroupChatModel0Dao.Properties.MsgVersion.columnName).eq(baseChatModel.getMsgVersion()))

                    .limit(1)
                    .unique();
        }

        if (model != null) {
            model.setReceiveTime(System.currentTimeMillis());
            dao.update(model);
        }

    }

    /**
     * A stored row with the same receiveTime in the shard must exist. If it does, sendResult is
     * set on the passed model and that model is written, so the passed model's key decides which
     * row changes.
     */
    public void updateSendResult(BaseChatModel chatModel, int sendResult) {
        AbstractDao dao = null;

        BaseChatModel model = null;

        if (chatModel.getChatType() == 1) {
            dao = getGroupDaoByChatId(chatModel.getChatWithId());
            if (dao != null) {
                model = (BaseChatModel) dao.queryBuilder()
                        .where(getProperty(dao, GroupChatModel0Dao.Properties.ReceiveTime.columnName).eq(chatModel.getReceiveTime()))
                        .limit(1)
                        .unique();
            }
        } else if (chatModel.getChatType() == 0) {
            dao = getSingleDao(chatModel.getChatWithId());
            if (dao != null) {
                model = (BaseChatModel) dao.queryBuilder()
                        .where(getProperty(dao, ChatModel0Dao.Properties.ReceiveTime.columnName).eq(chatModel.getReceiveTime()))
                        .limit(1)
                        .unique();
            }

        }

        if (model != null && dao != null) {
            chatModel.setSendResult(sendResult);
            dao.update(chatModel);
        }

    }

    /**
     * Adds chat badges and unread applies; any failure gives 0.
     */
    public long getTotalBadge() {
        try {
            long chatBadge = getTotalBadgeCount();
            long friendBadge = badgeCounter.countUnreadApply();
            long allMsgBadge = chatBadge + friendBadge;
            return allMsgBadge;
        } catch (Exception e) {
            Logger.error(e);
        }
        return 0;
    }

    /**
     * 清除拉取的所有消息版本号,重新拉取消息
     */
    public void clearMsgVersion() {
        // With every version row deleted, getMsgVersion returns 0, and both pulls start again from
        // version 0.
        try {
            getDaoSession().getMsgVersionModelDao().deleteAll();
            ImManager.getInstance().pullSysMsg(0);
            ImManager.getInstance().pullUserMsg(0);
            Logger.debug(logTag, "clearMsgVersionAndPullOffLineMsg");
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * Like markChatModelRead but matched by msgid and run only for chat type 0; it sets l1 to 1
     * later on the IM executor.
     */
    public void markMessageRead(BaseChatModel baseChatModel) {

        TaskScheduler.getExecutor("im_thread_pool_name").execute(new Runnable() {
            @Override
            public void run() {
                if (baseChatModel.getChatType() == 0) {
                    AbstractDao dao = getSingleDao(baseChatModel.getChatWithId());
                    BaseChatModel chatModel = (ChatModel) dao.queryBuilder()
                            .where(getProperty(dao, ChatModel0Dao.Properties.ChatWithId.columnName).eq(baseChatModel.getChatWithId()))
                            .where(getProperty(dao, ChatModel0Dao.Properties.Msgid.columnName).eq(baseChatModel.getMsgid()))
                            .limit(1)
                            .unique();

                    if (chatModel != null) {
                        //说明接受方已读取
                        chatModel.setL1(1);
                        dao.update(chatModel);
                    }
                }
            }
        });


    }

    /**
     * Finds the message by primary key within the partner's shard and stores
     * ImMessageJumper.GROUP_INVITE_FLAG in its str1.
     */
    public void resetMsgStr(long chatWithId, long msgId) {
        AbstractDao dao = getSingleDao(chatWithId);
        ChatModel chatModel = (ChatModel) dao.queryBuilder()
                .where(getProperty(dao, ChatModel0Dao.Properties.Id.columnName).eq(msgId))
                .limit(1)
                .unique();
        chatModel.setStr1(ImMessageJumper.GROUP_INVITE_FLAG);
        dao.update(chatModel);
    }

    /**
     * Removes all of a partner's messages from its shard with one SQL statement, then every list
     * row for that id. Failures are logged.
     */
    public void deleteSingleChat(long chatId) {

        try {
            AbstractDao dao = getSingleDao(chatId);
            getDaoSession().getDatabase().execSQL("DELETE FROM " + dao.getTablename() + " WHERE chatWithId = " + chatId);
            List<ChatListModel> list = getDaoSession().getChatListModelDao().queryBuilder().where(ChatListModelDao.Properties.ChatWithId.eq(chatId)).build().list();
            if (EmptyChecks.isNotEmpty(list)) {
                for (ChatListModel model : list) {
                    getDaoSession().getChatListModelDao().delete(model);
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Renames the group and posts GroupInfoUpdateEvent with type 102; nothing happens without a
     * DAO or a row.
     */
    public void updateGroupName(long gid, String title) {

        if (groupInfoDao != null) {
            GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
            if (groupInfo != null) {
                groupInfo.setName(title);
                groupInfoDao.update(groupInfo);


                EventBusUtils.post(new GroupInfoUpdateEvent(groupInfo, 102));
            }
        }

    }

    /**
     * Sends the id to the one-to-one or the group delete and logs any failure, so callers such as
     * refreshChatList go on with the remaining chats.
     */
    public void deleteChat(long gId, boolean isSingleChat) {
        try {
            if (isSingleChat) {
                deleteSingleChat(gId);
            } else {
                deleteGroupChat(gId);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sets the group's guid and posts an update event with operate type 100.
     */
    public void updateGroupGuid(long gid, long guid) {
        if (groupInfoDao != null) {
            GroupInfo groupInfo = (GroupInfo) groupInfoDao.load(gid);
            if (groupInfo != null) {
                groupInfo.setGuid(guid);
                groupInfoDao.update(groupInfo);
                GroupInfoUpdateEvent event = new GroupInfoUpdateEvent(groupInfo);
                event.setOperateType(100);
                EventBusUtils.post(event);
            }
        }
    }

    /**
     * delete invalid msg versions
     */
    public void deleteInvalidMsgVersions() {
        // Runs later on the IM executor. It deletes, in one transaction, every version row at or
        // above INVALID_VERSION_GAP, and logs each one first. Errors are printed and logged.
        TaskScheduler.getExecutor("im_thread_pool_name").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AbstractDao msgVersionDao = getDaoSession().getMsgVersionModelDao();
                    List<MsgVersionModel> list = msgVersionDao.queryBuilder().where(MsgVersionModelDao.Properties.MsgVersion.ge(INVALID_VERSION_GAP)).list();
                    if (EmptyChecks.isNotEmpty(list)) {
                        for (MsgVersionModel model : list) {
                            Logger.debug(logTag, "deleteInvalidMsgVersion version" + model.toString());
                        }
                        msgVersionDao.deleteInTx(list);
                        Logger.debug(logTag, "deleteInvalidMsgVersion count " + list.size());
                    } else {
                        Logger.debug(logTag, "deleteInvalidMsgVersion invalid count is 0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.debug(logTag, "deleteInvalidMsgVersion error " + e.getMessage());
                }


            }

        });
    }

    /**
     * Deletes the message by key, then reads the newest message left in that chat. When one
     * remains, the list row is rebuilt from it by updateChatListModel. When none remains,
     * deleteSingleChat is called with the chat id, which also removes list rows whose chatWithId
     * matches. A null model does nothing.
     */
    public void deleteMessage(BaseChatModel chatModel) {
        AbstractDao dao = null;
        List<? extends BaseChatModel> list = null;

        if (chatModel == null) {
            return;
        }
        if (chatModel.getChatType() == 0) {
            dao = getSingleDao(chatModel.getChatWithId());

            dao.deleteByKey(chatModel.getId());
            list = dao.queryBuilder()
                    .limit(1)
                    .where(getProperty(dao, ChatModel0Dao.Properties.ChatWithId.columnName).eq(chatModel.getChatWithId()))
                    .orderDesc(getProperty(dao, ChatModel0Dao.Properties.ReceiveTime.columnName))
                    .list();


        } else {
            dao = getGroupDaoByChatId(chatModel.getChatWithId());

            dao.deleteByKey(chatModel.getId());
            list = dao.queryBuilder()
                    .limit(1)
                    .where(getProperty(dao, GroupChatModel0Dao.Properties.Gid.columnName).eq(chatModel.getChatWithId()))
                    .orderDesc(getProperty(dao, GroupChatModel0Dao.Properties.ReceiveTime.columnName))
                    .list();
        }

        if (EmptyChecks.isEmpty(list)) {
            deleteSingleChat(chatModel.getChatWithId());
        } else {
            updateChatListModel(list.get(0));
        }

    }


}
