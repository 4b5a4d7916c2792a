/*
 * Builds a PayPassView as this handler's main display controller and returns it from getDC.
 * Incoming messages are ignored.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment

class HomeFragmentHandler(fragment: BaseUpFragment, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(fragment, inflater, container) {

    private var dc: PayPassView? = null

    init {
        dc = PayPassView(this, inflater, container)
        setMainDC(dc)
    }

    override fun getDC(): BaseItemHolder? {
        return dc
    }


    override fun handleMessage(message: Message) {

    }

}
