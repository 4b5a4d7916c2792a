/*
 * A LiveManager whose main holder is a FamilyApplyDC, created in init. bindFamilyDetail passes a
 * FamilyDetailModel to it, getDC exposes it, and messages are ignored.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.family.apply.FamilyApplyDC
import com.ixdevex.uplive.family.model.FamilyDetailModel

class FamilyApplyContainer(f: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(f, inflater, container) {
    init {
        mainDC = FamilyApplyDC(this, inflater, container)
    }


    /**
     * The cast needs mainDC to still be the FamilyApplyDC assigned in init.
     */
    fun bindFamilyDetail(model: FamilyDetailModel) {
        (mainDC as FamilyApplyDC).setData(model)
    }

    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    override fun handleMessage(msg: Message) {
    }

}
