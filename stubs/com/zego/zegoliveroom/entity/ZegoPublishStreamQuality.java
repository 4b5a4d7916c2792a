// Stand-in for the Zego stream SDK (not rebuilt here): ZegoPublishStreamQuality.
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
    public int quality;
    public double vcapFps;
    public double vencFps;
    public double vnetFps;
    public double vkbps;
    public double akbps;
    public int rtt;
    public double pktLostRate;
    public boolean isHardwareVenc;
    public int width;
    public int height;
}
