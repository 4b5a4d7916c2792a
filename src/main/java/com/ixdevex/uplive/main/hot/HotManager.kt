package com.ixdevex.uplive.main.hot

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.main.livelist.LiveListBaseFragment
import com.ixdevex.uplive.main.livelist.LiveListEngine
import com.ixdevex.uplive.model.db.LiveListModel
import unnamed.BaseItemHolder
import unnamed.LiveHomeModel

/**
 * The hot live list page's manager: it makes the page view (createDC, once, while it is built),
 * loads the first page of the hot lives through LiveListEngine and hands each loaded page to the
 * view; the view asks for the next page (10141) and opens a tapped room (10107). Other messages go
 * to the live list base (auto match, entry dialogs).
 */
open class HotManager(f: BaseFragment, inflater: LayoutInflater, viewGroup: ViewGroup?) : LiveListBaseFragment(f, inflater, viewGroup) {

    private val hotListDC: HotListDC?
    private val liveListEngine = LiveListEngine(this)
    private var liveHomeModel: LiveHomeModel? = null

    init {
        hotListDC = createDC(inflater, viewGroup)
        setMainDC(hotListDC)
        sendEmptyMessage(10122)
    }

    /** Makes the page view; subclasses make their own HotListDC. */
    open fun createDC(inflater: LayoutInflater, viewGroup: ViewGroup?): HotListDC = HotListDC(this, inflater, viewGroup)

    override fun getDC(): BaseItemHolder? = hotListDC

    /** The page starts each time its fragment is shown: the view redraws what depends on the user. */
    override fun onResume() {
        super.onResume()
        hotListDC?.onStart()
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // (re)load the first page
            10122 -> liveListEngine.loadLiveList(1, false, hotListDC?.getRequestFilter())
            // a page loaded
            10092 -> {
                liveHomeModel = msg.obj as? LiveHomeModel
                hotListDC?.onLoadFinished(false)
                hotListDC?.onDataLoaded(liveHomeModel, 1)
            }
            // the load failed: an empty page when nothing is shown yet
            10000, 10093 -> {
                hotListDC?.onLoadFinished(false)
                if (liveHomeModel == null) hotListDC?.addEmptyItem()
            }
            10141 -> liveListEngine.loadNextPage(msg.obj as? LiveHomeModel, hotListDC?.getRequestFilter())
            10107 -> (msg.obj as? LiveListModel)?.let { hotListDC?.openLiveRoom(it) }
            else -> super.handleMessage(msg)
        }
    }
}
