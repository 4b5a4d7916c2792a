/*
 * Page controller for one profile setting. Message 11 carries an Integer room-notice value; it
 * shows loading and sends an updated settings JSON through ProfileSetEngine. Message 1001, the
 * same code passed to setProfile, dismisses loading. The current settings are read from the
 * session's profile model, so that profile must already be loaded when message 11 arrives.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.settings.about.GiftSettingsFragment;
import com.ixdevex.uplive.settings.engine.ProfileSetEngine;
import com.google.gson.Gson;

public class ProfileSettingsController extends LiveManager {

    public GiftSettingsFragment settingsDC;
    public ProfileSetEngine settingsEngine;


    public ProfileSettingsController(BaseFragment basefragment, LayoutInflater inflate, ViewGroup view) {
        super(basefragment, inflate, view);
        settingsDC = new GiftSettingsFragment(this, inflate, view);
        settingsEngine = new ProfileSetEngine(this);
    }

    @Override
    public BaseItemHolder getDC() {
        return settingsDC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                showloading();
                // msg.obj must be a non-null Integer, because it is unboxed to int for the call.
                updateRoomNotice((Integer) msg.obj);
                break;

            case 1001:
                dismissLoading();
                break;

        }
    }

    private void updateRoomNotice(int value) {
        try {
            String setttings = UserSession.getProfileModel().getSetting();
            ProfileSettingsModel model;
            // Stored settings are parsed and only roomNotice is changed, so fields known to
            // ProfileSettingsModel keep their values. Any exception, such as a parse failure, is
            // printed, the loading state is dismissed, and no request is sent.
            if (!TextUtils.isEmpty(setttings)) {
                model = new Gson().fromJson(setttings, ProfileSettingsModel.class);
                model.setRoomNotice(value);
            } else {
                model = new ProfileSettingsModel();
                model.setRoomNotice(value);
            }

            // The request carries the full settings JSON serialised from the model. The 1001
            // passed with it matches the case in handleMessage that dismisses loading.
            ProfileSet.Request req = ProfileSet.Request.newBuilder().setSetting(new Gson().toJson(model)).build();
            settingsEngine.setProfile(req, 1001);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }
}
