/*
 * Response model that carries a room's chat user list, the room id and a RoomMode, and turns the
 * list into display objects. buildUserInfos copies each ChatroomUserInfo into a Constant.UserInfo,
 * dropping the entry whose uid equals the given id and any user whose country may not be shown.
 * buildAudienceModels filters that result again with canShowUser and wraps each survivor in an
 * audience model chosen by the room mode; getUsers is the same list as buildUserInfos.
 */
package unnamed;

import android.text.TextUtils;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.RoomCommonUserlist;
import com.ixdevex.uplive.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomUserListModel extends ResponseBaseModel {
    public List<RoomCommonUserlist.ChatroomUserInfo> getUserList() {
        return userList;
    }

    public List<RoomCommonUserlist.ChatroomUserInfo> userList;

    /**
     * Set only through setRoomMode; buildAudienceModels reads it whenever at least one user passes
     * the filters, so it must be set before then.
     */
    private RoomMode roomMode;

    public long getRoomId() {
        return roomId;
    }

    public long roomId;

    public RoomMode getRoomMode() {
        return roomMode;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns a new list on each call, kept in userList order.
     */
    public List<Constant.UserInfo> buildUserInfos(long liveId) {
        List<Constant.UserInfo> userInfos = new ArrayList<>();
        // When the check finds no users, the fresh empty list is returned rather than null.
        if (!ListUtils.isNotEmpty(getUserList())) {
            return userInfos;
        } else {
            for (RoomCommonUserlist.ChatroomUserInfo chatroomUserInfo : getUserList()) {
                // The entry whose uid equals liveId is skipped without logging; e.g. with liveId
                // 42, user 42 never appears.
                if (chatroomUserInfo.getUId() != liveId) {
                    if (LiveBaseUtil.canShowCountry(chatroomUserInfo.getCountryCode())) {
                        // A kept user is logged only in debug builds, but a hidden user below is
                        // logged in every build.
                        if (BuildVariant.isDebug()) {
                            Logger.log("getUserInfos show user userInfo = " + chatroomUserInfo);
                        }
                        // Protobuf setters reject null, so the avatar frame field is guarded. The
                        // user type is set by its raw number, so a number outside UserType reads
                        // back as UNRECOGNIZED. A null or empty avatar frame string becomes "".
                        userInfos.add(Constant.UserInfo.newBuilder()
                                .setLabelHighest(chatroomUserInfo.getLabelHighest())
                                .setOfficialAuth(chatroomUserInfo.getOfficialAuth())
                                .setUId(chatroomUserInfo.getUId())
                                .setQualityAuth(chatroomUserInfo.getQualityAuth())
                                .setUserGrade(chatroomUserInfo.getUserGrade())
                                .setMountId(chatroomUserInfo.getMountId())
                                .setAcceptLanguage(chatroomUserInfo.getAcceptLanguage())
                                .setUserIcon(chatroomUserInfo.getUserIcon())
                                .setUserName(chatroomUserInfo.getUserName())
                                .addAllUserLabels(chatroomUserInfo.getUserLabelsList())
                                .setPremiumInfo(chatroomUserInfo.getPremiumInfo())
                                .setVip(chatroomUserInfo.getVip())
                                .setUTypeValue(chatroomUserInfo.getUType())
                                .setUserSex(chatroomUserInfo.getUserSex())
                                .setFixedAvartarFramInfo(TextUtils.isEmpty(chatroomUserInfo.getFixedAvartarFramInfo()) ? "" : chatroomUserInfo.getFixedAvartarFramInfo())
                                .setFamilyInfo(chatroomUserInfo.getBrand()).build());
                    }else{
                        Logger.log("getUserInfos can not show user userInfo = " + chatroomUserInfo);
                    }
                }
            }
        }
        return userInfos;
    }

    public List<AudienceUserModel> buildAudienceModels(long liveId) {
        // Country filtering and anchor removal already happened in buildUserInfos; this loop only
        // adds the canShowUser check.
        List<Constant.UserInfo> userInfos = buildUserInfos(liveId);
        List<AudienceUserModel> audienceUserModels = new ArrayList<>();
        if (ListUtils.isNotEmpty(userInfos)) {
            for (Constant.UserInfo userInfo : userInfos) {
                if (!LiveBaseUtil.canShowUser(userInfo)) {
                    Logger.log("parseUserinfoToAudienceUserModel can not show userinfo = " + userInfo);
                    continue;
                }
                // Mode 1 picks SpecialAudienceUserModel; any other mode, e.g. 0 or 2, picks the
                // plain AudienceUserModel. Both receive the mode value.
                if (roomMode.getMode() == 1) {
                    audienceUserModels.add(new SpecialAudienceUserModel(roomMode.getMode(),
                            userInfo));
                } else {
                    audienceUserModels.add(new AudienceUserModel(roomMode.getMode(),
                            userInfo));
                }

            }
        }
        return audienceUserModels;
    }

    /** The room's users as the top strip shows them (buildUserInfos), without the anchor. */
    public List<Constant.UserInfo> getUsers(long anchorUid) {
        return buildUserInfos(anchorUid);
    }

    /** How many users the list holds. */
    public int getTotal() {
        // Counts raw entries, including the anchor and users the filters hide, so it can exceed
        // the size of getUsers(...).
        return userList == null ? 0 : userList.size();
    }

    public void setUserList(List<RoomCommonUserlist.ChatroomUserInfo> userList) {
        // The list is kept as given, not copied.
        this.userList = userList;
    }

    public void setRoomMode(RoomMode roomMode) {
        this.roomMode = roomMode;
    }
}
