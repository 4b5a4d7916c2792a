package com.ixdevex.uplive.main.hot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.main.social.SocialLiveFragment
import unnamed.BaseManager

/**
 * The hot live list page's view: the social live list with its own layout (getLayoutResId), a
 * top bar the page can show or hide, and refreshUi, run each time the page starts, where a page
 * redraws what depends on the user (guest bar, badges).
 */
open class HotListDC(manager: BaseManager, inflater: LayoutInflater, group: ViewGroup?) : SocialLiveFragment(manager, inflater, group) {

    /** The page layout; it holds the list views of the social live list. */
    open fun getLayoutResId(): Int = R.layout.fragment_common_main_live_list

    override fun getLayoutId(): Int = getLayoutResId()

    override fun onStart() {
        super.onStart()
        refreshUi()
    }

    /** Redraws what the page shows around the list: the list rows here. */
    open fun refreshUi() {
        refreshAdapter()
    }

    /** Shows or hides the page's top bar (layoutHead). */
    fun setTopBarVisible(visible: Boolean) {
        rootView?.findViewById<View>(R.id.layoutHead)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
