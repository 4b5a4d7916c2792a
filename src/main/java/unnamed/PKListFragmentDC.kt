/*
 * Wraps a PKListDC in a LiveManager: the constructor builds it, getDC returns it, and refreshList
 * asks it to reload.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.main.pk.PKListDC

class PKListFragmentDC : LiveManager {

    private var pkListDC: PKListDC? = null

    constructor(fragment: BaseFragment?, inflater: LayoutInflater, root: ViewGroup?) : super(
        fragment,
        inflater,
        root
    ) {
        pkListDC = PKListDC(this, inflater, root)
    }

    override fun getDC(): BaseItemHolder? {
        return pkListDC
    }

    /**
     * Messages sent here are ignored.
     */
    override fun handleMessage(msg: Message) {
    }

    fun refreshList() {
        pkListDC?.refreshData()
    }
}
