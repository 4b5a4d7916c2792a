// Stand-in for the Zego stream SDK (not rebuilt here): ZegoStreamInfo.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID = "";
    public String userName = "";
    public String streamID = "";
    public String extraInfo = "";

    @Override
    public String toString() {
        return "ZegoStreamInfo{userID=" + userID + ", streamID=" + streamID + ", extraInfo=" + extraInfo + "}";
    }
}
