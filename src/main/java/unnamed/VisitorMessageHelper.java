/*
 * Keeps feed and visitor counts in the local greenDAO database and turns them, together with chat
 * badges, into badge text. The feed message count lives in the first FeedMessageModel row. Visitor
 * notices live in VisitorMessage rows, and each successful saveVisitorMessage leaves exactly one.
 * Chat badges for three fixed chat ids are read either through ChatManager or straight from the
 * ChatListModel table. Every method catches exceptions and logs them instead of throwing, falling
 * back to an empty string or zero where it returns a value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.im.MessageConverter;
import com.ixdevex.uplive.chat.model.ChatListModel;
import com.ixdevex.uplive.feed.model.db.FeedMessageModel;
import com.ixdevex.uplive.gd.ChatListModelDao;
import com.ixdevex.uplive.gd.VisitorMessageDao;
import com.ixdevex.uplive.model.db.VisitorMessage;
import com.google.protobuf.GeneratedMessageV3;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class VisitorMessageHelper {

    /**
     * Loads the first FeedMessageModel row, or creates one when none exists, zeroes its count and
     * writes it back, then posts a type-0 MessageEvent so listeners can refresh.
     */
    public static void resetFeedCount() {
        try {
            FeedMessageModel feedMessageModel = null;
            if (DbHelper.getSession().getFeedMessageModelDao() != null) {
                feedMessageModel = DbHelper.getSession().getFeedMessageModelDao().queryBuilder().limit(1).unique();
            }
            if (feedMessageModel == null) {
                feedMessageModel = new FeedMessageModel();
            }
            feedMessageModel.setCount(0);
            // insertOrReplace covers both cases: the loaded row is overwritten and a fresh one is
            // inserted.
            DbHelper.getSession().getFeedMessageModelDao().insertOrReplace(feedMessageModel);
            MessageEvent event = new MessageEvent();
            event.setType(0);
            // Posted only after the write succeeds; an exception before this point skips the
            // event.
            EventBusUtils.post(event);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Loads every visitor row, flags each one as read and writes them all back in one transaction;
     * a null or empty list writes nothing.
     */
    public static void markVisitorsRead() {
        try {
            AbstractDao<VisitorMessage, Long> dao = DbHelper.getSession().getVisitorMessageDao();
            if (dao == null) {
                return ;
            }
            List<VisitorMessage> messages = dao.loadAll();
            if (CollectionUtils2.isNotEmpty(messages)) {
                for (VisitorMessage message : messages) {
                    message.setHasRead(true);
                }
                dao.updateInTx(messages);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void clearVisitors() {
        try {
            AbstractDao<VisitorMessage, Long> dao = DbHelper.getSession().getVisitorMessageDao();
            if (dao == null) {
                return ;
            }
            dao.deleteAll();
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Runs after a successful delete or a caught exception, but not after the early return on
        // a null DAO.
        Logger.logDebug("clearVisitorCount", "clearVisitorCount");
    }

    /**
     * 消息的徽章上的数字是聊天和动态消息红点（气泡）数量的总和
     */
    public static String getMessageBadgeText(Context context) {
        try {
            long chatBadge = ChatManager.getInstance(context).getTotalBadge();
            long feedCount = getFeedMessageCount();
            // Example: chat 80 plus feed 30 gives 110, shown as "99+"; a total of 42 shows "42";
            // zero or less shows an empty string.
            long totalCount = chatBadge + feedCount;
            if (totalCount <= 0) {
                return "";
            } else if (totalCount > 99) {
                return "99+";
            } else {
                return "" + totalCount;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return "";
    }

    /**
     * Reads the count from the first FeedMessageModel row; it returns 0 when there is no session,
     * no DAO or no row.
     */
    public static int getFeedMessageCount() {
        try {
            FeedMessageModel feedMessageModel = null;
            if (DbHelper.getSession() != null) {
                if (DbHelper.getSession().getFeedMessageModelDao() != null) {
                    feedMessageModel = DbHelper.getSession().getFeedMessageModelDao().queryBuilder().limit(1).unique();
                }
            }
            if (feedMessageModel != null) {
                return feedMessageModel.getCount();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return 0;
    }


    public static String getUnreadBadgeText(Context context) {
        try {
            int badge = 0;
            // Adds the badges of three fixed chat ids and counts a chat that is not found as 0.
            ChatListModel chatListModel = ChatManager.getInstance(context).queryChatListModel(10005L);
            badge += chatListModel != null ? chatListModel.getBadge() : 0;
            ChatListModel chatListModel1 = ChatManager.getInstance(context).queryChatListModel(10001L);
            badge += chatListModel1 != null ? chatListModel1.getBadge() : 0;
            ChatListModel chatListModel2 = ChatManager.getInstance(context).queryChatListModel(10004L);
            badge += chatListModel2 != null ? chatListModel2.getBadge() : 0;

            // Same capping as getMessageBadgeText: empty at zero or below, "99+" above 99.
            if (badge <= 0) {
                return "";
            } else if (badge > 99) {
                return "99+";
            } else {
                return "" + badge;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return "";
    }

    /**
     * Sums the same three chat ids as getUnreadBadgeText, but reads them straight from the
     * ChatListModel table in one OR query and with no 99+ cap; null rows are skipped.
     */
    public static int getChatBadgeCount() {
        try {
            int badge = 0;
            WhereCondition whereCondition1 = ChatListModelDao.Properties.ChatWithId.eq(10005L);
            WhereCondition whereCondition2 = ChatListModelDao.Properties.ChatWithId.eq(10001L);
            WhereCondition whereCondition3 = ChatListModelDao.Properties.ChatWithId.eq(10004L);
            List<ChatListModel> list = DbHelper.getSession().getChatListModelDao().queryBuilder().whereOr(whereCondition1,whereCondition2,whereCondition3).list();
            if(list!=null){
                for(ChatListModel model:list){
                    if(model!=null){
                        badge+=model.getBadge();
                    }
                }
            }
            return badge;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return 0;
    }


    public static long getUnreadVisitorCount() {
        try {
            if (DbHelper.getSession() != null) {
                AbstractDao<VisitorMessage, Long> dao = DbHelper.getSession().getVisitorMessageDao();
                if (dao != null) {
                    // Counts only rows whose HasRead flag is false; after a saveVisitorMessage the
                    // table holds one row, so the result is then 0 or 1.
                    long count = dao.queryBuilder().where(VisitorMessageDao.Properties.HasRead.eq(false)).count();
                    return count;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return 0;
    }


    /**
     * Returns the Count field of the row with the highest Count, not the number of rows; it is 0
     * when no row exists or the lookup fails.
     */
    public static long getVisitorCount() {
        int count = 0;

        try {
            AbstractDao<VisitorMessage, Long> dao = DbHelper.getSession().getVisitorMessageDao();
            if (dao == null) {
                return 0;
            }
            VisitorMessage visitorMessage = dao.queryBuilder().orderDesc(VisitorMessageDao.Properties.Count).limit(1).unique();
            if (visitorMessage != null) {
                count = visitorMessage.getCount();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        Logger.logDebug("getVisitorCount", "getVisitorCount count " + count);
        return count;
    }

    public static void saveVisitorMessage(IMMessage.GMessage imMessage, MessageConverter converter) {
        // With a null message or converter, nothing is saved, posted or logged.
        if (imMessage != null && converter != null) {
            try {
                AbstractDao<VisitorMessage, Long> dao = DbHelper.getSession().getVisitorMessageDao();
                if (dao == null) {
                    return;
                }

                // A message id that is already stored is ignored, so a message delivered twice is
                // saved once.
                long count = dao.queryBuilder().where(VisitorMessageDao.Properties.MsgId.eq(imMessage.getMsgid())).count();
                if (count > 0) {
                    return;
                }

                // Only MsgGotoText bodies are used, and their content must parse as an int count.
                GeneratedMessageV3 msgObj = converter.convert(imMessage.getBody(), imMessage.getMFormat(), imMessage.getSId(), true);
                if (!(msgObj instanceof IMMsgContent.MsgGotoText)) {
                    return;
                }
                IMMsgContent.MsgGotoText text = (IMMsgContent.MsgGotoText) msgObj;
                if (TextUtils.isEmpty(text.getContent())) {
                    return;
                }
                // Unparseable content leaves newCount at 0 (for example "abc" gives 0), so the
                // next check rejects it along with a literal "0".
                int newCount = 0;
                try {
                    newCount = Integer.parseInt(text.getContent());
                } catch (NumberFormatException e) {
                    Logger.logException(e);
                }
                if (newCount == 0) {
                    return;
                }
                VisitorMessage visitorMessage = dao.queryBuilder().orderDesc(VisitorMessageDao.Properties.Count).limit(1).unique();
                // 只保存最新的访客消息
                if (visitorMessage != null && newCount < visitorMessage.getCount()) {
                    return;
                }
                // Deleting first leaves the new row as the only visitor message in the table.
                dao.deleteAll();
                VisitorMessage message = new VisitorMessage();
                message.setMsgId(imMessage.getMsgid());
                // Parses the content a second time; it parsed once already, so this gives
                // newCount.
                message.setCount(Integer.parseInt(text.getContent()));
                message.setReceiveTime(imMessage.getReceiveTime());
                message.setExtJson(text.getBizBody());
                message.setHasRead(false);
                dao.insertOrReplace(message);

                // The saved entity itself is posted as the event, and only after the insert
                // succeeds.
                EventBusUtils.post(message);
                Logger.logDebug("visitor", "save visitor message success " + message.toString());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
}
