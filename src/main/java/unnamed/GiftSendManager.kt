/*
 * Builds a MemberTabController from the same inflater and container, registers it as the main DC
 * and returns it from getDC; every message sent to this manager is ignored.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment

class GiftSendManager(
    f: BaseFragment?,
    inflater: LayoutInflater,
    container: ViewGroup?
) : LiveManager(f, inflater, container) {

    private var dataCenter: MemberTabController? = null

    override fun getDC(): BaseItemHolder? {
        return dataCenter
    }

    override fun handleMessage(msg: Message) { }

    init {
        dataCenter = MemberTabController(this, inflater, container)
        setMainDC(dataCenter)
    }
}
