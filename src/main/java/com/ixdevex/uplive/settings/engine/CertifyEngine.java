/*
 * Runs the real-name certification requests through a CertifyApi and reports each outcome on the
 * inherited handler. All three requests answer the same way: message 101 with the response object,
 * or an empty 10000 on error. A receiver can tell them apart only by the object's type in 101
 * (ResponseBaseModel, CertifyGetResult or CertifyQueryResult) or by which request it made.
 */
package com.ixdevex.uplive.settings.engine;

import com.ixdevex.uplive.init.dao.user.CertifyRepository;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.UpUserCertifyGet;
import com.ixdevex.uplive.proto.UpUserCertifyQuery;
import com.ixdevex.uplive.proto.ZmxyGet;

import unnamed.LiveManager;
import unnamed.CertifyApi;
import unnamed.CertifyGetResult;
import unnamed.CertifyQueryResult;
import unnamed.MessageSender;
import unnamed.UserPreferences;

/**
 * 认证
 */
public class CertifyEngine extends MessageSender {

    /**
     * Created in the constructor as a CertifyRepository on the manager's context, and used by all
     * three requests.
     */
    private CertifyApi certifyApi;

    public CertifyEngine(LiveManager manager) {
        super(manager);
        certifyApi = new CertifyRepository(manager.context);
    }

    /**
     * Sends name, certificate number and mobile number in a ZmxyGet request.
     */
    public void submitRealName(final String name, final String certNo, final String mobileNo) {
        certifyApi.requestZmxyGet(ZmxyGet.Request.newBuilder()
                        .setName(name)
                        .setCertNo(certNo)
                        .setMobileNo(mobileNo)
                        .build(),
                new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
                    @Override
                    public void onData(ResponseBaseModel data) {
                        // The response, null included, is passed on in message 101 without
                        // checking its code.
                        handler.sendMessage(handler.obtainMessage(101, data));
                    }
                },
                new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        handler.sendEmptyMessage(10000);
                    }
                });
    }

    /**
     * bizCode comes first among the parameters but is set fourth on the builder. All five values
     * go into one certify-get request, and the result is passed on unchecked in 101.
     */
    public void startCertify(String bizCode, String certName, String certNo, String mobileNo, String returnUrl) {
        certifyApi.requestCertifyGet(UpUserCertifyGet.Request.newBuilder()
                .setCertName(certName)
                .setCertNo(certNo)
                .setMobileNo(mobileNo)
                .setBizCode(bizCode)
                .setReturnUrl(returnUrl)
                .build(),
                        new ResponseCallbacks.DataCallback<CertifyGetResult>() {
                    @Override
                    public void onData(CertifyGetResult data) {
                        handler.sendMessage(handler.obtainMessage(101, data));
                    }
                },
                new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        handler.sendEmptyMessage(10000);
                    }
                });
    }

    /**
     * certifyId is sent as its decimal string, so 42 becomes "42". The mobile number is taken from
     * UserPreferences rather than a parameter, so the query always uses the phone stored for the
     * current user.
     */
    public void queryCertifyResult(long certifyId, String certName, String certNo) {
        certifyApi.requestCertifyQuery(UpUserCertifyQuery.Request.newBuilder()
                .setCertifyId(String.valueOf(certifyId))
                .setCertName(certName)
                .setCertNo(certNo)
                .setMobileNo(UserPreferences.getUserPhone())
                .build(),
                new ResponseCallbacks.DataCallback<CertifyQueryResult>() {
                    @Override
                    public void onData(CertifyQueryResult data) {
                        handler.sendMessage(handler.obtainMessage(101, data));
                    }
                },
                new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        // The error object is dropped and only the empty 10000 is sent, so no
                        // failure detail reaches the receiver.
                        handler.sendEmptyMessage(10000);
                    }
                });

    }
}
