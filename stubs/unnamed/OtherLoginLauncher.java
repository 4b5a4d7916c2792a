// Stand-in for the extra sign-in SDK behind the login page's OTHER1 channel (bind type 26). Sign-in
// services are not rebuilt here: with no such provider on this host, each start ends as a cancel.
package unnamed;

import android.content.Context;

public class OtherLoginLauncher {
    public interface Callback {
        void onCancel();

        void onSuccess(ThirdUserInfoModel thirdUserInfoModel);
    }

    /** Set by the login page before start; told how the sign-in ended. */
    public static Callback callback;

    public static void start(Context context) {
        Callback c = callback;
        if (c != null) c.onCancel();
    }
}
