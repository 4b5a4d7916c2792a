// Stand-in for the maker's pppush module: its own push channel, which needs the maker's push server (not rebuilt here), so it reports itself unsupported and the next registered client is used.
package com.ixdevex.pppush;

import android.content.Context;

import unnamed.PushInstance;

public class PpPushClient implements PushInstance {
    @Override
    public PP_PUSH_TYPE getType() {
        return PP_PUSH_TYPE.UNDEFINED;
    }

    @Override
    public boolean isSupported(Context context) {
        return false;
    }

    @Override
    public void start(Context context) {
    }
}
