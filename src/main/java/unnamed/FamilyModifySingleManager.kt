/*
 * Builds the single-field family edit screen from the FamilyModel parcel under "key" in the
 * hosting activity's intent and reports whether the user changed it; it handles no messages.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.family.model.FamilyModel
import com.ixdevex.uplive.family.modify.FamilyModifySingleDC

class FamilyModifySingleManager(fragment: BaseFragment?, inflater: LayoutInflater, group: ViewGroup?) : ActivityToaster(fragment, inflater, group) {

    private val familyModel: FamilyModel?
    private val editModel: FamilyModel

    init {
        familyModel = context?.intent?.getParcelableExtra("key")

        // Edit the passed family, or start from an empty one
        editModel = familyModel ?: FamilyModel()
        mainDC = FamilyModifySingleDC(editModel, this, inflater, group)
    }

    override fun handleMessage(msg: Message) {}

    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    /**
     * False when the main holder is missing or is not a FamilyModifySingleDC; otherwise the holder
     * decides.
     */
    fun isModified(): Boolean {
        mainDC?.also {
            if (it is FamilyModifySingleDC) {
                return it.isModified()
            }
        }
        return false
    }

}
