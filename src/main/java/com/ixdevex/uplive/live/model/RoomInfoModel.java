/*
 * Holds one live room's state as the room-enter and room-update replies deliver it. From that
 * state it works out what kind of live is running (standard, multi, voice, OBS, live house),
 * whether a PK may start, which stream URL or resolutions to offer and whether OBS push deadlines
 * have passed. Time checks compare System.currentTimeMillis() with deadlines that setObsValidTime
 * and setObsRemainTime compute when they are called, so those setters belong at the moment the
 * server value arrives. Stream URLs stay as JSON text in rateUrlsJson and liveMsg, and Gson parses
 * them again on each query. The Parcelable form carries a fixed subset of the fields, written and
 * read in one shared order.
 */
package com.ixdevex.uplive.live.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.conference.SdkParams;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.manager.info.RoomSdkChangedUtil;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.FansGroupInfo;
import com.ixdevex.uplive.model.json.UserInfoExtraInfo;
import com.ixdevex.uplive.proto.LiveModelOuterClass;
import com.ixdevex.uplive.proto.RoomConf;
import com.ixdevex.uplive.proto.RoomListTopOuterClass;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.ixdevex.uplive.proto.RoomStickerOuterClass;
import com.ixdevex.uplive.proto.RoomTurnTableOuterClass;
import com.ixdevex.uplive.proto.account.AccountForbidden;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.PushUrlModel;

/**
 * Several getters are second names over one field: getUidIps and getAddrs share addrs; getLabels,
 * getLabelList and getUserLabels share userLabels; getRoomMode and getRoomType share roomType;
 * getLabelHighest reads liveStatusCode. A setter therefore changes every alias at once. Only
 * fields written in writeToParcel survive a Parcel rebuild. Of those declared after forbiddenTime
 * only userLabels does, and addrs, rateUrlsJson, anchorSeatControl and sdkParams do not either, so
 * they come back at their initial values.
 */
public class RoomInfoModel extends ResponseBaseModel implements Parcelable {

    /**
     * Stream server addresses from the room-enter reply; not parceled.
     */
    private List<String> addrs;
    /**
     * JSON object mapping the mutiRateUrl_* keys below to stream URL strings. getResolutionList
     * and getRateUrl parse it on every call, and a null or empty value means no resolution choice.
     */
    private String rateUrlsJson;

    /**
     * Public and also reachable through getGiftIds and setGiftIds; after a Parcel rebuild it is
     * always a non-null list, because the constructor creates one before reading.
     */
    public List<Long> giftIds;
    public List<Long> viewerIds;
    private long roomId;
    private String ip;
    private int port;
    private ByteString m1;
    /**
     * JSON object whose entries are keyed by line index strings; getDefaultUrl takes the entry
     * under "0".
     */
    private String liveMsg;
    private String defaultLiveId;
    private boolean liveEnabled;
    private boolean obsEnabled;
    private boolean multiLiveEnabled;
    private long uid;
    //身份，主播什么的
    private Constant.UserType userType;
    private int stateCode;
    private String roomCover;
    private boolean muted;
    /**
     * Also served by getLabelHighest, so the two values cannot differ.
     */
    private int liveStatusCode;
    /**
     * Starts at 3 for a fresh instance; a Parcel rebuild overwrites it with the sender's value.
     */
    private int lineCount = 3;
    private int awakenFlag;
    private ZegoParams zegoParams;
    private boolean anchorSeatControl;
    /**
     * The transient marker keeps it out of Java serialization and Gson's default field mapping; it
     * changes only through onSdkChanged and is not parceled.
     */
    private transient SdkParams sdkParams;
    private String liveCoverUrl;
    private boolean topEnabled;
    private long liveStartTime;
    private boolean wishGiftFlag;
    private long fee;
    private boolean privateLiveFlag;
    private long pushTimestamp;
    private boolean obsPushEnabled;
    private boolean voiceLiveFlag;
    private boolean applyMultiliveFlag;
    private int mfLiveTypeId;
    private int awakenMfLiveTypeId;
    private int awakenMultiliveTypeId;
    private long keepTime;

    private int liveType;//直播类型

    private long liveModelCode;

    private AccountForbidden.ForbiddenReasonType forbiddenReason;//禁播原因
    private long forbiddenTime;
    public int liveStyleId;

    private String wishGift;

    private String rtmpServer;
    private String liveIdStr;

    private String rtmpServerPri;
    private String liveIdStrPri;
    private boolean pkEnabled;
    private String subtitle;
    private String notice;
    /**
     * Defaults to 300,000 ms, five minutes; setObsValidTime replaces it and moves validUntil with
     * it.
     */
    private long obsValidTime = 5 * 60 * 1000;
    private long liveTime;
    public boolean reportedFlag;
    public long limitNum;
    public boolean forceUserOut;
    private long obsRemainTime = 0;
    /**
     * Starts at the moment of construction, so for an OBSPUSH request isValid turns false almost
     * at once unless setObsValidTime pushes it forward.
     */
    private long validUntil = System.currentTimeMillis();
    /**
     * Starts at construction time, so obsUrlLeftTime is about zero and isObsUrlValid is false
     * until setObsRemainTime sets a real deadline.
     */
    private long obsUrlValidTime = System.currentTimeMillis();
    private LiveModelOuterClass.LiveModel requestLiveModel;
    private int multiLivingType;
    private long liveHouseUid;
    private long liveHouseMinorUid;
    private long roomOwnerUid;
    private boolean allowPk;//是否允许PK
    private int mountId;
    private boolean wishGiftSwitch;
    private boolean allowVoicePk;
    /** Whether the room may start a multi-anchor PK (the PK popup shows its tab). */
    private boolean allowMultiPkFlag;
    /** The lucky bag running in the room; null when there is none. */
    private LuckyBagInfo luckyBagInfo;
    private List<String> wishGifts;
    public List<String> userLabels;
    private Object extInfo;
    private String multiId;
    private boolean hidden;
    private boolean flagged;
    private boolean vipOpen;
    private boolean resetEnterTime;
    private UserInfoExtraInfo extraInfo;
    private String multiLiveRoomBgUrl; // 多人直播背景
    private UserInfoExtraInfo userExtraInfo;//用户信息扩展
    private boolean multiLiveFlag;
    public boolean multiLiveSwitch;
    private boolean wishGiftEnabled;
    private FansGroupInfo fansGroupInfo;
    private boolean controlPower;
    public boolean allowTruthAndDare;

