// Stand-in for the Zego stream SDK (not rebuilt here): IZegoLivePublisherExCallback.
package com.zego.zegoliveroom.callback;

import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;

public interface IZegoLivePublisherExCallback {
    void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] infos, String streamID);
}
