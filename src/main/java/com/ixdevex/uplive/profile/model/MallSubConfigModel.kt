package com.ixdevex.uplive.profile.model

import com.ixdevex.uplive.proto.MallSubConfig

/**
 * A membership plan as the membership page shows it: the server's sub config, and, once the store
 * has priced its product, the store price (priceLong > 0; priceString with symbol, subSpecialPrice
 * an introductory price, priceShowThird the price line beside it).
 */
class MallSubConfigModel(var subConfig: MallSubConfig.SubConfig? = null) {
    var priceLong: Long = 0
    var priceString: String? = null
    var priceShowThird: String? = null
    var subSpecialPrice: String? = null
    var symbol: String? = null
}
