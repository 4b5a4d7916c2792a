/*
 * Binds a mobile number or requests an SMS code through the user account service, turning each
 * asynchronous result into a MessageSender message. The what code tells outcomes apart: 3001 with
 * the bound number on success, 3002 with the response on a failed bind, 2001 with any SMS
 * response, and 10000 with no payload on a request error.
 */
package com.ixdevex.uplive.settings.engine;

import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.BindMobilephone;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SmsSendCode;

import unnamed.LiveManager;
import unnamed.MessageSender;
import unnamed.UserService;

public class BindMobileEngine extends MessageSender {

    public UserService userApi;

    public BindMobileEngine(LiveManager manager) {
        super(manager);
        userApi = new UserAccountService(manager.context);
    }

    public void bindMobilephone(final BindMobilephone.Request request) {
        userApi.bindMobilephone(request, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {

            @Override
            public void onData(ResponseBaseModel data) {
                // Success needs a non-null response whose code is SC_SUCCESS. A null response goes
                // out as 3002 with a null object, so receivers of 3002 must handle null.
                if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    sendWhatObj(3001, request.getMobilephone());
                } else {
                    sendWhatObj(3002, data);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                sendWhat(10000);
            }
        });
    }

    /**
     * 得到手机号码验证
     */
    public void sendSmsCode(final SmsSendCode.Request request) {
        userApi.sendSmsCode(request, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
            @Override
            public void onData(final ResponseBaseModel data) {
                // The response goes out as 2001 without checking its code or null, so the receiver
                // must test the result itself.
                sendWhatObj(2001, data);
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object data) {
                sendWhat(10000);
            }
        });
    }

}
