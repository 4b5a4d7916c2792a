package unnamed

import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.proto.ResultResponse

class FamilyListPresenter(manager: ManagerBase) : MessageSender(manager) {

    companion object {
        const val RESPONSE_FAMILY_LIST_SUCCESS = 10500
        const val RESPONSE_FAMILY_LIST_CLOSE = 10501
    }

    private var listPresenter: FamilyApi

    init {
        val context: BaseActivity = manager.context
        listPresenter = FamilyRepository(context)
    }


    fun loadFamilyList(pageNo: Int) {
        // The callback passes this presenter on, so every outcome is sent through its own
        // messages.
        listPresenter.getFamilyList(pageNo) { onFamilyListResult(this, it) }
    }

    private fun onFamilyListResult(presenter: FamilyListPresenter, result: FamilyListModel?) {
        // A null result or one without data sends 10000, and this check runs first, so a
        // region-off reply with no data never sends RESPONSE_FAMILY_LIST_CLOSE.
        if (result?.getData() == null) {
            presenter.sendWhat(10000)
        } else if (result?.code == ResultResponse.Code.FAMILY_REGION_OFF) {
            presenter.sendWhat(RESPONSE_FAMILY_LIST_CLOSE)
        } else {
            presenter.sendWhatObj(RESPONSE_FAMILY_LIST_SUCCESS, result?.getData())
        }
    }
}
