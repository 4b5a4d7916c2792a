/*
 * Fetches one page of the family list through a FamilyRepository bound to the manager's activity.
 * The reply becomes a message code for the manager, with the data attached only on success.
 */
package unnamed

import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.proto.ResultResponse

class FamilyListPresenter(manager: ManagerBase) : MessageSender(manager) {

    companion object {
        const val RESPONSE_FAMILY_LIST_SUCCESS = 10500
        const val RESPONSE_FAMILY_LIST_CLOSE = 10501
    }

    /**
     * Held as the FamilyApi interface and set once in init.
     */
    private var listPresenter: FamilyApi

    init {
        val context: BaseActivity = manager.context
        listPresenter = FamilyRepository(context)
    }


    fun loadFamilyList(pageNo: Int) {
        listPresenter.getFamilyList(pageNo) { onFamilyListResult(this, it) }
    }

    private fun onFamilyListResult(presenter: FamilyListPresenter, result: FamilyListModel?) {
        // A region-off reply sends RESPONSE_FAMILY_LIST_CLOSE first, even with no data; any
        // other null result or one without data sends 10000.
        if (result?.code == ResultResponse.Code.FAMILY_REGION_OFF) {
            presenter.sendWhat(RESPONSE_FAMILY_LIST_CLOSE)
        } else if (result?.getData() == null) {
            presenter.sendWhat(10000)
        } else {
            // getData() is known to be non-null here from the check above.
            presenter.sendWhatObj(RESPONSE_FAMILY_LIST_SUCCESS, result?.getData())
        }
    }
}
