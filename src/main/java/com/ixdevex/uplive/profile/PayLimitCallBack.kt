/*
 * Declares pay-limit hooks: a limit check, pay-password dialog control and status, a result-code
 * handler, and release.
 */
package com.ixdevex.uplive.profile

import com.ixdevex.uplive.proto.ResultResponse
import unnamed.PageManager

interface PayLimitCallBack {
    fun isLimitPay() : Boolean
    fun closePayPwdDialog()
    fun payLimitNew(manager: PageManager?, request: Any?, code: ResultResponse.Code?)
    fun isDialogShowing() : Boolean
    fun release()
}
