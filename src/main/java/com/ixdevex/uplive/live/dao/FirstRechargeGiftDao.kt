/*
 * Declares the fetch of first-recharge dialog data, which is delivered either to a response
 * listener or to an error callback.
 */
package com.ixdevex.uplive.live.dao

import com.ixdevex.uplive.net.NetCallbacks
import unnamed.FirstRechargeDialogData

interface FirstRechargeGiftDao {
    fun getFirstRechargeDialogData(listener: NetCallbacks.ResponseListener<FirstRechargeDialogData>,errorListener: NetCallbacks.ErrorCallback)
}
