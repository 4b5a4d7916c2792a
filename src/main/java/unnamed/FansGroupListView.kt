/*
 * Builds a FansGroupListDC in the constructor and stores it in both groupListDC and the inherited
 * mainDC, and getDC returns that same object. handleMessage ignores every message.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.profile.fansgroup.FansGroupListDC

class FansGroupListView: LiveManager {
    private var groupListDC: FansGroupListDC? = null

    constructor(f: BaseFragment, inflater: LayoutInflater, group: ViewGroup?) : super(f, inflater, group) {
        groupListDC = FansGroupListDC(this, inflater, group)
        mainDC = groupListDC
    }

    override fun handleMessage(message: Message) {

    }

    override fun getDC(): FansGroupListDC {
        return groupListDC!!
    }
}
