/*
 * Handles editing the user's code on the profile through handleMessage. A back request asks
 * whether to save. A save is checked against the locally stored code and then sent as a profile
 * update, and the response code is mapped to a specific toast or to the success path. On success
 * the code and a status of 1 are saved in UserPreferences, an event is posted, an analytics event
 * is logged and the screen finishes a second later. Nearly every toast text passes through
 * formatMessage, which fills in the up_no label.
 */
package com.ixdevex.uplive.profile.manager;

import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.profile.dc.UpliveCodeEditDC;
import com.ixdevex.uplive.profile.engine.NickEditEngine;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.AnalyticsTracker;
import unnamed.BalanceRefreshEvent;
import unnamed.BaseItemHolder;
import unnamed.EventBusUtils;
import unnamed.KeyboardUtil;
import unnamed.LiveManager;
import unnamed.SafeStringFormatter;
import unnamed.UserPreferences;

public class UpliveCodeEditManager extends LiveManager{
    private UpliveCodeEditDC dc;
    /**
     * Public entry code for the back action; WHAT_FINISH is private and is sent only from the
     * success path.
     */
    public static final int WHAT_BACK = 1000;
    private static final int WHAT_FINISH = 1005;
    private NickEditEngine engine;

    public UpliveCodeEditManager(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup container) {
        super(baseFragment, inflater, container);
        dc = new UpliveCodeEditDC(this, inflater, container);
        setMainDC(dc);
        engine = new NickEditEngine(this);
    }

    @Override
    public BaseItemHolder getDC() {
        return dc;
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once per message and made final so the dialog listener can capture it. No space is
        // substituted, so an empty field is sent as empty.
        final String upLiveCode = dc.getUpliveCode();
        switch (msg.what) {
            case WHAT_BACK:
                // The first listener discards the edit and finishes; the second only posts 10014,
                // so all validation happens in that case.
                showAlert(R.string.query_is_save_change, 0, R.string.cancel, R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Resets the shared static flag before leaving the screen.
                        UpliveCodeEditDC.hasChanged = false;
                        getContext().finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        sendEmptyMessage(10014);
                    }
                });
                break;
            case 10014:
                // An empty field is refused only when a code is already stored. With a stored
                // "abc" and an empty field, uno_not_null is shown and nothing is sent. With no
                // stored code, an empty field still sends an update with an empty code.
                if (!TextUtils.isEmpty(UserPreferences.getUpLiveCode()) && TextUtils.isEmpty(upLiveCode)) {
                    KeyboardUtil.hideKeyboard(getContext());
                    showToastShort(formatMessage(R.string.uno_not_null));
                } else {
                    showloading();
                    engine.updateProfile(ProfileSet.Request.newBuilder().setUpliveCode(upLiveCode).build());
                }
                break;
            case 10013:
                dismissLoading();
                ResponseBaseModel rbm = (ResponseBaseModel) msg.obj;
                if (rbm == null) {
                    // A missing response shows the update-fail text rather than the network error
                    // used in case 10000.
                    showToastShort(formatMessage(R.string.uno_update_fail));
                    return;
                } else if (rbm.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    UpliveCodeEditDC.hasChanged = false;
                    // Saves the field text as read when this response message arrived, then sets
                    // the status to 1.
                    UserPreferences.setUpLiveCode(upLiveCode);
                    UserPreferences.setUpliveCodeStatus(1);
                    BalanceRefreshEvent event = new BalanceRefreshEvent();
                    event.setType("UP_NUM_EDIT_EVENT");
                    EventBusUtils.post(event);
                    showToastShort(formatMessage(R.string.uno_edit_success));
                    // Finishing is deferred 1000 ms through WHAT_FINISH, while the analytics event
                    // below is logged right away.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendEmptyMessage(WHAT_FINISH);
                        }
                    }, 1000);
                    AnalyticsTracker.onEvent("set_up_success");
                } else if (rbm.getCode() == ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_OVER_LONG) {
                    showToastShort(formatMessage(R.string.uno_too_long));
                } else if (rbm.getCode() == ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_NOT_STANDARD) {
                    showToastShort(formatMessage(R.string.uno_not_right));
                } else if (rbm.getCode() == ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_TOO_SHORT) {
                    showToastShort(formatMessage(R.string.uno_too_short));
                } else if (rbm.getCode() == ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_EXIST) {
                    showToastShort(formatMessage(R.string.uno_exist));
                } else if (rbm.getCode() == ResultResponse.Code.SC_ACCOUNT_LIVE_UPDATE_FAIL) {
                    showToastShort(formatMessage(R.string.uno_update_fail));
                } else if (rbm.getCode() == ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_NOLY_MODIFY_ONCE) {
                    // Server code for a value that may be changed only once; it maps to the
                    // after-edit description text.
                    showToastShort(formatMessage(R.string.uplive_code_after_edit_des));
                } else {
                    // Any code not matched above falls back to the update-fail text.
                    showToastShort(formatMessage(R.string.uno_update_fail));
                }
                break;
            case WHAT_FINISH:
                getContext().finish();
                break;
            case 10000:
                dismissLoading();
                // This toast uses the plain resource and is not passed through formatMessage.
                showToastShort(R.string.net_error);
                break;
        }
    }

    /**
     * Formats the resource text with the up_no string as its argument, so each message includes
     * that label.
     */
    private String formatMessage(int resId) {
        return SafeStringFormatter.format(getString(resId), getString(R.string.up_no));
    }
}