    private int roomType;
    private String roomTitle;
    private List<String> roomTags;
    /**
     * Read back through getGiftId2; canStartPk needs it to be 0.
     */
    public int giftId;
    public RoomConf.Gift gift;
    public List<RoomConf.Gift> gifts;
    public long userRoomHisId;
    private List<RoomStickerOuterClass.RoomSticker> roomStickers;
    private List<RoomListTopOuterClass.RoomListTop> roomListTops;
    public List<Integer> divide;

    private RoomTurnTableOuterClass.RoomTurnTable roomTurnTable;
    private boolean newProtoSwitch;
    private List<Integer> pushIds;
    private List<String> blackList;

    private RoomNormalInto.ErrorResponseData errorResponse;

    /**
     * Keys looked up in rateUrlsJson; lookups are by exact string, so these literals must equal
     * the JSON's keys.
     */
    private static final String rateUrl320Key = "mutiRateUrl_320";
    private static final String rateUrl480Key = "mutiRateUrl_480";
    private static final String rateUrl720Key = "mutiRateUrl_720";
    private static final String rateUrl1080Key = "mutiRateUrl_1080";

    public long getKeepTime() {
        return keepTime;
    }

    public boolean isForceUserOut() {
        return forceUserOut;
    }

    public void setMultiLiveFlag(boolean multiLiveFlag) {
        this.multiLiveFlag = multiLiveFlag;
    }

    public int getLiveStatusCode() {
        return liveStatusCode;
    }

    public boolean isMultiLiveFlag() {
        return multiLiveFlag;
    }

    public void setKeepTime(long keepTime) {
        this.keepTime = keepTime;
    }

    public long getLiveModelCode() {
        return liveModelCode;
    }

    /**
     * Returned by both isRoomLocked and isLocked.
     */
    private boolean roomLocked;//房间是否上锁了

    public boolean isRoomLocked() {
        return roomLocked;
    }

    public void setLiveStatusCode(int liveStatusCode) {
        this.liveStatusCode = liveStatusCode;
    }

    private long expireStamp;

    public long getExpireStamp() {
        return expireStamp;
    }

    /**
     * 是否是直播屋
     */
    public boolean isLiveHouse() {
        // Either test suffices: liveType 5 with liveHouseUid 0 counts, and so does liveType 0 with
        // liveHouseUid 42.
        return liveType == 5 || liveHouseUid > 0;
    }


    public void setRoomLocked(boolean roomLocked) {
        this.roomLocked = roomLocked;
    }

    public long getRoomOwnerUid() {
        return roomOwnerUid;
    }

    public boolean isLiveHousePlaying() {
        // setLiveHouseMinorUid never stores 0 or less, so once this turns true it stays true for
        // the life of the instance.
        return liveHouseMinorUid > 0;
    }

    public void setLiveModelCode(long liveModelCode) {
        this.liveModelCode = liveModelCode;
    }

    public long getLiveHouseUid() {
        return liveHouseUid;
    }

    public boolean isTopEnabled() {
        return topEnabled;
    }

