/*
 * Serializable entry for one game: two picture URLs, a redirect URL, a name, a String id and two
 * ints for the more page. The fields are plain storage with no validation; all the setters come
 * first, then all the getters.
 */
package com.ixdevex.uplive.model.db;

/**
 * Live game model: the fields its callers read and set.
 */
public class LiveGameModel implements java.io.Serializable {
    private String bigPicUrl;
    private String smallPicUrl;
    private String redirectUrl;
    private String gameName;
    /**
     * A String, like LiveListModel's gameId, which parseLiveListModel copies from the server
     * entry.
     */
    private String gameId;
    /**
     * An int, not a boolean; this class gives it no fixed values, and an unset one reads 0.
     */
    private int showInMorePage;
    private int orderInMorePage;

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setShowInMorePage(int showInMorePage) {
        this.showInMorePage = showInMorePage;
    }

    public void setOrderInMorePage(int orderInMorePage) {
        this.orderInMorePage = orderInMorePage;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public int getShowInMorePage() {
        return showInMorePage;
    }

    public int getOrderInMorePage() {
        return orderInMorePage;
    }
}
