// Stand-in for the Zego stream SDK (not rebuilt here): ZegoPlayStreamQuality, the play quality the live-room SDK reports.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    public int quality;
    public double vdecFps;
    public double vnetFps;
    public double vkbps;
    public double akbps;
    public int rtt;
    public double pktLostRate;
    public boolean isHardwareVdec;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "quality=" + quality + ",vnetFps=" + vnetFps + ",vkbps=" + vkbps + ",akbps=" + akbps + ",rtt=" + rtt + ",pktLostRate=" + pktLostRate;
    }
}
