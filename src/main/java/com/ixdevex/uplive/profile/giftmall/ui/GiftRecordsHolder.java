package com.ixdevex.uplive.profile.giftmall.ui;

/**
 * The gift-record strip of a profile page. ProfileOtherDC2 keeps a field of it (load on show,
 * reload after a gift, shown or hidden with the page's gift block) but never builds one; it
 * remembers whose records it shows and whether they are shown.
 */
public class GiftRecordsHolder {
    private long userId;
    private boolean visible;

    public void load(long userId) {
        this.userId = userId;
    }

    public void reload(long userId) {
        load(userId);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
