// Stand-in for the Zego stream SDK (not rebuilt here): ZegoStreamRelayCDNInfo.
package com.zego.zegoavkit2.entities;

public class ZegoStreamRelayCDNInfo {
    public String rtmpURL = "";
    public int state;
    public int detail;
    public long stateTime;
}
