/*
 * Placeholder manager that uses an EmptyPresenter as its main view and ignores every message sent
 * to it.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment

class EmptyDC(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(fragment, inflater, container) {

    init {
        mainDC = EmptyPresenter(this, inflater, container)
    }

    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    override fun handleMessage(msg: Message) {
    }

}
