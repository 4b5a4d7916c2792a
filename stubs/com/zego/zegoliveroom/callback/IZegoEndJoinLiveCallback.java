// Stand-in for the Zego stream SDK (not rebuilt here): IZegoEndJoinLiveCallback.
package com.zego.zegoliveroom.callback;

public interface IZegoEndJoinLiveCallback {
    void onEndJoinLive(int result, String roomID);
}
