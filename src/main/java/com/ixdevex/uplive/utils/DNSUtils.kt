package com.ixdevex.uplive.utils

import com.ixdevex.uplive.common.APIConfigs
import unnamed.UserSession

/** The API host this install uses by default, and the one it switched to (kept across starts). */
object DNSUtils {
    @JvmField
    val LOCAL_DNS: String = APIConfigs.defaultHost

    @JvmStatic
    fun saveDNS(dns: String) = UserSession.setLastDns(dns)
}
