package com.ixdevex.uplive.model.json;

/**
 * A lucky-gift win notice: the gift won and its text.
 */
public class LuckyGiftExtraInfo {
    private long winGiftId;
    private String content;

    public long getWinGiftId() {
        return winGiftId;
    }

    public void setWinGiftId(long winGiftId) {
        this.winGiftId = winGiftId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
