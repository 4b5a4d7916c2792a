// Stand-in for the Zego stream SDK (not rebuilt here): IZegoRoomCallback.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoRoomCallback {
    void onKickOut(int reason, String roomID, String customReason);
    void onDisconnect(int errorCode, String roomID);
    void onReconnect(int errorCode, String roomID);
    void onTempBroken(int errorCode, String roomID);
    void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomID);
    void onStreamExtraInfoUpdated(ZegoStreamInfo[] streams, String roomID);
    void onRecvCustomCommand(String userID, String userName, String content, String roomID);
    void onNetworkQuality(String userID, int txQuality, int rxQuality);
    void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String roomID);
}
