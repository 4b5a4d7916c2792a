package com.ixdevex.uplive.checkin.model;

/** The user's check-in state: days checked in a row, and whether today's reward can be taken. */
public class CheckinStatusModel {
    private int continuousDays;
    private boolean rewardReady;

    public int getContinuousDays() {
        return continuousDays;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public boolean isRewardReady() {
        return rewardReady;
    }

    public void setRewardReady(boolean rewardReady) {
        this.rewardReady = rewardReady;
    }
}
