package com.ixdevex.uplive.model.json;

/**
 * The PK result of one anchor (extJson): its uid and result (1 win, 0 draw, -1 loss), and its fight value.
 */
public class LivePkResult {
    private long uid;
    private int result;
    private long fight;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getFight() {
        return fight;
    }

    public void setFight(long fight) {
        this.fight = fight;
    }


    public boolean win() {
        return result == 1;
    }
}
