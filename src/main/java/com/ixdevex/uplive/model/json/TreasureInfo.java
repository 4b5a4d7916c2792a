/*
 * Holds the state of one room treasure: the gift id and transaction id it targets, an action code,
 * the time left and the time limit, a sequence number and the room id. The six-argument
 * constructor fills every field but roomId. A treasure built either way keeps roomId at 0 until
 * setRoomId is called.
 */
package com.ixdevex.uplive.model.json;

/**
 * A room treasure (big ball): target gift and transaction, action, time left and limit, sequence.
 */
public class TreasureInfo {
    private long targetGiftId;
    private String targetTransactionId;
    private int action;
    /**
     * timeLeft and timeLimit share one unit, not fixed here. Nothing in this class keeps timeLeft
     * at or below timeLimit.
     */
    private long timeLeft;
    private long timeLimit;
    private int sequence;
    /**
     * Left out of the six-argument constructor, so it reads 0 unless setRoomId is called.
     */
    private long roomId;

    public TreasureInfo() {
    }

    /**
     * Each argument goes to the field of the same name; roomId keeps its default of 0.
     */
    public TreasureInfo(long targetGiftId, String targetTransactionId, int action, long timeLeft, long timeLimit, int sequence) {
        this.targetGiftId = targetGiftId;
        this.targetTransactionId = targetTransactionId;
        this.action = action;
        this.timeLeft = timeLeft;
        this.timeLimit = timeLimit;
        this.sequence = sequence;
    }

    public long getTargetGiftId() {
        return targetGiftId;
    }

    public void setTargetGiftId(long targetGiftId) {
        this.targetGiftId = targetGiftId;
    }

    public String getTargetTransactionId() {
        return targetTransactionId;
    }

    public void setTargetTransactionId(String targetTransactionId) {
        this.targetTransactionId = targetTransactionId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
