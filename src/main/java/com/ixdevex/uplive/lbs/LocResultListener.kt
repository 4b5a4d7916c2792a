package com.ixdevex.uplive.lbs

/** Gets the location info the server answered to a location report. */
interface LocResultListener {
    fun onSuccess(locationInfo: String?)
}
