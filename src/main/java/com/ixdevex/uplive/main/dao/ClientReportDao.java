package com.ixdevex.uplive.main.dao;

import com.ixdevex.uplive.proto.ReportAppEventV2;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * Uploads client statistics events.
 */
public interface ClientReportDao {

    /** Result of an upload: the server's result code, or null when the request failed. */
    interface ReportCallback {
        void onResult(ResultResponse.Code code);
    }

    void reportV2(ReportAppEventV2.Request request, ReportCallback callback);
}
