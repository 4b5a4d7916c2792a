package com.ixdevex.uplive.feed.dao;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.proto.DynamicSquareReginoCodeList;
import com.ixdevex.uplive.proto.DynamicShare;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.DynamicAddModel;
import unnamed.Logger;
import unnamed.ShareRequestModel;

/**
 * Feed requests of the publish flow: publish a post (DynamicAdd) and ask for a post's share
 * (DynamicShare). Each answer comes back as a model carrying the result code. It is to be the
 * implementation of unnamed.DynamicApi (the feed API its callers hold).
 */
public class FeedDao {

    private final Context context;

    public FeedDao(Context context) {
        this.context = context;
    }

    /** Publishes the post; the model holds the request, the result code and the response. */
    public void publishDynamic(FeedPublishLocalModel localModel, final DynamicAdd.Request request,
                               ResponseCallbacks.DataCallback<DynamicAddModel> callback, ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicAddUrl(), result -> {
            DynamicAddModel model = new DynamicAddModel();
            model.setRequest(request);
            if (result instanceof ResultResponse.Result) {
                ResultResponse.Result r = (ResultResponse.Result) result;
                model.setCode(r.getCode());
                model.setMsg(r.getMsg());
                try {
                    if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicAdd.Response.class)) {
                        model.setResponse(r.getData().unpack(DynamicAdd.Response.class));
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            return model;
        }, callback, error);
    }

    /** Asks for the share of a post; the model carries the request and the result code. */
    public void shareDynamic(final DynamicShare.Request request,
                             ResponseCallbacks.DataCallback<ShareRequestModel> callback, ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicShareUrl(), result -> {
            ShareRequestModel model = new ShareRequestModel();
            model.setShareRequest(request);
            if (result instanceof ResultResponse.Result) {
                model.setCode(((ResultResponse.Result) result).getCode());
            }
            return model;
        }, callback, error);
    }

    /** Deletes a post; the answer is the result code (null when none came). */
    public void deleteDynamic(DynamicDelete.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> callback,
                              ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicDeleteUrl(), FeedDao::resultCode, callback, error);
    }

    /** Reports a post (or comment) for the picked reason; the answer is the result code. */
    public void reportDynamic(DynamicReport.Request request, ResponseCallbacks.DataCallback<ResultResponse.Code> callback,
                              ResponseCallbacks.ErrorCallback error) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.dynamicReportUrl(), FeedDao::resultCode, callback, error);
    }

    /** The regions the square can be filtered by; null when the request failed. */
    public void getSquareRegionCodes(ResponseCallbacks.DataCallback<DynamicSquareReginoCodeList.Response> callback) {
        HttpClientHelper.sendMessage(context, DynamicSquareReginoCodeList.Request.newBuilder().build(),
                APIConfigs.dynamicSquareRegionCodeListUrl(), result -> {
                    if (result instanceof ResultResponse.Result) {
                        ResultResponse.Result r = (ResultResponse.Result) result;
                        try {
                            if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(DynamicSquareReginoCodeList.Response.class)) {
                                return r.getData().unpack(DynamicSquareReginoCodeList.Response.class);
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                    return null;
                }, callback, null);
    }

    private static Object resultCode(Object result) {
        return result instanceof ResultResponse.Result ? ((ResultResponse.Result) result).getCode() : null;
    }
}
