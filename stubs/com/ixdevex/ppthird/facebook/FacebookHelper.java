// Stand-in for the maker's ppthird module (Facebook sign-in, not rebuilt here): Graph requests get no reply.
package com.ixdevex.ppthird.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.GraphResponse;

public class FacebookHelper {
    private static final FacebookHelper INSTANCE = new FacebookHelper();

    public interface GraphRequestCallback {
        void onCancel();

        void onError(FacebookException exception);

        void onCompleted(GraphResponse response);
    }

    public static FacebookHelper getInstance() {
        return INSTANCE;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void release(Activity activity) {
    }
}
