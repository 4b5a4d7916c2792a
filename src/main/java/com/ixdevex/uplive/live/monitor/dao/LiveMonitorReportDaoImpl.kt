/*
 * Sends a monitoring batch through the app's request helper to the monitor report URL, and turns
 * both outcomes into the single callback of LiveMonitorReportDao.
 */
package com.ixdevex.uplive.live.monitor.dao

import android.content.Context
import com.ixdevex.uplive.live.utils.LiveAPIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.monitor.stream.MonitorStreamEventReport

class LiveMonitorReportDaoImpl(private val context: Context) : LiveMonitorReportDao {

    override fun report(request: MonitorStreamEventReport.Request, callback: (ResultResponse.Result?) -> Unit) {
        // On success the reply is handed on unchanged as the result; any error calls back with
        // null instead.
        ApiRequests.sendRequest<ResultResponse.Result, ResultResponse.Result?>(context, request,
            LiveAPIConfigs.monitorStreamEventReportUrl,
            NetCallbacks.ResultCallback { result -> result },
            NetCallbacks.ResponseListener { result -> callback(result) },
            NetCallbacks.ErrorCallback { callback(null) })
    }
}
