/*
 * Plain serializable bean for one offered game build. Every field is read and written only through
 * its getter and setter, with no checks or derived values, so a caller gets back exactly what it
 * stored.
 */
package com.ixdevex.uplive.model.db;

/**
 * A Ludo game zip the server offered (GameRepository stores it, LudoGameManager picks one):
 * app version, game build version, zip url and md5, upgrade flag and note.
 */
public class GameVersionInfo implements java.io.Serializable {
    /**
     * Boxed Long, so a record not yet stored can carry a null id, while the int fields default to
     * 0.
     */
    private Long id;
    private int version;
    private int gameVersion;
    /**
     * Kept as an int, not a boolean, and nothing here limits it to 0 or 1.
     */
    private int mandatoryUpgrade;
    private String md5;
    private String url;
    private String note;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(int gameVersion) {
        this.gameVersion = gameVersion;
    }

    public int getMandatoryUpgrade() {
        return mandatoryUpgrade;
    }

    public void setMandatoryUpgrade(int mandatoryUpgrade) {
        this.mandatoryUpgrade = mandatoryUpgrade;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
