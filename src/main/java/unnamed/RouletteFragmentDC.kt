/*
 * Makes a LuckyCoinsDC the main holder of this live manager and returns it from getDC, while
 * ignoring every message.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdevex.base.BaseFragment

class RouletteFragmentDC(fragment : BaseFragment?, inflater: LayoutInflater, viewGroup: ViewGroup?) : LiveManager(fragment, inflater, viewGroup) {

    private var dc : LuckyCoinsDC? = LuckyCoinsDC(this, inflater, viewGroup)

    init {
        setMainDC(dc)
    }

    override fun handleMessage(message: Message) {
    }

    override fun getDC(): BaseItemHolder? {
        return dc
    }
}
