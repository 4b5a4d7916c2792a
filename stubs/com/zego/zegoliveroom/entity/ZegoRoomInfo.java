// Stand-in for the Zego stream SDK (not rebuilt here): ZegoRoomInfo.
package com.zego.zegoliveroom.entity;

public class ZegoRoomInfo {
    public String roomID = "";
    public String roomName = "";

    @Override
    public String toString() {
        return "ZegoRoomInfo{roomID=" + roomID + ", roomName=" + roomName + "}";
    }
}
