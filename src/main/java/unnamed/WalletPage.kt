/*
 * Hosts a WalletFragment as its main item holder and does nothing else.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdevex.base.BaseFragment

class WalletPage : LiveManager {

    /**
     * Nullable but assigned in the constructor before setMainDC receives it.
     */
    private var dc: WalletFragment?

    constructor(baseFragment: BaseFragment?, layoutInflater: LayoutInflater, container: ViewGroup?) : super(baseFragment, layoutInflater, container) {
        dc = WalletFragment(this, layoutInflater, container)
        setMainDC(dc)
    }

    override fun getDC(): BaseItemHolder? = dc

    /**
     * Every message sent to this manager is ignored.
     */
    override fun handleMessage(message: Message) {
    }
}
