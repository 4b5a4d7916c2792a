/*
 * Keeps local friend data in a greenDAO database: pending friend applications, the friend list,
 * cached user profiles and the last message version applied for each friend change. Every method
 * opens a session through DbHelper with the application context, so the class holds no state. Rows
 * are tied together by uid: an application's id and a friend row's friendId both match the
 * UserInfo key, and that is how getFriendUsers and getApplyUserInfos join them. saveFriend moves a
 * uid from applications to friends, and deleteFriend removes the friend side. Several methods
 * catch failures, log them and return null, zero or nothing instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.chat.model.FriendApplyModel;
import com.ixdevex.uplive.chat.model.FriendChangeModel;
import com.ixdevex.uplive.chat.model.FriendListModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.gd.FriendApplyModelDao;
import com.ixdevex.uplive.gd.FriendChangeModelDao;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

public class FriendRepository {

    /**
     * Friend page size: getFriendUsers multiplies it by the page count, and getRecentFriends uses
     * it as a fixed cap.
     */
    public static final int LIST_LIMIT = 50;
    /**
     * Application page size, used the same way by getApplyUserInfos and as the cap in
     * getRecentApplies.
     */
    public static final int APPLY_LIMIT = 30;

    /**
     * Returns a new instance on every call, which works because no method relies on fields.
     */
    public static FriendRepository getInstance() {
        return new FriendRepository();
    }

    /**
     * 将申请设置为已读
     */
    public void markAllApplyRead() {

        try {
            AbstractDao dao = DbHelper.openSession(UPApplication.instance.getContext()).getFriendApplyModelDao();

            // Raw clause appended to the DAO's select; readFlag 0 marks an unread application.
            List<FriendApplyModel> all = dao.queryRaw(" where readFlag=0");

            if (CollectionUtils2.isNotEmpty(all)) {
                for (int i = 0; i < all.size(); i++) {
                    FriendApplyModel model = all.get(i);
                    model.setReadFlag(1);
                    // Rows are updated one at a time, so an exception partway through leaves the
                    // earlier rows marked read and skips the badge event.
                    dao.update(model);
                }

                // Posted only when at least one unread row was found.
                EventBusUtils.post(new BadgeEvent());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * 删除申请
     */
    public void deleteApply(long uid) {

        try {
            AbstractDao dao = DbHelper.openSession(UPApplication.instance.getContext()).getFriendApplyModelDao();
            // The application's primary key is the applicant's uid, as saveApply sets it.
            dao.deleteByKey(uid);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * 删除好友
     */
    public void deleteFriend(Long target, UserInfo line) {
        //将这个id从好友列表集合中移除
        UserSession.removeFriend(target);

        //搜索指定的好友列表
        AbstractDao friendListDao = DbHelper.openSession(UPApplication.instance.getContext()).getFriendListModelDao();
        // Every row with this friendId is deleted, so duplicates go too; unlike most methods here,
        // database errors propagate to the caller.
        List<FriendListModel> nowFriends = friendListDao.queryRaw(" where T.friendId=" + target);

        if (nowFriends != null) {
            for (int i = 0; i < nowFriends.size(); i++) {
                friendListDao.delete(nowFriends.get(i));
            }
        }

        //如果用户信息存在,则删除之
        if (line != null) {
            // The cached profile is removed by the friend's uid only when the caller passes a
            // profile; the object is used only for that check.
            AbstractDao lineDao = DbHelper.openSession(UPApplication.instance.getContext()).getUserInfoDao();
            lineDao.deleteByKey(target);
        }
    }

    /**
     * 获取好友列表
     */
    public List<FriendListModel> getFriendList() {
        AbstractDao userInfoDao = DbHelper.openSession(UPApplication.instance.getContext()).getFriendListModelDao();

        // Every friend row, with no ordering or limit.
        return userInfoDao.loadAll();
    }

    /**
     * 统计未读的申请数
     */
    public long countUnreadApply() {
        try {
            // Counts with a builder query instead of loading rows, and gives 0 when the query
            // throws.
            return DbHelper.openSession(UPApplication.instance.getContext()).getFriendApplyModelDao().queryBuilder()
                    .where(FriendApplyModelDao.Properties.ReadFlag.eq(0)).count();
        } catch (Exception e) {
            Logger.logException(e);
            return 0l;
        }
    }

    /**
     * 获取好基本信息列表
     *
     * @param next -1 表示全部
     */
    public List<UserInfo> getFriendUsers(int next) {
        String limitStr = "";
        // Any value other than -1 is a page count, not a page index: next 2 gives offset 100 and "
        // limit 0,100", the first two pages together; next 0 gives limit 0,0 and an empty list.
        if (next != -1) {
            //计算limit
            int offset = next * LIST_LIMIT;
            limitStr = " limit 0," + offset;
        }

        List<UserInfo> friendUsers;

        // The clause adds FRIEND_LIST_MODEL to the from list and joins on friendId, so only
        // profiles of listed friends return; the cast makes vipLevel compare as a number rather
        // than as text.
        AbstractDao dao = DbHelper.openSession(UPApplication.instance.getContext()).getUserInfoDao();
        //关联好友列表，按照vip等级、用户等级和好友记录ID进行排序
        friendUsers = dao.queryRaw(", FRIEND_LIST_MODEL where T._id=FRIEND_LIST_MODEL.friendId order by cast(T.vipLevel as unsigned) desc, T.grade desc, FRIEND_LIST_MODEL._id asc" + limitStr);

        return friendUsers;
    }

    /**
     * 获取最近的申请记录
     */
    public List<FriendApplyModel> getRecentApplies() {

        try {

            AbstractDao dao = DbHelper.openSession(UPApplication.instance.getContext()).getFriendApplyModelDao();

            // Leaves out applicants whose id is in UserInfoEx1 and keeps the 30 newest by
            // receiveTime.
            final String sql = " where " +
                                   "not exists (select UserInfoEx1._id from UserInfoEx1 where UserInfoEx1._id=T._id) " +
                                   "order by T.receiveTime desc limit " + APPLY_LIMIT;
            return dao.queryRaw(sql);
        } catch (Exception e) {
            Logger.logException(e);
        }

        // Reached only when the query throws, so callers must handle null as well as an empty
        // list.
        return null;
    }

    /**
     * 获取最近的好友记录
     */
    public List<FriendListModel> getRecentFriends() {
        AbstractDao dao = DbHelper.openSession(UPApplication.instance.getContext()).getFriendListModelDao();
        // Same UserInfoEx1 exclusion by friendId; newest friend rows first by _id, at most 50.
        final String sql = " where " +
                               "not exists (select UserInfoEx1._id from UserInfoEx1 where UserInfoEx1._id=T.friendId) " +
                               "order by T._id desc limit " + LIST_LIMIT;
        return dao.queryRaw(sql);
    }

    /**
     * 获取申请人基本信息列表
     *
     * @param next -1 表示全部
     */
    public List<UserInfo> getApplyUserInfos(int next) {
        String limitStr = "";
        // Same page-count scheme with APPLY_LIMIT: next 3 becomes " limit 0,90".
        if (next != -1) {
            //计算limit
            int offset = next * APPLY_LIMIT;
            limitStr = " limit 0," + offset;
        }

        //保存所有申请人信息
        List<UserInfo> applyUsers = new ArrayList<>();

        try {
            AbstractDao dao = DbHelper.openSession(UPApplication.instance.getContext()).getFriendApplyModelDao();
            // No where clause, so every application is read, newest first.
            final String sql = " order by T.receiveTime desc" + limitStr;
            List<FriendApplyModel> listApply = dao.queryRaw(sql);

            if (CollectionUtils2.isNotEmpty(listApply)) {
                for (int i = 0; i < listApply.size(); i++) {
                    // Applications with no cached profile are skipped, so the result can be
                    // shorter than the list of applications.
                    UserInfo line = DbHelper.openSession(UPApplication.instance.getContext()).getUserInfoDao().load(listApply.get(i).getId());
                    if (line != null) {
                        // The application message in M1 is copied onto the profile so the caller
                        // gets both in one object.
                        line.setFriendRequestMessage(listApply.get(i).getM1());
                        applyUsers.add(line);
                    }
                }
            } else {
                // Null rather than an empty list when there are no applications, just as when
                // loading fails.
                return null;
            }
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }

        return applyUsers;
    }

    /**
     * 获取全部的申请列表
     */
    public List<FriendApplyModel> getAllApplies() {
        // Every application row, unfiltered and unordered.
        return DbHelper.openSession(UPApplication.instance.getContext()).getFriendApplyModelDao().queryBuilder().list();
    }

    /**
     * Stores or refreshes one application keyed by the sender's uid; a repeat from the same uid
     * overwrites the message and time instead of adding a row, and blocked uids are dropped before
     * the database is opened.
     */
    public void saveApply(long target, long receiveTime, String message) {
        try {
            //如果黑名单，忽略
            if (UserSession.isBlockedUid(target)) {
                return;
            }

            AbstractDao dao = DbHelper.openSession(UPApplication.instance.getContext()).getFriendApplyModelDao();
            FriendApplyModel line = (FriendApplyModel) dao.load(target);
            if (line == null) {
                line = new FriendApplyModel();
                line.setId(target);
            }
            line.setM1(message);
            line.setReceiveTime(receiveTime);
            // A loaded row keeps its readFlag because only M1 and receiveTime change.
            dao.insertOrReplace(line);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    /**
     * 保存好友关系的变化，如果消息已经消费过，不会再次保存
     */
    public boolean saveFriendChange(@NonNull IMMessage.GMessage message) {

        // No try/catch here, so database errors reach the caller.
        AbstractDao dao = DbHelper.openSession(UPApplication.instance.getContext()).getFriendChangeModelDao();
        // Looks up by the message's sId; with limit(1), unique() gives null when no row exists.
        FriendChangeModel friendModel = (FriendChangeModel) dao.queryBuilder()
                .where(FriendChangeModelDao.Properties.Id.eq(message.getSId()))
                .limit(1)
                .unique();

        if (friendModel != null) {
            //已经消费过了
            if (friendModel.getMsgVersion() >= message.getMsgVersion()) {
                return false;
            }
        } else {
            friendModel = new FriendChangeModel();
            friendModel.setId(message.getSId());
        }

        // Both new rows and newer versions record the incoming version before the write.
        friendModel.setMsgVersion(message.getMsgVersion());

        dao.insertOrReplace(friendModel);
        return true;
    }

    /**
     * 保存刚刚添加成功的好友信息到数据库中
     */
    public void saveFriend(Long friendUid, UserInfo info) {
        //如果为空
        if (TextUtils.isEmpty(UserSession.getFriendUids())) {
            UserSession.setFriendsUids("", "saveFriendInfo");
        }

        //这里保存好友的Uid到集合中去
        if (!UserSession.getFriendUids().contains("," + friendUid + ",")) {
            // Uids are kept in one string with each wrapped in commas, e.g. adding 42 to ",7,"
            // gives ",7,,42,"; looking for ",42," keeps 142 from matching.
            UserSession.setFriendsUids(UserSession.getFriendUids() + "," + friendUid + ",", "saveFriendInfo");
        }

        //首先从申请列表中移除这个信息
        deleteApply(friendUid);

        FriendListModel friendModel = new FriendListModel();
        friendModel.setUid(friendUid);

        //获取好友列表dao
        AbstractDao friendDao = DbHelper.openSession(UPApplication.instance.getContext()).getFriendListModelDao();
        //获取当前ID是否存在与好友列表中,如果不存在就保存起来
        List<FriendListModel> nowFriend = friendDao.queryRaw(" where T.friendId=" + friendUid);
        // Saved only when no row has this friendId, so repeated calls do not duplicate friends.
        if (nowFriend == null || nowFriend.isEmpty()) {
            friendDao.save(friendModel);
        }

        //如果好友信息不为空则保存
        if (info != null) {
            // insertOrReplace overwrites any profile already cached for this uid.
            AbstractDao userGirlInfoDao = DbHelper.openSession(UPApplication.instance.getContext()).getUserInfoDao();
            //保存信息
            userGirlInfoDao.insertOrReplace(info);
        }
    }


}
