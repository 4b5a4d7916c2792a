package com.ixdevex.uplive.live.net

import okhttp3.Call
import java.io.IOException

/**
 * A host switcher for one group of URLs that DNSSwitcher asks first: it claims a failed call or a
 * URL (isNeedDeal), then handles the failure or rewrites the URL to its current host.
 */
abstract class DNSBaseSubSwitcher {
    abstract fun isNeedDeal(call: Call, e: IOException): Boolean

    abstract fun onFailure(call: Call, e: IOException): Boolean

    abstract fun isNeedDeal(url: String): Boolean

    abstract fun replaceUrlDNS(url: String): String?
}
