package com.ixdevex.uplive.chat.model;

/**
 * The last message version received per message type (and per country for system messages), where the next pull starts.
 */
public class MsgVersionModel {

    private Long id;
    private int type;
    private long msgVersion;
    private String countryCode;
    private String str1;
    /** Send time of the message that set the version. */
    private long l1;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(long msgVersion) {
        this.msgVersion = msgVersion;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public long getL1() {
        return l1;
    }

    public void setL1(long l1) {
        this.l1 = l1;
    }

    @Override
    public String toString() {
        return "MsgVersionModel{type=" + type + ", msgVersion=" + msgVersion + ", countryCode=" + countryCode + "}";
    }
}
