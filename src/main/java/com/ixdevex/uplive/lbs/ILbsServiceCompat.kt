package com.ixdevex.uplive.lbs

/** What the location service asks of the app: the cached location, domain, reporting and region checks. */
interface ILbsServiceCompat {
    fun getCacheLbs(): String

    fun locInChina()

    fun locReport(locReq: String, result: LocResultListener?)

    fun locSuccessNotify(locationInfo: String?)

    fun saveLbs2Cache(value: String?)

    fun checkAppBackground(): Boolean

    fun isChinaUser(): Boolean
}
