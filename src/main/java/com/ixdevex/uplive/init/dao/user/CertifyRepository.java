/*
 * Three verification requests, each parsing its reply into a model carrying the server's code. The
 * get call also carries the certify id, URL and full response, and the query call the passed flag.
 * Those fields are set only when the code is success and the payload has the expected type. The
 * credit-score call keeps only the code.
 */
package com.ixdevex.uplive.init.dao.user;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UpUserCertifyGet;
import com.ixdevex.uplive.proto.UpUserCertifyQuery;
import com.ixdevex.uplive.proto.ZmxyGet;

import unnamed.CertifyApi;
import unnamed.CertifyGetResult;
import unnamed.CertifyQueryResult;

/**
 * Real-name verification calls: start a face verification (its id and page), ask for its
 * outcome, and the credit-score check.
 */
public class CertifyRepository implements CertifyApi {
    private final Context context;

    public CertifyRepository(Context context) {
        this.context = context;
    }

    @Override
    public void requestCertifyGet(UpUserCertifyGet.Request request, ResponseCallbacks.DataCallback<CertifyGetResult> dataCallback,
                                  ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.faceCertifyGetUrl(), result -> {
            ResultResponse.Result r = (ResultResponse.Result) result;
            CertifyGetResult model = new CertifyGetResult();
            model.setCode(r.getCode());
            // The original request is attached even on failure, so the receiver can tell which
            // verification the answer belongs to.
            model.setCertInfo(request);
            if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(UpUserCertifyGet.Response.class)) {
                UpUserCertifyGet.Response response = r.getData().unpack(UpUserCertifyGet.Response.class);
                // The id and URL come from the same unpacked response that is also stored whole on
                // the next lines.
                model.setCertifyId(response.getCertifyId());
                model.setCertifyUrl(response.getCertifyUrl());
                model.setCertifyResponse(response);
            }
            return model;
        }, dataCallback, errorCallback);
    }

    @Override
    public void requestCertifyQuery(UpUserCertifyQuery.Request request, ResponseCallbacks.DataCallback<CertifyQueryResult> dataCallback,
                                    ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.faceCertifyQueryUrl(), result -> {
            ResultResponse.Result r = (ResultResponse.Result) result;
            CertifyQueryResult model = new CertifyQueryResult();
            model.setCode(r.getCode());
            if (r.getCode() == ResultResponse.Code.SC_SUCCESS && r.getData().is(UpUserCertifyQuery.Response.class)) {
                // On failure or another payload type, passed is not set and keeps whatever default
                // CertifyQueryResult has.
                model.setPassed(r.getData().unpack(UpUserCertifyQuery.Response.class).getPassed());
            }
            return model;
        }, dataCallback, errorCallback);
    }

    @Override
    public void requestZmxyGet(ZmxyGet.Request request, ResponseCallbacks.DataCallback<ResponseBaseModel> dataCallback,
                               ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.zmxyGetUrl(), result -> {
            ResponseBaseModel model = new ResponseBaseModel();
            // Any payload is ignored here; the caller learns only the reply code.
            model.setCode(((ResultResponse.Result) result).getCode());
            return model;
        }, dataCallback, errorCallback);
    }
}
