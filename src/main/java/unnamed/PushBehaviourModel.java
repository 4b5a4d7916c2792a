package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;

/**
 * Where a push (or one of its dialog buttons) leads, as the push's "det" JSON gives it: a live room
 * (uid + roomId), a web page (url), a profile (uid), or else the app's start.
 */
public class PushBehaviourModel {
    public long uid;
    public long roomId;
    public String url;
    public String avatar;

    /** The intent that opens the target; t (push code) and the push channel go along as "t" and "Push_Chi". */
    public Intent getIntent(Context context, int t, PP_PUSH_TYPE pushType) {
        Intent intent;
        if (roomId > 0) {
            LiveListModel model = new LiveListModel();
            model.setUid(uid);
            model.setRoomId(roomId);
            intent = new Intent(context, LiveWatchActivity.class);
            intent.putExtra("roominfo", model);
        } else if (!TextUtils.isEmpty(url)) {
            intent = new Intent(context, ComWebViewActivity.class);
            intent.putExtra("webView", new WebViewModel().setUrl(url));
        } else if (uid > 0) {
            intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("uid", uid);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.putExtra("t", t);
        if (pushType != null) intent.putExtra("Push_Chi", pushType.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
