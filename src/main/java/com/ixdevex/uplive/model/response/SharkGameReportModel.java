/*
 * Holds one user's tally in one game as plain fields: the user id, the game id, wins, the number
 * of games played and the win rate kept as display text.
 */
package com.ixdevex.uplive.model.response;

/**
 * A user's record in one game.
 */
public class SharkGameReportModel {
    private long uid;
    /**
     * Boxed, so it stays null until setGameId is called, unlike the int counters, which start at
     * 0.
     */
    private Integer gameId;
    private String winRate;
    private int wins;
    private int gameNumber;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    /** The reply's win rate in percent. */
    public void setWinRate(int winRate) {
        // Built by string concatenation, so 62 is stored as "62%". The String overload above keeps
        // its text exactly as given.
        this.winRate = winRate + "%";
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getGameNumber() {
        return gameNumber;
    }

    public void setGameNumber(int gameNumber) {
        this.gameNumber = gameNumber;
    }
}
