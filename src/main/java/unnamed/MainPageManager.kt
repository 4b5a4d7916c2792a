/*
 * A live manager that creates a ContractsFragment as its main holder during construction and
 * returns it from getDC, while it drops every message it receives.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment

class MainPageManager(f: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(f, inflater, container) {
    init {
        mainDC = ContractsFragment(this, inflater, container)
    }

    override fun handleMessage(message: Message) {
    }

    override fun getDC(): BaseItemHolder = mainDC
}
