// Stand-in for the maker's chat-room transport module (ppct): the parameters of one chat-room socket connect.
package com.cig.ppct.core;

public class ConnectParams {
    private long uid;
    private String userName;
    private android.content.Context context;
    private String countryCode;
    private boolean debug;
    private String osVersion;
    private String model;
    private String brand;
    private String buildId;
    private boolean reconnect;
    private String lineConfig;
    private byte[] roomData;
    private short appType;
    private short msgType;
    private int userType;
    private String token;
    private String appBuildId;
    private byte[] registerBody;
    private String ip;
    private int port;
    private java.util.ArrayList<String> uidIps;
    private java.util.ArrayList<String> backupAddrs;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public android.content.Context getContext() {
        return context;
    }

    public void setContext(android.content.Context context) {
        this.context = context;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    public void setLineConfig(String lineConfig) {
        this.lineConfig = lineConfig;
    }

    public byte[] getRoomData() {
        return roomData;
    }

    public void setRoomData(byte[] roomData) {
        this.roomData = roomData;
    }

    public void setAppType(short appType) {
        this.appType = appType;
    }

    public short getMsgType() {
        return msgType;
    }

    public void setMsgType(short msgType) {
        this.msgType = msgType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppBuildId() {
        return appBuildId;
    }

    public void setAppBuildId(String appBuildId) {
        this.appBuildId = appBuildId;
    }

    public byte[] getRegisterBody() {
        return registerBody;
    }

    public void setRegisterBody(byte[] registerBody) {
        this.registerBody = registerBody;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public java.util.ArrayList<String> getUidIps() {
        return uidIps;
    }

    public void setUidIps(java.util.ArrayList<String> uidIps) {
        this.uidIps = uidIps;
    }

    public java.util.ArrayList<String> getBackupAddrs() {
        return backupAddrs;
    }

    public void setBackupAddrs(java.util.ArrayList<String> backupAddrs) {
        this.backupAddrs = backupAddrs;
    }
}
