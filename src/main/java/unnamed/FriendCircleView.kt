/*
 * Builds a LiveManager whose main data controller is a FriendCircleDC made from the given inflater
 * and container; getDC returns that controller cast to DataController.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.profile.dc.FriendCircleDC

class FriendCircleView(fragment: BaseFragment?, inflater: LayoutInflater?, viewGroup: ViewGroup?) : LiveManager(fragment, inflater, viewGroup) {
    init {
        mainDC = FriendCircleDC(this, inflater!!, viewGroup)
        setMainDC(mainDC)
    }

    override fun handleMessage(msg: Message) {

    }

    override fun getDC(): DataController = mainDC as DataController
}
