package com.ixdevex.uplive.main.pk

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.uplive.live.model.LanguageLabelModel
import com.ixdevex.uplive.main.focus.FocusLiveListFragment
import com.ixdevex.uplive.main.livelist.LiveListEngine
import unnamed.LiveManager

/**
 * The PK tab's list: the DISCOVER_PK label page. Its manager (PKListFragmentDC) handles no
 * messages, so the page loads its own pages through LiveListEngine. It reloads when the tab is
 * selected after setNeedRefresh(true), and on the first selection.
 */
class PKListDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) :
    FocusLiveListFragment(manager, inflater, container, LanguageLabelModel().apply { setLabelType(LanguageLabelModel.LabelType.DISCOVER_PK) }) {

    private val engine = LiveListEngine(manager)
    private var needRefresh = true

    init {
        // PKListFragment shows the DC's view field (manager.dc.view), so the page is built here.
        onCreate()
    }

    fun refreshData() {
        resetPage()
        load(1)
    }

    override fun reloadPage() {
        refreshData()
    }

    override fun loadNextPage(): Boolean {
        if (isLoadingMore || isNoMoreData || pageIndex < 1) {
            return false
        }
        isLoadingMore = true
        pageIndex++
        load(pageIndex)
        return true
    }

    fun setNeedRefresh(need: Boolean) {
        needRefresh = need
    }

    fun onTabSelected() {
        onShow()
        if (needRefresh) {
            needRefresh = false
            refreshData()
        }
    }

    fun onTabUnselected() {
        onHide()
    }

    private fun load(page: Int) {
        engine.loadPkList(page) { model -> onDataLoaded(model, page) }
    }
}
