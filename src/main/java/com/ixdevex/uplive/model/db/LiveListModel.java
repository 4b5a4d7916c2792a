/*
 * One room row of a live list, filled from the server's protobuf entry by parseLiveListModel, from
 * JSON carried in liveMsg by parseChatAndLiveRoomJsonInfo, or through plain accessors.
 * parseChatAndLiveRoomJsonInfo works on liveMsg, so it has effect only after liveMsg is set, for
 * example by parseLiveListModel. Across Android components the model moves as a Parcelable whose
 * whole payload is one Gson JSON string. Gson skips transient fields, so cellRect,
 * languageLabelModel and rankList arrive null, while every other field, nested pkInfo and the
 * lists included, is rebuilt in a new instance.
 */
package com.ixdevex.uplive.model.db;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdevex.uplive.model.json.LiveListPkInfo;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One room in a live list: the anchor, the room and how the list shows it.
 */
public class LiveListModel implements Parcelable {
    /**
     * uid and roomId come from the server entry in parseLiveListModel, and a key of the same name
     * in a JSON liveMsg can also overwrite them.
     */
    private long uid;
    private long roomId;
    private String avatar;
    private String bigAvatar;
    /**
     * Read by both getUsername and getUserName, which return this same field.
     */
    private String username;
    private String upliveCode;
    private String signature;
    private int gender;
    private int grade;
    private String countryCode;
    private String location;
    private String distance;
    private String liveMsg;
    private String roomTitle;
    private String liveCoverUrl;
    private String roomResourceUrl;
    /**
     * parseLiveListModel copies onlineTotal but never onlineTotalStr, so the string can lag behind
     * the number until a caller sets it too.
     */
    private long onlineTotal;
    private String onlineTotalStr;
    private int position;
    private int viewType;
    private int state;
    /**
     * Only roomType is filled by parseLiveListModel; roomTypeNew and roomExtGameType keep their
     * earlier values, which are 0 on a fresh model.
     */
    private int roomType;
    private int roomTypeNew;
    private int roomExtGameType;
    private String gameName;
    private String gameId;
    private int officialAuth;
    private int qualityAuth;
    /**
     * fee and enterNeedDiamond are separate longs, and nothing here relates one to the other.
     */
    private long fee;
    private long enterNeedDiamond;
    /**
     * No method here derives the boolean flags from here on. They start false and change only
     * through setters, the parcel JSON or a JSON liveMsg.
     */
    private boolean hadReport;
    private boolean hasAgreePay;
    private boolean giftPayRoom;
    private boolean rechargeLive;
    private String key;
    private boolean landscape;
    private boolean privateLiveFlag;
    private boolean shouldShowHint;
    private boolean voiceFlag;
    private boolean audioMode;
    private boolean videoOn;
    private boolean multiLive;
    private boolean pking;
    private int pkStatus;
    /**
     * Gson writes pkInfo as a nested object in the parcel JSON, and a "pkInfo" key in a JSON
     * liveMsg replaces it wholesale.
     */
    private LiveListPkInfo pkInfo;
    private String countryLimit;
    private String vipLimit;
    private String gift;
    private int multiNum;
    private int multipleType;
    private String permanentRoomLabel;
    private long userRoomHisId;
    /**
     * Replaced by a fresh list on each parseLiveListModel call. The list holds one Integer per
     * server label, in server order, and is empty, not null, when the entry has none.
     */
    private List<Integer> labels;
    /**
     * Kept separate from labels: parsing never writes it, and refreshCurrentBg sets it back to
     * null.
     */
    private List<Integer> liveLabelList;
    /**
     * Declared without an element type, so when Gson rebuilds it from the parcel JSON its elements
     * come back as generic JSON-derived objects, not as the class that was put in.
     */
    private List labelDetailInfoList;
    private List<com.ixdevex.uplive.main.news.model.NewsModel> news;
    /** The anchor started streaming recently (the "new" label filter). */
    private boolean newAnchor;
    /** Where the room was opened from (the list's page source number, e.g. 10 new hosts, 20 potential hosts). */
    private int pageFromSource;
    /** The row's kind in lists that mark rows themselves (e.g. the new hosts list's footer). */
    private int liveType;
    private String ab;
    /**
     * Transient, so the parcel JSON leaves it out and a copy made by CREATOR holds null here.
     */
    private transient Rect cellRect;
    /** The nested live list of a PK/multi row; not stored or sent. */
    private transient unnamed.LiveListResponseModel languageLabelModel;
    /** The ranking row's top users (a list row, not a room). */
    private transient List<com.ixdevex.uplive.proto.RankingTop.RankInfo> rankList;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBigAvatar() {
        return bigAvatar;
    }

