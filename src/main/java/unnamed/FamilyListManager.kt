/*
 * Drives a paged family list: load messages start a reload or a next-page request through the
 * presenter, and result messages update the list display controller. listPage holds the page being
 * requested, and the success reply uses it to choose between replacing and appending.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.family.model.FamilyModel
import com.ixdevex.uplive.main.family.FamilyListDC

/**
 * Family列表 manager
 */
class FamilyListManager : LiveManager {

    /**
     * Page last requested, starting at 1.
     */
    private var listPage = 1

    private val presenter = FamilyListPresenter(this)

    private var familyListDC: FamilyListDC? = null

    constructor(fragment: BaseFragment?, inflater: LayoutInflater, parent: ViewGroup?) : super(fragment, inflater, parent) {
        familyListDC = FamilyListDC(this, inflater, parent)
        setMainDC(familyListDC)
    }

    override fun getDC(): BaseItemHolder? {
        return familyListDC
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {

            // reload from the first page
            102 -> {
                familyListDC?.setLoading(true)
                listPage = 1
                presenter.loadFamilyList(listPage)
            }
            // load the next page
            103 -> {
                familyListDC?.setLoading(true)
                listPage++
                presenter.loadFamilyList(listPage)
            }
            10000 -> {
                // Undoes the increment from a failed next-page load; e.g. page 3 failing leaves
                // listPage at 2, so the next 103 asks for page 3 again.
                listPage--
                familyListDC?.setLoading(false)
                familyListDC?.showLoadFail()
            }

            10500 -> {
                familyListDC?.setLoading(false)
                // Page 1 replaces the list; any later page is appended to it.
                if (listPage == 1) {
                    familyListDC?.refreshList(msg.obj as MutableList<FamilyModel>?)
                } else {
                    familyListDC?.appendList(msg.obj as MutableList<FamilyModel>?)
                }
            }

            10501 -> {
                familyListDC?.setLoading(false)
                familyListDC?.showNetworkError()
            }
        }
    }

}
