package com.ixdevex.uplive.live.monitor.dao

import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.monitor.stream.MonitorStreamEventReport

/** Uploads a batch of monitoring data; the callback gets the server's result, or null on failure. */
interface LiveMonitorReportDao {
    fun report(request: MonitorStreamEventReport.Request, callback: (ResultResponse.Result?) -> Unit)
}
