package com.ixdevex.uplive.model.db;

/**
 * A web game's package as stored locally: the installed version and the one waiting to be downloaded.
 */
public class GameSourceInfo implements java.io.Serializable {
    private Long id;
    /** The game this row is for. */
    private int gameId;
    private int appVersion;
    /** Build of the installed package; a higher build is newer. */
    private int buildVersion;
    private String md5;
    private String zipUrl;
    /** 1 when the update must be installed before playing. */
    private int mandatoryUpgrade;
    /** Whether the package of this version is downloaded. */
    private boolean downloadFinish;
    /** The version waiting to be downloaded (the *New fields). */
    private int appVersionNew;
    private int buildVersionNew;
    private String md5New;
    private String zipUrlNew;

    public GameSourceInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(int buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public int getMandatoryUpgrade() {
        return mandatoryUpgrade;
    }

    public void setMandatoryUpgrade(int mandatoryUpgrade) {
        this.mandatoryUpgrade = mandatoryUpgrade;
    }

    public boolean isDownloadFinish() {
        return downloadFinish;
    }

    public boolean getDownloadFinish() {
        return downloadFinish;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        this.downloadFinish = downloadFinish;
    }

    public int getAppVersionNew() {
        return appVersionNew;
    }

    public void setAppVersionNew(int appVersionNew) {
        this.appVersionNew = appVersionNew;
    }

    public int getBuildVersionNew() {
        return buildVersionNew;
    }

    public void setBuildVersionNew(int buildVersionNew) {
        this.buildVersionNew = buildVersionNew;
    }

    public String getMd5New() {
        return md5New;
    }

    public void setMd5New(String md5New) {
        this.md5New = md5New;
    }

    public String getZipUrlNew() {
        return zipUrlNew;
    }

    public void setZipUrlNew(String zipUrlNew) {
        this.zipUrlNew = zipUrlNew;
    }
}
