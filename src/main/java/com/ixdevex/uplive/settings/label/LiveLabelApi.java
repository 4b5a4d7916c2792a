/*
 * Wraps the two user-label network calls. Each method passes HttpClientHelper.sendMessage a URL
 * from APIConfigs, a ResultParser that unpacks the protobuf Any payload of a
 * ResultResponse.Result, and the caller's data and error callbacks. The setter's parser keeps the
 * result code even when it is not success. The getter's parser yields only the payload or null.
 */
package com.ixdevex.uplive.settings.label;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLabelGet;
import com.ixdevex.uplive.proto.UserLabelSet;
import com.google.protobuf.Any;

import unnamed.ContextHolder;
import unnamed.LabelApi;
import unnamed.Logger;
import unnamed.UserLabelResponse;

public class LiveLabelApi extends ContextHolder implements LabelApi {
    public LiveLabelApi(Context context) {
        super(context);
    }

    @Override
    public void setUserLabels(UserLabelSet.Request request, ResponseCallbacks.DataCallback<UserLabelResponse> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.getUserLabelSetUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object o) {
                // Any ResultResponse.Result yields a UserLabelResponse carrying its code. The
                // unpacked UserLabelSet.Response is attached only when the code is SC_SUCCESS and
                // the Any holds that type, so a success code with another payload type gives a
                // response that has the code but no payload. Any other input, or an exception from
                // unpack, is logged and gives null.
                try {
                    if (o != null && o instanceof ResultResponse.Result) {
                        UserLabelResponse response = new UserLabelResponse();
                        ResultResponse.Result result = (ResultResponse.Result) o;
                        response.setCode(result.getCode());
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any any = result.getData();
                            if (any.is(UserLabelSet.Response.class)) {
                                response.setResponse(any.unpack(UserLabelSet.Response.class));
                            }
                        }
                        return response;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                return null;
            }
        }, callback, errorCallback);
    }

    @Override
    public void getUserLabels(ResponseCallbacks.DataCallback<UserLabelGet.Response> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // Sends a null request body. The parser returns the unpacked UserLabelGet.Response only
        // for SC_SUCCESS with a matching payload type, and null for any other code, payload type
        // or input, or when unpacking throws.
        HttpClientHelper.sendMessage(context, null, APIConfigs.getUserLabelGetUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object o) {
                try {
                    if (o != null && o instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) o;
                        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            Any any = result.getData();
                            if (any.is(UserLabelGet.Response.class)) {
                                return any.unpack(UserLabelGet.Response.class);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                return null;
            }
        }, callback, errorCallback);
    }
}
