package com.ixdevex.uplive.bridge;

import com.ixdevex.uplive.main.dao.ClientReportDao;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.proto.ReportAppEventV2;

/** Hands the client statistics reporter to shared modules (TempConfigBuilder). */
public interface IClientReportBridge {
    /** The login token the report request carries for this user. */
    String getTokenForReport(long uid);

    /** Uploads a batch of client events; the callback gets the server's result code. */
    void reportV2(ReportAppEvent.Request request, ReportAppEventV2.Request v2Request, ClientReportDao.ReportCallback callback);
}
