/*
 * Handles the nickname edit screen. It asks for confirmation before saving, checks the name from
 * NickEditDC, and sends it together with the profile setting JSON to NickEditEngine. It then
 * interprets the reply. Message 10014 sends the request, 10013 handles a result model, and 10000
 * handles a failure. On success the name is written to UserSession, an event is posted, and the
 * screen closes one second later through MSG_FINISH.
 */
package com.ixdevex.uplive.profile.manager;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.profile.dc.NickEditDC;
import com.ixdevex.uplive.profile.engine.NickEditEngine;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.SensitiveWordChecker;
import com.google.gson.Gson;

import unnamed.LiveManager;
import unnamed.BalanceRefreshEvent;
import unnamed.BaseItemHolder;
import unnamed.EventBusUtils;
import unnamed.KeyboardUtil;
import unnamed.Logger;
import unnamed.UserSession;

/**
 * Describe: update nickname
 */
public class NickEditHandler extends LiveManager {
    public static final int MSG_SAVE_CHANGE = 1000;
    /**
     * Private code, sent only by the delayed runnable after a successful save.
     */
    private static final int MSG_FINISH = 1005;

    private NickEditDC profileDC;
    private NickEditEngine profileEngine;

    public NickEditHandler(BaseFragment context, LayoutInflater inflater, ViewGroup vg) {
        super(context, inflater, vg);
        profileDC = new NickEditDC(this, inflater, vg);
        setMainDC(profileDC);
        profileEngine = new NickEditEngine(this);
    }

    @Override
    public BaseItemHolder getDC() {
        return profileDC;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // The nickname is read once per message, before the switch. The dialog lambdas capture
            // this value, and the 10013 branch stores it in the session.
            String sign = profileDC.getNickname();
            switch (msg.what) {
                case MSG_FINISH:
                    getContext().finish();
                    break;
                case MSG_SAVE_CHANGE:
                    KeyboardUtil.hideKeyboard(context);
                    // The first listener discards the change: it clears nickChanged and finishes.
                    // The second listener saves, unless the sensitive-word check fails.
                    showAlert(R.string.query_is_save_change, 0, R.string.cancel,
                            R.string.ok,
                            (dialog, which) -> {
                                NickEditDC.nickChanged = false;
                                getContext().finish();
                            },
                            (dialog, which) -> {
                                if (SensitiveWordChecker.containsSensitiveWord(sign)) {
                                    showToastShort(R.string.edit_sensitive);
                                } else {
                                    // Saving goes back through the handler as message 10014
                                    // instead of calling the save code directly.
                                    sendEmptyMessage(10014);
                                }
                            });
                    break;

                case 10000:
                case 10014:
                    // 10000 and 10014 share a case. 10000 only ends loading and shows net_error.
                    if (10000 == msg.what) {
                        dismissLoading();
                        showToastShort(R.string.net_error);
                    } else {
                        // An empty name is rejected before any loading is shown.
                        if (TextUtils.isEmpty(sign)) {
                            showToastShort(R.string.nick_not_null);
                            return;
                        }

                        // send information to server
                        showloading();
                        String setting = "";
                        try {
                            // If the stored setting JSON is present, it is parsed, userInfoModify
                            // is set to 0, and it is serialized again. If parsing fails, the
                            // exception is logged and the unparsed string is sent as it was.
                            setting = UserSession.getProfileModel().getSetting();
                            if (!TextUtils.isEmpty(setting)) {
                                ProfileSettingsModel profileSettingsModel = new Gson().fromJson(setting, ProfileSettingsModel.class);
                                profileSettingsModel.setUserInfoModify(0);
                                setting = new Gson().toJson(profileSettingsModel);
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        // getSetting may return null, which TextUtils.isEmpty skips. Protobuf
                        // string setters reject null, so null becomes "".
                        if (null == setting) {
                            setting = "";
                        }
                        ProfileSet.Request.Builder builder = ProfileSet.Request.newBuilder();
                        builder.setUsername(sign)
                                .setSetting(setting);

                        profileEngine.updateProfile(builder.build());
                    }

                    break;

                case 10013:
                    dismissLoading();
                    // msg.obj is cast to ResponseBaseModel. A null obj is treated as a network
                    // failure.
                    ResponseBaseModel baseModel = (ResponseBaseModel) msg.obj;
                    if (baseModel == null) {
                        showToastShort(R.string.net_error);
                    } else {
                        if (baseModel.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            //弹窗显示成功
                            NickEditDC.nickChanged = false;
                            BalanceRefreshEvent event = new BalanceRefreshEvent();
                            event.setType("NICK_EDIT_EVENT");
                            NickEditDC.nickChanged = false;
                            // The session name is updated only after the server reports success.
                            UserSession.setUserName2(sign);
                            EventBusUtils.post(event);
                            showToastShort(R.string.nick_edit_success);
                            // MSG_FINISH is sent 1000 ms later, so the success toast shows over
                            // the still-open screen for that long.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendEmptyMessage(MSG_FINISH);
                                }
                            }, 1000);
                        } else if (baseModel.getCode() == ResultResponse.Code.SC_ACCOUNT_USER_NAME_OVER_LONG) {
                            //超过长度
                            showToastShort(R.string.nick_too_long);
                        } else if (baseModel.getCode() == ResultResponse.Code.SC_SENSITIVE_CONTENT) {
                            //包含敏感词
                            showToastShort(R.string.edit_sensitive);
                        } else if (baseModel.getCode() == ResultResponse.Code.SC_ACCOUNT_HAVE_NO_BIND_MOBILE) {
                            //未绑定手机号
                            profileDC.showBindMobileDialog();
                        } else {
                            //其他情况也直接提示没有获取到数据
                            showToastShort(R.string.net_error);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // An exception in any branch is only logged, and loading is left as the branch set it.
            Logger.error(e);
        }
    }
}
