package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.UpUserCertifyGet;
import com.ixdevex.uplive.proto.UpUserCertifyQuery;
import com.ixdevex.uplive.proto.ZmxyGet;

/**
 * 跟实名认证相关的api
 */

public interface CertifyApi {

    /**
     * 获取实名认证信息
     */
    void requestCertifyGet(UpUserCertifyGet.Request request,
                           ResponseCallbacks.DataCallback<CertifyGetResult> dataCallback, ResponseCallbacks.ErrorCallback
                                   errorCallback);

    /**
     * 查询实名认证情况
     */
    void requestCertifyQuery(UpUserCertifyQuery.Request request,
                             ResponseCallbacks.DataCallback<CertifyQueryResult> dataCallback, ResponseCallbacks.ErrorCallback
                                     errorCallback);

    /**
     * 获取芝麻信用(Zmxy)相关数据
     */
    void requestZmxyGet(ZmxyGet.Request request,
                        ResponseCallbacks.DataCallback<ResponseBaseModel> dataCallback, ResponseCallbacks.ErrorCallback
                                errorCallback);
}
