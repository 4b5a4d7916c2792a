package unnamed

/** The app request wrapper of the net layer under the name some daos import. */
typealias ApiRequest = com.ixdevex.uplive.net.ApiRequest
