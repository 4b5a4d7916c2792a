package com.ixdevex.uplive.model.json;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

import unnamed.CollectionUtils2;

/**
 * Where a push leads (its "det" JSON): jt 1 a profile (uid), 2 a live room (roomId, hostId),
 * 3 a web page (url); anything else opens the app.
 */
public class PushBehaviourModel implements java.io.Serializable {
    private int jt;
    private long uid;
    private long roomId;
    private long hostId;
    private String url;

    /** The screen to open for this push (t and pushType tell what kind of push it is). */
    public Intent getIntent(Context context, int t, PP_PUSH_TYPE pushType) {
        Intent intent;
        if (jt == 1 && uid > 0) {
            intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("uid", uid);
        } else if (jt == 2 && roomId > 0) {
            LiveListModel model = new LiveListModel();
            model.setUid(hostId);
            model.setRoomId(roomId);
            intent = new Intent(context, LiveWatchActivity.class);
            intent.putExtra("roominfo", model);
        } else if (jt == 3 && url != null && !url.isEmpty()) {
            intent = new Intent(context, ComWebViewActivity.class);
            WebViewModel webViewModel = new WebViewModel();
            webViewModel.setUrl(CollectionUtils2.buildWebUrl(context, url, webViewModel));
            Bundle bundle = new Bundle();
            bundle.putParcelable("webView", webViewModel);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.putExtra("t", t);
        if (pushType != null) intent.putExtra("pushType", pushType.name());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The pushing user's avatar (JSON "avatar"). */
    private String avatar;

    public long getUid() {
        return uid;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getUrl() {
        return url;
    }

    public String getAvatar() {
        return avatar;
    }
}
