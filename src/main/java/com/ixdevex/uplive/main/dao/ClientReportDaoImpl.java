package com.ixdevex.uplive.main.dao;

import android.content.Context;

import com.ixdevex.uplive.bridge.IClientReportBridge;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.proto.ReportAppEventV2;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.UserPreferences;

/**
 * Sends client statistics to the backend (ReportAppEventV2: the events grouped by the token of
 * the user they belong to) and is the client report bridge of TempConfigBuilder.
 */
public class ClientReportDaoImpl implements ClientReportDao, IClientReportBridge {

    private final Context context;

    public ClientReportDaoImpl(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Token that groups a user's events: the own login token, "" for any other user. */
    public String getTokenForReport(long uid) {
        return uid != 0 && uid == UserPreferences.getUserId() ? UserPreferences.getUserToken() : "";
    }

    /** Sends the grouped request (the plain one is kept for callers that log it). */
    public void reportV2(ReportAppEvent.Request request, ReportAppEventV2.Request v2Request, ReportCallback callback) {
        reportV2(v2Request, callback);
    }

    @Override
    public void reportV2(ReportAppEventV2.Request request, ReportCallback callback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.reportAppEventUrl(),
                result -> result instanceof ResultResponse.Result ? ((ResultResponse.Result) result).getCode() : null,
                data -> {
                    if (callback != null) callback.onResult(data instanceof ResultResponse.Code ? (ResultResponse.Code) data : null);
                },
                error -> {
                    if (callback != null) callback.onResult(null);
                });
    }
}
