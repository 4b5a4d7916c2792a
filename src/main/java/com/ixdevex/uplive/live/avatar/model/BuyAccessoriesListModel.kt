package com.ixdevex.uplive.live.avatar.model

/** The avatar shopping cart: its rows and the totals to pay in coins and beans. */
class BuyAccessoriesListModel {
    var buyAccessoriesList: ArrayList<BuyAccessoriesModel>? = null
    var totalUcoinsCount = 0
    var totalUbeansCount = 0

    /** A cart row: the prop, whether it is ticked, and the chosen period and price. */
    inner class BuyAccessoriesModel {
        var isSelect: Boolean? = null
        var accessoriesBgUrl: String? = null
        var accessoriesName: String? = null
        var isUcoinsPay = false
        var buyPropsId = 0L
        var payCount = 0
        var buyPropsPersiodId = 0
        var buyValidPeriodList: ArrayList<BuyValidPeriodModel>? = null

        /** A period the prop can be bought for, with its price. */
        inner class BuyValidPeriodModel {
            var isSelect: Boolean? = null
            var validPeriodTime: String? = null
            var payCount = 0
            var validPersiodId = 0
        }
    }
}
