// Stand-in for the Zego stream SDK (not rebuilt here): ZegoPlayStreamQuality.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality extends com.zego.zegoavkit2.entities.ZegoPlayStreamQuality {
}
