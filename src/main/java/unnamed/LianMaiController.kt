package unnamed

import com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel

/**
 * The room's co-host side: the seat list (null before there is one) and what a tap on a seat
 * opens (the user's own card, the control panel of a seated user, the gift list for him).
 */
interface LianMaiController {
    fun getLianMaiManager(): LianMaiManager?
    fun showSelfCard()
    fun showControlPanel(lianMaiModel: LiveLianMaiModel)
    fun showGiftList(lianMaiModel: LiveLianMaiModel)
}
