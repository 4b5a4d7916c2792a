/*
 * Sends IM-related requests through HttpClientHelper.sendMessage, each to its own APIConfigs URL:
 * user feedback, sensitive-word reports and presence authentication. Feedback and presence auth
 * pass an anonymous ResultParser, which turns the ResultResponse.Result into a Code or an
 * AuthResponse. The sensitive-word report passes no parser and no callbacks. The parsers print
 * exceptions with printStackTrace instead of using Logger, and fall back to UNRECOGNIZED or null.
 */
package com.ixdevex.uplive.chat.dao;

import android.content.Context;

import com.ixdevex.garuda.im.proto.IMPresenceAuth;
import com.ixdevex.garuda.im.proto.IMSensitiveWords;
import com.ixdevex.uplive.chat.model.AuthResponse;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ImUserFeedback;
import com.ixdevex.uplive.proto.ResultResponse;
import com.google.protobuf.Any;
import com.google.protobuf.ByteString;

import java.util.List;

import unnamed.Base64NoWrap;
import unnamed.CollectionUtils2;
import unnamed.ContextHolder;
import unnamed.ImAuthSource;
import unnamed.Logger;

public class ImAuthDao extends ContextHolder implements ImAuthSource {

    public ImAuthDao(Context context) {
        super(context);
    }

    @Override
    public void sendUserFeedback(final ImUserFeedback.Request request, final ResponseCallbacks.DataCallback<ResultResponse.Code> dataCallback, final ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.getUserFeedbackUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                // Returns the server's code whether it signals success or not. Non-Result data or
                // an exception gives UNRECOGNIZED, so this parser never returns null.
                try {
                    if (data != null && data instanceof ResultResponse.Result) {
                        ResultResponse.Result result = (ResultResponse.Result) data;
                        ResultResponse.Code code = result.getCode();
                        return code;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return ResultResponse.Code.UNRECOGNIZED;
            }
        }, dataCallback, errorCallback);
    }

    @Override
    public void reportSensitiveWords(IMSensitiveWords.Request request) {
        // Fire-and-forget: with the parser and both callbacks null, this class does nothing with
        // the server's answer.
        HttpClientHelper.sendMessage(context, request, APIConfigs.getSensitiveWordsUrl(), null, null, null);
    }

    @Override
    public void requestPresenceAuth(final IMPresenceAuth.AuthRequest request, final ResponseCallbacks.DataCallback<AuthResponse> dataCallback, final ResponseCallbacks.ErrorCallback errorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.getPresenceAuthUrl(), new ResponseCallbacks.ResultParser() {
            @Override
            public Object parseResult(Object data) {
                // The AuthResponse is returned for any Result with its code set. The token,
                // expiry, ip, port, m1 and address fields are filled only when the payload unpacks
                // as IMPresenceAuth.AuthResponse; otherwise they keep AuthResponse's own values.
                try {
                    if (data != null && data instanceof ResultResponse.Result) {
                        AuthResponse response = new AuthResponse();
                        ResultResponse.Result result = (ResultResponse.Result) data;
                        response.setCode(result.getCode());
                        Any anyData = result.getData();
                        if (anyData.is(IMPresenceAuth.AuthResponse.class)) {
                            IMPresenceAuth.AuthResponse authResponse = anyData.unpack(IMPresenceAuth.AuthResponse.class);
                            response.setaResult(authResponse.getAResult());
                            response.setAuthToken(authResponse.getAuthToken());
                            response.setExpires(authResponse.getExpires());
                            response.setIp(authResponse.getIp());
                            response.setPort(authResponse.getPort());
                            // setaResult and setM1 take the same-named wire values unchanged.
                            response.setM1(authResponse.getM1());
                            // Each raw address is stored as a Base64NoWrap-encoded string, in server
                            // order. An empty list leaves addrs as it was.
                            List<ByteString> addressAdds = authResponse.getAddrsList();
                            if (CollectionUtils2.isNotEmpty(addressAdds)) {
                                for (ByteString b : addressAdds) {
                                    Logger.log("getPresenceAuth IM roomadds: " + Base64NoWrap.encode(b.toByteArray()));
                                    // This adds to the list returned by getAddrs(). If that list
                                    // rejects the add, the exception is caught, printed, and the
                                    // parser returns null instead of a partial response.
                                    response.getAddrs().add(Base64NoWrap.encode(b.toByteArray()));
                                }
                            }
                        }
                        return response;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, dataCallback, errorCallback);
    }

}
