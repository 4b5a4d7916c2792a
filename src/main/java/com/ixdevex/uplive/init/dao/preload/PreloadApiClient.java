/*
 * Sends a SystemPreloadNew request and, on a successful reply of the expected type, builds a
 * SystemPreloadModel from its ips, text and last time. The parser yields null when the code is not
 * success or the payload has another type, so no failure code is carried.
 */
package com.ixdevex.uplive.init.dao.preload;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.SystemPreloadModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SystemPreloadNew;

import unnamed.PreloadApi;

/**
 * Asks for the system preload config (API hosts and the raw config text) changed since the
 * given time; the model carries the ips, the text and the time.
 */
public class PreloadApiClient implements PreloadApi {
    private final Context context;

    public PreloadApiClient(Context context) {
        this.context = context;
    }

    @Override
    public void requestPreload(SystemPreloadNew.Request request, ResponseCallbacks.DataCallback<SystemPreloadModel> callback,
                               ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.systemPreloadUrl(), result -> {
            ResultResponse.Result r = (ResultResponse.Result) result;
            // Unlike the popup and certify calls, a failure gives null here, with no code.
            if (r.getCode() != ResultResponse.Code.SC_SUCCESS || !r.getData().is(SystemPreloadNew.Response.class)) return null;
            SystemPreloadNew.Response response = r.getData().unpack(SystemPreloadNew.Response.class);
            SystemPreloadModel model = new SystemPreloadModel();
            // Copies into a mutable ArrayList, because protobuf's repeated-field getters return
            // unmodifiable lists.
            model.setIps(new java.util.ArrayList<>(response.getIpsList()));
            model.setText(response.getText());
            model.setLastTime(response.getLastTime());
            return model;
        }, callback, errorCallback);
    }
}
