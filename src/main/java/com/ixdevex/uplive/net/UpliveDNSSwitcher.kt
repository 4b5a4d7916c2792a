package com.ixdevex.uplive.net

/** The app's API host switcher as DNSSwitcher's pool update calls it. */
object UpliveDNSSwitcher {
    /** Makes the host the API domain and stores it as the last one used (DnsNetConfig.switchDns). */
    @JvmStatic
    fun changeDomainAndSave(dns: String) = HttpClientHelper.getSharedTracker().switchDns(dns)
}
