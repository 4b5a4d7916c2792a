/*
 * Carries a room's configuration together with a ResultResponse code. It holds a room id, a
 * lastTime value, two game ints, two Integer lists for red packets and delayed-gift red packs, a
 * loudspeaker setting, a phoneAuth int, share-time tasks, a fight chat message and treasure info.
 * Every field is set and read through plain accessors that do no checking or copying, so an object
 * passed to a setter is the same object its getter later returns. Only the default constructor
 * exists, so object fields are null and number fields are 0 until their setters run.
 */
package com.ixdevex.uplive.model.db;

import com.ixdevex.uplive.model.json.LiveLoudSpeak;
import com.ixdevex.uplive.model.json.TreasureInfo;
import unnamed.ChatMessage;
import unnamed.ElapsedCounter;

import com.ixdevex.uplive.proto.ResultResponse;
import java.util.List;

/**
 * Room config info model: the fields its callers read and set.
 */
public class RoomConfigInfoModel implements java.io.Serializable {
    /**
     * Null until setCode runs, since no constructor sets it; getCode returns it as stored.
     */
    private ResultResponse.Code code;
    private long lastTime;
    private int gameConfig;
    private int currentGame;
    /**
     * Both Integer lists are kept by reference, so a change made to such a list elsewhere also
     * shows through this model's getters.
     */
    private List<Integer> redPacketInfos;
    private List<Integer> delayGiftRedPackInfos;
    private LiveLoudSpeak loudSpeak;
    private int phoneAuth;
    /**
     * Stored as given; this class only holds the list and does no work on its counters.
     */
    private List<ElapsedCounter> shareTimeTasks;
    private ChatMessage userFightMsg;
    private TreasureInfo treasureInfo;
    /**
     * Set by setRoomId at the end of the class, separately from code and lastTime, and any long is
     * accepted.
     */
    private long roomId;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setGameConfig(int gameConfig) {
        this.gameConfig = gameConfig;
    }

    public void setCurrentGame(int currentGame) {
        this.currentGame = currentGame;
    }

    public void setRedPacketInfos(List<Integer> redPacketInfos) {
        this.redPacketInfos = redPacketInfos;
    }

    public void setDelayGiftRedPackInfos(List<Integer> delayGiftRedPackInfos) {
        this.delayGiftRedPackInfos = delayGiftRedPackInfos;
    }

    public void setLoudSpeak(LiveLoudSpeak loudSpeak) {
        this.loudSpeak = loudSpeak;
    }

    public void setPhoneAuth(int phoneAuth) {
        this.phoneAuth = phoneAuth;
    }

    public void setShareTimeTasks(List<ElapsedCounter> shareTimeTasks) {
        this.shareTimeTasks = shareTimeTasks;
    }

    public ChatMessage getUserFightMsg() {
        return userFightMsg;
    }

    public void setUserFightMsg(ChatMessage userFightMsg) {
        this.userFightMsg = userFightMsg;
    }

    public void setTreasureInfo(TreasureInfo treasureInfo) {
        this.treasureInfo = treasureInfo;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getGameConfig() {
        return gameConfig;
    }

    public int getCurrentGame() {
        return currentGame;
    }

    public List<Integer> getRedPacketInfos() {
        return redPacketInfos;
    }

    public List<Integer> getDelayGiftRedPackInfos() {
        return delayGiftRedPackInfos;
    }

    public LiveLoudSpeak getLoudSpeak() {
        return loudSpeak;
    }

    public int getPhoneAuth() {
        return phoneAuth;
    }

    public List<ElapsedCounter> getShareTimeTasks() {
        return shareTimeTasks;
    }

    public TreasureInfo getTreasureInfo() {
        return treasureInfo;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
