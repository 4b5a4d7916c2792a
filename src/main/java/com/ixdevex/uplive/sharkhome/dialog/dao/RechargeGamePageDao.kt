/*
 * Declares the call that fetches the recharge page data and hands it to a network response
 * listener.
 */
package com.ixdevex.uplive.sharkhome.dialog.dao

import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.net.NetCallbacks

interface RechargeGamePageDao {
    //获取充值页面
    fun getRechargeGamePage(listener: NetCallbacks.ResponseListener<HomePageRecharge>)

}