    public void setExpireStamp(long expireStamp) {
        this.expireStamp = expireStamp;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isNewProtoSwitch() {
        return newProtoSwitch;
    }

    public void setRoomOwnerUid(long roomOwnerUid) {
        // Zero or negative values are ignored, so a later reply without an owner keeps the owner
        // already known.
        if (roomOwnerUid > 0) {
            this.roomOwnerUid = roomOwnerUid;
        }
    }

    public String getLiveIdStr() {
        return liveIdStr;
    }

    /**
     * 是否是pk直播或普通直播
     */
    public boolean isStandardLive() {
        // Types 0 and 1 count; type 1 is also what isMultiLive tests, so a multi live counts as
        // standard too.
        return getLiveType() == 0 || getLiveType() == 1;
    }

    public void setLiveHouseUid(long liveHouseUid) {
        // Same guard as setRoomOwnerUid: only positive uids replace the stored one.
        if (liveHouseUid > 0) {
            this.liveHouseUid = liveHouseUid;
        }
    }

    public String getLiveIdStrPri() {
        return liveIdStrPri;
    }

    /**
     * 是否是obs拉流
     */
    public boolean isObsLive() {
        return getLiveType() == 4;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getLiveType() {
        return liveType;
    }

    /**
     * obs获取的推流地址还有效.提前2小时到期
     */
    public boolean isObsUrlValid() {
        // The margin is 7,200,000 ms. With three hours left this is true, with one hour left it is
        // false, and it stays false until setObsRemainTime runs.
        return obsUrlLeftTime() > 2 * 60 * 60 * 1000;
    }

    public void setLiveIdStr(String liveIdStr) {
        this.liveIdStr = liveIdStr;
    }

    public long getLiveTime() {
        return liveTime;
    }

    /** The host's live clock ticks (once a second): the live has lasted one second more. */
    public synchronized void cancelLiveTimer2() {
        liveTime++;
    }

    /** The names the host room (LiveShowDc) reads the type, room type and voice flag by. */
    public int getLiveType2() {
        return getLiveType();
    }

    public int getRoomType2() {
        return getRoomType();
    }

    public boolean isVoiceLive2() {
        return isVoiceLive();
    }

    public boolean isReportedFlag() {
        return reportedFlag;
    }

    public void setLiveIdStrPri(String liveIdStrPri) {
        this.liveIdStrPri = liveIdStrPri;
    }

    /**
     * 是否是obs直推
     */
    public boolean isObsPushRequest() {
        // Compared by identity against the enum constant; a null requestLiveModel yields false.
        return getRequestLiveModel() == LiveModelOuterClass.LiveModel.OBSPUSH;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getAwakenFlag() {
        return awakenFlag;
    }

    public boolean isPkEnabled() {
        return this.pkEnabled;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public int getMultiLivingType() {
        return multiLivingType;
    }

    /**
     * 如果是obs直推，自己是否有效
     */
    public boolean isValid() {
        // Any request other than OBSPUSH is always valid; an OBSPUSH one is valid through
        // validUntil inclusive. Example: setObsValidTime(300000) at time T keeps this true until T
        // + 300000.
        return !isObsPushRequest() || System.currentTimeMillis() <= validUntil;
    }

    public List<String> getRoomTags() {
        return roomTags;
    }

    public void setRoomTags(List<String> roomTags) {
        this.roomTags = roomTags;
    }

    public String getRateUrlsJson() {
        return rateUrlsJson;
    }

    public boolean isVoiceLive() {
        return this.voiceLiveFlag;
    }

    public int getMountId() {
        return mountId;
    }

    public void setMountId(int mountId) {
        this.mountId = mountId;
    }

    public String getNotice() {
        return notice;
    }

    public boolean isWishGiftSwitch() {
        return wishGiftSwitch;
    }

    public void setAwakenFlag(int awakenFlag) {
        this.awakenFlag = awakenFlag;
    }

    public List<Long> getGiftIds() {
        return giftIds;
    }

    public void addLiveTime() {
        // Adds a full second in milliseconds per call; cancelLiveTimer2 is the other writer of
        // this clock.
        liveTime += 1000;
    }

    public void setTopEnabled(boolean topEnabled) {
        this.topEnabled = topEnabled;
    }

    public long getObsDelayTime() {
        // Clamped at zero: with validUntil 10 s ahead this returns 10000, and once the deadline
        // has passed it returns 0 rather than a negative number.
        return Math.max(0, getValidUntil() - System.currentTimeMillis());
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setMultiLivingType(int multiLivingType) {
        this.multiLivingType = multiLivingType;
    }

    public void setMultiLiveEnabled(boolean multiLiveEnabled) {
        this.multiLiveEnabled = multiLiveEnabled;
    }

    public void setRateUrlsJson(String rateUrlsJson) {
        this.rateUrlsJson = rateUrlsJson;
    }

    public long getObsUrlValidTime() {
        return obsUrlValidTime;
    }

    public void setObsEnabled(boolean obsEnabled) {
        this.obsEnabled = obsEnabled;
    }

    public void setNewProtoSwitch(boolean newProtoSwitch) {
        this.newProtoSwitch = newProtoSwitch;
    }

    public long getObsValidTime() {
        return obsValidTime;
    }

    public void setAllowPk(boolean allowPk) {
        this.allowPk = allowPk;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveEnabled(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }

    public void setGiftIds(List<Long> giftIds) {
        this.giftIds = giftIds;
    }

    public String getLiveCoverUrl() {
        return liveCoverUrl;
    }

    public void setAllowTruthAndDare(boolean allowTruthAndDare) {
        this.allowTruthAndDare = allowTruthAndDare;
    }

    /**
     * obs推流有效时间
     */
    public void setObsValidTime(long obsValidTime) {
        // Both fields change together. The deadline is the current time plus the new duration, so
        // a late call shifts the deadline later by the same delay.
        this.obsValidTime = obsValidTime;
        this.validUntil = System.currentTimeMillis() + obsValidTime;
    }

    public String getDefaultLiveId() {
        return defaultLiveId;
    }

    public void setObsPushEnabled(boolean obsPushEnabled) {
        this.obsPushEnabled = obsPushEnabled;
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public AccountForbidden.ForbiddenReasonType getForbiddenReason() {
        return forbiddenReason;
    }

    public void setAllowVoicePk(boolean allowVoicePk) {
        this.allowVoicePk = allowVoicePk;
    }

    public void setLiveCoverUrl(String liveCoverUrl) {
        this.liveCoverUrl = liveCoverUrl;
    }

    public LiveModelOuterClass.LiveModel getRequestLiveModel() {
        return requestLiveModel;
    }

    public void setLiveHouseMinorUid(long liveHouseMinorUid) {
        if (liveHouseMinorUid > 0) {
            this.liveHouseMinorUid = liveHouseMinorUid;
        }
    }

    public void setDefaultLiveId(String defaultLiveId) {
        this.defaultLiveId = defaultLiveId;
    }

    /**
     * obs直推，剩余的obs推流有效时间
     */
    private long obsUrlLeftTime() {
        // Negative once the deadline has passed; isObsUrlValid and toString read it.
        return obsUrlValidTime - System.currentTimeMillis();
    }

    /**
     * 平台权限校验
     */
    public boolean canStartPk() {
        // Every condition must hold: not private, no fee, no gift by id or by object, and a PK
        // route. The route is either PK allowed in a live whose type is not 1, or a voice live
        // with voice PK allowed. Example: liveType 1, allowPk true and not voice gives false; the
        // same room as a voice live with allowVoicePk true gives true.
        return !isPrivateLiveFlag()//是否是私密直播
                && getFee() == 0
                && getGiftId2() == 0
                && (getGift() == null || getGift().getGiftId() == 0)
                && ((isAllowPk() && getLiveType() != 1)
                || (isVoiceLive() && isAllowVoicePk()));
    }

    /**
     * 获取可用的推流地址的分辨率
     */
    public List<Integer> getResolutionList() {
        // A null or empty string returns null rather than an empty list; hasResolutions treats
        // both as no choice.
        if (!TextUtils.isEmpty(rateUrlsJson)) {
            List<Integer> resolutionList = new ArrayList<>();
            JsonParser parser = new JsonParser();
            // Throws on text that is not a JSON object. The 320, 720 and 1080 keys must each be
            // present, since get returns null for a missing key and getAsString then fails.
            JsonObject obj = parser.parse(rateUrlsJson).getAsJsonObject();
            JsonElement rate320 = obj.get(rateUrl320Key);
            if (!TextUtils.isEmpty(rate320.getAsString())) {
                // Entries are string resource ids added in rising quality: normal, hd, xd. An
                // empty URL string leaves its entry out, and the 480 key is not consulted here.
                resolutionList.add(R.string.resolution_normal);
            }
            JsonElement rate720 = obj.get(rateUrl720Key);
            if (!TextUtils.isEmpty(rate720.getAsString())) {
                resolutionList.add(R.string.resolution_hd);
            }
            JsonElement rate1080 = obj.get(rateUrl1080Key);
            if (!TextUtils.isEmpty(rate1080.getAsString())) {
                resolutionList.add(R.string.resolution_xd);
            }
            return resolutionList;
        }
        return null;
    }

    public void setApplyMultiliveFlag(boolean applyMultiliveFlag) {
        this.applyMultiliveFlag = applyMultiliveFlag;
    }

    public void setReportedFlag(boolean reportedFlag) {
        this.reportedFlag = reportedFlag;
    }

    /**
     * 拷贝obs推流地址
     */
    public void copyObsAddress(LiveManager activity, long userRoomHisId) {
        // A null host does nothing: no copy and no toast.
        if (activity != null) {
            String copyText;
            // A positive history id picks the Pri server and stream id, otherwise the plain pair.
            // The text has two lines: the address label plus the server, then the key label plus
            // the stream id.
            if (userRoomHisId > 0) {
                copyText = activity.getString(R.string.obs_address) + getRtmpServerPri() + "\n"
                        + activity.getString(R.string.obs_address_key) + getLiveIdStrPri();
            } else {
                copyText = activity.getString(R.string.obs_address) + getRtmpServer() + "\n"
                        + activity.getString(R.string.obs_address_key) + getLiveIdStr();
            }
            // Copies to the clipboard first, then logs, then shows the success toast.
            LiveBaseUtil.copyToClipboard(activity, copyText);
            Logger.log("copyObsAddress copyText = $copyText");
            activity.showToastShort(R.string.obs_copy_success);
        }
    }

    /**
     * Maps a string resource id to the URL under its key, with resolution_standard reading the 480
     * entry; an unknown id returns "". rateUrlsJson must be non-null JSON, and a missing key fails
     * in getAsString.
     */
    public String getRateUrl(int resolution) {
        JsonParser parser = new JsonParser();
        JsonObject obj = parser.parse(rateUrlsJson).getAsJsonObject();
        switch (resolution) {
            case R.string.resolution_hd:
                return obj.get(rateUrl720Key).getAsString();
            case R.string.resolution_xd:
                return obj.get(rateUrl1080Key).getAsString();
            case R.string.resolution_standard:
                return obj.get(rateUrl480Key).getAsString();
            case R.string.resolution_normal:
                return obj.get(rateUrl320Key).getAsString();
            default:
                return "";
        }
    }

    public void setLimitNum(long limitNum) {
        this.limitNum = limitNum;
    }

    public void setForbiddenReason(AccountForbidden.ForbiddenReasonType forbiddenReason) {
        this.forbiddenReason = forbiddenReason;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public RoomTurnTableOuterClass.RoomTurnTable getRoomTurnTable() {
        return roomTurnTable;
    }

    public void setMfLiveTypeId(int mfLiveTypeId) {
        this.mfLiveTypeId = mfLiveTypeId;
    }

    public void setRequestLiveModel(LiveModelOuterClass.LiveModel requestLiveModel) {
        this.requestLiveModel = requestLiveModel;
    }

    public long getLiveHouseMinorUid() {
        return liveHouseMinorUid;
    }

    public String getRtmpServer() {
        return rtmpServer;
    }

    public void setAwakenMfLiveTypeId(int awakenMfLiveTypeId) {
        this.awakenMfLiveTypeId = awakenMfLiveTypeId;
    }

    public void setPkEnabled(boolean pkEnabled) {
        this.pkEnabled = pkEnabled;
    }

    public List<Integer> getDivide() {
        return divide;
    }

    public long getLimitNum() {
        return limitNum;
    }

    public String getRtmpServerPri() {
        return rtmpServerPri;
    }

    public void setAwakenMultiliveTypeId(int awakenMultiliveTypeId) {
        this.awakenMultiliveTypeId = awakenMultiliveTypeId;
    }

    public void setRoomTurnTable(RoomTurnTableOuterClass.RoomTurnTable roomTurnTable) {
        this.roomTurnTable = roomTurnTable;
    }

    public String getWishGift() {
        return wishGift;
    }

    /** The live type the room was woken into (room-enter reply's awakenLiveType). */
    public int getAwakenLiveType() {
        // Returns mfLiveTypeId, the same field as getMfLiveTypeId, not awakenMfLiveTypeId.
        return mfLiveTypeId;
    }

    public int getMfLiveTypeId() {
        return mfLiveTypeId;
    }

    public List<RoomStickerOuterClass.RoomSticker> getRoomStickers() {
        return roomStickers;
    }

    public void setWishGifts(List<String> wishGifts) {
        this.wishGifts = wishGifts;
    }

    public void setRtmpServer(String rtmpServer) {
        this.rtmpServer = rtmpServer;
    }

    public int getAwakenMfLiveTypeId() {
        return awakenMfLiveTypeId;
    }

    public List<RoomListTopOuterClass.RoomListTop> getRoomListTops() {
        return roomListTops;
    }

    public void setWishGiftEnabled(boolean wishGiftEnabled) {
        this.wishGiftEnabled = wishGiftEnabled;
    }

    public void setRtmpServerPri(String rtmpServerPri) {
        this.rtmpServerPri = rtmpServerPri;
    }

    public int getAwakenMultiliveTypeId() {
        return awakenMultiliveTypeId;
    }

    /** The room's labels as the room-enter reply carries them (a special room has the special label). */
    public List<String> getLabels() {
        return userLabels;
    }

    /** The stream server addresses of the room-enter reply, handed to the stream params. */
    public List<String> getUidIps() {
        return addrs;
    }

    /** The room's mode: its room type from the room-enter reply. */
    public int getRoomMode() {
        // Same field as getRoomType.
        return roomType;
    }

    public boolean isLocked() {
        return roomLocked;
    }

    /** The co-host session the user sits in (sent when leaving it). */
    public String getMultiId() {
        return multiId;
    }

    public void setMultiId(String multiId) {
        this.multiId = multiId;
    }

    /** The user is in the room invisibly (invisible mode). */
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** The room was flagged (reported) by the user. */
    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /** A special room's VIP seats are open. */
    public boolean isVipOpen() {
        return vipOpen;
    }

    public void setVipOpen(boolean vipOpen) {
        this.vipOpen = vipOpen;
    }

    /** A room change that restarts the users' enter times (the enter texts show again). */
    public boolean isResetEnterTime() {
        return resetEnterTime;
    }

    public void setResetEnterTime(boolean resetEnterTime) {
        this.resetEnterTime = resetEnterTime;
    }

    /** The user's guard and star extras in this room. */
    public UserInfoExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(UserInfoExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The current user's labels in this room (room-enter reply), sent with the user's chat info. */
    public List<String> getLabelList() {
        // Third name over userLabels, alongside getLabels and getUserLabels.
        return userLabels;
    }

    /** The user's highest label: the room-enter reply's labelHighest, kept as liveStatusCode. */
    public int getLabelHighest() {
        // Reads liveStatusCode, so setLiveStatusCode also changes this value.
        return liveStatusCode;
    }

    /** Extra user info the room attaches to the user's chat info (sent as JSON). */
    public Object getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Object extInfo) {
        this.extInfo = extInfo;
    }

    public List<String> getUserLabels() {
        return userLabels;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setRoomStickers(List<RoomStickerOuterClass.RoomSticker> roomStickers) {
        this.roomStickers = roomStickers;
    }

    public List<String> getAddrs() {
        return addrs;
    }

    public List<String> getWishGifts() {
        return wishGifts;
    }

    public Constant.UserType getUserType() {
        return userType;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setRoomListTops(List<RoomListTopOuterClass.RoomListTop> roomListTops) {
        this.roomListTops = roomListTops;
    }

    public boolean isMultiLive() {
        // Live type 1; getShowType checks voice before this, so a voice live of type 1 still shows
        // as voice.
        return getLiveType() == 1;
    }

    public boolean isPking() {
        // multiLivingType 2 marks a running PK; getLiveMode and getLiveScene derive from it.
        return multiLivingType == 2;
    }

    /** The chat room speaks the new protocol. */
    public boolean isNewProtocol() {
        // Same field as isNewProtoSwitch.
        return newProtoSwitch;
    }

    public boolean isAudioLive() {
        return isVoiceLive();
    }

    public boolean isPrivate() {
        return privateLiveFlag;
    }

    public long getUserId() {
        // Same field as getUid.
        return uid;
    }

    /** 1 while the room is in a PK. */
    public int getLiveMode() {
        return isPking() ? 1 : 0;
    }

    /** The room's scene for gifts: 3 private, 6 PK, 0 otherwise. */
    public int getLiveScene() {
        // Private wins over PK: a private room that is in a PK returns 3, and a public PK room
        // returns 6.
        return privateLiveFlag ? 3 : isPking() ? 6 : 0;
    }

    public RoomTurnTableOuterClass.RoomTurnTable getTurnTable() {
        return roomTurnTable;
    }

    public void setTurnTable(RoomTurnTableOuterClass.RoomTurnTable roomTurnTable) {
        this.roomTurnTable = roomTurnTable;
    }

    /**
     * 是否是私密直播
     */
    public boolean isPrivateLiveFlag() {
        return privateLiveFlag;
    }

    public int getStateCode() {
        return stateCode;
    }

    public List<Integer> getPushIds() {
        return pushIds;
    }

    public void setViewerIds(List<Long> viewerIds) {
        this.viewerIds = viewerIds;
    }

    public void setUserLabels(List<String> userLabels) {
        this.userLabels = userLabels;
    }

    public List<Long> getViewerIds() {
        return viewerIds;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setUserType(Constant.UserType userType) {
        this.userType = userType;
    }

    public int getLineCount() {
        return lineCount;
    }

    public ZegoParams getZegoConfig() {
        return zegoParams;
    }

    public void setControlPower(boolean controlPower) {
        this.controlPower = controlPower;
    }

    public void setPushIds(List<Integer> pushIds) {
        this.pushIds = pushIds;
    }

    public List<String> getBlackList() {
        return blackList;
    }

    public boolean isMultiLiveEnabled() {
        return multiLiveEnabled;
    }

    public void setBlackList(List<String> blackList) {
        this.blackList = blackList;
    }

    public void setVoiceLiveFlag(boolean voiceLiveFlag) {
        this.voiceLiveFlag = voiceLiveFlag;
    }

    public int getLiveStyleId() {
        return liveStyleId;
    }

    public boolean isObsEnabled() {
        return obsEnabled;
    }

    public void setLiveStyleId(int liveStyleId) {
        this.liveStyleId = liveStyleId;
    }

    public void setWishGift(String wishGift) {
        this.wishGift = wishGift;
    }

    public String getDefaultUrl() {
        // Type 2 tries the HD rate URL first. That call sits outside the try, so a malformed or
        // missing rateUrlsJson throws from here instead of falling back.
        if (getLiveType() == 2) {
            String url = getRateUrl(R.string.resolution_hd);
            // An empty HD URL falls through to the liveMsg lookup.
            if (!TextUtils.isEmpty(url)) {
                Logger.debug("roomInfoModel", "default url " + url);
                return url;
            }
        }

        // A null or malformed liveMsg, or one without a "0" entry, ends in the catch, and the
        // method returns "".
        try {
            JsonParser parser = new JsonParser();
            JsonObject lineMsgs = parser.parse(getLiveMsg()).getAsJsonObject();
            return lineMsgs.get("0").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("getDefaultUrl error = " + e.getMessage());
        }
        return "";
    }


    public boolean isAllowPk() {
        return allowPk;
    }

    public boolean isAllowMultiPkFlag() {
        return allowMultiPkFlag;
    }

    public LuckyBagInfo getLuckyBagInfo() {
        return luckyBagInfo;
    }

    public void setMultiLiveSwitch(boolean multiLiveSwitch) {
        this.multiLiveSwitch = multiLiveSwitch;
    }

    public void setWishGiftSwitch(boolean wishGiftSwitch) {
        this.wishGiftSwitch = wishGiftSwitch;
    }

    public long getPushTimestamp() {
        return pushTimestamp;
    }

    public boolean isLiveEnabled() {
        return liveEnabled;
    }

    public void setPushTimestamp(long pushTimestamp) {
        this.pushTimestamp = pushTimestamp;
    }

    public void setZegoConfig(ZegoParams zegoParams) {
        // Concatenating this calls the overridden toString, so the log line carries the full room
        // summary. The zegoParams it shows is the old one, since the field is assigned after
        // logging.
        Logger.info("RoomInfoModel", "setZegoParams.zegoParam=" + zegoParams + ",this=" + this);
        this.zegoParams = zegoParams;
    }

    /** The host controls the seats (a multi-live message may switch it). */
    public boolean isAnchorSeatControl() {
        return anchorSeatControl;
    }

    public void setAnchorSeatControl(boolean anchorSeatControl) {
        this.anchorSeatControl = anchorSeatControl;
    }

    /** The room's co-host SDK params, as the last SDK switch left them. */
    public SdkParams getSdkParams() {
        return sdkParams;
    }

    /** A multi-live message switched the room's SDK: the new params take over (RoomSdkChangedUtil.updateSdkParams). */
    public void onSdkChanged(RoomSdkChangedUtil util, SdkParams params) {
        // The util decides how the old and new params combine; its result replaces the field
        // outright, and this is the only writer of sdkParams.
        this.sdkParams = util.updateSdkParams(this.sdkParams, params);
    }

    public boolean isAllowTruthAndDare() {
        return allowTruthAndDare;
    }

    public void setDivide(List<Integer> divide) {
        this.divide = divide;
    }

    public boolean hasResolutions() {
        // False for a null or empty list; parsing failures in getResolutionList propagate out of
        // here.
        return CollectionUtils2.isNotEmpty(getResolutionList());
    }

    public RoomNormalInto.ErrorResponseData getErrorResponse() {
        return errorResponse;
    }

    public boolean isObsPushEnabled() {
        return obsPushEnabled;
    }

    public void setWishGiftFlag(boolean wishGiftFlag) {
        this.wishGiftFlag = wishGiftFlag;
    }

    /**
     * obs直推更新有效时间
     */
    public void updateObsInfo(PushUrlModel pushUrlModel) {
        if (pushUrlModel != null) {
            // A paid room (fee above 0) stores the address in the Pri pair and a free one in the
            // plain pair; the other pair is left as it was. A null model changes nothing.
            if (getFee() > 0) {
                setRtmpServerPri(pushUrlModel.getRtmpServer());
                setLiveIdStrPri(pushUrlModel.getLiveIdStr());
            } else {
                setRtmpServer(pushUrlModel.getRtmpServer());
                setLiveIdStr(pushUrlModel.getLiveIdStr());
            }
            // Sets obsRemainTime and recomputes obsUrlValidTime from the current time, so
            // isObsUrlValid reflects the fresh address.
            setObsRemainTime(pushUrlModel.getExpireRemainTime());
            Logger.log("updateObsInfo pushUrlModel = " + pushUrlModel);
        }
    }

    /**
     * obs直推有效时间
     */
    public long getObsRemainTime() {
        return obsRemainTime;
    }

    public boolean isAllowVoicePk() {
        return allowVoicePk;
    }

    public void setErrorResponse(RoomNormalInto.ErrorResponseData errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setAddrs(List<String> addrs) {
        this.addrs = addrs;
    }

    public long getFee() {
        return fee;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public RoomConf.Gift getGift() {
        return gift;
    }

    public void setGift(RoomConf.Gift gift) {
        this.gift = gift;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLiveMsg() {
        return liveMsg;
    }

    public void setLiveMsg(String liveMsg) {
        this.liveMsg = liveMsg;
    }

    public ByteString getM1() {
        return m1;
    }

    public void setM1(ByteString m1) {
        this.m1 = m1;
    }

    public String getMultiLiveRoomBgUrl() {
        return multiLiveRoomBgUrl;
    }

    public void setMultiLiveRoomBgUrl(String multiLiveRoomBgUrl) {
        this.multiLiveRoomBgUrl = multiLiveRoomBgUrl;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPrivateLiveFlag(boolean privateLiveFlag) {
        this.privateLiveFlag = privateLiveFlag;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUserRoomHisId() {
        return userRoomHisId;
    }

    public void setUserRoomHisId(long userRoomHisId) {
        this.userRoomHisId = userRoomHisId;
    }

    public long getForbiddenTime() {
        return forbiddenTime;
    }

    public boolean isApplyMultiliveFlag() {
        return applyMultiliveFlag;
    }

    /**
     * obs直推-更新失效时间戳
     */
    public void setObsRemainTime(long obsRemainTime) {
        this.obsRemainTime = obsRemainTime;
        // Example: a remain time of 10,800,000 ms (three hours) sets the deadline three hours
        // ahead, so isObsUrlValid stays true for the first hour only.
        this.obsUrlValidTime = System.currentTimeMillis() + obsRemainTime;
    }

    @Override
    public String toString() {
        // Starts empty so that an exception raised by any getter while building the summary yields
        // "" rather than escaping toString.
        String result = "";
        try {
            // Several parts depend on the clock (isValid, isObsUrlValid, the left and delay
            // times), so two calls moments apart can print different values; code is the inherited
            // field from ResponseBaseModel.
            result = " code " + code + " uid = " + uid + " roomId = " + roomId + " ,roomType = "
                    + getRoomType() + " multilivingType = " + multiLivingType + " ,mountId = " + mountId + " ,dressingFlag = " + wishGiftFlag
                    + " ,notice = " + notice + " ,rePush = " + isReportedFlag() + " ,limitNum = " + getLimitNum() + " isForceUserOut = " + isForceUserOut() +
                    " ,getIp = " + getIp() + " ,getPort = " + getPort() + ",newProtoSwitch = " + isNewProtoSwitch() + " ,isEnable = " + isStreamReady() + " ,title = " + getRoomTitle()
                    + " ,gift = " + getGift() + " ,gift Id = " + getGiftId2() + " ,fee = " + getFee()
                    + " ,isAllowPkFlag = " + isAllowPk() + " ,isValid = " + isValid() + " ,getExpireRemainTime = " + getObsRemainTime()
                    + " ,isObsUrlValid = " + isObsUrlValid() + " ,getObsUrlValidTime = " + getObsUrlValidTime() + " ,getObsUrlLeftValidTime = " + obsUrlLeftTime() +
                    " ,getObsValidTime = " + getObsValidTime() + " ,getOBSDealyTime = " + getObsDelayTime() + ",isObs = " + isObsLive() + " ,isRequestObs = " +
                    isObsPushRequest() + ",getMountId = " + getMountId() + " ,getRtmpServer = " + getRtmpServer()
                    + ",getLiveIdStr = " + getLiveIdStr() + " ,getRtmpServerPri = " + getRtmpServerPri() + " ,getLiveIdStrPri = " + getLiveIdStrPri()
                    + " ,canStartPK = " + canStartPk() + " ,isVoiceLive = " + isVoiceLive() + " ,getUserRoomHisId = " + getUserRoomHisId() + " ,getAwakenMfLiveTypeId = "
                    + getAwakenMfLiveTypeId() + " ,getRequestLiveModel = " + getRequestLiveModel() + " ,getAwakenMultiliveTypeId =" + getAwakenMultiliveTypeId() + " ,isControlPower = " + isControlPower()
                    + ",isAllowVoicePkFlag=" + isAllowVoicePk() + " ,isMultiLive =" + isMultiLive() + " ,getMultilivingType =" + getMultiLivingType() + " divide = " + divide
                    + ",isApplyMultiliveFlag 排麦开关 =" + isApplyMultiliveFlag() + " ,allowTruthAndDareFlag =" + allowTruthAndDare + ",liveTime =" + liveTime
                    + ",getKeepTime = " + getKeepTime() + ",getUserLabels = " + getUserLabels() + " ,isPking = " + isPking() + ",isLiveHouse = " + isLiveHouse()
                    + ",getLiveHouseUid = " + getLiveHouseUid() + ",isLiveHousePlaying = " + isLiveHousePlaying()
                    + " ,zegoParams=" + zegoParams + " ,liveMsg = " + liveMsg + " ,getWishGift =" + getWishGift() + ",isWishGiftSwitch = " + isWishGiftSwitch() + " this=" + super.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public UserInfoExtraInfo getUserExtraInfo() {
        return userExtraInfo;
    }

    public boolean isWishGiftEnabled() {
        return wishGiftEnabled;
    }

    public void setForbiddenTime(long forbiddenTime) {
        this.forbiddenTime = forbiddenTime;
    }

    public FansGroupInfo getFansGroupInfo() {
        return fansGroupInfo;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setUserExtraInfo(UserInfoExtraInfo userExtraInfo) {
        this.userExtraInfo = userExtraInfo;
    }

    public RoomInfoModel() {
        // Logs the inherited toString rather than this class's long summary. The Parcel
        // constructor does not pass through here, so rebuilt instances are not logged.
        Logger.info("RoomInfoModel", "new instance=" + super.toString());
    }

    /**
     * Returns the public giftId field, which setGiftId writes and canStartPk checks.
     */
    public int getGiftId2() {
        return giftId;
    }

    public boolean isControlPower() {
        return controlPower;
    }

    public void updateFansGroup(FansApiGroupTaskPage.Response resp) {
        // A missing response, fans info or group info leaves fansGroupInfo untouched.
        if (resp == null || resp.getFansInfo() == null || resp.getGroupInfo() == null)
            return;

        // A fresh object replaces any earlier one; only the level and the group name are set on
        // it.
        fansGroupInfo = new FansGroupInfo();
        fansGroupInfo.setFansLevel(resp.getFansInfo().getFansLevel());
        fansGroupInfo.setFansGroupName(resp.getGroupInfo().getName());
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of RoomInfoModel(Parcel). Adding or moving a
        // field needs the same change in both places, or every later value is read from the wrong
        // position.
        dest.writeStringList(this.userLabels);
        dest.writeList(this.giftIds);
        dest.writeList(this.viewerIds);
        dest.writeLong(this.roomId);
        dest.writeString(this.ip);
        dest.writeInt(this.port);
        // Written as a Serializable and cast back to ByteString on reading.
        dest.writeSerializable(this.m1);
        dest.writeString(this.liveMsg);
        dest.writeString(this.defaultLiveId);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.liveEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.obsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multiLiveEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.uid);


        // The enum is stored as its ordinal, with -1 for null. The reader indexes values() with
        // it, so reordering the enum constants changes what a parceled number means.
        dest.writeInt(userType == null ? -1 : userType.ordinal());
        dest.writeInt(this.stateCode);
        dest.writeString(this.roomCover);
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.liveStatusCode);
        dest.writeInt(this.lineCount);
        dest.writeInt(this.awakenFlag);
        // Written with the caller's flags and read back with the ZegoParams class loader.
        dest.writeParcelable(this.zegoParams, flags);
        dest.writeString(this.liveCoverUrl);
        dest.writeByte(this.topEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.liveStartTime);
        dest.writeByte(this.wishGiftFlag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fee);
        dest.writeByte(this.privateLiveFlag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.pushTimestamp);
        dest.writeByte(this.obsPushEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceLiveFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.applyMultiliveFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mfLiveTypeId);
        dest.writeInt(this.awakenMfLiveTypeId);
        dest.writeInt(this.awakenMultiliveTypeId);
        dest.writeLong(this.keepTime);
        dest.writeInt(this.liveType);
        dest.writeLong(this.liveModelCode);

        // Same ordinal scheme as userType.
        dest.writeInt(forbiddenReason == null ? -1 : forbiddenReason.ordinal());
        dest.writeLong(this.forbiddenTime);

    }

    public int getShowType() {
        // Checked in order: voice gives 3, multi live 6, type 2 gives 9, anything else 0. A voice
        // live of type 1 therefore returns 3, not 6.
        if (isVoiceLive()) {
            return 3;
        } else if (isMultiLive()) {
            return 6;
        } else if (getLiveType() == 2) {
            return 9;
        } else {
            return 0;
        }
    }


    public boolean isMultiLiveSwitch() {
        return multiLiveSwitch;
    }

    /** Set when a room update lifts the user's mute in this room. */
    private boolean forbidReleased;
    /** The user's coin balance a room update carries (0 when it carries none). */
    private long balance;

    public boolean isForbidReleased() {
        return forbidReleased;
    }

    public long getBalance() {
        return balance;
    }

    public void setForceUserOut(boolean forceUserOut) {
        this.forceUserOut = forceUserOut;
    }

    public List<RoomConf.Gift> getGifts() {
        return gifts;
    }

    public boolean isWishGiftFlag() {
        return wishGiftFlag;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public long getValidUntil() {
        return validUntil;
    }

    public boolean isStreamReady() {
        // Needs both a non-empty ip and a non-null m1; toString reports this as isEnable.
        return !TextUtils.isEmpty(ip) && m1 != null;
    }

    public void setGifts(List<RoomConf.Gift> gifts) {
        this.gifts = gifts;
    }

    public RoomInfoModel(Parcel in) {
        // Each read mirrors the matching write in writeToParcel, one for one.
        this.userLabels = in.createStringArrayList();
        // readList fills an existing list rather than returning one, so fresh lists are created
        // first; the Long class loader resolves the boxed elements.
        this.giftIds = new ArrayList<Long>();
        in.readList(this.giftIds, Long.class.getClassLoader());
        this.viewerIds = new ArrayList<Long>();
        in.readList(this.viewerIds, Long.class.getClassLoader());
        this.roomId = in.readLong();
        this.ip = in.readString();
        this.port = in.readInt();
        // Cast back from the Serializable written for m1.
        this.m1 = (ByteString) in.readSerializable();
        this.liveMsg = in.readString();
        this.defaultLiveId = in.readString();
        this.liveEnabled = in.readByte() != 0;
        this.obsEnabled = in.readByte() != 0;
        this.multiLiveEnabled = in.readByte() != 0;
        this.uid = in.readLong();


        // writeToParcel stores the ordinal once, -1 for null
        int tmpUserType = in.readInt();
        // -1 restores null; any other value indexes the enum's values() array.
        this.userType = tmpUserType == -1 ? null : Constant.UserType.values()[tmpUserType];
        this.stateCode = in.readInt();
        this.roomCover = in.readString();
        this.muted = in.readByte() != 0;
        this.liveStatusCode = in.readInt();
        this.lineCount = in.readInt();
        this.awakenFlag = in.readInt();
        this.zegoParams = in.readParcelable(ZegoParams.class.getClassLoader());
        this.liveCoverUrl = in.readString();
        this.topEnabled = in.readByte() != 0;
        this.liveStartTime = in.readLong();
        this.wishGiftFlag = in.readByte() != 0;
        this.fee = in.readLong();
        this.privateLiveFlag = in.readByte() != 0;
        this.pushTimestamp = in.readLong();
        this.obsPushEnabled = in.readByte() != 0;
        this.voiceLiveFlag = in.readByte() != 0;
        this.applyMultiliveFlag = in.readByte() != 0;
        this.mfLiveTypeId = in.readInt();
        this.awakenMfLiveTypeId = in.readInt();
        this.awakenMultiliveTypeId = in.readInt();
        this.keepTime = in.readLong();
        this.liveType = in.readInt();
        this.liveModelCode = in.readLong();

        int tmpForbiddenReason = in.readInt();
        // Same decoding as userType.
        this.forbiddenReason = tmpForbiddenReason == -1 ? null : AccountForbidden.ForbiddenReasonType.values()[tmpForbiddenReason];
        this.forbiddenTime = in.readLong();

    }

    /**
     * Required by Parcelable; Android uses it to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RoomInfoModel> CREATOR = new Parcelable.Creator<RoomInfoModel>() {
        @Override
        public RoomInfoModel createFromParcel(Parcel source) {
            // Routes to the Parcel constructor, which reads the fields in write order.
            return new RoomInfoModel(source);
        }

        @Override
        public RoomInfoModel[] newArray(int size) {
            // Returns an array of null slots for the framework to fill.
            return new RoomInfoModel[size];
        }
    };

    /** The version the next co-host list report carries; each report takes it and counts it up. */
    private long multiliveMessageVersion;

    public long getMultiliveMessageVersion() {
        return multiliveMessageVersion;
    }

    public void setMultiliveMessageVersion(long multiliveMessageVersion) {
        this.multiliveMessageVersion = multiliveMessageVersion;
    }

    // ---- the avatar room (3D avatar seats): what kind of avatar room, its scene, the author's avatar

    private boolean avatarLiveRoom;
    private boolean chatGptLiveRoom;
    /** 0: the author alone in the scene (single watch), 1: the author with co-hosts (multi watch). */
    private int avatarSceneType;
    /** The author sends all hosts' expression data in one message (type 60) rather than each its own. */
    private boolean unityTogetherFlag;
    /** The author's avatar customization bytes, when the room carries them. */
    private byte[] avatarData;

    public boolean isAvatarLiveRoom() {
        return avatarLiveRoom;
    }

    public void setAvatarLiveRoom(boolean avatarLiveRoom) {
        this.avatarLiveRoom = avatarLiveRoom;
    }

    public boolean isChatGptLiveRoom() {
        return chatGptLiveRoom;
    }

    public void setChatGptLiveRoom(boolean chatGptLiveRoom) {
        this.chatGptLiveRoom = chatGptLiveRoom;
    }

    public int getAvatarSceneType() {
        return avatarSceneType;
    }

    public void setAvatarSceneType(int avatarSceneType) {
        this.avatarSceneType = avatarSceneType;
    }

    public boolean isUnityTogetherFlag() {
        return unityTogetherFlag;
    }

    public void setUnityTogetherFlag(boolean unityTogetherFlag) {
        this.unityTogetherFlag = unityTogetherFlag;
    }

    public byte[] getAvatarData() {
        // The array itself is handed out, not a copy, so a caller's changes show in this model;
        // setAvatarData likewise keeps the caller's array.
        return avatarData;
    }

    public void setAvatarData(byte[] avatarData) {
        this.avatarData = avatarData;
    }
}
