/*
 * Event object holding a room id and an int game type, set together by the two-argument
 * constructor or separately by setters.
 */
package com.ixdevex.uplive.model.event;

/**
 * The game room the user is in changed.
 */
public class GameRoomChange {
    private long roomId;
    /**
     * Plain int with no range check; 0 after the no-arg constructor.
     */
    private int gameType;

    public GameRoomChange() {
    }

    public GameRoomChange(long roomId, int gameType) {
        this.roomId = roomId;
        this.gameType = gameType;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }
}
