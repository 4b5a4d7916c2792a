package com.ixdevex.uplive.model.event;

/**
 * Shows or hides the battle-pass badge; time is the earliest reward time.
 */
public class BattlePassBadgeEvent {
    private boolean show;
    private long time;

    public BattlePassBadgeEvent() {
    }

    public BattlePassBadgeEvent(boolean show, long time) {
        this.show = show;
        this.time = time;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