    public void setBigAvatar(String bigAvatar) {
        this.bigAvatar = bigAvatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUpliveCode() {
        return upliveCode;
    }

    public void setUpliveCode(String upliveCode) {
        this.upliveCode = upliveCode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLiveMsg() {
        return liveMsg;
    }

    public void setLiveMsg(String liveMsg) {
        this.liveMsg = liveMsg;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getLiveCoverUrl() {
        return liveCoverUrl;
    }

    public void setLiveCoverUrl(String liveCoverUrl) {
        this.liveCoverUrl = liveCoverUrl;
    }

    public String getRoomResourceUrl() {
        return roomResourceUrl;
    }

    public void setRoomResourceUrl(String roomResourceUrl) {
        this.roomResourceUrl = roomResourceUrl;
    }

    public long getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(long onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public String getOnlineTotalStr() {
        return onlineTotalStr;
    }

    public void setOnlineTotalStr(String onlineTotalStr) {
        this.onlineTotalStr = onlineTotalStr;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomTypeNew() {
        return roomTypeNew;
    }

    public void setRoomTypeNew(int roomTypeNew) {
        this.roomTypeNew = roomTypeNew;
    }

    public int getRoomExtGameType() {
        return roomExtGameType;
    }

    public void setRoomExtGameType(int roomExtGameType) {
        this.roomExtGameType = roomExtGameType;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getOfficialAuth() {
        return officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public int getQualityAuth() {
        return qualityAuth;
    }

    public void setQualityAuth(int qualityAuth) {
        this.qualityAuth = qualityAuth;
    }

    public long getFee() {
        return fee;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public long getEnterNeedDiamond() {
        return enterNeedDiamond;
    }

    public void setEnterNeedDiamond(long enterNeedDiamond) {
        this.enterNeedDiamond = enterNeedDiamond;
    }

    public boolean isHadReport() {
        return hadReport;
    }

    public void setHadReport(boolean hadReport) {
        this.hadReport = hadReport;
    }

    public boolean isHasAgreePay() {
        return hasAgreePay;
    }

    public void setHasAgreePay(boolean hasAgreePay) {
        this.hasAgreePay = hasAgreePay;
    }

    public boolean isGiftPayRoom() {
        return giftPayRoom;
    }

    public void setGiftPayRoom(boolean giftPayRoom) {
        this.giftPayRoom = giftPayRoom;
    }

    public boolean isRechargeLive() {
        return rechargeLive;
    }

    public void setRechargeLive(boolean rechargeLive) {
        this.rechargeLive = rechargeLive;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isPrivateLiveFlag() {
        return privateLiveFlag;
    }

    public void setPrivateLiveFlag(boolean privateLiveFlag) {
        this.privateLiveFlag = privateLiveFlag;
    }

    public boolean isShouldShowHint() {
        return shouldShowHint;
    }

    public void setShouldShowHint(boolean shouldShowHint) {
        this.shouldShowHint = shouldShowHint;
    }

    public boolean isVoiceFlag() {
        return voiceFlag;
    }

    public void setVoiceFlag(boolean voiceFlag) {
        this.voiceFlag = voiceFlag;
    }

    public boolean isAudioMode() {
        return audioMode;
    }

    /** For Kotlin's `audioMode` property. */
    public boolean getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    public void setVideoOn(boolean videoOn) {
        this.videoOn = videoOn;
    }

    public boolean isMultiLive() {
        return multiLive;
    }

    public void setMultiLive(boolean multiLive) {
        this.multiLive = multiLive;
    }

    public boolean isPking() {
        return pking;
    }

    public void setPking(boolean pking) {
        this.pking = pking;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public LiveListPkInfo getPkInfo() {
        return pkInfo;
    }

    public void setPkInfo(LiveListPkInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

    public String getCountryLimit() {
        return countryLimit;
    }

    public void setCountryLimit(String countryLimit) {
        this.countryLimit = countryLimit;
    }

    public String getVipLimit() {
        return vipLimit;
    }

    public void setVipLimit(String vipLimit) {
        this.vipLimit = vipLimit;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public int getMultiNum() {
        return multiNum;
    }

    public void setMultiNum(int multiNum) {
        this.multiNum = multiNum;
    }

    public int getMultipleType() {
        return multipleType;
    }

    public void setMultipleType(int multipleType) {
        this.multipleType = multipleType;
    }

    public String getPermanentRoomLabel() {
        return permanentRoomLabel;
    }

    public void setPermanentRoomLabel(String permanentRoomLabel) {
        this.permanentRoomLabel = permanentRoomLabel;
    }

    public long getUserRoomHisId() {
        return userRoomHisId;
    }

    public void setUserRoomHisId(long userRoomHisId) {
        this.userRoomHisId = userRoomHisId;
    }

    public List<Integer> getLabels() {
        return labels;
    }

    public void setLabels(List<Integer> labels) {
        this.labels = labels;
    }

    public List<Integer> getLiveLabelList() {
        return liveLabelList;
    }

    /**
     * rankList is transient: it is not in the parcel JSON, and a JSON liveMsg cannot set it to
     * anything but null.
     */
    public List<com.ixdevex.uplive.proto.RankingTop.RankInfo> getRankList() {
        return rankList;
    }

    public void setRankList(List<com.ixdevex.uplive.proto.RankingTop.RankInfo> rankList) {
        this.rankList = rankList;
    }

    /** The row changed kind: its label backgrounds are picked again at its next bind. */
    public void refreshCurrentBg() {
        // Only liveLabelList is cleared; labels and labelDetailInfoList stay as they were.
        liveLabelList = null;
    }

    public void setLiveLabelList(List<Integer> liveLabelList) {
        this.liveLabelList = liveLabelList;
    }

    public List getLabelDetailInfoList() {
        return labelDetailInfoList;
    }

    public void setLabelDetailInfoList(List labelDetailInfoList) {
        this.labelDetailInfoList = labelDetailInfoList;
    }

    /** The news items the list's news row rotates through. */
    public List<com.ixdevex.uplive.main.news.model.NewsModel> getNews() {
        return news;
    }

    public void setNews(List<com.ixdevex.uplive.main.news.model.NewsModel> news) {
        this.news = news;
    }

    public int getPageFromSource() {
        return pageFromSource;
    }

    public void setPageFromSource(int pageFromSource) {
        this.pageFromSource = pageFromSource;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public Rect getCellRect() {
        return cellRect;
    }

    public void setCellRect(Rect cellRect) {
        this.cellRect = cellRect;
    }

    /**
     * Autoboxes roomId, so the result is never null; a model with no room yet gives 0L.
     */
    public Long getRoomIdlongValue() {
        return roomId;
    }

    public String getUserName() {
        return username;
    }

    /**
     * Takes the room's list entry from the server. isList marks an entry of a list page (its
     * online count is shown); isRecommend one of the recommended rooms.
     */
    public void parseLiveListModel(LiveDetailInfoOuterClass.LiveDetailInfo item, boolean isList, boolean isRecommend) {
        // A null entry returns at once and leaves every field, labels included, as it was.
        if (item == null) return;
        // Only the fields assigned below are overwritten. The rest, such as bigAvatar, the flags
        // and pkInfo, keep what the model held before, so a reused model can mix values from two
        // entries.
        uid = item.getUid();
        roomId = item.getRoomId();
        avatar = item.getAvatar();
        username = item.getUsername();
        countryCode = item.getCountryCode();
        roomTitle = item.getRoomTitle();
        liveCoverUrl = item.getLiveCoverUrl();
        roomType = item.getRoomType();
        liveMsg = item.getLiveMsg();
        gameId = item.getGameId();
        onlineTotal = item.getOnlineTotal();
        // A new list is made on each call, so labels from an earlier entry never pile up.
        labels = new ArrayList<>();
        for (LiveDetailInfoOuterClass.LiveDetailInfo.LiveLabels label : item.getLiveLabelsList()) {
            // getLabelValue is the protobuf accessor that gives the label enum's raw int, so a
            // number the enum does not know still lands in the list; three server labels give
            // three Integers.
            labels.add(label.getLabelValue());
        }
    }

    /**
     * A live message that is a JSON object carries room info: each of its keys that names a
     * field of this model sets that field, and its "msg" becomes the shown message.
     */
    public void parseChatAndLiveRoomJsonInfo() {
        // A null message, or one whose first non-blank character is not '{', stays plain text:
        // "hello" returns at once, while "  {"msg":"hi"}" goes on after trim.
        if (liveMsg == null || !liveMsg.trim().startsWith("{")) return;
        try {
            // Text that is malformed, or valid JSON but not an object, throws here into the catch
            // before anything is copied, leaving the model unchanged.
            JsonObject json = JsonParser.parseString(liveMsg).getAsJsonObject();
            // Gson binds the whole object into a throwaway model first, so a type clash such as a
            // non-numeric "uid" also throws before any field of this model changes.
            LiveListModel parsed = new Gson().fromJson(json, LiveListModel.class);
            for (java.lang.reflect.Field f : LiveListModel.class.getDeclaredFields()) {
                // Copies only the fields whose name is a key in the JSON: {"roomId":5,"msg":"hi"}
                // changes roomId to 5 and then liveMsg to "hi", and nothing else. Static fields
                // such as CREATOR are skipped. Transient ones are not skipped, but Gson never
                // fills them in parsed, so a key named like one copies null in.
                if (json.has(f.getName()) && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    // Private fields can be set without setAccessible because the reflective call
                    // is made from inside LiveListModel itself.
                    f.set(this, f.get(parsed));
                }
            }
            // Runs after the copy, so a "liveMsg" key in the JSON is overwritten here: the message
            // becomes the "msg" text, or empty when there is none. If "msg" is an object or array,
            // getAsString throws into the catch after the copies, and those copies stay.
            liveMsg = json.has("msg") ? json.get("msg").getAsString() : "";
        } catch (Exception e) {
            // not room info: keep it as the message text
        }
    }

    public boolean isNewAnchor() {
        return newAnchor;
    }

    public void setNewAnchor(boolean newAnchor) {
        this.newAnchor = newAnchor;
    }

    public unnamed.LiveListResponseModel getLanguageLabelModel() {
        return languageLabelModel;
    }

    public void setLanguageLabelModel(unnamed.LiveListResponseModel languageLabelModel) {
        this.languageLabelModel = languageLabelModel;
    }

    /** Travels in intents ("roominfo") as the JSON of its fields. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One JSON string is the entire payload, so CREATOR must read back exactly that single
        // string.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the payload is only a string and holds no file descriptors.
        return 0;
    }

    public static final Creator<LiveListModel> CREATOR = new Creator<LiveListModel>() {
        @Override
        public LiveListModel createFromParcel(Parcel source) {
            // Builds a new instance from the string that writeToParcel wrote, so sender and
            // receiver never share one object.
            return new Gson().fromJson(source.readString(), LiveListModel.class);
        }

        @Override
        public LiveListModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new LiveListModel[size];
        }
    };
}
