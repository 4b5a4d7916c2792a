/*
 * Declares one call that takes a sensitive-violation request and reports the resulting violation
 * info, which may be null, to a listener.
 */
package com.ixdevex.uplive.live.dao

import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.SensitiveViolationReport

/** Reports of room violations. */
interface ViolationReportDao {
    fun getSensitiveViolationReportUrl(request : SensitiveViolationReport.Request, listener:NetCallbacks.ResponseListener<SensitiveViolationReport.ViolationInfo?>)
}
