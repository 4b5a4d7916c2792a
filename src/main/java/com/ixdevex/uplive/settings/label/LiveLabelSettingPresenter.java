/*
 * Bridges LiveLabelApi callbacks to manager messages. loadLabels and saveLabels call the API and
 * report outcomes through sendWhat and sendWhatObj using the MSG_ codes below. The controller
 * triggers saving by sending MSG_SAVE_LABELS with the label list.
 */
package com.ixdevex.uplive.settings.label;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLabelGet;
import com.ixdevex.uplive.proto.UserLabelSet;

import java.util.List;

import unnamed.LabelApi;
import unnamed.LiveManager;
import unnamed.MessageSender;
import unnamed.UserLabelResponse;

public class LiveLabelSettingPresenter extends MessageSender {
    public static final int MSG_SAVE_LABELS = 10801;
    public static final int MSG_SAVE_SUCCESS = 10802;
    public static final int MSG_SAVE_FAILED = 10803;
    public static final int MSG_LOAD_SUCCESS = 10804;
    public static final int MSG_LOAD_FAILED = 10805;

    private LabelApi api;

    public LiveLabelSettingPresenter(LiveManager presenter) {
        super(presenter);
        api = new LiveLabelApi(presenter.getContext());
    }

    public void loadLabels() {
        api.getUserLabels(new ResponseCallbacks.DataCallback<UserLabelGet.Response>() {
            @Override
            public void onData(UserLabelGet.Response o) {
                // A null response is reported as MSG_LOAD_FAILED. A non-null one is sent as the
                // message object with MSG_LOAD_SUCCESS.
                if (o != null) {
                    sendWhatObj(MSG_LOAD_SUCCESS, o);
                } else {
                    sendWhat(MSG_LOAD_FAILED);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object o) {
                // Transport errors send the fixed code 10000 instead of MSG_LOAD_FAILED, so a
                // handler must treat that code separately; saveLabels does the same.
                sendWhat(10000);
            }
        });
    }

    /**
     * Saving counts as success only when the UserLabelResponse is non-null and its code is
     * SC_SUCCESS; the payload is not checked. A failure code and a null both yield
     * MSG_SAVE_FAILED.
     */
    public void saveLabels(List<String> labels) {
        api.setUserLabels(UserLabelSet.Request.newBuilder()
                .addAllUserLabelKeyList(labels)
                .build(), new ResponseCallbacks.DataCallback<UserLabelResponse>() {
            @Override
            public void onData(UserLabelResponse o) {
                if (o != null && o.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    sendWhatObj(MSG_SAVE_SUCCESS, o);
                } else {
                    sendWhat(MSG_SAVE_FAILED);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object o) {
                sendWhat(10000);
            }
        });
    }
}
