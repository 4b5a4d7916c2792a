package com.ixdevex.uplive.model.db;

/**
 * Live redpac info: the fields its callers read and set.
 */
public class LiveRedpacInfo implements java.io.Serializable {
    private String redPacketMessage;
    private String redPacketContent;
    private int redPacketBestLucky;

    public void setRedPacketMessage(String redPacketMessage) {
        this.redPacketMessage = redPacketMessage;
    }

    public void setRedPacketContent(String redPacketContent) {
        this.redPacketContent = redPacketContent;
    }

    public void setRedPacketBestLucky(int redPacketBestLucky) {
        this.redPacketBestLucky = redPacketBestLucky;
    }

    public String getRedPacketMessage() {
        return redPacketMessage;
    }

    public String getRedPacketContent() {
        return redPacketContent;
    }

    public int getRedPacketBestLucky() {
        return redPacketBestLucky;
    }
}
