// Stand-in for the Zego stream SDK (not rebuilt here): ZegoStreamExtraPlayInfo.
package com.zego.zegoavkit2;

public class ZegoStreamExtraPlayInfo {
    public String params = "";
    public String[] rtmpUrls;
    public String[] flvUrls;

    @Override
    public String toString() {
        return "ZegoStreamExtraPlayInfo{params=" + params + ", flvUrls=" + java.util.Arrays.toString(flvUrls) + "}";
    }
}
