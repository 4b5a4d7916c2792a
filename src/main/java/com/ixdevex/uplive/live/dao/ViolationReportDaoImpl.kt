/*
 * Asks the server for violation information about sensitive content and hands it, or null, to a
 * single listener. The parsing callback unwraps a SensitiveViolationReport.Response. The error
 * callback posts a null result through a main-looper Handler, so both success and failure end in
 * listener.onResponse.
 */
package com.ixdevex.uplive.live.dao

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.SensitiveViolationReport
import unnamed.Logger

class ViolationReportDaoImpl(val mContext:Context) : ViolationReportDao {
    /**
     * Bound to the main looper at construction, so the failure path always delivers on the UI
     * thread, whatever thread the error arrives on.
     */
    private val handler : Handler
    init {
        handler = object : Handler(Looper.getMainLooper()) {}
    }
    override fun getSensitiveViolationReportUrl(request : SensitiveViolationReport.Request, listener:NetCallbacks.ResponseListener<SensitiveViolationReport.ViolationInfo?>) {
        ApiRequests.sendRequest<ResultResponse.Result,SensitiveViolationReport.ViolationInfo?>(mContext,
                request,
                APIConfigs.getSensitiveViolationReportUrl(),
                object : NetCallbacks.ResultCallback<ResultResponse.Result> {
                    // Info is returned only when all four checks pass: the code is SC_SUCCESS,
                    // data is present, the payload has the expected type, and the response has
                    // info. Every other case yields null, including a null response, whose !!
                    // throws and is caught.
                    override fun callback(response: ResultResponse.Result?): SensitiveViolationReport.ViolationInfo? {
                        try {
                            response!!.let {
                                if(it.code == ResultResponse.Code.SC_SUCCESS && it.hasData()){
                                    if(it.data.`is`(SensitiveViolationReport.Response::class.java)){
                                        val datas = it.data.unpack(SensitiveViolationReport.Response::class.java)
                                        if(datas.hasInfo()){
                                            return datas.info
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                        return null
                    }
                }, listener,
                // A failed request reaches the listener as a null result on the main thread.
                NetCallbacks.ErrorCallback {
                    handler.post(Runnable {
                        listener.onResponse(null)
                    })
                }
        )
    }
}
