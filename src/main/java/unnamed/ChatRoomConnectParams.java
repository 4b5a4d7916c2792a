/*
 * Holds the settings for opening a chat-room connection as a bag of untyped values. Every field is
 * public and declared Object, and each setter only assigns its field, so a value may be written
 * either way and the last write wins. Nothing is checked, converted or defaulted: an unset field
 * stays null, and whoever reads the object must cast each value to the type it expects.
 */
package unnamed;


public class ChatRoomConnectParams {
    /**
     * Because the fields are plain Object, a value of the wrong type (a String port, say) is only
     * caught when a reader casts it, not when it is set.
     */
    public Object addrs;
    public Object appBuildId;
    public Object appId;
    public Object backUpIps;
    public Object brand;
    public Object channel;
    public Object context;
    public Object countryCode;
    public Object debug;
    public Object ip;
    public Object loginData;
    public Object m1;
    public Object model;
    public Object networkType;
    public Object osVersion;
    public Object port;
    public Object protocolVersion;
    public Object reconnect;
    public Object termType;
    public Object uid;
    public Object userName;
    public Object userToken;

    /**
     * Setters return void, so they cannot be chained; null is accepted and clears the field.
     */
    public void setAddrs(Object value) {
        this.addrs = value;
    }

    public void setAppBuildId(Object value) {
        this.appBuildId = value;
    }

    public void setAppId(Object value) {
        this.appId = value;
    }

    public void setBackUpIps(Object value) {
        this.backUpIps = value;
    }

    public void setBrand(Object value) {
        this.brand = value;
    }

    public void setChannel(Object value) {
        this.channel = value;
    }

    public void setContext(Object value) {
        this.context = value;
    }

    public void setCountryCode(Object value) {
        this.countryCode = value;
    }

    public void setDebug(Object value) {
        this.debug = value;
    }

    public void setIp(Object value) {
        this.ip = value;
    }

    public void setLoginData(Object value) {
        this.loginData = value;
    }

    public void setM1(Object value) {
        this.m1 = value;
    }

    public void setModel(Object value) {
        this.model = value;
    }

    public void setNetworkType(Object value) {
        this.networkType = value;
    }

    public void setOsVersion(Object value) {
        this.osVersion = value;
    }

    public void setPort(Object value) {
        this.port = value;
    }

    public void setProtocolVersion(Object value) {
        this.protocolVersion = value;
    }

    public void setReconnect(Object value) {
        this.reconnect = value;
    }

    public void setTermType(Object value) {
        this.termType = value;
    }

    public void setUid(Object value) {
        this.uid = value;
    }

    public void setUserName(Object value) {
        this.userName = value;
    }

    public void setUserToken(Object value) {
        this.userToken = value;
    }
}
