/*
 * Gift list item backed by protobuf prop data. bindPackPropGrid copies a backpack grid's fields
 * through the inherited setters. The overridden getters derive the URL, code, gift id and name
 * from mallPropInfo, falling back to an empty string or zero when it is null.
 */
package unnamed

import com.ixdevex.uplive.proto.MallPropInfoOuterClass.MallPropInfo
import com.ixdevex.uplive.proto.PackPropGridOuterClass.PackPropGrid

class GiftPropItem : LiveUpdateInfo() {

    var propId: Int? = 0
    var mallPropInfo: MallPropInfo? = null
    var packPropGrid: PackPropGrid? = null

    override fun toString(): String {
        return "道具 propId $propId mallPropInfo $mallPropInfo packPropGrid $packPropGrid isInputGift = ${isInputGift()}"
    }

    fun bindPackPropGrid(info: PackPropGrid) {
        setAmount(info.amount)
        propId = info.propId
        setGridId(info.gridId)
        // -1 is kept as -1. Any other value is widened to Long and then multiplied by 1000, so 5
        // becomes 5000 without Int overflow.
        setExpireTime(if (info.expireTime == -1) info.expireTime.toLong() else info.expireTime.toLong() * 1000)
        setValuable(info.valuable)
        setLastIncreaseTime(info.lastIncreaseTime.toLong())

        packPropGrid = info
    }

    override fun getResourceUrl(): String {
        var resourceUrl = ""
        // Returns the url of the first resource whose type is 1. An empty or null list, or no
        // match, gives an empty string.
        if (CollectionUtils2.isNotEmpty(mallPropInfo?.resourcesList)) {
            mallPropInfo?.resourcesList?.let {
                for (g in it) {
                    if (g.type == 1) {
                        return g.url
                    }
                }
            }
        }
        return resourceUrl
    }

    override fun getPropCode(): Int {
        return mallPropInfo?.code ?: 0
    }

    override fun getGiftId(): Long {
        return mallPropInfo?.giftId?.toLong() ?: 0L
    }

    override fun getName(): String {
        return mallPropInfo?.name ?: ""
    }

    override fun isInputGift(): Boolean {
        if (mallPropInfo != null) {
            // Only these four live-style codes return true. A null mallPropInfo always gives
            // false.
            if (mallPropInfo?.code == PropCodes.PROP_LIVESTYLE_GIF || mallPropInfo?.code == PropCodes.PROP_LIVESTYLE_APNG
                    || mallPropInfo?.code == PropCodes.PROP_LIVESTYLE_SVGA || mallPropInfo?.code == PropCodes.PROP_LIVESTYLE_TXT) {
                return true
            }
        }
        return false
    }
}
