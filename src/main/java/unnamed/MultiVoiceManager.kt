/*
 * A LiveManager that builds a MultiVoiceDataCenter as its mainDC during construction and returns
 * it from getDC. handleMessage ignores every message.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment

class MultiVoiceManager(fragment: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(fragment, inflater, container) {
    override fun handleMessage(msg: Message) {}
    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    init {
        mainDC = MultiVoiceDataCenter(this, inflater, container)
    }
}
