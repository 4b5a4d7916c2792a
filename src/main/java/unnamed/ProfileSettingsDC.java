/*
 * Handles messages for a profile settings screen, with SettingsDC as its main DC and
 * ProfileSetEngine for requests. The cases for the high-level-text and room-notice toggles show
 * loading, merge the new int into the stored JSON settings, and send the whole settings string
 * through the engine with the code 1001. Case 1001 dismisses loading. Other codes start a
 * ProfileSetTask, open the pay-password screen, log the user out, sync settings, or show a network
 * error toast, showing or dismissing loading as each step needs.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.pay.password.PayPassActivity;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.settings.dc.SettingsDC;
import com.ixdevex.uplive.settings.engine.ProfileSetEngine;
import com.google.gson.Gson;

public class ProfileSettingsDC extends LiveManager {
    public SettingsDC pageDC;
    public ProfileSetEngine settingsEngine;

    public ProfileSettingsDC(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup viewRoot) {
        super(baseFragment, inflater, viewRoot);
        pageDC = new SettingsDC(this, inflater, viewRoot);
        settingsEngine = new ProfileSetEngine(this);
        setMainDC(pageDC);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 10:
                showloading();
                // 保存高级文字状态
                int highLevelText = (int) message.obj;
                saveHighLevelText(highLevelText);
                break;
            case 11:
                showloading();
                // 保存房间通知状态
                int roomNotice = (int) message.obj;
                saveRoomNotice(roomNotice);
                break;
            // 1001 is the code both save methods pass to setProfile, and handling it here only
            // hides the loading shown by cases 10 and 11.
            case 1001:
                dismissLoading();
                break;
            case 10013:
                showloading();
                new ProfileSetTask(this).execute();
                break;
            case 10014:
                dismissLoading();
                //打开设置支付密码
                ActivityLauncher.start(context, PayPassActivity.class);
                break;
            case 10030:
                dismissLoading();
                pageDC.userLogout();
                break;
            case 10029:
                showloading();
                settingsEngine.syncSettings();
                break;
            case 10000:
                dismissLoading();
                showNetErrorToast();
                break;
        }
    }

    @Override
    public BaseItemHolder getDC() {
        return pageDC;
    }

    /**
     * When stored settings exist, only highLevelText is changed and every other parsed field is
     * sent back as it was. With no stored settings, a fresh model carries just this value. Any
     * exception, such as a Gson parse failure, is printed and loading is dismissed so the spinner
     * from case 10 does not stay.
     */
    private void saveHighLevelText(int show) {
        try {
            String jsonSetting = UserSession.getSetting();

            ProfileSettingsModel settings = null;
            if (!TextUtils.isEmpty(jsonSetting)) {
                settings = new Gson().fromJson(jsonSetting, ProfileSettingsModel.class);
                settings.setHighLevelText(show);
            } else {
                settings = new ProfileSettingsModel();
                settings.setHighLevelText(show);
            }
            // The whole model is serialized again, so the request replaces the entire settings
            // string, not just one field.
            ProfileSet.Request request = ProfileSet.Request.newBuilder()
                    .setSetting(new Gson().toJson(settings))
                    .build();
            settingsEngine.setProfile(request, 1001);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }

    }
    /**
     * Same merge as saveHighLevelText but for roomNotice, with the same fresh-model fallback and
     * the same exception handling that dismisses the loading from case 11.
     */
    private void saveRoomNotice(int show) {
        try {
            String jsonSetting = UserSession.getSetting();

            ProfileSettingsModel settings = null;
            if (!TextUtils.isEmpty(jsonSetting)) {
                settings = new Gson().fromJson(jsonSetting, ProfileSettingsModel.class);
                settings.setRoomNotice(show);
            } else {
                settings = new ProfileSettingsModel();
                settings.setRoomNotice(show);
            }
            ProfileSet.Request request = ProfileSet.Request.newBuilder()
                    .setSetting(new Gson().toJson(settings))
                    .build();
            settingsEngine.setProfile(request, 1001);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }

    }
}
