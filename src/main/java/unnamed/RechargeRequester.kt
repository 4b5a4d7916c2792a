package unnamed

import com.ixdevex.uplive.model.json.HomePageRecharge
import com.ixdevex.uplive.net.ResponseCallbacks

/** Loads the game home page's recharge offer; the listener gets null when there is none. */
interface RechargeRequester {
    fun requestHomePageRecharge(listener: ResponseCallbacks.DataCallback<HomePageRecharge>)
}
