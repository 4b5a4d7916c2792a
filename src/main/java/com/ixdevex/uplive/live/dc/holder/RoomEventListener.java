package com.ixdevex.uplive.live.dc.holder;

/**
 * Receives the MultiLiveHolder.GiftController when the game is shown or hidden.
 */
public interface RoomEventListener {

    void onGameShown(MultiLiveHolder.GiftController info);

    void onGameHidden(MultiLiveHolder.GiftController info);
}
