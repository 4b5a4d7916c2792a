// Stand-in for the Facebook SDK (sign-in, not rebuilt here): the callback registry keyed by request code.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements CallbackManager {
    private static final int DEFAULT_REQUEST_CODE_BASE = 0xface;
    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public enum RequestCodeOffset {
        Login, Share, Message, Like, GameRequest, AppGroupCreate, AppGroupJoin, AppInvite, DeviceShare;

        public int toRequestCode() {
            return DEFAULT_REQUEST_CODE_BASE + ordinal();
        }
    }

    public void unregisterCallback(int requestCode) {
        callbacks.remove(requestCode);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // This always gives false here, because nothing fills the map; the SDK registers callbacks
        // and also tries static ones for the code.
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
