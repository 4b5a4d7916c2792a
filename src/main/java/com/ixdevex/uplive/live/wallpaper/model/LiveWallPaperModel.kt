/*
 * Holds one live-room background as filled in from the server, along with derived display strings
 * and state checks. Price, discount and cover getters shape what is shown, while status, leftTime,
 * payType and inPack decide the state checks.
 */
package com.ixdevex.uplive.live.wallpaper.model

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.proto.MallBackgroundInfo

import unnamed.PageManager
import unnamed.StringUtils

class LiveWallPaperModel {

    var goodsId: Int = 0

    var name: String = ""
    var price: Int = 0
    var originalPrice: Int = 0
    var timeUnit: String = ""

    var discountType: Int = 0
    var discountValue: Float = 0.toFloat()
    var payType: Int = 0 // 支付方式，0-免费
    var status: Int = 0 // 使用状态，0-未使用，1-使用中，2-已过期
    var inPack: Int = 0 // 是否已经购买
    var leftTime: Long = 0 // 剩余使用时间

    var vipGrade: Int? = null

    var resources = ArrayList<MallBackgroundInfo.Resources>()
    var priceConfigs = ArrayList<MallBackgroundInfo.BackgroundPriceConfig>()

    var smallImgUrl = "" // 小尺寸封面
    var middleImgUrl = "" // 中尺寸封面
    var largeImgUrl = "" // 大尺寸封面

    /**
     * Type 1 scales the value by ten, so 0.8 gives 8.0; type 2 truncates it, so 15.7 gives 15; any
     * other type yields an empty string.
     */
    fun getDiscountStr(manager: PageManager): String = when (discountType) {
        1 -> StringUtils.format(manager.getString(R.string.ferrari_discount), discountValue * 10)
        2 -> StringUtils.format(manager.getString(R.string.ferrari_reduce), discountValue.toInt())
        else -> ""
    }

    /**
     * Prefers large, then middle, and never falls back to the small cover.
     */
    fun getPaperImgUrl(): String =
            when {
                largeImgUrl.isNotBlank() -> largeImgUrl
                middleImgUrl.isNotBlank() -> middleImgUrl
                else -> ""
            }

    /**
     * Takes the opposite order from getPaperImgUrl, preferring small, then middle, then large.
     */
    fun getPreviewImgUrl(): String =
            when {
                smallImgUrl.isNotBlank() -> smallImgUrl
                middleImgUrl.isNotBlank() -> middleImgUrl
                largeImgUrl.isNotBlank() -> largeImgUrl
                else -> ""
            }

    /**
     * Joins the price and timeUnit with a slash, so originalPrice 300 with timeUnit "t" gives
     * "300/t".
     */
    fun getOriginalPrice_2(): String = originalPrice.toString() + "/" + timeUnit

    fun getCurrentPrice(): String = price.toString() + "/" + timeUnit

    fun isFree(): Boolean = payType == 0

    /**
     * Because leftTime defaults to 0, a model counts as expired until leftTime is set to a
     * positive value.
     */
    fun isExpired(): Boolean = status == 2 || leftTime <= 0

    fun isUsing(): Boolean = status == 1

    fun isHaveDiscount(): Boolean = discountType != 0

    /**
     * A free item is usable even when expired; a paid one needs inPack 1 and must not be expired.
     */
    fun isCanUse(): Boolean = isFree() || (isHavePaid() && !isExpired()) //已购 且 未过期

    fun isHavePaid(): Boolean = inPack == 1

}
