/*
 * Holds three strings describing a red packet, each with a setter and getter that store and return
 * the value as given. There is no check and no constructor with arguments, so each field stays
 * null until its setter runs.
 */
package com.ixdevex.uplive.model.db;

/**
 * Live redpac info: the fields its callers read and set.
 */
public class LiveRedpacInfo implements java.io.Serializable {
    private String redPacketMessage;
    private String redPacketContent;
    private String redPacketBestLucky;

    public void setRedPacketMessage(String redPacketMessage) {
        this.redPacketMessage = redPacketMessage;
    }

    public void setRedPacketContent(String redPacketContent) {
        this.redPacketContent = redPacketContent;
    }

    public void setRedPacketBestLucky(String redPacketBestLucky) {
        this.redPacketBestLucky = redPacketBestLucky;
    }

    public String getRedPacketMessage() {
        return redPacketMessage;
    }

    public String getRedPacketContent() {
        return redPacketContent;
    }

    public String getRedPacketBestLucky() {
        return redPacketBestLucky;
    }
}
