// Stand-in for the Zego stream SDK (not rebuilt here): ZegoPlayStreamQuality of the avkit2 entities, usable wherever the live-room SDK's quality is expected.
package com.zego.zegoavkit2.entities;

public class ZegoPlayStreamQuality extends com.zego.zegoliveroom.entity.ZegoPlayStreamQuality {
}
