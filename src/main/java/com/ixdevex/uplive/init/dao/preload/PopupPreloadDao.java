/*
 * Sends a PopUpGet request and turns the reply into a PopupResponse. The reply code is always
 * copied. PopupModels are built only when the code is success and the payload really is a
 * PopUpGet.Response, so the caller gets a list in every case, possibly empty.
 */
package com.ixdevex.uplive.init.dao.preload;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.PopupModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.PopUpGet;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupRequestClient;
import unnamed.PopupResponse;

/**
 * Asks for the popups (splash ads and home dialogs) of the user's country.
 */
public class PopupPreloadDao implements PopupRequestClient {
    private final Context context;

    public PopupPreloadDao(Context context) {
        this.context = context;
    }

    /** splash: the request is for the splash screen (its tag lets a late reply be told apart). */
    @Override
    public void requestPopups(PopUpGet.Request request, boolean splash, ResponseCallbacks.DataCallback<PopupResponse> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // splash picks the request tag, "popup_splash" or "popup". The request, URL and parsing
        // are otherwise the same.
        HttpClientHelper.sendRequest(context, splash ? "popup_splash" : "popup", request, APIConfigs.popUpGetUrl(), result -> {
            ResultResponse.Result r = (ResultResponse.Result) result;
            PopupResponse response = new PopupResponse();
            // The code is set before the success check, so the callback still learns the failure
            // code.
            response.setCode(r.getCode());
            // Starts empty and is always set on the response, so a failure or a reply with no
            // popups both give an empty list, never null.
            List<PopupModel> list = new ArrayList<>();
            if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(PopUpGet.Response.class)) {
                for (PopUpGet.PopupInfo info : r.getData().unpack(PopUpGet.Response.class).getPopupsList()) {
                    PopupModel model = new PopupModel();
                    // Copies only type, image, jump URL and show time from each PopupInfo; other
                    // fields are not kept.
                    model.setType(info.getType());
                    model.setImage(info.getImage());
                    model.setJumpUrl(info.getJumpUrl());
                    model.setShowTime(info.getShowTime());
                    list.add(model);
                }
            }
            response.setPopupList(list);
            return response;
        }, callback, errorCallback);
    }
}
