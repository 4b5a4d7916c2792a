package com.ixdevex.uplive.live.dc.holder;

/**
 * Receives a MultiLiveHolder.RoomStateInfo when the game is shown or hidden.
 */
public interface RoomEventListener {

    void onGameShown(MultiLiveHolder.RoomStateInfo info);

    void onGameHidden(MultiLiveHolder.RoomStateInfo info);
}
