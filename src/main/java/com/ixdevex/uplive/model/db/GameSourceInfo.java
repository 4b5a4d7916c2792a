package com.ixdevex.uplive.model.db;

/**
 * Game source info: the fields its callers read and set.
 */
public class GameSourceInfo implements java.io.Serializable {
    private String gameId;
    private String appVersion;
    private String buildVersion;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }
}

