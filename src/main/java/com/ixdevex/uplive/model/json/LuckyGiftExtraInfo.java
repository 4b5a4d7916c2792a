package com.ixdevex.uplive.model.json;

import com.google.gson.JsonObject;

/**
 * A lucky-gift win notice: the gift won and its text per language (content: language -> text).
 */
public class LuckyGiftExtraInfo {
    private long winGiftId;
    private JsonObject content;

    public long getWinGiftId() {
        return winGiftId;
    }

    public void setWinGiftId(long winGiftId) {
        this.winGiftId = winGiftId;
    }

    public JsonObject getContent() {
        return content;
    }

    public void setContent(JsonObject content) {
        this.content = content;
    }
}
