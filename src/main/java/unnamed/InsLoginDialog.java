package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.aig.ludoup.R;

/**
 * The Instagram sign-in notice on the login page: as a tip, the channel's login is introduced
 * ("login with <channel>"); after the user refused the channel's authorization, it says the
 * channel's authorization is forbidden. One button closes it.
 */
public class InsLoginDialog extends AlertDialog {

    public InsLoginDialog(boolean tips, String channelName, Activity activity) {
        super(activity);
        setTitle(channelName);
        setMessage(activity.getString(tips ? R.string.login_channel : R.string.auth_forbidden, channelName));
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.ok), (d, w) -> d.dismiss());
    }
}
